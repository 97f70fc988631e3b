/*
 * Shows saved dealers as cards with a logo, the dealer name, city and state with an optional
 * distance, an active listing count and a filled favorite icon. Each bind sizes the image frame to
 * three quarters of the screen width less a margin, then fills the views from the DealerModel.
 * Tapping the favorite icon reports the holder's current position with FavoriteType.DEALER, either
 * to the listener given to the constructor or, when none was given, to the context cast to
 * EventListener.
 */
package com.OBRERIO.traderonline.ui.favorites;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.databinding.DealerSearchCardItemBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.DealerHelper;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.ResUtil;

public class FavoriteDealersAdapter extends ArrayRecyclerAdapter<FavoriteDealersAdapter.ViewHolder, DealerModel> {

    private Context context;
    /**
     * Null when the one-argument constructor is used; in that case the context must implement
     * EventListener, or a tap throws ClassCastException.
     */
    private EventListener listener;

    /**
     * The host implements this to act on a delete tap; the adapter does not remove the item from
     * its own list.
     */
    public interface EventListener {
        void deleteSavedItem(int adapterPosition, FavoriteType fType);
    }
    public FavoriteDealersAdapter(Context context, EventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Leaves listener null, so the context receives delete taps.
     */
    public FavoriteDealersAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DealerSearchCardItemBinding binding = DealerSearchCardItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final DealerSearchCardItemBinding holderBinding;

        public ViewHolder(@NonNull DealerSearchCardItemBinding binding) {
            super(binding.getRoot());
            this.holderBinding = binding;
        }

        public void bind(DealerModel dealerModel) {

            Resources siResources = holderBinding.getRoot().getContext().getResources();
            Resources systemResources = Resources.getSystem();

            // Uses the width of the whole display from system resources, not the window, minus the
            // margin offset treated as dp. For example, 1080 px with offset 32 at density 3 gives
            // 1080 - 96 = 984.
            float dmWidth = (float)systemResources.getDisplayMetrics().widthPixels -
                    (siResources.getInteger(R.integer.search_results_screen_margin_offset)*systemResources.getDisplayMetrics().density);
            // Gives a 4:3 frame: 984 * 0.75 rounds to 738 px. requestLayout below applies the new
            // height.
            int imageHeight = (int) Math.round(dmWidth * (3.0 / 4.0));

            holderBinding.imageFrame.getLayoutParams().height = imageHeight;
            holderBinding.imageFrame.requestLayout();

            // A null logo URL shows the placeholder drawable; any non-null value, even an empty
            // one, goes to the loader.
            if (dealerModel.getLogoUrl() != null) {
                ImageLoader.with(holderBinding.getRoot().getContext()).load(holderBinding.thumbnail, dealerModel.getLogoUrl());
            } else {
                holderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
            }

            holderBinding.dealershipName.setText(dealerModel.getName());

            String tagLineText = dealerModel.getCity() + ", " + dealerModel.getState();

            // The distance is optional. A null result or any exception leaves the text as just
            // city and state; otherwise it reads like "Springfield, IL • 12 miles away".
            try{
                String numberOfMiles = NumberUtils.getFormattedMilesAway(dealerModel.getLatitude(), dealerModel.getLongitude());
                if (numberOfMiles != null) {
                    tagLineText += " \u2022 " + numberOfMiles + " miles away";
                }
            }
            catch (Exception ex) {

            }
            holderBinding.addressAndDistance.setText(tagLineText);

            String vehicleText = ResUtil.getInstance().getString(R.string.vehicle_plural);
            // Prefers the count computed from the per-class ad counts. When that count is 0, the
            // model's own active ad count is used, so a computed 0 with getActiveAdCount 5 shows
            // "5 " plus the vehicle_plural text plus " available".
            int activeAdCount = DealerHelper.calculateActiveAdCount(dealerModel.getAdClassCount());
            String listingsText = activeAdCount
                    == 0 ? dealerModel.getActiveAdCount() + " " + vehicleText + " available" :
                    activeAdCount + " " +
                            vehicleText+" available";

            holderBinding.dealerListings.setText(listingsText);

            // Always filled, since every item in this list is already saved.
            holderBinding.savedListingIcon.setImageResource(R.drawable.icon_favorite_solid_24);

            holderBinding.savedListingIcon.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read when tapped, not when bound, so it stays correct after
                    // rows above are removed. It can be RecyclerView.NO_POSITION if the holder no
                    // longer has a position.
                    listener.deleteSavedItem(getAbsoluteAdapterPosition(), FavoriteType.DEALER);
                } else {
                    ((EventListener) context).deleteSavedItem(getAbsoluteAdapterPosition(), FavoriteType.DEALER);
                }
            });
        }

    }
}
