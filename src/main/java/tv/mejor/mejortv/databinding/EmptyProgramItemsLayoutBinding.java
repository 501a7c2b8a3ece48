/*
 * Exposes only the RelativeLayout root of empty_program_items_layout; there are no child lookups,
 * so binding cannot fail on a missing ID.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.mejor.mejortv.R;

public final class EmptyProgramItemsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EmptyProgramItemsLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyProgramItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyProgramItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_program_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyProgramItemsLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only validation; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast still requires the root to be a RelativeLayout.
    return new EmptyProgramItemsLayoutBinding((RelativeLayout) rootView);
  }
}
