/*
 * Shows the saved playlist in two ViewPager tabs, All and Favourites, each backed by its own
 * ChannelAdapter. showChannels rebuilds both lists from channelHash, favoriteList and searchText,
 * so every change (a search, a star or a reload) ends there. Tapping a row hands the list it came
 * from to the application's controller and reports the channel. Stars are written to both the
 * in-memory list and StaticMethods' storage.
 */
package tv.mejor.mejortv.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.mejor.mejortv.Application.LimeApplication;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Data.Channel;
import tv.mejor.mejortv.Data.ChannelHash;
import tv.mejor.mejortv.Data.ChannelView;
import tv.mejor.mejortv.Data.TvChannelProgram;
import tv.mejor.mejortv.R;
import tv.mejor.mejortv.databinding.FragmentAllChannelsBinding;
import tv.mejor.mejortv.databinding.FragmentChannelsBinding;
import tv.mejor.mejortv.databinding.FragmentFavChannelsBinding;
import tv.mejor.mejortv.databinding.LayoutItemBaseChannelAdapterBinding;

/**
 * The channels screen: tabs All and Favourites over the saved playlist, a search that narrows both
 * by name, the menu button and a star per channel.
 */
public class ChannelsFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * There are two adapters, one per tab. Both are fed by showChannels and keep their own list of
     * rows.
     */
    private final ChannelAdapter allChannelsAdapter = new ChannelAdapter();
    private final ChannelAdapter favChannelsAdapter = new ChannelAdapter();

    private FragmentChannelsBinding binding;
    private FragmentFavChannelsBinding favChannelsBinding;
    private ChannelsFragmentInterface channelsFragmentInterface;

    private ChannelHash channelHash;
    /**
     * Holds channel ids. getFavFlagList is used across this class as true when the id is not in
     * the list: changeFavorite adds on true, and the star shows off on true.
     */
    private List<String> favoriteList = new ArrayList<>();
    /**
     * Kept in lower case. The empty string matches every name, because contains("") is true.
     */
    private String searchText = "";

    public interface ChannelsFragmentInterface {
        void openVideoCallBack(Channel channel, int position);
        void clickMenu();
    }

    public static ChannelsFragment createChannelsFragment() {
        return new ChannelsFragment();
    }

    public void registerChannelsFragmentInterface(ChannelsFragmentInterface channelsFragmentInterface) {
        this.channelsFragmentInterface = channelsFragmentInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChannelsBinding.inflate(inflater, container, false);
        // The page views are inflated without a parent because the PagerAdapter adds and removes
        // them itself.
        FragmentAllChannelsBinding allChannelsBinding = FragmentAllChannelsBinding.inflate(inflater);
        favChannelsBinding = FragmentFavChannelsBinding.inflate(inflater);

        setUpList(allChannelsBinding.recyclerViewChannelList, allChannelsAdapter);
        setUpList(favChannelsBinding.recyclerViewChannelList, favChannelsAdapter);
        // Titles pair with pages by index: All is page 0 and Favourites is page 1.
        setUpPages(new View[]{allChannelsBinding.getRoot(), favChannelsBinding.getRoot()},
                new String[]{getString(R.string.tab_all), getString(R.string.tab_favorites)});

        binding.imageViewNavigationMain.setOnClickListener((View v) -> {
            if (channelsFragmentInterface != null) channelsFragmentInterface.clickMenu();
        });
        binding.limeSearchView.setOnSearchListener((String text) -> {
            // Lower-casing both the query and the names makes the match case-insensitive.
            searchText = text.toLowerCase();
            showChannels();
        });

        // The lists fill from storage as soon as the view exists, without waiting for
        // updateChannelHash.
        loadChannels();
        return binding.getRoot();
    }

    /**
     * Reloads the saved playlist. Called from worker threads too, so the lists are rebuilt on the
     * main thread; before the view exists onCreateView loads it instead.
     */
    public void updateChannelHash() {
        handler.post(() -> {
            // The binding check lets the reload run only after onCreateView.
            if (binding != null) loadChannels();
        });
    }

    private void setUpList(RecyclerView recyclerView, ChannelAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void setUpPages(View[] pages, String[] titles) {
        // The same two views are reused: instantiateItem adds the page for its position, and
        // destroyItem removes it again.
        binding.viewPagerFragmentChannels.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tabs take their labels from getPageTitle.
        binding.tabLayoutFragmentChannels.setupWithViewPager(binding.viewPagerFragmentChannels);
    }

    private void loadChannels() {
        Context context = requireContext();
        channelHash = StaticMethods.loadingChannelHash(context);
        // Favourites are read from the mysettings preferences. A missing list becomes an empty
        // one, so later add and remove calls have a list to work on.
        List<String> savedFavoriteList = StaticMethods.loadFavoriteList(context.getSharedPreferences("mysettings", Context.MODE_PRIVATE));
        favoriteList = (savedFavoriteList == null) ? new ArrayList<>() : savedFavoriteList;
        showChannels();
    }

    private void showChannels() {
        ArrayList<ChannelView> allChannels = new ArrayList<>();
        ArrayList<ChannelView> favChannels = new ArrayList<>();
        if (channelHash != null) {
            for (int i = 0; i < channelHash.getChannelSize(); i++) {
                Channel channel = channelHash.getChannel(i);
                // The search narrows both tabs, so Favourites shows only favourites whose names
                // match the query.
                if (!channel.getChannelName().toLowerCase().contains(searchText)) continue;
                allChannels.add(new ChannelView(channel));
                if (!StaticMethods.getFavFlagList(favoriteList, channel.getChannelId())) favChannels.add(new ChannelView(channel));
            }
        }
        // Fresh lists are handed over instead of changing the old ones, so a list already given to
        // the player's controller keeps its contents.
        allChannelsAdapter.setChannelViews(allChannels);
        favChannelsAdapter.setChannelViews(favChannels);
        // The empty-favourites text shows whenever the filtered Favourites list is empty,
        // including when the search matches none of them.
        favChannelsBinding.textViewFavoriteChannelsText.setVisibility(favChannels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void changeFavorite(String channelId) {
        // The stored copy is updated along with the in-memory list, then both tabs are rebuilt so
        // the star and the Favourites tab agree.
        if (StaticMethods.getFavFlagList(favoriteList, channelId)) {
            favoriteList.add(channelId);
            StaticMethods.addFavoriteList(requireContext(), channelId);
        } else {
            favoriteList.remove(channelId);
            StaticMethods.delFavoriteList(requireContext(), channelId);
        }
        showChannels();
    }

    /**
     * The list the channel was opened from becomes the one the player's swipes follow.
     */
    private void openChannel(ArrayList<ChannelView> channelViews, int position) {
        ((LimeApplication) requireActivity().getApplication()).getControllerChannels().setChannelViews(channelViews);
        // The controller gets the tapped list even when no interface is registered.
        if (channelsFragmentInterface != null)
            channelsFragmentInterface.openVideoCallBack(channelViews.get(position).getChannel(), position);
    }

    private static TvChannelProgram getCurrentProgram(Context context, String channelId) {
        // The list is null when no guide is cached for the channel. The first programme whose
        // start and stop cover the current time is returned, otherwise null.
        List<TvChannelProgram> programs = StaticMethods.loadingLastTvChannelPrograms(context, channelId);
        if (programs != null) {
            for (TvChannelProgram program : programs) {
                if (StaticMethods.itIsCurrentTimeProgram(program.getStart(), program.getStop())) return program;
            }
        }
        return null;
    }

    private class ChannelAdapter extends RecyclerView.Adapter<ChannelHolder> {

        private ArrayList<ChannelView> channelViews = new ArrayList<>();

        void setChannelViews(ArrayList<ChannelView> channelViews) {
            this.channelViews = channelViews;
            // notifyDataSetChanged redraws every row, since the whole list may have changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChannelHolder(LayoutItemBaseChannelAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
            LayoutItemBaseChannelAdapterBinding item = holder.item;
            Channel channel = channelViews.get(position).getChannel();
            String channelId = channel.getChannelId();
            item.channelName.setText(channel.getChannelName());

            // The programme on air now, where the channel's guide is cached.
            TvChannelProgram program = getCurrentProgram(item.getRoot().getContext(), channelId);
            item.channelEpg.setText(program == null ? "" : program.getTitle());
            item.channelTime.setText(program == null ? "" : StaticMethods.getTimeTeleprogramm(program.getStart(), program.getStop()));
            // The progress line is hidden when nothing is on air.
            item.channelLinearLine.setVisibility(program == null ? View.GONE : View.VISIBLE);
            if (program != null) {
                // The weight sum is fixed at 1, so the image's weight from getPercentProgramm sets
                // its share of the row.
                item.channelLinearLine.setWeightSum(1f);
                ((LinearLayout.LayoutParams) item.channelImageLine.getLayoutParams()).weight = StaticMethods.getPercentProgramm(program.getStart(), program.getStop());
            }

            item.starImageButton.setImageResource(StaticMethods.getFavFlagList(favoriteList, channelId) ? R.drawable.ic_star_off : R.drawable.ic_star_on);
            // Listeners are set again on every bind, so a recycled holder acts on the channel it
            // now shows.
            item.containerStar.setOnClickListener((View v) -> changeFavorite(channelId));
            // The position is read when the row is tapped, not when it was bound, so it matches
            // the row after list changes.
            item.rootView.setOnClickListener((View v) -> openChannel(channelViews, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return channelViews.size();
        }
    }

    private static class ChannelHolder extends RecyclerView.ViewHolder {

        final LayoutItemBaseChannelAdapterBinding item;

        ChannelHolder(LayoutItemBaseChannelAdapterBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
