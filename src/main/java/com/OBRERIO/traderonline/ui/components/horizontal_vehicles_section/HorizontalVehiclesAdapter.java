/*
 * Shows vehicles as horizontal cards with a photo, badges, a title, location and distance, a price
 * and a heart icon that saves or unsaves the listing. onCreateViewHolder builds a
 * SavedListingsRepo from the app's Realm configuration and puts it in a static field that every
 * instance shares. Both bind and a tap on the heart ask the repo whether the listing is saved, on
 * an IO thread, and update the icon on the main thread. Only a logged-in user can save; otherwise
 * the tap goes to the SigningListener set through setFavoriteListener. Each query replaces the
 * static CompositeDisposable, and dispose() disposes whichever container that field holds when it
 * is called.
 */
package com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.databinding.HoriziontalVehicleGridItemBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.ui.profile.signin.SigningListener;
import com.OBRERIO.traderonline.util.AdUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.Locale;

public class HorizontalVehiclesAdapter extends ArrayRecyclerAdapter<HorizontalVehiclesAdapter.ViewHolder, VehicleModel> {

    /**
     * Shared by all instances and replaced by a new container on every saved-state query, so it
     * holds only the most recent subscription.
     */
    private static CompositeDisposable compositeDisposable;
    /**
     * Assigned in onCreateViewHolder, so the static helpers need at least one holder to have been
     * created before they run.
     */
    private static SavedListingsRepo savedListingsRepo;
    /**
     * May be null; a logged-out user's save tap then only writes a log entry.
     */
    SigningListener signingListener;

