/*
 * Binds the channel-list item layout to typed fields. The LinearLayout root is kept in the private
 * rootLayout and returned by getRoot. Twelve further views are found by id beneath it: text views,
 * image views, and nested LinearLayout and RelativeLayout containers. One of these has the id
 * rootView and is exposed as the public rootView field, which is a child and not the item's root.
 * Both inflate overloads end in bind, which checks the twelve ids in a fixed order and throws with
 * the first missing one's resource name.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class LayoutItemBaseChannelAdapterBinding implements ViewBinding {
  /**
   * This is the item's real root and the view getRoot returns; it is a different object from the
   * public rootView field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView channelEpg;

  @NonNull
  public final RelativeLayout channelIconContainer;

  @NonNull
  public final ImageView channelImageLine;

  @NonNull
  public final LinearLayout channelLinearLine;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelTime;

  @NonNull
  public final RelativeLayout containerStar;

  @NonNull
  public final ImageView imageViewChannelIcon;

  @NonNull
  public final ImageView imageViewChannelPreview;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * This is a child whose id is R.id.rootView, found beneath the root. Code that needs the item's
   * top-level view must use getRoot instead.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView starImageButton;

  /**
   * The first parameter is the item root and the twelfth is the child with id rootView. Swapping
   * them would make getRoot return the inner layout.
   */
  private LayoutItemBaseChannelAdapterBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView channelEpg, @NonNull RelativeLayout channelIconContainer,
      @NonNull ImageView channelImageLine, @NonNull LinearLayout channelLinearLine,
      @NonNull TextView channelName, @NonNull TextView channelTime,
      @NonNull RelativeLayout containerStar, @NonNull ImageView imageViewChannelIcon,
      @NonNull ImageView imageViewChannelPreview, @NonNull LinearLayout layoutText,
      @NonNull LinearLayout rootView, @NonNull ImageView starImageButton) {
    this.rootLayout = rootLayout;
    this.channelEpg = channelEpg;
    this.channelIconContainer = channelIconContainer;
    this.channelImageLine = channelImageLine;
    this.channelLinearLine = channelLinearLine;
    this.channelName = channelName;
    this.channelTime = channelTime;
    this.containerStar = containerStar;
    this.imageViewChannelIcon = imageViewChannelIcon;
    this.imageViewChannelPreview = imageViewChannelPreview;
    this.layoutText = layoutText;
    this.rootView = rootView;
    this.starImageButton = starImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutItemBaseChannelAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBaseChannelAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_base_channel_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the parameter named rootView is the item root, not the child that the public rootView
   * field refers to.
   */
  @NonNull
  public static LayoutItemBaseChannelAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor, leaving id at the value that failed for the
    // error path below.
    missingId: {
      id = R.id.channelEpg;
      // The generic lookup takes its type from this variable. A view with this id but of another
      // class throws ClassCastException rather than the missing-view error.
      TextView channelEpg = ViewBindings.findChildViewById(rootView, id);
      if (channelEpg == null) {
        break missingId;
      }

      id = R.id.channel_icon_container;
      RelativeLayout channelIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelIconContainer == null) {
        break missingId;
      }

      id = R.id.channelImageLine;
      ImageView channelImageLine = ViewBindings.findChildViewById(rootView, id);
      if (channelImageLine == null) {
        break missingId;
      }

      id = R.id.channelLinearLine;
      LinearLayout channelLinearLine = ViewBindings.findChildViewById(rootView, id);
      if (channelLinearLine == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channelTime;
      TextView channelTime = ViewBindings.findChildViewById(rootView, id);
      if (channelTime == null) {
        break missingId;
      }

      id = R.id.container_star;
      RelativeLayout containerStar = ViewBindings.findChildViewById(rootView, id);
      if (containerStar == null) {
        break missingId;
      }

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

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // The bind parameter already uses the name rootView, so this child is held as rootView2
      // until it fills the constructor's rootView slot. The lookup searches only below the root,
      // so it never returns the root itself.
      id = R.id.rootView;
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.star_image_button;
      ImageView starImageButton = ViewBindings.findChildViewById(rootView, id);
      if (starImageButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all twelve lookups pass.
      return new LayoutItemBaseChannelAdapterBinding((LinearLayout) rootView, channelEpg,
          channelIconContainer, channelImageLine, channelLinearLine, channelName, channelTime,
          containerStar, imageViewChannelIcon, imageViewChannelPreview, layoutText, rootView2,
          starImageButton);
    }
    // Lookup order decides which id is reported. If channelEpg and star_image_button are both
    // missing, the message names channelEpg, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
