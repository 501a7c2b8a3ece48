/*
 * Loads one channel's programme guide and shows it as a list, then passes the user's choice to the
 * host through TvProgramFragmentInterface. loadPrograms shows the cached guide at once and may ask
 * the API in the background. The API's answer is saved to the cache and handed back to
 * showPrograms on the main thread. showPrograms, checkPosition and the adapter all read the shared
 * programs list and the playingStart mark, so a tap ends in onProgramClick and reaches the host as
 * either a live or an archive choice.
 */
package tv.mejor.mejortv.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import tv.alnera.androidapimodule.LimeApiClient;
import tv.alnera.androidapimodule.LimeLocale;
import tv.alnera.androidapimodule.LimeUTC;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Classes.Ua;
import tv.mejor.mejortv.Data.Channel;
import tv.mejor.mejortv.Data.TvChannelProgram;
import tv.mejor.mejortv.R;
import tv.mejor.mejortv.TimeZones.Times;
import tv.mejor.mejortv.databinding.EmptyProgramItemsLayoutBinding;
import tv.mejor.mejortv.databinding.ProgrammItemsLayoutBinding;

/**
 * The programme guide of one channel: the past days (archive) and the coming day, cached per
 * channel. The current programme is marked, or the archive one that plays; a tap plays a past
 * programme from the archive or returns the current one to live.
 */
public class TvProgramFragment extends Fragment {

    /**
     * Argument key under which onCreate expects the whole serialized Channel, not just its id.
     */
    public static String CHANNEL_ID_TPF = "channel_id_tpf";

    /**
     * 86,400 seconds, used with ARCHIVE_DAYS to build the request window in loadPrograms.
     */
    private static final long DAY_SECONDS = 24 * 60 * 60;
    private static final int ARCHIVE_DAYS = 7;
    // A cached guide is used without asking the API for an hour; after a failed request the API
    // is not asked again for a minute.
    private static final long EPG_FRESH_MS = 60 * 60 * 1000;
    private static final long EPG_ERROR_WAIT_MS = 60 * 1000;

    /**
     * Replaced by updateChannel; the posted API answer compares against it to drop a guide for a
     * channel no longer shown.
     */
    private Channel channel;
    private ProgrammItemsLayoutBinding binding;
    private EmptyProgramItemsLayoutBinding emptyBinding;
    private LinearLayoutManager linearLayoutManager;
    private final ProgramAdapter programAdapter = new ProgramAdapter();
    /**
     * Never null: showPrograms swaps in an empty list for null, and both the adapter and the tap
     * handler index into it.
     */
    private List<TvChannelProgram> programs = new ArrayList<>();
    /**
     * May be null until registered; every call to it is guarded.
     */
    private TvProgramFragmentInterface tvProgramFragmentInterface;

    // Start of the archive programme that plays; null while live.
    private String playingStart;

    public interface TvProgramFragmentInterface {
        void onVideoUrlChanged(String newUrlVideo, String title_tv, String description_tv);
        void onOnlineTvProgram(String start, String stop);
        void onPlayListChange(int id, String url, String title, String description, String time_start, String time_stop);
        void onChangeInformation(String title, String application);
    }

    /**
     * The caller must set arguments holding a Channel under CHANNEL_ID_TPF before onCreate runs,
     * since onCreate reads them without a check.
     */
    public static TvProgramFragment createTvProgramFragment(){ return new TvProgramFragment(); }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = (Channel) getArguments().getSerializable(CHANNEL_ID_TPF);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProgrammItemsLayoutBinding.inflate(inflater, container, false);
        // Attached to the list's root, so the empty view and the list share one parent and
        // showPrograms toggles which is visible.
        emptyBinding = EmptyProgramItemsLayoutBinding.inflate(inflater, binding.getRoot(), true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerViewTvProgram.setLayoutManager(linearLayoutManager);
        binding.recyclerViewTvProgram.setAdapter(programAdapter);
        // Runs on every view creation, so a recreated view reshows the cache and may refresh it.
        loadPrograms();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding means there is no view; showPrograms, checkPosition and updateChannel
        // test it before touching views.
        binding = null;
    }

