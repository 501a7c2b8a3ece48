/*
 * Binds the fragment_player_pager layout to typed fields: a LinearLayout root holding a material
 * TabLayout and a ViewPager. Inflation always goes through bind, which finds the tab layout first
 * and then the pager. If either is missing, bind throws with the name of the first one absent. The
 * class only looks these views up and does not connect them to each other.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tv.mejor.mejortv.R;

public final class FragmentPlayerPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutFragmentPlayerPager;

  @NonNull
  public final ViewPager viewpager;

  private FragmentPlayerPagerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutFragmentPlayerPager, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayoutFragmentPlayerPager = tabLayoutFragmentPlayerPager;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation rather than by the inflater, so bind sees the layout
    // root in both cases. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_layout_fragment_player_pager;
      TabLayout tabLayoutFragmentPlayerPager = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFragmentPlayerPager == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException once both
      // lookups have passed.
      return new FragmentPlayerPagerBinding((LinearLayout) rootView, tabLayoutFragmentPlayerPager,
          viewpager);
    }
    // If both views are missing, tab_layout_fragment_player_pager is reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
