package com.OBRERIO.traderonline.ui.components.reviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.PlaceResults;
import com.OBRERIO.traderonline.databinding.VdpDealerDetailLayoutBinding;

import java.util.Collections;
import java.util.List;

/**
 * The Google reviews block of the detail page's dealer section, filled from the dealer's place
 * (Places' rating, review and user_ratings_total fields): the rating, and the reviews one under
 * the other ({@link ReviewsAdapter}). Shown once Places answered; the opening-hours link under it
 * is the page's.
 */
public final class DealerReviewsSection {

    private DealerReviewsSection() {
    }

    public static void show(VdpDealerDetailLayoutBinding dealer, PlaceResults placeDetails) {
        PlaceResults.Place place = placeDetails == null ? null : placeDetails.getResult();
        if (place == null) {
            return;
        }
        if (place.getRating() != null) {
            dealer.reviewRatingBar.setRating(place.getRating().floatValue());
            int total = place.getUserRatingsTotal() == null ? 0 : place.getUserRatingsTotal();
            dealer.ratingText.setText(dealer.getRoot().getContext().getString(R.string.dealer_reviews_rating, place.getRating(), total));
        }
        List<PlaceResults.Place.Review> reviews = place.getReviews() == null ? Collections.emptyList() : place.getReviews();
        ReviewsAdapter adapter = new ReviewsAdapter(dealer.getRoot().getContext(), reviews);
        dealer.reviewsList.setAdapter(adapter);
        fitAllRows(dealer.reviewsList, adapter);
        dealer.reviewsListWrapper.setVisibility(View.VISIBLE);
    }

    /** The list sits in the page's scroll view, so it is as tall as all its rows. */
    private static void fitAllRows(ListView list, ReviewsAdapter adapter) {
        int width = View.MeasureSpec.makeMeasureSpec(list.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = height;
        list.setLayoutParams(params);
    }
}
