/*
 * Binds the fragment_channels layout, giving typed references to an app bar, an image view, a
 * LimeSearchView, a nested LinearLayout, a TabLayout and a ViewPager under a LinearLayout root.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves the six
 * children by ID in order and throws with the first missing ID's name. The returned binding only
 * holds these references and does no wiring between the tabs and the pager.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.mejor.mejortv.CustomView.LimeSearchView;
import tv.mejor.mejortv.R;

public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutFragmentChannels;

  @NonNull
  public final ImageView imageViewNavigationMain;

  /**
   * The lookup is generic, so the result is cast to LimeSearchView on assignment; a view of a
   * different class under this ID would fail with ClassCastException.
   */
  @NonNull
  public final LimeSearchView limeSearchView;

  /**
   * linearLayoutFragmentChannelsRoot is a child found by its own ID, distinct from rootView; bind
   * casts only rootView to LinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayoutFragmentChannelsRoot;

  @NonNull
  public final TabLayout tabLayoutFragmentChannels;

  @NonNull
  public final ViewPager viewPagerFragmentChannels;

  private FragmentChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayoutFragmentChannels,
      @NonNull ImageView imageViewNavigationMain, @NonNull LimeSearchView limeSearchView,
      @NonNull LinearLayout linearLayoutFragmentChannelsRoot,
      @NonNull TabLayout tabLayoutFragmentChannels, @NonNull ViewPager viewPagerFragmentChannels) {
    this.rootView = rootView;
    this.appBarLayoutFragmentChannels = appBarLayoutFragmentChannels;
    this.imageViewNavigationMain = imageViewNavigationMain;
    this.limeSearchView = limeSearchView;
    this.linearLayoutFragmentChannelsRoot = linearLayoutFragmentChannelsRoot;
    this.tabLayoutFragmentChannels = tabLayoutFragmentChannels;
    this.viewPagerFragmentChannels = viewPagerFragmentChannels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only influences layout params; the inflated root is returned and attached below only
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: app bar, navigation image, search view, inner layout, tabs, pager; the
    // first absent one ends the block.
    missingId: {
      id = R.id.app_bar_layout_fragment_channels;
      AppBarLayout appBarLayoutFragmentChannels = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutFragmentChannels == null) {
        break missingId;
      }

      id = R.id.image_view_navigation_main;
      ImageView imageViewNavigationMain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNavigationMain == null) {
        break missingId;
      }

      id = R.id.lime_search_view;
      LimeSearchView limeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (limeSearchView == null) {
        break missingId;
      }

      id = R.id.linear_layout_fragment_channels_root;
      // If the inner LinearLayout lacks linear_layout_fragment_channels_root, that ID is reported
      // even when the tabs and pager exist.
      LinearLayout linearLayoutFragmentChannelsRoot = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFragmentChannelsRoot == null) {
        break missingId;
      }

      id = R.id.tab_layout_fragment_channels;
      TabLayout tabLayoutFragmentChannels = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFragmentChannels == null) {
        break missingId;
      }

      id = R.id.view_pager_fragment_channels;
      ViewPager viewPagerFragmentChannels = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFragmentChannels == null) {
        break missingId;
      }

      return new FragmentChannelsBinding((LinearLayout) rootView, appBarLayoutFragmentChannels,
          imageViewNavigationMain, limeSearchView, linearLayoutFragmentChannelsRoot,
          tabLayoutFragmentChannels, viewPagerFragmentChannels);
    }
    // Example: if only the ViewPager is missing, the five earlier lookups pass, id ends as
    // view_pager_fragment_channels, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
