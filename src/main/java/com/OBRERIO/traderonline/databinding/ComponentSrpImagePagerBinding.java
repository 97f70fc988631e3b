/*
 * Wraps the component_srp_image_pager layout, a FrameLayout root holding a LinearLayout, a
 * TextView and a ViewPager, in one object of typed view references. Both inflate overloads end in
 * bind, which looks up the three children in order. It either builds the binding or throws
 * NullPointerException naming the first child that is missing.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.OBRERIO.traderonline.R;

public final class ComponentSrpImagePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout pagerDots;

  @NonNull
  public final TextView seeAllPhotosButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind, after all three lookups returned non-null views.
   */
  private ComponentSrpImagePagerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout pagerDots, @NonNull TextView seeAllPhotosButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pagerDots = pagerDots;
    this.seeAllPhotosButton = seeAllPhotosButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSrpImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSrpImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root is what comes back. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.component_srp_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSrpImagePagerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.pagerDots;
      // The variable's type comes from this assignment, so a view with this id but of another
      // class throws ClassCastException here.
      LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.seeAllPhotosButton;
      TextView seeAllPhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllPhotosButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Example: with pagerDots and seeAllPhotosButton found but no viewPager, id is
      // R.id.viewPager when the block is left, so the message names viewPager.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ComponentSrpImagePagerBinding((FrameLayout) rootView, pagerDots, seeAllPhotosButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
