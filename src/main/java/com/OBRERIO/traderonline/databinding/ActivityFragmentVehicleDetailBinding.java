/*
 * Wraps an activity_fragment_vehicle_detail tree in typed references. These are a scroll view, a
 * main content layout, an image pager with a placeholder, two loading indicators, and four
 * included layouts, each exposed through its own nested binding. Both inflate overloads lead into
 * bind, which looks up ten ids in order. Each include is converted to its binding right after it
 * is found, before the next lookup. The first id not found is named in a NullPointerException, and
 * no partly built binding is returned.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.vehicledetail.VdpImagePager;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds activity_fragment_vehicle_detail.
 */
public final class ActivityFragmentVehicleDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the included layout's binding rather than the include's View, so its children are
   * reached through that binding's fields.
   */
  @NonNull
  public final VdpBusinessHoursLayoutBinding businessHoursLayout;

  /**
   * A project view class found by id like the platform widgets. The lookup's generic result is
   * inferred as VdpImagePager, so a layout that puts another view type under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final VdpImagePager imagePager;

  @NonNull
  public final ImageView imagePlaceholder;

  /**
   * Two loading fields coexist: loadingIcon is a ProgressBar and loadingView is a
   * ShimmerFrameLayout. This binding does not decide which one is shown.
   */
  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final VdpToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ToolbarVdpBottomLayoutBinding toolbarVdpBottomLayout;

  @NonNull
  public final NestedScrollView vdpScrollview;

  @NonNull
  public final ContentVehicleDetailBinding vehicleDetailLayout;

  private ActivityFragmentVehicleDetailBinding(@NonNull FrameLayout rootView,
      @NonNull VdpBusinessHoursLayoutBinding businessHoursLayout, @NonNull VdpImagePager imagePager,
      @NonNull ImageView imagePlaceholder, @NonNull ProgressBar loadingIcon,
      @NonNull ShimmerFrameLayout loadingView, @NonNull LinearLayout mainContent,
      @NonNull VdpToolbarLayoutBinding toolbarLayout,
      @NonNull ToolbarVdpBottomLayoutBinding toolbarVdpBottomLayout,
      @NonNull NestedScrollView vdpScrollview,
      @NonNull ContentVehicleDetailBinding vehicleDetailLayout) {
    this.rootView = rootView;
    this.businessHoursLayout = businessHoursLayout;
    this.imagePager = imagePager;
    this.imagePlaceholder = imagePlaceholder;
    this.loadingIcon = loadingIcon;
    this.loadingView = loadingView;
    this.mainContent = mainContent;
    this.toolbarLayout = toolbarLayout;
    this.toolbarVdpBottomLayout = toolbarVdpBottomLayout;
    this.vdpScrollview = vdpScrollview;
    this.vehicleDetailLayout = vehicleDetailLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_vehicle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentVehicleDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the error path after the block reads it.
    int id;
    missingId: {
      id = R.id.businessHoursLayout;
      View businessHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessHoursLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws leaves this
      // method without reaching the later ids.
      VdpBusinessHoursLayoutBinding binding_businessHoursLayout = VdpBusinessHoursLayoutBinding.bind(businessHoursLayout);

      id = R.id.imagePager;
      VdpImagePager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.imagePlaceholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // The layout id is snake case, loading_view, while the field is camel case, so a search for
      // the field name will not find the layout id; main_content below follows the same pattern.
      id = R.id.loading_view;
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      VdpToolbarLayoutBinding binding_toolbarLayout = VdpToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.toolbarVdpBottomLayout;
      View toolbarVdpBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVdpBottomLayout == null) {
        break missingId;
      }
      ToolbarVdpBottomLayoutBinding binding_toolbarVdpBottomLayout = ToolbarVdpBottomLayoutBinding.bind(toolbarVdpBottomLayout);

      id = R.id.vdpScrollview;
      NestedScrollView vdpScrollview = ViewBindings.findChildViewById(rootView, id);
      if (vdpScrollview == null) {
        break missingId;
      }

      id = R.id.vehicleDetailLayout;
      View vehicleDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailLayout == null) {
        break missingId;
      }
      ContentVehicleDetailBinding binding_vehicleDetailLayout = ContentVehicleDetailBinding.bind(vehicleDetailLayout);

      // The cast requires the root view to be a FrameLayout; a different root fails with
      // ClassCastException after all ten lookups succeeded.
      return new ActivityFragmentVehicleDetailBinding((FrameLayout) rootView,
          binding_businessHoursLayout, imagePager, imagePlaceholder, loadingIcon, loadingView,
          mainContent, binding_toolbarLayout, binding_toolbarVdpBottomLayout, vdpScrollview,
          binding_vehicleDetailLayout);
    }
    // Example: with main_content absent, the first five lookups and the businessHoursLayout nested
    // bind have completed. id then equals R.id.main_content, and the message carries that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
