/*
 * Gives typed access to the start-dialogue layout: a RelativeLayout root with a Button and a
 * TextView below it. Every path through inflate ends in bind. bind looks up the button, then the
 * text view, and throws with the resource name of the first one missing. A binding is only created
 * once both have been found.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

public final class FragmentStartDialogueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView gradientTitleTextview;

  private FragmentStartDialogueBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonOk,
      @NonNull TextView gradientTitleTextview) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.gradientTitleTextview = gradientTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; attaching happens below, and only then when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is looked up first. If both views are missing, the error names button_ok.
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.gradient_title_textview;
      TextView gradientTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (gradientTitleTextview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // succeed.
      return new FragmentStartDialogueBinding((RelativeLayout) rootView, buttonOk,
          gradientTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
