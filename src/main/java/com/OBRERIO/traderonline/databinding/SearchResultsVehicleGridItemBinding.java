/*
 * Gives typed, final references to the views of one vehicle grid item: the LinearLayout root,
 * twenty child views found by ID, and searchGridContainer, which is the root again. inflate
 * produces the item from R.layout.search_results_vehicle_grid_item and passes its root to bind.
 * bind resolves the IDs in the alphabetical order of the field names and takes the root as
 * searchGridContainer midway. It then either calls the private constructor with every view or
 * throws a NullPointerException naming the first absent ID.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds search_results_vehicle_grid_item.
 */
public final class SearchResultsVehicleGridItemBinding implements ViewBinding {
  /**
   * Same object as searchGridContainer; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dealDesignationBadge;

  @NonNull
  public final TextView droppedPrice;

  @NonNull
  public final TextView forRentBadge;

  @NonNull
  public final TextView locationLine;

  @NonNull
  public final TextView modelTrim;

  @NonNull
  public final TextView premiumBadge;

  @NonNull
  public final LinearLayout premiumBadgeWrapper;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView privateSellerBadge;

  /**
   * reducedPriceBadgeWrapper and vinReportBadgeWrapper are CardViews from androidx.cardview, so
   * the layout elements behind both IDs must be that class.
   */
  @NonNull
  public final CardView reducedPriceBadgeWrapper;

  /**
   * Typed as a TextView here, unlike the ImageView field of the same name in
   * SearchResultsVehicleCardItemBinding, so code shared between the two bindings cannot treat
   * these fields alike.
   */
  @NonNull
  public final TextView savedListingIcon;

  /**
   * Not looked up: bind assigns the root here, so it aliases getRoot() rather than naming a
   * separate child.
   */
  @NonNull
  public final LinearLayout searchGridContainer;

  @NonNull
  public final FrameLayout starburstFrame;

  @NonNull
  public final TextView starburstText;

  @NonNull
  public final ImageView tagLineIcon;

  @NonNull
  public final TextView tagLineText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final ImageView thumbnailTwo;

  @NonNull
  public final CardView vinReportBadgeWrapper;

  @NonNull
  public final TextView yearMake;

