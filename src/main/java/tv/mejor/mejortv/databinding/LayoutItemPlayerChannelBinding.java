/*
 * Binds the layout_item_player_channel row: a LinearLayout root with two ImageViews and a
 * RelativeLayout found beneath it. The root is exposed both through getRoot and through
 * linearLayoutItemPlayerChannelRoot, which always refer to one object. Both inflate overloads end
 * in bind. bind checks the two image views, casts the root, then checks the RelativeLayout, and
 * throws with the resource name of the first id missing.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class LayoutItemPlayerChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewChannelIcon;

  @NonNull
  public final ImageView imageViewChannelPreview;

  /**
   * This is the same instance that getRoot returns; bind passes the root view for both.
   */
  @NonNull
  public final LinearLayout linearLayoutItemPlayerChannelRoot;

  @NonNull
  public final RelativeLayout relativeLayoutChannelView;

  private LayoutItemPlayerChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewChannelIcon, @NonNull ImageView imageViewChannelPreview,
      @NonNull LinearLayout linearLayoutItemPlayerChannelRoot,
      @NonNull RelativeLayout relativeLayoutChannelView) {
    this.rootView = rootView;
    this.imageViewChannelIcon = imageViewChannelIcon;
    this.imageViewChannelPreview = imageViewChannelPreview;
    this.linearLayoutItemPlayerChannelRoot = linearLayoutItemPlayerChannelRoot;
    this.relativeLayoutChannelView = relativeLayoutChannelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPlayerChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout params and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPlayerChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView below does so only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_item_player_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPlayerChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // If both image views are missing, image_view_channel_icon is reported, because it is
      // checked first.
      id = R.id.image_view_channel_icon;
      ImageView imageViewChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannelIcon == null) {
        break missingId;
      }

      id = R.id.image_view_channel_preview;
      ImageView imageViewChannelPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannelPreview == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // only after both image views are found; if either is missing, the missing-view error comes
      // first.
      LinearLayout linearLayoutItemPlayerChannelRoot = (LinearLayout) rootView;

      id = R.id.relative_layout_channel_view;
      RelativeLayout relativeLayoutChannelView = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutChannelView == null) {
        break missingId;
      }

      // (LinearLayout) rootView repeats the earlier cast, so the root field and
      // linearLayoutItemPlayerChannelRoot hold the same view.
      return new LayoutItemPlayerChannelBinding((LinearLayout) rootView, imageViewChannelIcon,
          imageViewChannelPreview, linearLayoutItemPlayerChannelRoot, relativeLayoutChannelView);
    }
    // This line is reached only by a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
