/*
 * Holds the pager and tab row of an inflated layout. The holder is built by inflate, which
 * inflates the layout and then binds it, or by bind on an existing root, which throws with the
 * name of the first of the two ids it cannot find.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.OBRERIO.traderonline.R;

/**
 * Binds one fragment_favorite: the saved tab's tab row and pager.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two fields are only looked up, not connected to each other; linking favoriteTabs to
   * favoritePager (for example with TabLayoutMediator) is left to callers.
   */
  @NonNull
  public final ViewPager2 favoritePager;

  @NonNull
  public final TabLayout favoriteTabs;

  private FragmentFavoriteBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 favoritePager,
      @NonNull TabLayout favoriteTabs) {
    this.rootView = rootView;
    this.favoritePager = favoritePager;
    this.favoriteTabs = favoriteTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params, but attaching is done by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break names the first missing view.
    int id;
    missingId: {
      id = R.id.favoritePager;
      ViewPager2 favoritePager = ViewBindings.findChildViewById(rootView, id);
      if (favoritePager == null) {
        break missingId;
      }

      id = R.id.favoriteTabs;
      TabLayout favoriteTabs = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFavoriteBinding((LinearLayout) rootView, favoritePager, favoriteTabs);
    }
    // Example: if both views are absent, the break after the favoritePager lookup fires first, so
    // the message names favoritePager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
