/*
 * Gives the player screen typed handles on the fragment_player layout: a FrameLayout root plus
 * eleven views found beneath it. These include ExoPlayer's PlayerView and PlayerControlView, three
 * LinearLayouts, two TextViews, two RelativeLayouts, an ImageView and a HorizontalScrollView.
 * Callers get it from either inflate overload, which both end in bind, or call bind directly on an
 * already inflated root. bind resolves the eleven ids in a fixed order and stops at the first one
 * absent, throwing with that id's resource name. A returned binding therefore always has every
 * field set.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import tv.mejor.mejortv.R;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, because bind passes the root view for
   * both.
   */
  @NonNull
  public final FrameLayout frameLayoutPlayer;

  @NonNull
  public final HorizontalScrollView horizontalScrollViewFragmentPlayer;

  @NonNull
  public final ImageView imageViewFragmentPlayerCloseButton;

  @NonNull
  public final LinearLayout linearLayoutFragmentPlayerBrightness;

  @NonNull
  public final LinearLayout linearLayoutFragmentPlayerQualityControl;

  @NonNull
  public final LinearLayout linearLayoutPlayerFragmentSound;

  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout relativeLayoutPlayerControl;

  @NonNull
  public final RelativeLayout relativeLayoutWebPlayer;

  @NonNull
  public final TextView textViewFragmentPlayerBrightness;

  @NonNull
  public final TextView textViewFragmentPlayerSound;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private FragmentPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutPlayer,
      @NonNull HorizontalScrollView horizontalScrollViewFragmentPlayer,
      @NonNull ImageView imageViewFragmentPlayerCloseButton,
      @NonNull LinearLayout linearLayoutFragmentPlayerBrightness,
      @NonNull LinearLayout linearLayoutFragmentPlayerQualityControl,
      @NonNull LinearLayout linearLayoutPlayerFragmentSound,
      @NonNull PlayerControlView playerControlView, @NonNull PlayerView playerView,
      @NonNull RelativeLayout relativeLayoutPlayerControl,
      @NonNull RelativeLayout relativeLayoutWebPlayer,
      @NonNull TextView textViewFragmentPlayerBrightness,
      @NonNull TextView textViewFragmentPlayerSound) {
    this.rootView = rootView;
    this.frameLayoutPlayer = frameLayoutPlayer;
    this.horizontalScrollViewFragmentPlayer = horizontalScrollViewFragmentPlayer;
    this.imageViewFragmentPlayerCloseButton = imageViewFragmentPlayerCloseButton;
    this.linearLayoutFragmentPlayerBrightness = linearLayoutFragmentPlayerBrightness;
    this.linearLayoutFragmentPlayerQualityControl = linearLayoutFragmentPlayerQualityControl;
    this.linearLayoutPlayerFragmentSound = linearLayoutPlayerFragmentSound;
    this.playerControlView = playerControlView;
    this.playerView = playerView;
    this.relativeLayoutPlayerControl = relativeLayoutPlayerControl;
    this.relativeLayoutWebPlayer = relativeLayoutWebPlayer;
    this.textViewFragmentPlayerBrightness = textViewFragmentPlayerBrightness;
    this.textViewFragmentPlayerSound = textViewFragmentPlayerSound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added below instead, so bind
    // always receives the layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failed lookups. Each break skips the constructor
    // and drops to the error path below, with id still holding the id that failed.
    missingId: {
      // The root doubles as frameLayoutPlayer. It is cast rather than looked up because
      // findChildViewById searches only the root's children. A root that is not a FrameLayout
      // throws ClassCastException before any lookup runs.
      FrameLayout frameLayoutPlayer = (FrameLayout) rootView;
      id = R.id.horizontal_scroll_view_fragment_player;
      // The generic lookup takes its type from this variable. A view that carries this id but is
      // of another class fails with ClassCastException rather than the missing-view error.
      HorizontalScrollView horizontalScrollViewFragmentPlayer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewFragmentPlayer == null) {
        break missingId;
      }

      id = R.id.image_view_fragment_player_close_button;
      ImageView imageViewFragmentPlayerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFragmentPlayerCloseButton == null) {
        break missingId;
      }

      id = R.id.linear_layout_fragment_player_brightness;
      LinearLayout linearLayoutFragmentPlayerBrightness = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFragmentPlayerBrightness == null) {
        break missingId;
      }

      id = R.id.linear_layout_fragment_player_quality_control;
      LinearLayout linearLayoutFragmentPlayerQualityControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFragmentPlayerQualityControl == null) {
        break missingId;
      }

      id = R.id.linear_layout_player_fragment_sound;
      LinearLayout linearLayoutPlayerFragmentSound = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPlayerFragmentSound == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      // The lookup order decides which id is reported when several are missing. With both player
      // views absent, the message names player_control_view, since it is checked before
      // player_view.
      PlayerControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.relative_layout_player_control;
      RelativeLayout relativeLayoutPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPlayerControl == null) {
        break missingId;
      }

      id = R.id.relative_layout_web_player;
      RelativeLayout relativeLayoutWebPlayer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWebPlayer == null) {
        break missingId;
      }

      id = R.id.text_view_fragment_player_brightness;
      TextView textViewFragmentPlayerBrightness = ViewBindings.findChildViewById(rootView, id);
      if (textViewFragmentPlayerBrightness == null) {
        break missingId;
      }

      id = R.id.text_view_fragment_player_sound;
      TextView textViewFragmentPlayerSound = ViewBindings.findChildViewById(rootView, id);
      if (textViewFragmentPlayerSound == null) {
        break missingId;
      }

      // (FrameLayout) rootView repeats the cast already made for frameLayoutPlayer, so those two
      // fields hold one instance.
      return new FragmentPlayerBinding((FrameLayout) rootView, frameLayoutPlayer,
          horizontalScrollViewFragmentPlayer, imageViewFragmentPlayerCloseButton,
          linearLayoutFragmentPlayerBrightness, linearLayoutFragmentPlayerQualityControl,
          linearLayoutPlayerFragmentSound, playerControlView, playerView, relativeLayoutPlayerControl,
          relativeLayoutWebPlayer, textViewFragmentPlayerBrightness, textViewFragmentPlayerSound);
    }
    // getResourceName gives the full package:type/entry name of the failing id. An id with no
    // resource entry makes it throw Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
