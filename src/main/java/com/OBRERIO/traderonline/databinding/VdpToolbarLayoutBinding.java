/*
 * Resolves the toolbar layout's six looked-up children, three FrameLayouts and three ImageViews,
 * under a FrameLayout root. inflate and bind work as in the other bindings, with one difference:
 * the toolbar field is the root view itself rather than a looked-up child. As a result toolbar and
 * getRoot() return the same object, and no missing-id check exists for it.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds vdp_toolbar_layout.
 */
public final class VdpToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backArrow;

  @NonNull
  public final ImageView backArrowIcon;

  @NonNull
  public final FrameLayout savedListingButton;

  @NonNull
  public final ImageView savedListingIcon;

  @NonNull
  public final FrameLayout shareButton;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Always the same object as rootView; bind sets it from the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private, so bind is the only way to construct a binding; by then the six looked-up views are
   * known to be non-null.
   */
  private VdpToolbarLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backArrow,
      @NonNull ImageView backArrowIcon, @NonNull FrameLayout savedListingButton,
      @NonNull ImageView savedListingIcon, @NonNull FrameLayout shareButton,
      @NonNull ImageView shareIcon, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backArrowIcon = backArrowIcon;
    this.savedListingButton = savedListingButton;
    this.savedListingIcon = savedListingIcon;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdpToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdpToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does, only on request, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vdp_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdpToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks decides which id an error names: backArrow is tested first and
      // shareIcon last, so a layout missing both reports backArrow.
      id = R.id.backArrow;
      FrameLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.backArrowIcon;
      ImageView backArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIcon == null) {
        break missingId;
      }

      id = R.id.savedListingButton;
      FrameLayout savedListingButton = ViewBindings.findChildViewById(rootView, id);
      if (savedListingButton == null) {
        break missingId;
      }

      id = R.id.savedListingIcon;
      ImageView savedListingIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedListingIcon == null) {
        break missingId;
      }

      id = R.id.shareButton;
      FrameLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // No lookup and no null check here, so this step cannot take the missing-id path; only the
      // cast can fail, if the root is not a FrameLayout.
      FrameLayout toolbar = (FrameLayout) rootView;

      // rootView is passed twice, as the root and as toolbar, both through the same cast, which is
      // why the two fields always refer to the same object.
      return new VdpToolbarLayoutBinding((FrameLayout) rootView, backArrow, backArrowIcon,
          savedListingButton, savedListingIcon, shareButton, shareIcon, toolbar);
    }
    // Reached only through a break, with id at the failed lookup; getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
