/*
 * Wraps the view tree built from R.layout.srp_modal_search_filter, whose root is a FrameLayout,
 * and exposes its named child views and five nested panel bindings as final fields. Callers either
 * inflate the layout through one of the inflate overloads or hand an existing tree to bind, and
 * both paths end in bind. bind looks up each required view by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Each nested binding is built by
 * passing the found include root to that class's own bind. A view missing deep inside a panel,
 * such as the makes panel, therefore throws from that panel's class rather than from this one.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Instances hold references only: the private constructor assigns every field once, and only bind
 * calls it, so an existing instance means the root and all twelve public views were found.
 */
public final class SrpModalSearchFilterBinding implements ViewBinding {
  /**
   * Root of the tree, held privately and returned by getRoot as its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button applyFiltersButton;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final LinearLayout filterComponents;

  @NonNull
  public final NestedScrollView filterScroll;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Built in bind from the view with id srpModalSearchFilterCategoriesLayout, so the panel's own
   * fields are already resolved before this object exists.
   */
  @NonNull
  public final SrpModalSearchFilterCategoriesBinding srpModalSearchFilterCategoriesLayout;

  @NonNull
  public final SrpModalSearchFilterMakesBinding srpModalSearchFilterMakesLayout;

  @NonNull
  public final SrpModalSearchFilterModelsBinding srpModalSearchFilterModelsLayout;

  @NonNull
  public final SrpModalSearchFilterTrimsBinding srpModalSearchFilterTrimsLayout;

  @NonNull
  public final SrpModalSearchFilterTypesBinding srpModalSearchFilterTypesLayout;

  /**
   * Stores references without checking them; the checks happen in bind before this runs.
   */
  private SrpModalSearchFilterBinding(@NonNull FrameLayout rootView, @NonNull Button applyFiltersButton, @NonNull LinearLayout bottomToolbar, @NonNull TextView clearAll, @NonNull LinearLayout filterComponents, @NonNull NestedScrollView filterScroll, @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar spinner, @NonNull SrpModalSearchFilterCategoriesBinding srpModalSearchFilterCategoriesLayout, @NonNull SrpModalSearchFilterMakesBinding srpModalSearchFilterMakesLayout, @NonNull SrpModalSearchFilterModelsBinding srpModalSearchFilterModelsLayout, @NonNull SrpModalSearchFilterTrimsBinding srpModalSearchFilterTrimsLayout, @NonNull SrpModalSearchFilterTypesBinding srpModalSearchFilterTypesLayout) {
    this.rootView = rootView;
    this.applyFiltersButton = applyFiltersButton;
    this.bottomToolbar = bottomToolbar;
    this.clearAll = clearAll;
    this.filterComponents = filterComponents;
    this.filterScroll = filterScroll;
    this.fragmentContainer = fragmentContainer;
    this.spinner = spinner;
    this.srpModalSearchFilterCategoriesLayout = srpModalSearchFilterCategoriesLayout;
    this.srpModalSearchFilterMakesLayout = srpModalSearchFilterMakesLayout;
    this.srpModalSearchFilterModelsLayout = srpModalSearchFilterModelsLayout;
    this.srpModalSearchFilterTrimsLayout = srpModalSearchFilterTrimsLayout;
    this.srpModalSearchFilterTypesLayout = srpModalSearchFilterTypesLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpModalSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent to build layout params
    // from, and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpModalSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_modal_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a view is missing the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static SrpModalSearchFilterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // The block cannot end normally because its last statement returns, so control reaches the
    // lines after it only through a break from a failed lookup.
    missingId: {
      id = R.id.applyFiltersButton;
      Button applyFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersButton == null) {
        break missingId;
      }

      id = R.id.bottomToolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.clearAll;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.filterComponents;
      LinearLayout filterComponents = ViewBindings.findChildViewById(rootView, id);
      if (filterComponents == null) {
        break missingId;
      }

      id = R.id.filterScroll;
      NestedScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // An include root is looked up as a plain View and handed to the panel class's bind, which
      // checks the panel's children and casts its root to the panel's own type.
      id = R.id.srpModalSearchFilterCategoriesLayout;
      View srpModalSearchFilterCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (srpModalSearchFilterCategoriesLayout == null) {
        break missingId;
      }
      // Example: if the categories include lacks backArrow, this call throws naming backArrow, and
      // the makes, models, trims and types lookups never run.
      SrpModalSearchFilterCategoriesBinding binding_srpModalSearchFilterCategoriesLayout = SrpModalSearchFilterCategoriesBinding.bind(srpModalSearchFilterCategoriesLayout);

      id = R.id.srpModalSearchFilterMakesLayout;
      View srpModalSearchFilterMakesLayout = ViewBindings.findChildViewById(rootView, id);
      if (srpModalSearchFilterMakesLayout == null) {
        break missingId;
      }
      SrpModalSearchFilterMakesBinding binding_srpModalSearchFilterMakesLayout = SrpModalSearchFilterMakesBinding.bind(srpModalSearchFilterMakesLayout);

      id = R.id.srpModalSearchFilterModelsLayout;
      View srpModalSearchFilterModelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (srpModalSearchFilterModelsLayout == null) {
        break missingId;
      }
      SrpModalSearchFilterModelsBinding binding_srpModalSearchFilterModelsLayout = SrpModalSearchFilterModelsBinding.bind(srpModalSearchFilterModelsLayout);

      id = R.id.srpModalSearchFilterTrimsLayout;
      View srpModalSearchFilterTrimsLayout = ViewBindings.findChildViewById(rootView, id);
      if (srpModalSearchFilterTrimsLayout == null) {
        break missingId;
      }
      SrpModalSearchFilterTrimsBinding binding_srpModalSearchFilterTrimsLayout = SrpModalSearchFilterTrimsBinding.bind(srpModalSearchFilterTrimsLayout);

      id = R.id.srpModalSearchFilterTypesLayout;
      View srpModalSearchFilterTypesLayout = ViewBindings.findChildViewById(rootView, id);
      if (srpModalSearchFilterTypesLayout == null) {
        break missingId;
      }
      SrpModalSearchFilterTypesBinding binding_srpModalSearchFilterTypesLayout = SrpModalSearchFilterTypesBinding.bind(srpModalSearchFilterTypesLayout);

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException here, after every lookup has already succeeded.
      return new SrpModalSearchFilterBinding((FrameLayout) rootView, applyFiltersButton, bottomToolbar, clearAll, filterComponents, filterScroll, fragmentContainer, spinner, binding_srpModalSearchFilterCategoriesLayout, binding_srpModalSearchFilterMakesLayout, binding_srpModalSearchFilterModelsLayout, binding_srpModalSearchFilterTrimsLayout, binding_srpModalSearchFilterTypesLayout);
    }
    // Example: with every view present except clearAll, id still holds R.id.clearAll after the
    // break, and getResourceName turns it into a name of the form package:id/clearAll for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