  /**
   * Parameter order follows the field order and must match the call at the end of bind. With this
   * many TextView parameters, a swapped pair still compiles.
   */
  private SearchResultsVehicleGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dealDesignationBadge, @NonNull TextView droppedPrice,
      @NonNull TextView forRentBadge, @NonNull TextView locationLine, @NonNull TextView modelTrim,
      @NonNull TextView premiumBadge, @NonNull LinearLayout premiumBadgeWrapper,
      @NonNull TextView priceText, @NonNull TextView privateSellerBadge,
      @NonNull CardView reducedPriceBadgeWrapper, @NonNull TextView savedListingIcon,
      @NonNull LinearLayout searchGridContainer, @NonNull FrameLayout starburstFrame,
      @NonNull TextView starburstText, @NonNull ImageView tagLineIcon,
      @NonNull TextView tagLineText, @NonNull ImageView thumbnail,
      @NonNull FrameLayout thumbnailContainer, @NonNull ImageView thumbnailTwo,
      @NonNull CardView vinReportBadgeWrapper, @NonNull TextView yearMake) {
    this.rootView = rootView;
    this.dealDesignationBadge = dealDesignationBadge;
    this.droppedPrice = droppedPrice;
    this.forRentBadge = forRentBadge;
    this.locationLine = locationLine;
    this.modelTrim = modelTrim;
    this.premiumBadge = premiumBadge;
    this.premiumBadgeWrapper = premiumBadgeWrapper;
    this.priceText = priceText;
    this.privateSellerBadge = privateSellerBadge;
    this.reducedPriceBadgeWrapper = reducedPriceBadgeWrapper;
    this.savedListingIcon = savedListingIcon;
    this.searchGridContainer = searchGridContainer;
    this.starburstFrame = starburstFrame;
    this.starburstText = starburstText;
    this.tagLineIcon = tagLineIcon;
    this.tagLineText = tagLineText;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailTwo = thumbnailTwo;
    this.vinReportBadgeWrapper = vinReportBadgeWrapper;
    this.yearMake = yearMake;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone inflation: no parent and nothing attached.
   */
  @NonNull
  public static SearchResultsVehicleGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the item root that bind expects, then
   * adds it to parent only when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static SearchResultsVehicleGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results_vehicle_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsVehicleGridItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.dealDesignationBadge;
      TextView dealDesignationBadge = ViewBindings.findChildViewById(rootView, id);
      if (dealDesignationBadge == null) {
        break missingId;
      }

      id = R.id.droppedPrice;
      TextView droppedPrice = ViewBindings.findChildViewById(rootView, id);
      if (droppedPrice == null) {
        break missingId;
      }

      id = R.id.forRentBadge;
      TextView forRentBadge = ViewBindings.findChildViewById(rootView, id);
      if (forRentBadge == null) {
        break missingId;
      }

      id = R.id.locationLine;
      TextView locationLine = ViewBindings.findChildViewById(rootView, id);
      if (locationLine == null) {
        break missingId;
      }

      id = R.id.modelTrim;
      TextView modelTrim = ViewBindings.findChildViewById(rootView, id);
      if (modelTrim == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      TextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.premiumBadgeWrapper;
      LinearLayout premiumBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadgeWrapper == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.privateSellerBadge;
      TextView privateSellerBadge = ViewBindings.findChildViewById(rootView, id);
      if (privateSellerBadge == null) {
        break missingId;
      }

      id = R.id.reducedPriceBadgeWrapper;
      CardView reducedPriceBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reducedPriceBadgeWrapper == null) {
        break missingId;
      }

      id = R.id.savedListingIcon;
      TextView savedListingIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedListingIcon == null) {
        break missingId;
      }

      // This cast sits after eleven lookups, so a root that is not a LinearLayout passes those
      // checks and only fails here with ClassCastException. A missing earlier ID is reported
      // first.
      LinearLayout searchGridContainer = (LinearLayout) rootView;

      // The remaining nine lookups follow. id is reassigned before each one, so the cast above
      // never changes which ID a later failure reports.
      id = R.id.starburstFrame;
      FrameLayout starburstFrame = ViewBindings.findChildViewById(rootView, id);
      if (starburstFrame == null) {
        break missingId;
      }

      id = R.id.starburstText;
      TextView starburstText = ViewBindings.findChildViewById(rootView, id);
      if (starburstText == null) {
        break missingId;
      }

      id = R.id.tagLineIcon;
      ImageView tagLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagLineIcon == null) {
        break missingId;
      }

      id = R.id.tagLineText;
      TextView tagLineText = ViewBindings.findChildViewById(rootView, id);
      if (tagLineText == null) {
        break missingId;
      }

      // thumbnail is resolved before thumbnailContainer and thumbnailTwo, so if several are
      // missing the message names thumbnail.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.thumbnailTwo;
      ImageView thumbnailTwo = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTwo == null) {
        break missingId;
      }

      id = R.id.vinReportBadgeWrapper;
      CardView vinReportBadgeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vinReportBadgeWrapper == null) {
        break missingId;
      }

      id = R.id.yearMake;
      TextView yearMake = ViewBindings.findChildViewById(rootView, id);
      if (yearMake == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. rootView is cast again here, giving the
      // same reference already held by searchGridContainer.
      return new SearchResultsVehicleGridItemBinding((LinearLayout) rootView, dealDesignationBadge,
          droppedPrice, forRentBadge, locationLine, modelTrim, premiumBadge, premiumBadgeWrapper,
          priceText, privateSellerBadge, reducedPriceBadgeWrapper, savedListingIcon,
          searchGridContainer, starburstFrame, starburstText, tagLineIcon, tagLineText, thumbnail,
          thumbnailContainer, thumbnailTwo, vinReportBadgeWrapper, yearMake);
    }
    // Example: if the first ten views are found but savedListingIcon is absent, id holds
    // R.id.savedListingIcon and the message ends with a name of the form
    // package:id/savedListingIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