    /**
     * Called from each bind, so the icon shows the stored state. If the lookup fails, the error
     * handler does nothing and the icon keeps whatever image it had.
     */
    private static void adjustInitialSaveIcon(VehicleModel vehicle, ImageView savedIcon) {
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                savedListingsRepo.isSaved(vehicle.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                isSaved -> showListingSaved(savedIcon, isSaved),
                                throwable -> {
                                }
                        )
        );
    }

    /**
     * Solid heart for a saved listing, outline heart otherwise.
     */
    private static void showListingSaved(ImageView savedIcon, boolean isSaved) {
        if (isSaved) {
            savedIcon.setImageResource(R.drawable.icon_favorite_solid_24);
        } else {
            savedIcon.setImageResource(R.drawable.icon_favorite_24);
        }
    }

    /**
     * Reads the saved state again instead of trusting the icon, then takes the opposite action.
     * Removal needs no login; saving does.
     */
    private static void saveRemoveListing(Context context, VehicleModel vehicle, ImageView savedIcon, SigningListener signingListener) {
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                savedListingsRepo.isSaved(vehicle.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                isSaved -> {
                                    // Already saved: remove it from the current user's favorites,
                                    // switch to the outline icon and show a confirmation dialog.
                                    if (isSaved) {
                                        MyTraderUser.getCurrentUser().removeFromFavorites(context, vehicle);
                                        showListingSaved(savedIcon, false);
                                        new CustomAlertDialog(context,
                                                "success",
                                                null,
                                                context.getString(R.string.listing_unsaved_message_text));
                                    } else {
                                        // A logged-out user gets no save. The listing id goes to
                                        // the listener's login flow, and the handler returns
                                        // before any save or icon change.
                                        if (!MyTraderUser.getCurrentUser().isLoggedIn()) {
                                            if (signingListener != null) {
                                                signingListener.openLoginWithPendingListing(vehicle.getId());
                                                return;
                                            } else {
                                                DWSLog.e("HorizontalVehiclesAdapter", "SigningListener is null. Cannot open login.");
                                                return;
                                            }
                                        }
                                        // The icon and the dialog change right after this call
                                        // returns. They are not driven by a result from
                                        // saveToFavorites.
                                        MyTraderUser.getCurrentUser().saveToFavorites(context, vehicle, null, signingListener);
                                        showListingSaved(savedIcon, true);
                                        new CustomAlertDialog(context,
                                                "success",
                                                null,
                                                context.getString(R.string.listing_saved_message_text));
                                        // An analytics event is sent only on the save path, not on
                                        // removal.
                                        DWSTracker.searchEvent(context, vehicle, "event56=1");
                                    }
                                },
                                throwable -> {
                                }
                        )
        );
    }

    @Override
    public HorizontalVehiclesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs for every new holder, so the shared static repo is rebuilt and overwritten each
        // time.
        TraderApp traderApp = TraderApp.get(TraderApp.get(parent.getContext()));
        RealmConfiguration realmConfiguration = traderApp.getRealmConfiguration();
        LocalSavedListingsDataSource localSavedListingsDataSource = new LocalSavedListingsDataSource(realmConfiguration);
        savedListingsRepo = new SavedListingsRepo(localSavedListingsDataSource);

        // Not attached to the parent here, because RecyclerView attaches the item view itself.
        HoriziontalVehicleGridItemBinding binding = HoriziontalVehicleGridItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                        false
                );

        return new HorizontalVehiclesAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final HorizontalVehiclesAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final VehicleModel item = getItem(position);
        holder.bind(item);
        // The lambda captures this position's item and icon view. It reads the signingListener
        // field when tapped, so a listener set after binding still applies.
        holder.setOnSaveClickListener(view ->
                saveRemoveListing(
                        holder.holderBinding.getRoot().getContext(),
                        item,
                        holder.holderBinding.savedListingIcon,
                        signingListener
                )
        );
        // RecyclerView will not reuse this holder for another position while this flag is false.
        holder.setIsRecyclable(false);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder binding
         */
        HoriziontalVehicleGridItemBinding holderBinding;

        public ViewHolder(HoriziontalVehicleGridItemBinding holderBinding) {
            super(holderBinding.getRoot());
            this.holderBinding = holderBinding;
        }

        /**
         * Binds the object with the view
         *
         * @param object object to bind
         */
        public void bind(VehicleModel object) {
            // Used only for the new and used labels below.
            Resources resources = holderBinding.getRoot().getContext().getResources();
            // Sizes the image frame for the "horizontal" card style before any image is loaded
            // into it.
            AdUtils.setListingCardThumbnailDimensions(holderBinding.getRoot().getContext(), holderBinding.imageFrame, "horizontal");

            if (object.getPhotoUrl() != null) {
                ImageLoader.with(holderBinding.getRoot().getContext())
                        .load(holderBinding.thumbnail, object.getPhotoUrl(), "small");
            } else {
                holderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
            }

            // All four badges start hidden. Then, at most, the item's default badge is shown.
            AdUtils.hideBadge(holderBinding.badges.historyReportBadgeWrapper);
            AdUtils.hideBadge(holderBinding.badges.priceReducedBadgeWrapper);
            AdUtils.hideBadge(holderBinding.badges.newlyListedBadgeWrapper);
            AdUtils.hideBadge(holderBinding.badges.willingToNegotiateBadgeWrapper);

            if (object.getDefaultBadge() != null) {
                AdUtils.enableBadgeDisplay(object.getDefaultBadge(), holderBinding.badges);
            }

            // The struck-through old price appears only when there is a price drop and the
            // formatted last price is non-null.
            if (object.hasPriceDrop() && NumberUtils.formatLastPrice(object) != null) {
                holderBinding.droppedPrice.setText(NumberUtils.formatLastPrice(object));
                holderBinding.droppedPrice.setPaintFlags(holderBinding.droppedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holderBinding.droppedPrice.setVisibility(View.VISIBLE);
            }

            // A condition of "N" gives the new label; any other value, null included, gives the
            // used label. Example: "N" with "2019 Ford F-150" gives the new label followed by "
            // 2019 Ford F-150".
            String formattedTitle = "N".equals(object.getCondition()) ?
                    resources.getString(R.string.listing_condition_new) :
                    resources.getString(R.string.listing_condition_used);
            formattedTitle += " " + object.getYearMakeModel();
            holderBinding.listingTitle.setText(formattedTitle);

            // Concatenation always yields a String; a null location becomes the text "null".
            String infoText = object.getLocation() + "";
            // The distance is added only when the helper returns non-null. Any exception is logged
            // and leaves the location alone. Example: "Springfield" and "12" give "Springfield -
            // 12 miles away".
            try {
                String milesAway = NumberUtils.getFormattedMilesAway(object.getLatitude(), object.getLongitude());
                if (milesAway != null) {
                    infoText += " - " + milesAway + " miles away";
                }
            } catch (Exception e) {
                DWSLog.v("DBG", "Error in miles away");
            }

            holderBinding.infoText.setText(infoText);

            // The tagline is hidden for every card.
            holderBinding.tagline.setVisibility(View.GONE);

            // A price of zero or less shows "No price listed". A positive price uses the formatted
            // vehicle price when the combined-experience flag is set or the MSRP is null or empty.
            // Otherwise the MSRP string is parsed, truncated to int and grouped US style, so
            // "45999.99" shows as "$45,999".
            if (object.getPrice() > 0) {
                if (object.hasTradertraxxCombinedExperience() || object.getMsrp() == null || object.getMsrp().isEmpty()) {
                    holderBinding.priceText.setText(NumberUtils.formatVehiclePrice(object));
                } else {
                    String priceTT = "$" + String.format(Locale.US, "%,d", (int) Double.parseDouble(object.getMsrp()));
                    holderBinding.priceText.setText(priceTT);
                }
            } else {
                holderBinding.priceText.setText("No price listed");
            }

            // Starts the saved-state lookup last, so the icon updates on a later main-thread pass.
            adjustInitialSaveIcon(object, holderBinding.savedListingIcon);
        }

        /**
         * Sets the on item click listener
         *
         * @param clickListener the listener
         */
        public void setOnSaveClickListener(View.OnClickListener clickListener) {
            // Only the heart icon gets this listener; taps elsewhere on the card are not handled
            // here.
            holderBinding.savedListingIcon.setOnClickListener(clickListener);
        }
    }

    /**
     * Does nothing if no saved-state query has run yet, because the field is still null.
     */
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Stored on the instance and read by click handlers when they fire.
     */
    public void setFavoriteListener(SigningListener SigninLauncher) {
        this.signingListener = SigninLauncher;
    }
}
