/*
 * Gives typed access to four named children of activity_main_navigation. They are a bottom
 * container frame, a FragmentContainerView, a plain View named as a badge dot, and a
 * BottomNavigationView. The inflate overloads build the tree and hand it to bind, which checks the
 * four ids in order and fails on the first one absent.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds activity_main_navigation: the tabs' fragment container and the bottom bar with its unread
 * dot.
 */
public final class ActivityMainNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomNavContainer;

  /**
   * A FragmentContainerView found by id; this binding only holds the reference and adds no
   * fragment to it.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentActivityMain;

  /**
   * Typed only as View, so any view type under this id satisfies the lookup, and callers get only
   * View methods such as setVisibility.
   */
  @NonNull
  public final View navProfileBadgeDot;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainNavigationBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomNavContainer, @NonNull FragmentContainerView navHostFragmentActivityMain, @NonNull View navProfileBadgeDot, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.bottomNavContainer = bottomNavContainer;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.navProfileBadgeDot = navProfileBadgeDot;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root that bind expects. With attachToParent
    // true, the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNavigationBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.bottomNavContainer;
      FrameLayout bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavContainer == null) {
        break missingId;
      }

      // From here the ids are snake case while the fields are camel case, for example nav_view and
      // navView.
      id = R.id.nav_host_fragment_activity_main;
      FragmentContainerView navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.nav_profile_badge_dot;
      View navProfileBadgeDot = ViewBindings.findChildViewById(rootView, id);
      if (navProfileBadgeDot == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityMainNavigationBinding((LinearLayout) rootView, bottomNavContainer, navHostFragmentActivityMain, navProfileBadgeDot, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
