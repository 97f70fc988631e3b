/*
 * Wraps the activity_vehicle_search view tree, rooted in a RelativeLayout, and exposes twenty-four
 * views: filter, keyword, location and save-search controls, a toolbar, a RecyclerView, loading,
 * error and no-results views, a slide-in modal container, and two nested bindings for the
 * save-search panel and sort options. Both inflate overloads funnel into bind, which checks every
 * id in one fixed sequence, wraps the two container views in their nested bindings as soon as each
 * is found, and builds the instance only when all lookups succeeded. The first missing id becomes
 * a NullPointerException naming that view.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances exist only through bind, since the constructor is private, and the public final fields
 * never change after construction.
 */
public final class ActivityVehicleSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clearAllFiltersButton;

  /**
   * contentView, slideInModalView and filterIndicatorWrapper are all FrameLayouts; only their
   * distinct ids tell them apart in bind.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView errorView;

  /**
   * A LinearLayout rather than a Button, so the view under filterButton must be a LinearLayout or
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final LinearLayout filterButton;

  @NonNull
  public final TextView filterIndicator;

  /**
   * filterIndicator and its FrameLayout wrapper are separate required views, each with its own
   * lookup.
   */
  @NonNull
  public final FrameLayout filterIndicatorWrapper;

  @NonNull
  public final LinearLayout keywordSearchButton;

  @NonNull
  public final TextView keywordSearchDesriptionText;

  @NonNull
  public final TextView keywordSearchPlaceholderText;

  @NonNull
  public final TextView keywordSearchText;

  /**
   * A ViewStub stays in the tree only until it is inflated, after which it removes itself from its
   * parent; bind must therefore run while loading_stub is still present, and this reference is
   * detached afterwards.
   */
  @NonNull
  public final ViewStub loadingStub;

  /**
   * Looked up independently of loadingStub, so loadingView must already exist in the tree when
   * bind runs.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final LinearLayout locationLink;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView noResultsDescription;

  @NonNull
  public final LinearLayout noResultsSection;

  /**
   * bind only finds this view; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView saveSearchIcon;

  @NonNull
  public final LinearLayout saveSearchLink;

  @NonNull
  public final ComponentSaveSearchPanelBinding saveSearchPanelLayout;

  @NonNull
  public final LinearLayout searchActionsRow;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final FrameLayout slideInModalView;

  @NonNull
  public final ComponentSortOptionsListBinding sortOptionsLayout;

  /**
   * Takes twenty-five arguments in field order; many share types such as TextView and
   * LinearLayout, so the order in the call at the end of bind is what pairs each view with its
   * field.
   */
  private ActivityVehicleSearchBinding(@NonNull RelativeLayout rootView, @NonNull Button clearAllFiltersButton, @NonNull FrameLayout contentView, @NonNull TextView errorView, @NonNull LinearLayout filterButton, @NonNull TextView filterIndicator, @NonNull FrameLayout filterIndicatorWrapper, @NonNull LinearLayout keywordSearchButton, @NonNull TextView keywordSearchDesriptionText, @NonNull TextView keywordSearchPlaceholderText, @NonNull TextView keywordSearchText, @NonNull ViewStub loadingStub, @NonNull ShimmerFrameLayout loadingView, @NonNull LinearLayout locationLink, @NonNull TextView locationText, @NonNull TextView noResultsDescription, @NonNull LinearLayout noResultsSection, @NonNull RecyclerView recyclerView, @NonNull ImageView saveSearchIcon, @NonNull LinearLayout saveSearchLink, @NonNull ComponentSaveSearchPanelBinding saveSearchPanelLayout, @NonNull LinearLayout searchActionsRow, @NonNull Toolbar searchToolbar, @NonNull FrameLayout slideInModalView, @NonNull ComponentSortOptionsListBinding sortOptionsLayout) {
    this.rootView = rootView;
    this.clearAllFiltersButton = clearAllFiltersButton;
    this.contentView = contentView;
    this.errorView = errorView;
    this.filterButton = filterButton;
    this.filterIndicator = filterIndicator;
    this.filterIndicatorWrapper = filterIndicatorWrapper;
    this.keywordSearchButton = keywordSearchButton;
    this.keywordSearchDesriptionText = keywordSearchDesriptionText;
    this.keywordSearchPlaceholderText = keywordSearchPlaceholderText;
    this.keywordSearchText = keywordSearchText;
    this.loadingStub = loadingStub;
    this.loadingView = loadingView;
    this.locationLink = locationLink;
    this.locationText = locationText;
    this.noResultsDescription = noResultsDescription;
    this.noResultsSection = noResultsSection;
    this.recyclerView = recyclerView;
    this.saveSearchIcon = saveSearchIcon;
    this.saveSearchLink = saveSearchLink;
    this.saveSearchPanelLayout = saveSearchPanelLayout;
    this.searchActionsRow = searchActionsRow;
    this.searchToolbar = searchToolbar;
    this.slideInModalView = slideInModalView;
    this.sortOptionsLayout = sortOptionsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attachment is a separate step so
    // that root stays the RelativeLayout that bind casts.
    View root = inflater.inflate(R.layout.activity_vehicle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Lookups follow the field order, which is alphabetical by field name, so a missing view is
    // reported before any later-named one is checked.
    missingId: {
      id = R.id.clearAllFiltersButton;
      Button clearAllFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllFiltersButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.filterButton;
      LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterIndicator;
      TextView filterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicator == null) {
        break missingId;
      }

      id = R.id.filterIndicatorWrapper;
      FrameLayout filterIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicatorWrapper == null) {
        break missingId;
      }

      id = R.id.keywordSearchButton;
      LinearLayout keywordSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchButton == null) {
        break missingId;
      }

      id = R.id.keywordSearchDesriptionText;
      TextView keywordSearchDesriptionText = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchDesriptionText == null) {
        break missingId;
      }

      id = R.id.keywordSearchPlaceholderText;
      TextView keywordSearchPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchPlaceholderText == null) {
        break missingId;
      }

      id = R.id.keywordSearchText;
      TextView keywordSearchText = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchText == null) {
        break missingId;
      }

      // The resource id is loading_stub in snake_case while the field is loadingStub; changing the
      // layout id means changing this R.id reference too.
      id = R.id.loading_stub;
      ViewStub loadingStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingStub == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // If the stub has already been inflated, bind stops at the loading_stub lookup above and
      // never reaches this one.
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.locationLink;
      LinearLayout locationLink = ViewBindings.findChildViewById(rootView, id);
      if (locationLink == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.noResultsDescription;
      TextView noResultsDescription = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescription == null) {
        break missingId;
      }

      id = R.id.noResultsSection;
      LinearLayout noResultsSection = ViewBindings.findChildViewById(rootView, id);
      if (noResultsSection == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveSearchIcon;
      ImageView saveSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchIcon == null) {
        break missingId;
      }

      id = R.id.saveSearchLink;
      LinearLayout saveSearchLink = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchLink == null) {
        break missingId;
      }

      id = R.id.saveSearchPanelLayout;
      View saveSearchPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchPanelLayout == null) {
        break missingId;
      }
      // First nested bind; it runs in the middle of the sequence, so an exception from it leaves
      // bind before searchActionsRow and the later views are looked up.
      ComponentSaveSearchPanelBinding binding_saveSearchPanelLayout = ComponentSaveSearchPanelBinding.bind(saveSearchPanelLayout);

      id = R.id.searchActionsRow;
      LinearLayout searchActionsRow = ViewBindings.findChildViewById(rootView, id);
      if (searchActionsRow == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      // search_toolbar must be an androidx.appcompat Toolbar, not the platform
      // android.widget.Toolbar, or the assignment throws ClassCastException.
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.slideInModalView;
      FrameLayout slideInModalView = ViewBindings.findChildViewById(rootView, id);
      if (slideInModalView == null) {
        break missingId;
      }

      id = R.id.sortOptionsLayout;
      View sortOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortOptionsLayout == null) {
        break missingId;
      }
      // Last lookup and second nested bind; once it returns, all twenty-four views are present.
      ComponentSortOptionsListBinding binding_sortOptionsLayout = ComponentSortOptionsListBinding.bind(sortOptionsLayout);

      // The cast to RelativeLayout happens only here, after every lookup, so a wrong root type is
      // reported only when all children exist.
      return new ActivityVehicleSearchBinding((RelativeLayout) rootView, clearAllFiltersButton, contentView, errorView, filterButton, filterIndicator, filterIndicatorWrapper, keywordSearchButton, keywordSearchDesriptionText, keywordSearchPlaceholderText, keywordSearchText, loadingStub, loadingView, locationLink, locationText, noResultsDescription, noResultsSection, recyclerView, saveSearchIcon, saveSearchLink, binding_saveSearchPanelLayout, searchActionsRow, searchToolbar, slideInModalView, binding_sortOptionsLayout);
    }
    // Example: a layout without saveSearchIcon passes the first seventeen lookups, breaks with id
    // equal to R.id.saveSearchIcon, and the message ends with id/saveSearchIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
