/*
 * Binds the dialog_location_permission layout, whose root is a CardView, to typed references for
 * its two buttons. inflate inflates the layout and delegates to bind. bind looks both buttons up
 * by ID and returns the binding only when both exist, otherwise throwing with the missing ID's
 * name.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonLocationAllow;

  @NonNull
  public final Button buttonLocationDisallow;

  private DialogLocationPermissionBinding(@NonNull CardView rootView,
      @NonNull Button buttonLocationAllow, @NonNull Button buttonLocationDisallow) {
    this.rootView = rootView;
    this.buttonLocationAllow = buttonLocationAllow;
    this.buttonLocationDisallow = buttonLocationDisallow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null
    // because the root is then added to it.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The allow button is checked first, so if both buttons are missing the exception names
    // button_location_allow.
    missingId: {
      id = R.id.button_location_allow;
      Button buttonLocationAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationAllow == null) {
        break missingId;
      }

      id = R.id.button_location_disallow;
      Button buttonLocationDisallow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationDisallow == null) {
        break missingId;
      }

      // Casting requires the layout root to be a CardView.
      return new DialogLocationPermissionBinding((CardView) rootView, buttonLocationAllow,
          buttonLocationDisallow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
