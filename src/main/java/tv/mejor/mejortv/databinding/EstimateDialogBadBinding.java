/*
 * Binds the estimate_dialog_bad layout, giving typed access to two buttons and two EditText fields
 * under a LinearLayout root. Both inflate overloads call bind. bind resolves the four views by ID
 * in a fixed order and either builds the binding or throws naming the first missing ID. The
 * binding holds references only and keeps no other state.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class EstimateDialogBadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * IDs such as button_estimate_cancel are also used by EstimateDialogBinding; each binding
   * searches only its own root, so the same IDs in both layouts do not clash.
   */
  @NonNull
  public final Button buttonEstimateCancel;

  @NonNull
  public final Button buttonEstimateSend;

  @NonNull
  public final EditText editTextEstimateEmail;

  @NonNull
  public final EditText editTextEstimateText;

  private EstimateDialogBadBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonEstimateCancel, @NonNull Button buttonEstimateSend,
      @NonNull EditText editTextEstimateEmail, @NonNull EditText editTextEstimateText) {
    this.rootView = rootView;
    this.buttonEstimateCancel = buttonEstimateCancel;
    this.buttonEstimateSend = buttonEstimateSend;
    this.editTextEstimateEmail = editTextEstimateEmail;
    this.editTextEstimateText = editTextEstimateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimateDialogBadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimateDialogBadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; passing parent still gives
    // it parent-appropriate layout params.
    View root = inflater.inflate(R.layout.estimate_dialog_bad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimateDialogBadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: buttons are checked before fields, so a layout missing
      // both cancel and email reports button_estimate_cancel.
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

      id = R.id.edit_text_estimate_email;
      EditText editTextEstimateEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEstimateEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_estimate_text;
      EditText editTextEstimateText = ViewBindings.findChildViewById(rootView, id);
      if (editTextEstimateText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new EstimateDialogBadBinding((LinearLayout) rootView, buttonEstimateCancel,
          buttonEstimateSend, editTextEstimateEmail, editTextEstimateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
