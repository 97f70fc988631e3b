/*
 * Gives typed access to one vehicle listing card: seventeen direct child views plus a nested
 * binding for the included badges block. inflate builds the card and hands its root to bind, which
 * resolves each ID in a fixed order. The badges view is bound into a ComponentSrpBadgesBinding as
 * soon as it is found. bind throws a NullPointerException naming the first ID that is absent, so
 * the private constructor runs only when every lookup succeeded, and each field of a built
 * instance is non-null and fixed.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.components.imagepager.SrpImagePager;

/**
 * Binds one search_results_vehicle_card_item, the listing card of the search results and the saved
 * listings. badges is the included component_srp_badges.
 */
public final class SearchResultsVehicleCardItemBinding implements ViewBinding {
  /**
   * The card's root as passed to bind and cast there; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a View, built by ComponentSrpBadgesBinding.bind from the view
   * found under R.id.badges.
   */
  @NonNull
  public final ComponentSrpBadgesBinding badges;

  @NonNull
  public final CardView cardWrapper;

  @NonNull
  public final TextView droppedPrice;

  @NonNull
  public final FrameLayout imageFrame;

  /**
   * Declared as the app's SrpImagePager type, so the layout element with this ID must be that
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SrpImagePager imagePager;

  @NonNull
  public final FrameLayout imageWrapper;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView listingTitle;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rentalPriceText;

  @NonNull
  public final ImageView savedListingIcon;

  @NonNull
  public final ImageView tagLineIcon;

  @NonNull
  public final TextView tagLineText;

  @NonNull
  public final LinearLayout tagline;

  @NonNull
  public final ImageView thumbnailPlaceholder;

  @NonNull
  public final LinearLayout trustedPartnerBadge;

  @NonNull
  public final TextView trustedPartnerText;

  /**
   * Parameter order must match the call at the end of bind. Several neighbours share a type, such
   * as the TextViews, so a swap would compile yet bind the wrong view.
   */
  private SearchResultsVehicleCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentSrpBadgesBinding badges, @NonNull CardView cardWrapper,
      @NonNull TextView droppedPrice, @NonNull FrameLayout imageFrame,
      @NonNull SrpImagePager imagePager, @NonNull FrameLayout imageWrapper,
      @NonNull TextView infoText, @NonNull TextView listingTitle, @NonNull ProgressBar loadingIcon,
      @NonNull TextView priceText, @NonNull TextView rentalPriceText,
      @NonNull ImageView savedListingIcon, @NonNull ImageView tagLineIcon,
      @NonNull TextView tagLineText, @NonNull LinearLayout tagline,
      @NonNull ImageView thumbnailPlaceholder, @NonNull LinearLayout trustedPartnerBadge,
      @NonNull TextView trustedPartnerText) {
    this.rootView = rootView;
    this.badges = badges;
    this.cardWrapper = cardWrapper;
    this.droppedPrice = droppedPrice;
    this.imageFrame = imageFrame;
    this.imagePager = imagePager;
    this.imageWrapper = imageWrapper;
    this.infoText = infoText;
    this.listingTitle = listingTitle;
    this.loadingIcon = loadingIcon;
    this.priceText = priceText;
    this.rentalPriceText = rentalPriceText;
    this.savedListingIcon = savedListingIcon;
    this.tagLineIcon = tagLineIcon;
    this.tagLineText = tagLineText;
    this.tagline = tagline;
    this.thumbnailPlaceholder = thumbnailPlaceholder;
    this.trustedPartnerBadge = trustedPartnerBadge;
    this.trustedPartnerText = trustedPartnerText;
  }

  /**
   * Returns the LinearLayout root unchanged, narrowed from ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static SearchResultsVehicleCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns the card root itself, which bind needs.
   * A given parent still supplies layout params, and attachToParent true needs it non-null for
   * addView.
   */
  @NonNull
  public static SearchResultsVehicleCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results_vehicle_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsVehicleCardItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break names the first missing view.
    int id;
    missingId: {
      id = R.id.badges;
      // Looked up as a plain View because it is only handed to the nested binding, not stored
      // directly.
      View badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by the nested bind leaves this
      // method before cardWrapper and the others are checked.
      ComponentSrpBadgesBinding binding_badges = ComponentSrpBadgesBinding.bind(badges);

      id = R.id.cardWrapper;
      CardView cardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardWrapper == null) {
        break missingId;
      }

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

      id = R.id.imagePager;
      SrpImagePager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.imageWrapper;
      FrameLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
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

      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rentalPriceText;
      TextView rentalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (rentalPriceText == null) {
        break missingId;
      }

      // savedListingIcon is an ImageView here, while the grid item binding declares a view with
      // the same ID name as a TextView; each cast is checked only against its own layout.
      id = R.id.savedListingIcon;
      ImageView savedListingIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedListingIcon == null) {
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

      id = R.id.tagline;
      LinearLayout tagline = ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
        break missingId;
      }

      id = R.id.thumbnailPlaceholder;
      ImageView thumbnailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPlaceholder == null) {
        break missingId;
      }

      id = R.id.trustedPartnerBadge;
      LinearLayout trustedPartnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (trustedPartnerBadge == null) {
        break missingId;
      }

      id = R.id.trustedPartnerText;
      TextView trustedPartnerText = ViewBindings.findChildViewById(rootView, id);
      if (trustedPartnerText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all eighteen lookups, so a root of another type
      // fails only here with ClassCastException.
      return new SearchResultsVehicleCardItemBinding((LinearLayout) rootView, binding_badges,
          cardWrapper, droppedPrice, imageFrame, imagePager, imageWrapper, infoText, listingTitle,
          loadingIcon, priceText, rentalPriceText, savedListingIcon, tagLineIcon, tagLineText,
          tagline, thumbnailPlaceholder, trustedPartnerBadge, trustedPartnerText);
    }
    // Example: if badges and cardWrapper are found but droppedPrice is absent, id still holds
    // R.id.droppedPrice and the message ends with a name of the form package:id/droppedPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
