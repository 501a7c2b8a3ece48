/*
 * Holds direct references to the views of the main_content layout: a Button, a FrameLayout, two
 * ImageViews, two LinearLayouts, three RelativeLayouts and two TextViews under a RelativeLayout
 * root. Instances come only from inflate or bind. inflate creates the view tree and passes its
 * root to bind, which resolves all eleven child views by ID in a fixed order. Every field is final
 * and set once by the private constructor, so a binding keeps pointing at the views of the tree it
 * was built from.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

/** A view binding for the root {@code main_content.xml} layout file. */
public final class MainContentBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot(). bind casts the view it is given to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;


  @NonNull
  public final Button buttonReconnect;

  @NonNull
  public final FrameLayout containerStartDialogue;

  @NonNull
  public final ImageView imageViewApplicationIconStart;

  @NonNull
  public final ImageView imageViewExitButton;

  @NonNull
  public final LinearLayout linearLayoutAdsBanner;

  @NonNull
  public final LinearLayout linearLayoutContainerLoading;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final RelativeLayout relativeLayoutContainerChannels;

  @NonNull
  public final RelativeLayout relativeLayoutContainerVideo;

  @NonNull
  public final TextView textViewLoadingInformation;

  @NonNull
  public final TextView textViewLoadingInformationError;

  /**
   * Private so that the only way to get an instance is through bind, after each of the eleven
   * views has been checked non-null.
   */
  private MainContentBinding(
      @NonNull RelativeLayout rootView, @NonNull Button buttonReconnect,
      @NonNull FrameLayout containerStartDialogue,
      @NonNull ImageView imageViewApplicationIconStart, @NonNull ImageView imageViewExitButton,
      @NonNull LinearLayout linearLayoutAdsBanner,
      @NonNull LinearLayout linearLayoutContainerLoading,
      @NonNull RelativeLayout loadingContainer,
      @NonNull RelativeLayout relativeLayoutContainerChannels,
      @NonNull RelativeLayout relativeLayoutContainerVideo,
      @NonNull TextView textViewLoadingInformation,
      @NonNull TextView textViewLoadingInformationError) {
    this.rootView = rootView;
    this.buttonReconnect = buttonReconnect;
    this.containerStartDialogue = containerStartDialogue;
    this.imageViewApplicationIconStart = imageViewApplicationIconStart;
    this.imageViewExitButton = imageViewExitButton;
    this.linearLayoutAdsBanner = linearLayoutAdsBanner;
    this.linearLayoutContainerLoading = linearLayoutContainerLoading;
    this.loadingContainer = loadingContainer;
    this.relativeLayoutContainerChannels = relativeLayoutContainerChannels;
    this.relativeLayoutContainerVideo = relativeLayoutContainerVideo;
    this.textViewLoadingInformation = textViewLoadingInformation;
    this.textViewLoadingInformationError = textViewLoadingInformationError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which bind
    // needs. When attachToParent is set, the root is added by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, and any null result breaks out of this labelled
    // block. id then holds the first missing view in the order below: a layout lacking both
    // button_reconnect and loading_container reports only button_reconnect.
    missingId: {
      id = R.id.button_reconnect;
      Button buttonReconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonReconnect == null) {
        break missingId;
      }

      id = R.id.container_start_dialogue;
      FrameLayout containerStartDialogue = ViewBindings.findChildViewById(rootView, id);
      if (containerStartDialogue == null) {
        break missingId;
      }

      id = R.id.image_view_application_icon_start;
      ImageView imageViewApplicationIconStart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewApplicationIconStart == null) {
        break missingId;
      }

      id = R.id.image_view_exit_button;
      ImageView imageViewExitButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExitButton == null) {
        break missingId;
      }

      id = R.id.linear_layout_ads_banner;
      LinearLayout linearLayoutAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdsBanner == null) {
        break missingId;
      }

      id = R.id.linear_layout_container_loading;
      LinearLayout linearLayoutContainerLoading = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContainerLoading == null) {
        break missingId;
      }

      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.relative_layout_container_channels;
      RelativeLayout relativeLayoutContainerChannels = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContainerChannels == null) {
        break missingId;
      }

      id = R.id.relative_layout_container_video;
      RelativeLayout relativeLayoutContainerVideo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContainerVideo == null) {
        break missingId;
      }

      id = R.id.text_view_loading_information;
      TextView textViewLoadingInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingInformation == null) {
        break missingId;
      }

      id = R.id.text_view_loading_information_error;
      TextView textViewLoadingInformationError = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingInformationError == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast assumes the layout's root
      // element is a RelativeLayout.
      return new MainContentBinding((RelativeLayout) rootView, buttonReconnect,
          containerStartDialogue, imageViewApplicationIconStart, imageViewExitButton,
          linearLayoutAdsBanner, linearLayoutContainerLoading, loadingContainer,
          relativeLayoutContainerChannels, relativeLayoutContainerVideo, textViewLoadingInformation,
          textViewLoadingInformationError);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, which is
    // appended to the message. A layout without the reconnect button yields a message ending in
    // the name of button_reconnect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
