/*
 * Shows saved vehicle listings as search-result cards with a single photo, an optional
 * trusted-partner badge and default badge, a struck-through earlier price, a New/Used title,
 * location with premium text and distance, an optional tagline and the price. Each bind first
 * hides every badge and the image pager and shows the single thumbnail, so a recycled card starts
 * from one known state before the model's values are applied. The image frame is sized to three
 * quarters of the screen width less a margin. Tapping the favorite icon reports the holder's
 * current position with FavoriteType.LISTING to the listener or, without one, to the context.
 */
package com.OBRERIO.traderonline.ui.favorites;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.databinding.SearchResultsVehicleCardItemBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.AdUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.TagLineBuilder;

import java.util.Locale;

public class FavoriteListingsAdapter extends ArrayRecyclerAdapter<FavoriteListingsAdapter.FavoriteListingViewHolder, VehicleModel> {

    /** The adapter's own context, which its holders reach as inner classes. */
    private Context context;
    /**
     * Null when the one-argument constructor is used.
     */
    private EventListener listener;

    public interface EventListener {
        void deleteSavedItem(int adapterPosition, FavoriteType fType);
    }

    public FavoriteListingsAdapter(Context context, EventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public FavoriteListingsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FavoriteListingsAdapter.FavoriteListingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchResultsVehicleCardItemBinding binding = SearchResultsVehicleCardItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new FavoriteListingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final FavoriteListingsAdapter.FavoriteListingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Passes the listener in, so the click lambda in bind captures this value.
        holder.bind(getItem(position), listener);
    }

    public class FavoriteListingViewHolder extends RecyclerView.ViewHolder {

        private final SearchResultsVehicleCardItemBinding holderBinding;

        public FavoriteListingViewHolder(@NonNull SearchResultsVehicleCardItemBinding binding) {
            super(binding.getRoot());
            this.holderBinding = binding;
        }

