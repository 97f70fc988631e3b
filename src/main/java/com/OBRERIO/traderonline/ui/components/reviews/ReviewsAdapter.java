/*
 * Feeds review entries from a place result into a list-style AdapterView through BaseAdapter. The
 * size and row contents come straight from the given list, which is read on every call. getView
 * either reuses the recycled row or inflates a new one, then fills the photo, name, rating,
 * relative time and text for that position.
 */
package com.OBRERIO.traderonline.ui.components.reviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.PlaceResults;
import com.OBRERIO.traderonline.util.ImageLoader;

import java.util.List;

public class ReviewsAdapter extends BaseAdapter {

    Context context;
    List<PlaceResults.Place.Review> data;

    public ReviewsAdapter(final Context context, final List<PlaceResults.Place.Review> data) {
        super();
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(final int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // Every row reports id 0, so row ids do not tell reviews apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {

        // A non-null view is a recycled row of the same layout, so only its contents are replaced.
        // The child views are looked up again on each call.
        if (view == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.review_list_item, null);
        }

        final PlaceResults.Place.Review review = data.get(position);

        final ImageView profileImage = view.findViewById(R.id.profileImage);

        // The profile photo loads through the app's ImageLoader into the row's image view.
        ImageLoader.with(view.getContext()).loadFull(profileImage, review.getProfileUrl());

        final TextView reviewNameTextView = view.findViewById(R.id.reviewerName);
        reviewNameTextView.setText(review.getAuthorName());

        final RatingBar reviewRatingBar = view.findViewById(R.id.userRating);
        reviewRatingBar.setRating(review.getRating());

        final TextView reviewRelativeTimeTextView = view.findViewById(R.id.relativeTimeText);
        reviewRelativeTimeTextView.setText(review.getRelativeTime());

        final TextView reviewTextView = view.findViewById(R.id.reviewText);
        reviewTextView.setText(review.getReviewText());

        return view;
    }
}
