/*
 * Wraps the activity_paa_completed_listing view tree in an object whose public final fields reach
 * five required views, one of them held through a nested SearchResultsVehicleGridItemBinding. Both
 * inflate overloads end in bind, which looks each view up by id under the root and only then calls
 * the private constructor. A missing view ends bind with a NullPointerException naming its id, so
 * a returned instance has every field set.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds activity_paa_completed_listing.
 */
public final class ActivityPaaCompletedListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that bind builds from the adPreviewLayout view, not the raw view itself.
   */
  @NonNull
  public final SearchResultsVehicleGridItemBinding adPreviewLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView feedbackLink;

  @NonNull
  public final TextView listingStatus;

  @NonNull
  public final Button listingsButton;

  private ActivityPaaCompletedListingBinding(@NonNull LinearLayout rootView,
      @NonNull SearchResultsVehicleGridItemBinding adPreviewLayout, @NonNull ImageView closeButton,
      @NonNull TextView feedbackLink, @NonNull TextView listingStatus,
      @NonNull Button listingsButton) {
    this.rootView = rootView;
    this.adPreviewLayout = adPreviewLayout;
    this.closeButton = closeButton;
    this.feedbackLink = feedbackLink;
    this.listingStatus = listingStatus;
    this.listingsButton = listingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaaCompletedListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaaCompletedListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so a non-null parent only supplies layout parameters;
    // attaching happens just below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paa_completed_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaaCompletedListingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits either through the return, once all five views are found, or through
    // a break at the first null lookup, which skips the remaining ones.
    missingId: {
      id = R.id.adPreviewLayout;
      View adPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (adPreviewLayout == null) {
        break missingId;
      }
      // The nested bind runs before closeButton is looked up, so any exception it throws leaves
      // this method first.
      SearchResultsVehicleGridItemBinding binding_adPreviewLayout = SearchResultsVehicleGridItemBinding.bind(adPreviewLayout);

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.feedbackLink;
      TextView feedbackLink = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLink == null) {
        break missingId;
      }

      id = R.id.listingStatus;
      TextView listingStatus = ViewBindings.findChildViewById(rootView, id);
      if (listingStatus == null) {
        break missingId;
      }

      id = R.id.listingsButton;
      Button listingsButton = ViewBindings.findChildViewById(rootView, id);
      if (listingsButton == null) {
        break missingId;
      }

      return new ActivityPaaCompletedListingBinding((LinearLayout) rootView,
          binding_adPreviewLayout, closeButton, feedbackLink, listingStatus, listingsButton);
    }
    // id still holds the failed lookup, so the message names that view, e.g. an id/feedbackLink
    // resource name when only feedbackLink is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
