/*
 * Binds the estimate_dialog layout: two buttons and five ImageViews under a LinearLayout root.
 * inflate builds the view tree and hands its root to bind. bind looks up all seven children by ID,
 * stopping at the first miss and throwing with that ID's resource name. A successful bind yields
 * an object whose fields are all non-null, so callers can use them without checks.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class EstimateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEstimateCancel;

  @NonNull
  public final Button buttonEstimateSend;

  /**
   * The five image fields are separate references with no ordering between them beyond their
   * names; callers that walk them in sequence must list them explicitly.
   */
  @NonNull
  public final ImageView imageViewStarFive;

  @NonNull
  public final ImageView imageViewStarFour;

  @NonNull
  public final ImageView imageViewStarOne;

  @NonNull
  public final ImageView imageViewStarThree;

  @NonNull
  public final ImageView imageViewStarTwo;

  private EstimateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonEstimateCancel, @NonNull Button buttonEstimateSend,
      @NonNull ImageView imageViewStarFive, @NonNull ImageView imageViewStarFour,
      @NonNull ImageView imageViewStarOne, @NonNull ImageView imageViewStarThree,
      @NonNull ImageView imageViewStarTwo) {
    this.rootView = rootView;
    this.buttonEstimateCancel = buttonEstimateCancel;
    this.buttonEstimateSend = buttonEstimateSend;
    this.imageViewStarFive = imageViewStarFive;
    this.imageViewStarFour = imageViewStarFour;
    this.imageViewStarOne = imageViewStarOne;
    this.imageViewStarThree = imageViewStarThree;
    this.imageViewStarTwo = imageViewStarTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.estimate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id on the view just attempted.
    missingId: {
      id = R.id.button_estimate_cancel;
      Button buttonEstimateCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimateCancel == null) {
        break missingId;
      }

      id = R.id.button_estimate_send;
      Button buttonEstimateSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimateSend == null) {
        break missingId;
      }

      // Lookups follow the field order five, four, one, three, two, not numeric order; if star_one
      // and star_five are both missing, the error names image_view_star_five.
      id = R.id.image_view_star_five;
      ImageView imageViewStarFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarFive == null) {
        break missingId;
      }

      id = R.id.image_view_star_four;
      ImageView imageViewStarFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarFour == null) {
        break missingId;
      }

      id = R.id.image_view_star_one;
      ImageView imageViewStarOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarOne == null) {
        break missingId;
      }

      id = R.id.image_view_star_three;
      ImageView imageViewStarThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarThree == null) {
        break missingId;
      }

      id = R.id.image_view_star_two;
      ImageView imageViewStarTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStarTwo == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here
      // even though every child was found.
      return new EstimateDialogBinding((LinearLayout) rootView, buttonEstimateCancel,
          buttonEstimateSend, imageViewStarFive, imageViewStarFour, imageViewStarOne,
          imageViewStarThree, imageViewStarTwo);
    }
    // getResourceName returns the package-qualified entry name, so the message identifies the
    // missing ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
