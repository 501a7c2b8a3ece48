/*
 * Gives typed access to the views of the favourite-channels layout: a RelativeLayout root with a
 * RecyclerView and a TextView below it. Both inflate overloads end in bind, which finds each child
 * by id. It either returns a binding with every field set or throws with the resource name of the
 * first id it could not find.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class FragmentFavChannelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewChannelList;

  @NonNull
  public final TextView textViewFavoriteChannelsText;

  private FragmentFavChannelsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewChannelList,
      @NonNull TextView textViewFavoriteChannelsText) {
    this.rootView = rootView;
    this.recyclerViewChannelList = recyclerViewChannelList;
    this.textViewFavoriteChannelsText = textViewFavoriteChannelsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added here instead, so bind always
    // receives the layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_fav_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavChannelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view_channel_list;
      RecyclerView recyclerViewChannelList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannelList == null) {
        break missingId;
      }

      id = R.id.text_view_favorite_channels_text;
      TextView textViewFavoriteChannelsText = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteChannelsText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new FragmentFavChannelsBinding((RelativeLayout) rootView, recyclerViewChannelList,
          textViewFavoriteChannelsText);
    }
    // This line is reached only by a break, so id holds the first missing view in lookup order. If
    // both views are absent, the message names the recycler_view_channel_list resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
