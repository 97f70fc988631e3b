/*
 * Wraps one horiziontal_vehicle_grid_item: a LinearLayout root with a thumbnail in an image frame,
 * price, dropped-price, title and info texts, a saved-listing icon, a tagline row and an included
 * badges layout. inflate creates the tree and calls bind. bind looks up nine children by id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first id
 * not found. The private constructor sets each field once, so callers read the views through the
 * binding without further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class HoriziontalVehicleGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding returned for the included badges layout, not the raw view, so the badge
   * views are reached through this object.
   */
  @NonNull
  public final ComponentSrpBadgesBinding badges;

  @NonNull
  public final TextView droppedPrice;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView listingTitle;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView savedListingIcon;

  @NonNull
  public final LinearLayout tagline;

  @NonNull
  public final ImageView thumbnail;

  private HoriziontalVehicleGridItemBinding(@NonNull LinearLayout rootView, @NonNull ComponentSrpBadgesBinding badges, @NonNull TextView droppedPrice, @NonNull FrameLayout imageFrame, @NonNull TextView infoText, @NonNull TextView listingTitle, @NonNull TextView priceText, @NonNull ImageView savedListingIcon, @NonNull LinearLayout tagline, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.badges = badges;
    this.droppedPrice = droppedPrice;
    this.imageFrame = imageFrame;
    this.infoText = infoText;
    this.listingTitle = listingTitle;
    this.priceText = priceText;
    this.savedListingIcon = savedListingIcon;
    this.tagline = tagline;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoriziontalVehicleGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoriziontalVehicleGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, which bind needs. The explicit
    // addView below attaches it only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.horiziontal_vehicle_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoriziontalVehicleGridItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.badges;
      // The include is first found as a plain View, so a missing include breaks out here before
      // ComponentSrpBadgesBinding.bind is ever called.
      View badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }
      ComponentSrpBadgesBinding binding_badges = ComponentSrpBadgesBinding.bind(badges);

      id = R.id.droppedPrice;
      TextView droppedPrice = ViewBindings.findChildViewById(rootView, id);
      if (droppedPrice == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listingTitle;
      TextView listingTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingTitle == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.savedListingIcon;
      ImageView savedListingIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedListingIcon == null) {
        break missingId;
      }

      id = R.id.tagline;
      LinearLayout tagline = ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      // Example: if tagline is absent, the seven lookups before it succeed and id holds
      // R.id.tagline at the break. Thumbnail is never looked up, so the message names tagline even
      // when thumbnail is missing too.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and fails with ClassCastException otherwise. The
      // arguments must follow the constructor's parameter order, since several share a type and a
      // swap would still compile.
      return new HoriziontalVehicleGridItemBinding((LinearLayout) rootView, binding_badges, droppedPrice, imageFrame, infoText, listingTitle, priceText, savedListingIcon, tagline, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
