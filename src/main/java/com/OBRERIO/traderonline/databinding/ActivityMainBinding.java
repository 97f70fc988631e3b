/*
 * Binds three children of activity_main: a FrameLayout content container and two included layouts,
 * each wrapped in its own binding. Inflation always ends in bind, which finds the views in a fixed
 * order and throws with the id of the first one missing.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds activity_main: the tab content, the phone's bottom bar and the About panel.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An included layout's binding, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final ComponentBottomNavigationBinding bottomNavigationLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProfileSettingsBinding profileSettingsLayout;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ComponentBottomNavigationBinding bottomNavigationLayout, @NonNull FrameLayout fragmentContainer, @NonNull ProfileSettingsBinding profileSettingsLayout) {
    this.rootView = rootView;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.fragmentContainer = fragmentContainer;
    this.profileSettingsLayout = profileSettingsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout's root, which bind
    // needs. Attaching happens afterward only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.bottomNavigationLayout;
      View bottomNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationLayout == null) {
        break missingId;
      }
      ComponentBottomNavigationBinding binding_bottomNavigationLayout = ComponentBottomNavigationBinding.bind(bottomNavigationLayout);

      // The layout id is fragment_container while the field is fragmentContainer; both spellings
      // refer to the same view.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.profileSettingsLayout;
      View profileSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsLayout == null) {
        break missingId;
      }
      ProfileSettingsBinding binding_profileSettingsLayout = ProfileSettingsBinding.bind(profileSettingsLayout);

      // The RelativeLayout cast fails with ClassCastException if the layout root becomes another
      // type, even when every lookup succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, binding_bottomNavigationLayout, fragmentContainer, binding_profileSettingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
