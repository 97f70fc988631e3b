/*
 * Gives typed access to the fourteen child views of the search_results_vehicle_list_item layout,
 * whose root is a RelativeLayout. Callers either inflate the layout, which then calls bind, or
 * pass a view that is already inflated straight to bind. bind resolves every view id in a fixed
 * order and builds the object only when all of them are present, so no public view field is ever
 * null. The first id that is absent ends the search and is reported by its resource name in a
 * NullPointerException. The object holds no state beyond these final references.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SearchResultsVehicleListItemBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and handed out only by getRoot. bind casts it to
   * RelativeLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dealDesignationBadge;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView modelTrim;

  @NonNull
  public final TextView premiumBadge;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView privateSellerBadge;

  @NonNull
  public final TextView savedListingIcon;

  @NonNull
  public final FrameLayout starburstFrame;

  @NonNull
  public final TextView starburstText;

  @NonNull
  public final TextView tagLineIcon;

  @NonNull
  public final TextView tagLineText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView thumbnailTwo;

  @NonNull
  public final TextView yearMake;

  /**
   * Private, so instances come only from bind, which has already checked every view for null. The
   * constructor itself stores the references without checking them.
   */
  private SearchResultsVehicleListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dealDesignationBadge, @NonNull TextView location, @NonNull TextView modelTrim, @NonNull TextView premiumBadge, @NonNull TextView priceText, @NonNull TextView privateSellerBadge, @NonNull TextView savedListingIcon, @NonNull FrameLayout starburstFrame, @NonNull TextView starburstText, @NonNull TextView tagLineIcon, @NonNull TextView tagLineText, @NonNull ImageView thumbnail, @NonNull ImageView thumbnailTwo, @NonNull TextView yearMake) {
    this.rootView = rootView;
    this.dealDesignationBadge = dealDesignationBadge;
    this.location = location;
    this.modelTrim = modelTrim;
    this.premiumBadge = premiumBadge;
    this.priceText = priceText;
    this.privateSellerBadge = privateSellerBadge;
    this.savedListingIcon = savedListingIcon;
    this.starburstFrame = starburstFrame;
    this.starburstText = starburstText;
    this.tagLineIcon = tagLineIcon;
    this.tagLineText = tagLineText;
    this.thumbnail = thumbnail;
    this.thumbnailTwo = thumbnailTwo;
    this.yearMake = yearMake;
  }

  /**
   * Returns the same view that bind was given, which is the one to place in a hierarchy; the child
   * fields all sit below it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater cannot build layout parameters against a container, and the
   * root comes back detached.
   */
  @NonNull
  public static SearchResultsVehicleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and would throw a NullPointerException.
   */
  @NonNull
  public static SearchResultsVehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is this layout's own root and
    // not parent, while parent still supplies layout parameters. Attaching, when asked for, is
    // done by the addView call below.
    View root = inflater.inflate(R.layout.search_results_vehicle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. It never returns null: a missing child
   * makes it throw.
   */
  @NonNull
  public static SearchResultsVehicleListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // A lookup that returns null jumps past the return to the throw below. When all fourteen
    // lookups succeed, the return leaves the method and the code after the block never runs.
    // Example: if priceText is absent, the first four lookups succeed, id holds R.id.priceText at
    // the break, and the exception message ends with that id's resource name.
    missingId: {
      id = R.id.dealDesignationBadge;
      TextView dealDesignationBadge = ViewBindings.findChildViewById(rootView, id);
      if (dealDesignationBadge == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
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

      id = R.id.savedListingIcon;
      TextView savedListingIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedListingIcon == null) {
        break missingId;
      }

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
      TextView tagLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagLineIcon == null) {
        break missingId;
      }

      id = R.id.tagLineText;
      TextView tagLineText = ViewBindings.findChildViewById(rootView, id);
      if (tagLineText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailTwo;
      ImageView thumbnailTwo = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTwo == null) {
        break missingId;
      }

      id = R.id.yearMake;
      TextView yearMake = ViewBindings.findChildViewById(rootView, id);
      if (yearMake == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a root of the wrong class would be.
      return new SearchResultsVehicleListItemBinding((RelativeLayout) rootView, dealDesignationBadge, location, modelTrim, premiumBadge, priceText, privateSellerBadge, savedListingIcon, starburstFrame, starburstText, tagLineIcon, tagLineText, thumbnail, thumbnailTwo, yearMake);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // with no matching resource would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
