/*
 * Binds the nav_header_main layout, whose RelativeLayout root holds an ImageView and a TextView.
 * inflate builds the tree and hands its root to bind, which resolves both children by ID before
 * constructing a binding with final fields. A missing child makes bind throw instead of returning
 * a binding with a null field.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

/** A view binding for the root {@code nav_header_main.xml} layout file. */
public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;


  @NonNull
  public final ImageView applicationIcon;

  @NonNull
  public final TextView versionNameText;

  private NavHeaderMainBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView applicationIcon,
      @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.applicationIcon = applicationIcon;
    this.versionNameText = versionNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header's root rather than parent.
    // attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // application_icon is checked before version_name_text, so when both are absent the exception
    // names application_icon.
    missingId: {
      id = R.id.application_icon;
      ImageView applicationIcon = ViewBindings.findChildViewById(rootView, id);
      if (applicationIcon == null) {
        break missingId;
      }

      id = R.id.version_name_text;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new NavHeaderMainBinding((RelativeLayout) rootView, applicationIcon, versionNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
