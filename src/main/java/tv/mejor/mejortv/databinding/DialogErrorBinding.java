/*
 * Wraps the dialog_error layout so callers get typed references to its OK button and seven text
 * views instead of repeated lookups. Both inflate overloads inflate the layout and hand the root
 * to bind. bind resolves every required child by ID and either returns a fully populated instance
 * or throws. Once built, the object only holds references, and getRoot returns the LinearLayout
 * root.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class DialogErrorBinding implements ViewBinding {
  /**
   * Root view passed to bind; bind casts it to LinearLayout, so a layout whose top element is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor; bind constructs the object
   * only after all eight lookups returned non-null.
   */
  @NonNull
  public final Button buttonDialogErrorOk;

  @NonNull
  public final TextView textViewDialogErrorCurlLabel;

  @NonNull
  public final TextView textViewDialogErrorCurlRequest;

  @NonNull
  public final TextView textViewDialogErrorLabel;

  @NonNull
  public final TextView textViewDialogErrorLabelError;

  @NonNull
  public final TextView textViewDialogErrorMessageError;

  @NonNull
  public final TextView textViewDialogErrorUrlLabel;

  @NonNull
  public final TextView textViewDialogErrorUrlRequest;

  /**
   * Private, so every instance is produced by bind, directly or through inflate.
   */
  private DialogErrorBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDialogErrorOk,
      @NonNull TextView textViewDialogErrorCurlLabel,
      @NonNull TextView textViewDialogErrorCurlRequest, @NonNull TextView textViewDialogErrorLabel,
      @NonNull TextView textViewDialogErrorLabelError,
      @NonNull TextView textViewDialogErrorMessageError,
      @NonNull TextView textViewDialogErrorUrlLabel,
      @NonNull TextView textViewDialogErrorUrlRequest) {
    this.rootView = rootView;
    this.buttonDialogErrorOk = buttonDialogErrorOk;
    this.textViewDialogErrorCurlLabel = textViewDialogErrorCurlLabel;
    this.textViewDialogErrorCurlRequest = textViewDialogErrorCurlRequest;
    this.textViewDialogErrorLabel = textViewDialogErrorLabel;
    this.textViewDialogErrorLabelError = textViewDialogErrorLabelError;
    this.textViewDialogErrorMessageError = textViewDialogErrorMessageError;
    this.textViewDialogErrorUrlLabel = textViewDialogErrorUrlLabel;
    this.textViewDialogErrorUrlRequest = textViewDialogErrorUrlRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply the root's layout params
    // while returning the inflated root itself; inflating with true would return parent rather
    // than this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    // With attachToParent true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, if the button is
      // found but the curl label is absent, id is left at text_view_dialog_error_curl_label and
      // only that name reaches the exception.
      id = R.id.button_dialog_error_ok;
      Button buttonDialogErrorOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogErrorOk == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_error_curl_label;
      TextView textViewDialogErrorCurlLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogErrorCurlLabel == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_error_curl_request;
      TextView textViewDialogErrorCurlRequest = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogErrorCurlRequest == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_error_label;
      TextView textViewDialogErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogErrorLabel == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_error_label_error;
      TextView textViewDialogErrorLabelError = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogErrorLabelError == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_error_message_error;
      TextView textViewDialogErrorMessageError = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogErrorMessageError == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_error_url_label;
      TextView textViewDialogErrorUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogErrorUrlLabel == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_error_url_request;
      TextView textViewDialogErrorUrlRequest = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogErrorUrlRequest == null) {
        break missingId;
      }

      return new DialogErrorBinding((LinearLayout) rootView, buttonDialogErrorOk,
          textViewDialogErrorCurlLabel, textViewDialogErrorCurlRequest, textViewDialogErrorLabel,
          textViewDialogErrorLabelError, textViewDialogErrorMessageError,
          textViewDialogErrorUrlLabel, textViewDialogErrorUrlRequest);
    }
    // Reached only via a break; getResourceName turns the numeric ID into its resource name so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
