/*
 * Wraps the lime_search_view layout so its views can be used without repeated lookups. inflate
 * builds the view tree and hands its root to bind, which finds the close button, the text input
 * and the two open-search RelativeLayouts by ID and stores them in final fields. The search frame
 * field is not looked up: bind fills it with the root FrameLayout itself, so it and getRoot()
 * return the same view. If any looked-up view is absent, bind throws rather than returning a
 * partly filled binding.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

/** A view binding for the root {@code lime_search_view.xml} layout file. */
public final class LimeSearchViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;


  public final ImageView buttonCloseSearch;

  public final EditText editTextInputSearchText;

  public final FrameLayout frameLayoutViewSearch;

  public final RelativeLayout imageButtonOpenSearch;

  public final RelativeLayout relativeLayoutOpenSearch;

  private LimeSearchViewBinding(
      @NonNull FrameLayout rootView,
       ImageView buttonCloseSearch,
       EditText editTextInputSearchText,
       FrameLayout frameLayoutViewSearch,
       RelativeLayout imageButtonOpenSearch,
       RelativeLayout relativeLayoutOpenSearch) {
    this.rootView = rootView;
      this.buttonCloseSearch = buttonCloseSearch;
      this.editTextInputSearchText = editTextInputSearchText;
      this.frameLayoutViewSearch = frameLayoutViewSearch;
      this.imageButtonOpenSearch = imageButtonOpenSearch;
      this.relativeLayoutOpenSearch = relativeLayoutOpenSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater gives the root no layout parameters from a container,
    // and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimeSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, so
    // bind receives the right view. parent still supplies layout parameters, and attaching is done
    // by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lime_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimeSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this block.
    // The throw below therefore reports the first missing view in check order: a layout lacking
    // both the close button and the input reports only button_close_search.
    missingId: {
      id = R.id.button_close_search;
        ImageView buttonCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseSearch == null) {
        break missingId;
      }

        id = R.id.edit_text_input_search_text;
        EditText editTextInputSearchText = ViewBindings.findChildViewById(rootView, id);
        if (editTextInputSearchText == null) {
            break missingId;
        }

        // The root view itself is the search frame
        FrameLayout relativeLayoutViewSearch = (FrameLayout) rootView;

        id = R.id.image_button_open_search;
        RelativeLayout imageButtonOpenSearch = ViewBindings.findChildViewById(rootView, id);
        if (imageButtonOpenSearch == null) {
            break missingId;
        }

      id = R.id.relative_layout_open_search;
        RelativeLayout relativeLayoutOpenSearch = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOpenSearch == null) {
        break missingId;
      }

      return new LimeSearchViewBinding(
              (FrameLayout) rootView, buttonCloseSearch, editTextInputSearchText,
              relativeLayoutViewSearch, imageButtonOpenSearch, relativeLayoutOpenSearch);
    }
    // getResourceName gives the full type-qualified name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
