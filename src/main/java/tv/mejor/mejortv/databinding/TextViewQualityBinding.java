/*
 * Binds the text_view_quality layout, whose only view is a TextView root. With no children to look
 * up, bind just casts the given view and wraps it, and getRoot() returns that same TextView.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.mejor.mejortv.R;

/** A view binding for the root {@code text_view_quality.xml} layout file. */
public final class TextViewQualityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextViewQualityBinding(
      @NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewQualityBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null view. A non-null view
    // that is not a TextView instead fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewQualityBinding((TextView) rootView);
  }
}
