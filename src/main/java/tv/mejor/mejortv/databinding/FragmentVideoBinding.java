/*
 * Binds the fragment_video layout: a LinearLayout root and two RelativeLayouts found beneath it.
 * The root is exposed twice, through getRoot and through linearLayoutFragmentVideoRoot, and both
 * always refer to one object. Both inflate overloads end in bind. bind casts the root, then looks
 * up the two children in order, and throws with the first missing id's resource name.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as the one getRoot returns, since bind passes the root view for
   * both.
   */
  @NonNull
  public final LinearLayout linearLayoutFragmentVideoRoot;

  @NonNull
  public final RelativeLayout relativeLayoutEpg;

  @NonNull
  public final RelativeLayout relativeLayoutFragmentVideo;

  private FragmentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutFragmentVideoRoot,
      @NonNull RelativeLayout relativeLayoutEpg,
      @NonNull RelativeLayout relativeLayoutFragmentVideo) {
    this.rootView = rootView;
    this.linearLayoutFragmentVideoRoot = linearLayoutFragmentVideoRoot;
    this.relativeLayoutEpg = relativeLayoutEpg;
    this.relativeLayoutFragmentVideo = relativeLayoutFragmentVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. A non-LinearLayout root throws ClassCastException before either lookup.
      LinearLayout linearLayoutFragmentVideoRoot = (LinearLayout) rootView;
      id = R.id.relative_layout_epg;
      RelativeLayout relativeLayoutEpg = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEpg == null) {
        break missingId;
      }

      id = R.id.relative_layout_fragment_video;
      RelativeLayout relativeLayoutFragmentVideo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFragmentVideo == null) {
        break missingId;
      }

      // The first two arguments are the same view, so the root field and
      // linearLayoutFragmentVideoRoot can never differ.
      return new FragmentVideoBinding((LinearLayout) rootView, linearLayoutFragmentVideoRoot,
          relativeLayoutEpg, relativeLayoutFragmentVideo);
    }
    // If both children are missing, relative_layout_epg is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
