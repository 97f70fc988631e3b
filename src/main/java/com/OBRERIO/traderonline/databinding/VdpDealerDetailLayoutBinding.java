/*
 * Resolves the fifteen child views of the dealer detail layout: eight TextViews, two ImageViews,
 * two LinearLayouts, a Button, a FrameLayout, a RatingBar and a ListView, all under a LinearLayout
 * root. Both inflate overloads build the view tree and pass it to bind, which looks up each id in
 * a fixed order and either constructs the binding with all fifteen references or throws for the
 * first one absent. Once constructed, the object does no further lookups, so callers read the
 * views through its final fields.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds vdp_dealer_detail_layout.
 */
public final class VdpDealerDetailLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot(); bind casts the view it is given to
   * LinearLayout, so it must be the inflated root, not one of its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactDealerButton;

  @NonNull
  public final TextView dealerDescription;

  @NonNull
  public final ImageView dealerLogo;

  @NonNull
  public final TextView dealerMapAddress;

  @NonNull
  public final TextView dealerWebsite;

  @NonNull
  public final LinearLayout dealerWebsiteContainer;

  @NonNull
  public final TextView dealershipName;

  @NonNull
  public final TextView hoursHeader;

  @NonNull
  public final ImageView loyaltyIcon;

  @NonNull
  public final FrameLayout mapPreviewFrame;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final RatingBar reviewRatingBar;

  @NonNull
  public final ListView reviewsList;

  @NonNull
  public final LinearLayout reviewsListWrapper;

  @NonNull
  public final TextView showMoreDealerDescription;

  private VdpDealerDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button contactDealerButton, @NonNull TextView dealerDescription,
      @NonNull ImageView dealerLogo, @NonNull TextView dealerMapAddress,
      @NonNull TextView dealerWebsite, @NonNull LinearLayout dealerWebsiteContainer,
      @NonNull TextView dealershipName, @NonNull TextView hoursHeader,
      @NonNull ImageView loyaltyIcon,
      @NonNull FrameLayout mapPreviewFrame, @NonNull TextView ratingText,
      @NonNull RatingBar reviewRatingBar,
      @NonNull ListView reviewsList,
      @NonNull LinearLayout reviewsListWrapper,
      @NonNull TextView showMoreDealerDescription) {
    this.rootView = rootView;
    this.contactDealerButton = contactDealerButton;
    this.dealerDescription = dealerDescription;
    this.dealerLogo = dealerLogo;
    this.dealerMapAddress = dealerMapAddress;
    this.dealerWebsite = dealerWebsite;
    this.dealerWebsiteContainer = dealerWebsiteContainer;
    this.dealershipName = dealershipName;
    this.hoursHeader = hoursHeader;
    this.loyaltyIcon = loyaltyIcon;
    this.mapPreviewFrame = mapPreviewFrame;
    this.ratingText = ratingText;
    this.reviewRatingBar = reviewRatingBar;
    this.reviewsList = reviewsList;
    this.reviewsListWrapper = reviewsListWrapper;
    this.showMoreDealerDescription = showMoreDealerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdpDealerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive the root's layout params from; the
    // three-argument form supplies one without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdpDealerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params. The real
    // attach is the addView below, done only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.vdp_dealer_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static VdpDealerDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id at the lookup that failed and jumps straight to
    // the throw below; only a full run of lookups reaches the return.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // only the earliest in this list is named in the error.
      id = R.id.contactDealerButton;
      Button contactDealerButton = ViewBindings.findChildViewById(rootView, id);
      if (contactDealerButton == null) {
        break missingId;
      }

      id = R.id.dealerDescription;
      TextView dealerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealerDescription == null) {
        break missingId;
      }

      id = R.id.dealerLogo;
      ImageView dealerLogo = ViewBindings.findChildViewById(rootView, id);
      if (dealerLogo == null) {
        break missingId;
      }

      id = R.id.dealerMapAddress;
      TextView dealerMapAddress = ViewBindings.findChildViewById(rootView, id);
      if (dealerMapAddress == null) {
        break missingId;
      }

      id = R.id.dealerWebsite;
      TextView dealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (dealerWebsite == null) {
        break missingId;
      }

      id = R.id.dealerWebsiteContainer;
      LinearLayout dealerWebsiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealerWebsiteContainer == null) {
        break missingId;
      }

      id = R.id.dealershipName;
      TextView dealershipName = ViewBindings.findChildViewById(rootView, id);
      if (dealershipName == null) {
        break missingId;
      }

      id = R.id.hoursHeader;
      TextView hoursHeader = ViewBindings.findChildViewById(rootView, id);
      if (hoursHeader == null) {
        break missingId;
      }

      id = R.id.loyaltyIcon;
      ImageView loyaltyIcon = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyIcon == null) {
        break missingId;
      }

      id = R.id.mapPreviewFrame;
      FrameLayout mapPreviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewFrame == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.reviewRatingBar;
      RatingBar reviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingBar == null) {
        break missingId;
      }

      // The resource id is reviews_list while the field is reviewsList; searching the layout for
      // the field name will not find the view.
      id = R.id.reviews_list;
      ListView reviewsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewsList == null) {
        break missingId;
      }

      id = R.id.reviews_list_wrapper;
      LinearLayout reviewsListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reviewsListWrapper == null) {
        break missingId;
      }

      id = R.id.showMoreDealerDescription;
      TextView showMoreDealerDescription = ViewBindings.findChildViewById(rootView, id);
      if (showMoreDealerDescription == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Eight of them are TextViews, so
      // swapping two of those would still compile and wire the wrong views.
      return new VdpDealerDetailLayoutBinding((LinearLayout) rootView, contactDealerButton,
          dealerDescription, dealerLogo, dealerMapAddress, dealerWebsite, dealerWebsiteContainer,
          dealershipName, hoursHeader, loyaltyIcon, mapPreviewFrame, ratingText, reviewRatingBar, reviewsList, reviewsListWrapper, showMoreDealerDescription);
    }
    // id still holds the value from the step that failed. getResourceName turns it into the
    // package:type/entry form, e.g. a missing dealerLogo gives a message ending in id/dealerLogo.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch surfaces as a NullPointerException at bind time rather than at build time, so
    // removing or renaming a view in the layout breaks every bind of it until this class changes
    // too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