    /**
     * Switching channel drops any archive mark, so the new channel starts live; without a view,
     * loading waits for onCreateView.
     */
    public void updateChannel(Channel channel){
        this.channel = channel;
        playingStart = null;
        if(binding != null)
            loadPrograms();
    }

    /**
     * Shows the cached guide; asks the API when the cache is missing or stale and the last error
     * is not recent.
     */
    private void loadPrograms(){
        // The callbacks keep this application context, which stays valid after the fragment's view
        // is gone.
        Context context = requireContext().getApplicationContext();
        String channelId = channel.getChannelId();
        List<TvChannelProgram> cached = StaticMethods.loadingLastTvChannelPrograms(context, channelId);
        long now = System.currentTimeMillis();
        // The cache is shown first even when stale, so the list is filled while a refresh is under
        // way.
        showPrograms(cached);

        // Example: guide saved 30 minutes ago gives 1,800,000 < 3,600,000, so no request; with no
        // cache this test never stops the request.
        if(cached != null && now - StaticMethods.loadTimeEpg(context, channelId) < EPG_FRESH_MS)
            return;
        // Example: an error 20 seconds ago gives 20,000 < 60,000, so no request, even with no
        // cache.
        if(now - StaticMethods.loadTimeEpgError(context, channelId) < EPG_ERROR_WAIT_MS)
            return;

        String language = LimeLocale.getLocaleTag(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale);
        LimeApiClient limeApiClient = new LimeApiClient(context, Ua.getDeviceId(context), StaticMethods.getRootApi(context), "https",
                context.getPackageName(), "YOUR_API_KEY", language, context.getCacheDir());
        limeApiClient.setXTestIp(StaticMethods.getXTestIp(context));

        // The answers come on OkHttp's thread: parse and store there, show on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        limeApiClient.setDownloadTvProgramCallBack(new LimeApiClient.DownloadTvProgramCallBack() {
            @Override
            public void downloadTvProgramSuccess(String message) {
                List<TvChannelProgram> list = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONObject(message).getJSONArray("programs");
                    for(int i = 0; i < jsonArray.length(); i++)
                        list.add(new TvChannelProgram(jsonArray.getJSONObject(i)));
                } catch (Exception e) {
                    // A parse failure is treated as a failed request: the error time is stored and
                    // the cache is left as it was.
                    downloadTvProgramError(null);
                    return;
                }
                // Saving the guide and its time before posting means a loadPrograms call right
                // after this sees a fresh cache.
                StaticMethods.saveLastTvChannelPrograms(context, list, channelId);
                StaticMethods.saveTimeEpg(context, channelId);
                handler.post(() -> {
                    if(channelId.equals(channel.getChannelId()))
                        showPrograms(list);
                });
            }

