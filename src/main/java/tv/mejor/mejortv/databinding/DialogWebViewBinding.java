/*
 * Binds the dialog_web_view layout, exposing its WebView, a ProgressBar and the LinearLayout root.
 * inflate produces the view tree and passes it to bind. bind resolves the WebView first and the
 * progress bar second, and throws on the first one missing.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class DialogWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ProgressBar webviewLoading;

  private DialogWebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView webview,
      @NonNull ProgressBar webviewLoading) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewLoading = webviewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs are mixed case, webview and webviewLoading, and must match the layout's IDs
      // exactly; a mismatch surfaces as the exception below.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewLoading;
      ProgressBar webviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoading == null) {
        break missingId;
      }

      return new DialogWebViewBinding((LinearLayout) rootView, webview, webviewLoading);
    }
    // The ID left in id is the one whose lookup failed, e.g. webviewLoading when the WebView was
    // found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
