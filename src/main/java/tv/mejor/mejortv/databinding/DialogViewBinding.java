/*
 * Binds the dialog_view layout, a LinearLayout root holding one required text view, so callers can
 * reach that text view and the root directly; both inflate overloads end in bind, which throws if
 * the text view cannot be found.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class DialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTextView;

  private DialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTextView) {
    this.rootView = rootView;
    this.dialogTextView = dialogTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent; attaching, if asked,
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, any failure here reports dialog_text_view; the break skips the
    // return and falls through to the throw.
    missingId: {
      id = R.id.dialog_text_view;
      TextView dialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextView == null) {
        break missingId;
      }

      return new DialogViewBinding((LinearLayout) rootView, dialogTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