        public void bind(VehicleModel vehicleModel, EventListener listener) {

            // The code below only turns badges and the trusted-partner label on, so they are all
            // switched off first to clear what a recycled holder showed for its previous listing.
            holderBinding.trustedPartnerBadge.setVisibility(View.GONE);
            AdUtils.hideBadge(holderBinding.badges.historyReportBadgeWrapper);
            AdUtils.hideBadge(holderBinding.badges.priceReducedBadgeWrapper);
            AdUtils.hideBadge(holderBinding.badges.newlyListedBadgeWrapper);
            AdUtils.hideBadge(holderBinding.badges.willingToNegotiateBadgeWrapper);
            holderBinding.imagePager.setVisibility(View.GONE);
            holderBinding.thumbnailPlaceholder.setVisibility(View.VISIBLE);

            Resources siResources = holderBinding.getRoot().getContext().getResources();
            Resources systemResources = Resources.getSystem();

            // Sized the same way as search results: 1080 px with offset 32 at density 2 gives
            // 1016, and 1016 * 0.75 gives a height of 762 px.
            float dmWidth = (float)systemResources.getDisplayMetrics().widthPixels -
                    (siResources.getInteger(R.integer.search_results_screen_margin_offset)*systemResources.getDisplayMetrics().density);
            int imageHeight = (int) Math.round(dmWidth * (3.0 / 4.0));

            DWSLog.v("DBG", "dmWidth: " + dmWidth);
            DWSLog.v("DBG", "imageHeight: " + imageHeight);

            holderBinding.imageFrame.getLayoutParams().height = imageHeight;
            holderBinding.imageFrame.requestLayout();

            if (vehicleModel.getPhotoUrl() != null) {
                ImageLoader.with(holderBinding.getRoot().getContext())
                        .load(holderBinding.thumbnailPlaceholder, vehicleModel.getPhotoUrl(), "medium", bitmap -> {
                            holderBinding.loadingIcon.setVisibility(View.GONE);
                        });
            } else {
                holderBinding.loadingIcon.setVisibility(View.GONE);
                holderBinding.thumbnailPlaceholder.setImageResource(R.drawable.imagecomingsoon);
            }

            if (vehicleModel.getDefaultBadge() != null) {
                // Only the default badge can appear here; the other badges stay hidden from the
                // reset above.
                AdUtils.enableBadgeDisplay(vehicleModel.getDefaultBadge(), holderBinding.badges);
            }

            if (vehicleModel.getTrustedPartner() != null) {
                holderBinding.trustedPartnerText.setText(vehicleModel.getTrustedPartner());
                holderBinding.trustedPartnerBadge.setVisibility(View.VISIBLE);
            }

            // The earlier price is shown only when the model reports a drop and formatLastPrice
            // yields a value. It is drawn struck through by OR-ing the flag into the existing
            // paint flags.
            if (vehicleModel.hasPriceDrop() && NumberUtils.formatLastPrice(vehicleModel) != null) {
                holderBinding.droppedPrice.setText(NumberUtils.formatLastPrice(vehicleModel));
                holderBinding.droppedPrice.setPaintFlags(holderBinding.droppedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderBinding.droppedPrice.setVisibility(View.VISIBLE);
            } else {
                holderBinding.droppedPrice.setVisibility(View.GONE);
            }

            holderBinding.savedListingIcon.setImageResource(R.drawable.icon_favorite_solid_24);

            // Condition "N" selects the new-listing label, and any other value selects the used
            // label; a null condition throws here.
            String listingTitle = siResources.getString(vehicleModel.getCondition().equals("N") ?
                        R.string.listing_condition_new : R.string.listing_condition_used) + " " +
                        vehicleModel.getYearMakeModel();
            holderBinding.listingTitle.setText(listingTitle);

            String infoText = "";
            if (vehicleModel.isPremium()) {
                // Only the item at position 0 that is also top premium gets the select text; every
                // other premium item gets the plain premium text. Non-premium items get no prefix.
                infoText += getAbsoluteAdapterPosition() == 0 && vehicleModel.isTopPremium() ?
                        siResources.getString(R.string.premium_select_ad_text) :
                        siResources.getString(R.string.premium_ad_text);
            }

            infoText += vehicleModel.getLocation();

            try {
                // The distance is added through number_miles_away_text. A null result or any
                // exception leaves the location alone.
                String numberOfMiles = NumberUtils.getFormattedMilesAway(vehicleModel.getLatitude(), vehicleModel.getLongitude());
                if (numberOfMiles != null) {
                    infoText += siResources.getString(R.string.number_miles_away_text,
                            numberOfMiles);
                }
            }
            catch (Exception ex) {

            }
            holderBinding.infoText.setText(infoText);

            // show tagline if we have a tagline
            if (vehicleModel.getTagLine() != null && !vehicleModel.getTagLine().isEmpty()) {
                // Uses the adapter's context rather than the view's to build the tagline icon and
                // text.
                TagLineBuilder.buildTagLine(context, vehicleModel, holderBinding.tagLineIcon, holderBinding.tagLineText);
                holderBinding.tagline.setVisibility(View.VISIBLE);
            } else {
                holderBinding.tagline.setVisibility(View.GONE);
            }

            // A price of 0 or less shows the no-price text. With a positive price, a non-empty
            // MSRP and the combined-experience check false, the MSRP is parsed as a double,
            // truncated and shown with US grouping, so "34999.99" shows "$34,999". A non-numeric
            // MSRP throws NumberFormatException out of bind. In all other cases NumberUtils
            // formats the price.
            if (vehicleModel.getPrice() > 0) {
                if (!vehicleModel.hasTradertraxxCombinedExperience() && vehicleModel.getMsrp() != null && !vehicleModel.getMsrp().isEmpty()) {
                    String msrpString = String.format(Locale.US, "$%,d", (int) Double.parseDouble(vehicleModel.getMsrp()));
                    holderBinding.priceText.setText(msrpString);
                } else {
                    holderBinding.priceText.setText(NumberUtils.formatVehiclePrice(vehicleModel));
                }
            } else {
                holderBinding.priceText.setText(R.string.no_price_listed_text);
            }

            // The position is read when tapped, so it follows removals of rows above it.
            holderBinding.savedListingIcon.setOnClickListener(v -> {
                if (listener != null) {
                    // When no listener is set, the adapter's context must implement
                    // EventListener.
                    listener.deleteSavedItem(getAbsoluteAdapterPosition(), FavoriteType.LISTING);
                } else {
                    ((EventListener) context).deleteSavedItem(getAbsoluteAdapterPosition(), FavoriteType.LISTING);
                }
            });
        }
    }
}