            @Override
            public void downloadTvProgramError(Response response) {
                // The response itself is not read; only the error time is stored, which starts the
                // one-minute wait.
                StaticMethods.saveTimeEpgError(context, channelId);
            }
        });

        // Example: nowSeconds 1,000,000 asks for 395,200 to 1,086,400, seven days back and one
        // ahead.
        long nowSeconds = now / 1000;
        limeApiClient.downloadTvProgram(channelId, LimeUTC.getTimeZoneFromUtcOnHourFormat(Times.getTimeZone(context)),
                nowSeconds - ARCHIVE_DAYS * DAY_SECONDS, nowSeconds + DAY_SECONDS);
    }

    /**
     * Null or empty shows the empty guide. While live, the current programme goes to the player.
     */
    private void showPrograms(List<TvChannelProgram> list){
        if(binding == null)
            return;
        programs = list != null ? list : new ArrayList<>();
        emptyBinding.getRoot().setVisibility(programs.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerViewTvProgram.setVisibility(programs.isEmpty() ? View.GONE : View.VISIBLE);
        // The rows are redrawn before scrolling, so checkPosition lands on the new data.
        programAdapter.notifyDataSetChanged();
        checkPosition();

        int current = getCurrentPosition();
        // Only while live is the current programme's time and text sent to the host; during
        // archive play the host is left alone.
        if(playingStart == null && current != -1 && tvProgramFragmentInterface != null){
            TvChannelProgram program = programs.get(current);
            tvProgramFragmentInterface.onOnlineTvProgram(program.getStart(), program.getStop());
            tvProgramFragmentInterface.onChangeInformation(program.getTitle(), program.getDescription());
        }
    }

    /**
     * Returns the first programme that covers the current time, or -1 when none does, for example
     * with an empty or outdated guide.
     */
    private int getCurrentPosition(){
        for(int i = 0; i < programs.size(); i++){
            if(StaticMethods.itIsCurrentTimeProgram(programs.get(i).getStart(), programs.get(i).getStop()))
                return i;
        }
        return -1;
    }

    /**
     * Scrolls to the programme that plays: the archive one, else the current one.
     */
    public void checkPosition(){
        if(binding == null)
            return;
        int position = getCurrentPosition();
        // The loop runs only during archive play, and the last programme with a matching start
        // wins; without a match the current position stays.
        for(int i = 0; i < programs.size() && playingStart != null; i++){
            if(playingStart.equals(programs.get(i).getStart()))
                position = i;
        }
        if(position != -1)
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Marks the programme that plays from the archive; null marks the current one (live).
     */
    public void setUpPlaylistChanges(String start, String stop){
        // Only start is kept, since rows are matched by start; this redraws the marks but does not
        // scroll.
        playingStart = start;
        programAdapter.notifyDataSetChanged();
    }

    private void onProgramClick(int position){
        // A negative position comes from a row no longer bound to the adapter, so the tap is
        // ignored.
        if(position < 0 || tvProgramFragmentInterface == null)
            return;
        TvChannelProgram program = programs.get(position);
        String start = program.getStart();
        String stop = program.getStop();

        // Tapping the current programme returns to live: the archive mark is cleared and the host
        // gets the channel's live URL.
        if(StaticMethods.itIsCurrentTimeProgram(start, stop)){
            setUpPlaylistChanges(null, null);
            tvProgramFragmentInterface.onOnlineTvProgram(start, stop);
            tvProgramFragmentInterface.onVideoUrlChanged(channel.getUrl(getContext()), program.getTitle(), program.getDescription());
        }else if(StaticMethods.itIsLowestTimeProgram(stop)){
            // Example: endpoint E, channel 5, start 100 and stop 200 give
            // E/5/index.m3u8?start=100&stop=200.
            String url = StaticMethods.getArchiveStreamEndPoint(getContext()) + "/" + channel.getChannelId()
                    + "/index.m3u8?start=" + start + "&stop=" + stop;
            // playingStart is not changed here; the mark moves only when setUpPlaylistChanges is
            // called.
            tvProgramFragmentInterface.onPlayListChange(position, url, program.getTitle(), program.getDescription(), start, stop);
        }
    }

    public void registerTvProgramFragmentInterface(TvProgramFragmentInterface tvProgramFragmentInterface){
        this.tvProgramFragmentInterface = tvProgramFragmentInterface;
    }

    /**
     * Rows of android's two-line item: time and title, then day and description. The programme
     * that plays is marked; coming ones are dimmed.
     */
    private class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
            // The position is read at click time, so a recycled holder reports the row it
            // currently shows.
            view.setOnClickListener(v -> onProgramClick(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TvChannelProgram program = programs.get(position);
            String start = program.getStart();
            String stop = program.getStop();
            boolean current = StaticMethods.itIsCurrentTimeProgram(start, stop);
            // While live, the current programme counts as playing; during archive play only the
            // row whose start matches does.
            boolean playing = playingStart == null ? current : playingStart.equals(start);

            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(StaticMethods.getTimeTeleprogramm(start, stop) + "  " + program.getTitle());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(StaticMethods.timeStampToString(start, "EEE dd.MM") + "  " + program.getDescription());
            // The playing row gets colorPrimary, the current row the surface colour when something
            // else plays, and other rows no colour.
            holder.itemView.setBackgroundColor(playing ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary)
                    : current ? ContextCompat.getColor(holder.itemView.getContext(), R.color.surface) : Color.TRANSPARENT);
            // Current and past rows are fully opaque; the rest are drawn at half opacity.
            holder.itemView.setAlpha(current || StaticMethods.itIsLowestTimeProgram(stop) ? 1f : 0.5f);
        }

        @Override
        public int getItemCount() {
            return programs.size();
        }
    }
}
