/*
 * Binds fragment_all_channels, exposing its RelativeLayout root and one RecyclerView. inflate
 * inflates the layout and delegates to bind. bind requires the RecyclerView to be present under
 * the root and throws naming recycler_view_channel_list otherwise.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class FragmentAllChannelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewChannelList;

  private FragmentAllChannelsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewChannelList) {
    this.rootView = rootView;
    this.recyclerViewChannelList = recyclerViewChannelList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the explicit addView below, never by inflate itself.
    View root = inflater.inflate(R.layout.fragment_all_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllChannelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_channel_list;
      // A null result means no view with this ID exists under the root, which sends control past
      // the return to the throw.
      RecyclerView recyclerViewChannelList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannelList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout.
      return new FragmentAllChannelsBinding((RelativeLayout) rootView, recyclerViewChannelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
