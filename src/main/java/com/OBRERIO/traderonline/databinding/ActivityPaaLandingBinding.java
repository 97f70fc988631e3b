/*
 * Wraps the activity_paa_landing view tree, whose root is a FrameLayout, and exposes three nested
 * component bindings plus a plain topNavBar view. inflate produces the tree and passes its root to
 * bind; bind finds each id under the root, wraps the three container views in their own bindings,
 * and passes the results to the private constructor. Any missing view stops bind with a
 * NullPointerException naming that view's id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds activity_paa_landing.
 */
public final class ActivityPaaLandingBinding implements ViewBinding {
  /**
   * Also what getRoot returns; the FrameLayout type comes from the cast at the end of bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentPaaLandingDetailsBinding paaLandingDetailsLayout;

  @NonNull
  public final ProfileSettingsBinding profileSettingsLayout;

  /**
   * Typed as plain View, so bind checks only that it exists and does not wrap it.
   */
  @NonNull
  public final View topNavBar;

  @NonNull
  public final ComponentPaaTopNavigationBinding topNavigationLayout;

  private ActivityPaaLandingBinding(@NonNull FrameLayout rootView,
      @NonNull ComponentPaaLandingDetailsBinding paaLandingDetailsLayout,
      @NonNull ProfileSettingsBinding profileSettingsLayout, @NonNull View topNavBar,
      @NonNull ComponentPaaTopNavigationBinding topNavigationLayout) {
    this.rootView = rootView;
    this.paaLandingDetailsLayout = paaLandingDetailsLayout;
    this.profileSettingsLayout = profileSettingsLayout;
    this.topNavBar = topNavBar;
    this.topNavigationLayout = topNavigationLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaaLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaaLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paa_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaaLandingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order paaLandingDetailsLayout, profileSettingsLayout, topNavBar,
    // topNavigationLayout, and each nested bind follows its own lookup, so the first failure in
    // that sequence decides the error.
    missingId: {
      id = R.id.paaLandingDetailsLayout;
      View paaLandingDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paaLandingDetailsLayout == null) {
        break missingId;
      }
      ComponentPaaLandingDetailsBinding binding_paaLandingDetailsLayout = ComponentPaaLandingDetailsBinding.bind(paaLandingDetailsLayout);

      id = R.id.profileSettingsLayout;
      View profileSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsLayout == null) {
        break missingId;
      }
      ProfileSettingsBinding binding_profileSettingsLayout = ProfileSettingsBinding.bind(profileSettingsLayout);

      id = R.id.topNavBar;
      View topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.topNavigationLayout;
      View topNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationLayout == null) {
        break missingId;
      }
      ComponentPaaTopNavigationBinding binding_topNavigationLayout = ComponentPaaTopNavigationBinding.bind(topNavigationLayout);

      // A root that is not a FrameLayout fails here with ClassCastException, after all four
      // lookups succeeded.
      return new ActivityPaaLandingBinding((FrameLayout) rootView, binding_paaLandingDetailsLayout,
          binding_profileSettingsLayout, topNavBar, binding_topNavigationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
