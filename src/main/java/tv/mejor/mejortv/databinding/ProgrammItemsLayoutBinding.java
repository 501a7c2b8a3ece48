/*
 * Binds the programm_items_layout layout, a RelativeLayout root wrapping one RecyclerView. inflate
 * builds the tree and bind finds that list by ID, throwing with its resource name when it is
 * absent. Callers can therefore use recyclerViewTvProgram without null checks.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

/** A view binding for the root {@code programm_items_layout.xml} layout file. */
public final class ProgrammItemsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;


  @NonNull
  public final RecyclerView recyclerViewTvProgram;

  private ProgrammItemsLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerViewTvProgram) {
    this.rootView = rootView;
    this.recyclerViewTvProgram = recyclerViewTvProgram;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgrammItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgrammItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.programm_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgrammItemsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id still holding
    // recycler_view_tv_program.
    missingId: {
      id = R.id.recycler_view_tv_program;
      RecyclerView recyclerViewTvProgram = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTvProgram == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type fails with ClassCastException.
      return new ProgrammItemsLayoutBinding((RelativeLayout) rootView, recyclerViewTvProgram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
