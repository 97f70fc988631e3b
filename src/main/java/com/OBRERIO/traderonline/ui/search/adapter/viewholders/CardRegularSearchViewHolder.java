/*
 * Binds one search-result vehicle card. bind clears badges left from an earlier item, sizes the
 * image area from the screen width, then fills photos, badges, title, location line, tagline and
 * price from the model's vehicle. Photos go through a per-holder image pager adapter, which is
 * kept while it serves the same vehicle id and replaced otherwise, after its loads are cancelled.
 * The saved-listing heart reads and toggles saved state through a repository built on first bind;
 * results come back on the main thread through a shared disposable container that each new query
 * clears first. Card taps and the pager's launch callback both go to the parent listener, and
 * cleanupResources, called from onViewRecycled, drops pending queries and image loads.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.databinding.SearchResultsVehicleCardItemBinding;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.components.imagepager.SrpImagePagerAdapter;
import com.OBRERIO.traderonline.ui.dealersearch.adapter.viewmodels.DealerSearchResultModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.SearchResultModel;
import com.OBRERIO.traderonline.util.AdUtils;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.TagLineBuilder;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

/**
 * Class to modify srp card ui
 */
public class CardRegularSearchViewHolder extends AbstractViewHolder<RegularSearchViewModel> implements SrpImagePagerAdapter.ViewPagerListener{
    public static final int LAYOUT = R.layout.search_results_vehicle_card_item;
    private final SearchResultsVehicleCardItemBinding holderBinding;
    /**
     * Adapter attached to the image pager. It is kept across binds while it still belongs to the
     * same vehicle, so a rebind onto the same listing does not rebuild it.
     */
    private SrpImagePagerAdapter currentImagePagerAdapter;
    private final OnListingClickedListener parentListener;
    /**
     * Taken from the root view on each bind; showRentalPrices, the click handlers and the save
     * toggle read it, so they depend on bind having run first.
     */
    private Context context;
    /**
     * Holds at most the latest saved-state query: both query methods clear it before adding, so a
     * late result for an earlier vehicle cannot repaint this card's heart.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Built on the first bind from the app's Realm configuration and reused for every later bind
     * of this holder.
     */
    private SavedListingsRepo savedListingsRepo;
    /**
     * Id of the bound vehicle as a string; cleanupResources resets it to null.
     */
    private String currentVehicleId;

    /**
     * Constructor
     * @param itemBinding
     * @param listener
     */
    public CardRegularSearchViewHolder(final SearchResultsVehicleCardItemBinding itemBinding, final OnListingClickedListener listener) {
        super(itemBinding.getRoot());

        holderBinding = itemBinding;
        parentListener = listener;
        // Created here so the query methods and cleanupResources can call clear without a null
        // case on a freshly built holder.
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Entry point for the view holder
     * @param data
     */
    @Override
    public void bind(RegularSearchViewModel data) {

        // Hide badges from any previous usage
        holderBinding.trustedPartnerBadge.setVisibility(View.GONE);
        // Holders are reused, so every badge, the trusted partner label and the old price are
        // hidden before this vehicle's values decide which to show again.
        AdUtils.hideBadge(holderBinding.badges.historyReportBadgeWrapper);
        AdUtils.hideBadge(holderBinding.badges.priceReducedBadgeWrapper);
        AdUtils.hideBadge(holderBinding.badges.newlyListedBadgeWrapper);
        AdUtils.hideBadge(holderBinding.badges.willingToNegotiateBadgeWrapper);
        holderBinding.droppedPrice.setVisibility(View.GONE);

        final SearchResultModel model = data.getSearchResultModel();
        final VehicleModel vehicle = data.getSearchResultModel().getVehicleObject();
        currentVehicleId = String.valueOf(vehicle.getId());
        context = holderBinding.getRoot().getContext();

        //init saved listing repo
        if (savedListingsRepo == null) {
            RealmConfiguration configuration = TraderApp.get(TraderApp.get(context)).getRealmConfiguration();
            savedListingsRepo = new SavedListingsRepo(new LocalSavedListingsDataSource(configuration));
        }

        // OnClick listener for the whole card
        holderBinding.getRoot().setOnClickListener(v -> onSearchResultClicked(data));

        // Set the layout margins/padding
        int srpMargin = 20;
        Resources r = context.getResources();
        // Converts 20dp to pixels for the current density, e.g. 40px at density 2.0. The value is
        // truncated to int and used as the left and right margin of the card wrapper.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, srpMargin, r.getDisplayMetrics());
        // A new params object on each bind replaces whatever an earlier bind set, with
        // wrap-content width and height.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins((int)px, 0, (int)px, 0);

        holderBinding.cardWrapper.setLayoutParams(param);

        // Calculate the optimal image area size by adjusting to the actual screen size
        float width = Resources.getSystem().getDisplayMetrics().widthPixels;
        float density = Resources.getSystem().getDisplayMetrics().density;
        int margin = r.getInteger(R.integer.search_results_screen_margin_offset);
        // Height is three quarters of the system screen width minus the margin offset, which is
        // scaled by density. For example, a 1080px-wide screen at density 3 with an offset of 40
        // gives (1080 - 120) * 0.75 = 720px.
        int imageAreaHeight = (int) Math.round(((width - (margin * density)) * .75));

        // Set the display area height based on the previously calculated dimensions
        holderBinding.imageWrapper.getLayoutParams().height = imageAreaHeight;
        // The height is changed on the existing params object without setLayoutParams, so
        // requestLayout is what makes the new height take effect.
        holderBinding.imageWrapper.requestLayout();

        // Set the image area width/height based on the previously calculated dimensions
        ViewGroup.LayoutParams layoutParams = holderBinding.imageFrame.getLayoutParams();
        // Frame and pager get the same height as the wrapper, so all three image layers line up.
        layoutParams.height = imageAreaHeight;
        holderBinding.imageFrame.setLayoutParams(layoutParams);
        layoutParams = holderBinding.imagePager.getLayoutParams();
        layoutParams.height = imageAreaHeight;
        holderBinding.imagePager.setLayoutParams(layoutParams);

        // Do thumbnail / ViewPager setup

        // Handle any vehicle that has photos to display
        if (!vehicle.getPhotos().isEmpty()) {

            // The adapter is reused only when it exists and reports it is for this vehicle id.
            // Otherwise the old adapter's image loads are cancelled before a new adapter is
            // attached.
            if (currentImagePagerAdapter == null || !currentImagePagerAdapter.isForVehicle(String.valueOf(vehicle.getId()))) {
                if (currentImagePagerAdapter != null) {
                    currentImagePagerAdapter.cancelImageLoads();
                }

                // The adapter gets the loading icon to manage. The holder registers itself as
                // listener, so a pager tap comes back through launchVdp.
                currentImagePagerAdapter = new SrpImagePagerAdapter(data, ImageView.ScaleType.FIT_XY, holderBinding.loadingIcon);
                currentImagePagerAdapter.setListener(this);
                holderBinding.imagePager.setAdapter(currentImagePagerAdapter);

            }

            // Clear the photo count overlay left from a previous binding
            holderBinding.imagePager.clearPhotoCountOverlay();

            // Hides the placeholder that an earlier photo-less vehicle may have left visible.
            holderBinding.thumbnailPlaceholder.setVisibility(View.GONE);
            holderBinding.imagePager.setVisibility(View.VISIBLE);
        } else {    // Vehicles that have no photos

            // Cancel any currently active image adapter
            if (currentImagePagerAdapter != null) {
                currentImagePagerAdapter.cancelImageLoads();
                // Nulled so the next vehicle with photos always gets a fresh adapter instead of a
                // reuse check against a stale one.
                currentImagePagerAdapter = null;
            }

            // Show placeholder thumbnail
            holderBinding.thumbnailPlaceholder.setImageResource(R.drawable.imagecomingsoon);
            // No images will load, so the loading icon is hidden along with the pager.
            holderBinding.loadingIcon.setVisibility(View.GONE);
            holderBinding.imagePager.setVisibility(View.GONE);
            holderBinding.thumbnailPlaceholder.setVisibility(View.VISIBLE);
        }

        // If Badge data is present in the model, display it
        if (vehicle.getDefaultBadge() != null) {
            // Only this vehicle's default badge is shown, because all badge wrappers were hidden
            // at the start of bind.
            AdUtils.enableBadgeDisplay(vehicle.getDefaultBadge(), holderBinding.badges);
        }

        // Show Trusted Partner Badge
        if (vehicle.getTrustedPartner() != null) {
            holderBinding.trustedPartnerText.setText(vehicle.getTrustedPartner());
            holderBinding.trustedPartnerBadge.setVisibility(View.VISIBLE);
        }

        // Show Dropped Price if available
        if(vehicle.hasPriceDrop() && NumberUtils.formatLastPrice(vehicle) != null) {
            // The old price shows only when the vehicle reports a drop and formatting returns
            // text. It is struck through so it reads as the previous price.
            holderBinding.droppedPrice.setText(NumberUtils.formatLastPrice(vehicle));
            holderBinding.droppedPrice.setPaintFlags(holderBinding.droppedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holderBinding.droppedPrice.setVisibility(View.VISIBLE);
        }

        // Set the Card heading text
        String condition = vehicle.getCondition().equals("N") ? context.getString(R.string.listing_condition_new) : context.getString(R.string.listing_condition_used);
        // Only a condition of exactly "N" gives the localized New label; any other value gives
        // Used. The label is followed by year, make and model.
        String listingTitle = condition + " " + vehicle.getYearMakeModel();

        // Assign text to UI
        holderBinding.listingTitle.setText(listingTitle);

        // Set the Info text area
        // Build the display text
        String premiumDisplay = vehicle.isPremium() ?
                vehicle.isTopPremium() ? "Premium Select - " : "Premium - " : "";
        // A top-premium listing starts with "Premium Select - ", any other premium listing with
        // "Premium - ", and a regular one with the location alone.
        String infoText = premiumDisplay + vehicle.getLocation();

        // The distance suffix is appended only when the helper returns a value, e.g. "Premium -
        // <location> - 12 miles away".
        String milesAway = NumberUtils.getFormattedMilesAway(vehicle.getLatitude(), vehicle.getLongitude());
        if (milesAway != null)
            infoText += " - " + milesAway + " miles away";

        // Assign text to UI
        holderBinding.infoText.setText(infoText);

        // Set the TagLine Display
        if (vehicle.getTagLine() != null && !vehicle.getTagLine().isEmpty()) {  // If the vehicle contains ANY data assign it.
            // The tagline row is shown only for a non-empty tagline, and hidden otherwise, so a
            // reused card does not keep an earlier vehicle's tagline.
            TagLineBuilder.buildTagLine(context, vehicle, holderBinding.tagLineIcon, holderBinding.tagLineText);
            holderBinding.tagline.setVisibility(View.VISIBLE);
        } else {
            holderBinding.tagline.setVisibility(View.GONE);
        }

        // Set Price Info
        if (BuildConfigUtils.isEquipmentRealm() && (vehicle.getRentalFlag() != null)) {
            // Equip Only

            int pricePerDay = (int) vehicle.getRentalPricePerDay();
            // Rental rates are narrowed to int before they are checked and formatted.
            int pricePerWeek = (int) vehicle.getRentalPricePerWeek();
            int pricePerMonth = (int) vehicle.getRentalPricePerMonth();

            // This branch applies only in the equipment realm when the vehicle has a rental flag.
            // rentalPriceText is first set to the call-for-price text, and showRentalPrices
            // overwrites it when any rate is positive.
            if (vehicle.getPrice() > 0) { // If the vehicle has a valid price
                holderBinding.priceText.setText(NumberUtils.formatVehiclePrice(vehicle));
                holderBinding.rentalPriceText.setText(r.getString(R.string.call_for_rental_price));
                holderBinding.rentalPriceText.setVisibility(View.VISIBLE);
            } else { // No vehicle price listed (sell/rental)
                holderBinding.priceText.setText(r.getString(R.string.no_price_listed_text));
                holderBinding.rentalPriceText.setText(r.getString(R.string.call_for_rental_price));
                holderBinding.rentalPriceText.setVisibility(View.VISIBLE);
            }
            showRentalPrices(pricePerDay, pricePerWeek, pricePerMonth);

        }

        // Non-rental behavior
        else {
            // Hides a rental line left from a card bound earlier in the rental branch.
            holderBinding.rentalPriceText.setVisibility(View.GONE);
            // Valid price
            if (vehicle.getPrice() > 0) {
                holderBinding.priceText.setText(NumberUtils.formatVehiclePrice(vehicle));
                // No price listed
            } else {
                // This branch uses a different no-price string resource from the rental branch.
                holderBinding.priceText.setText(R.string.srp_card_no_price_listed_text);
            }
        }


        // The heart is painted asynchronously from the local saved-listings store, not from the
        // vehicle model.
        adjustInitialSaveIcon(vehicle, holderBinding.savedListingIcon);

        // Set onClick for savedListings
        holderBinding.savedListingIcon.setOnClickListener(v -> saveRemoveListing(model.getVehicleObject(), holderBinding.savedListingIcon));

    }

    // Helper method to display rental prices
    private void showRentalPrices(int pricePerDay, int pricePerWeek, int pricePerMonth) {
        // When all three rates are zero or negative, the call-for-price text from bind is left as
        // it is. Otherwise only the positive rates are joined, in day, week, month order. For
        // example, day 100 and month 2000 give the formatted 100 with the day suffix, then " • ",
        // then the formatted 2000 with the month suffix. The length checks keep a bullet from
        // leading the text.
        if (pricePerDay > 0 || pricePerWeek > 0 || pricePerMonth > 0) {

            StringBuilder builder = new StringBuilder();

            if (pricePerDay > 0) {
                builder.append(NumberUtils.formatPrice(pricePerDay));
                builder.append(context.getString(R.string.day));
            }

            if (pricePerWeek > 0) {
                if (builder.length() > 0) {
                    builder.append(" • ");
                }
                builder.append(NumberUtils.formatPrice(pricePerWeek));
                builder.append(context.getString(R.string.week));
            }

            if (pricePerMonth > 0) {
                if (builder.length() > 0) {
                    builder.append(" • ");
                }
                builder.append(NumberUtils.formatPrice(pricePerMonth));
                builder.append(context.getString(R.string.month));
            }

            holderBinding.rentalPriceText.setText(builder.toString());
            holderBinding.rentalPriceText.setVisibility(View.VISIBLE);
        }
    }

    // Listener method for search card
    private void onSearchResultClicked(RegularSearchViewModel searchViewModel) {
        // Records the analytics event before forwarding, so it is tracked even when no listener is
        // set.
        DWSTracker.trackGenericDataTrack(context, "find", "search/results", "SRP card");
       if (parentListener != null) {
            parentListener.onItemClick(searchViewModel);
        }
    }

    // Listener for listing events
    public interface OnListingClickedListener {
        /**
         * Only onItemClick has to be implemented; every other callback defaults to doing nothing.
         */
        void onItemClick(RegularSearchViewModel searchViewModel);
        /**
         * Called by the save toggle, just before openLogin, when no user is logged in; it passes
         * the id of the vehicle the user tried to save.
         */
        default void onSaveListingWhileLoggedOut(long vehicleId) {}
        default void openLogin() {}
        default void openRefineMakeSection() {}
        default void openRefineClassSection() {}
        default void onClickDisplaySortOptions() {}
        default void onDealerItemClick(DealerSearchResultModel resultModel) {}
        default void openRefineSearchDealerBottomSheet(Boolean clear) {}
        /**
         * Called after a listing is saved from the card while a user is logged in.
         */
        default void savedVehicle(){}
    }


    /**
     * Looks up saved state on an io thread and paints the heart on the main thread. An error is
     * swallowed and the icon is left unchanged.
     */
    private void adjustInitialSaveIcon(VehicleModel vehicle, ImageView savedFavoriteIcon) {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // Clearing disposes a lookup still pending from an earlier bind, so its result cannot
            // land on this card.
            compositeDisposable.clear();
        }

        compositeDisposable.add(savedListingsRepo
                .isSaved(vehicle.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSaved -> showListingSaved(savedFavoriteIcon, isSaved),
                        throwable -> {}));
    }


    private void saveRemoveListing(VehicleModel vehicle, ImageView savedFavoriteIcon) {
        // When logged out, the listener is told about the attempted save and asked to open login,
        // and nothing is stored.
        if(!MyTraderUser.getCurrentUser().isLoggedIn()) { // User is Logged OUT

            if(parentListener != null) {
                parentListener.onSaveListingWhileLoggedOut(vehicle.getId());
                parentListener.openLogin();
            }

            return;
        }

        // The toggle reads the current saved state first, then does the opposite. Clearing also
        // cancels a pending initial-icon lookup, so it cannot overwrite the toggled icon.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }

        // vehicle local db check if it's exists then remove from it, or insert to it
        compositeDisposable.add(savedListingsRepo
                .isSaved(vehicle.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSaved -> {
                            if (isSaved) { // is vehicle exists? delete
                                // Unsave path: removes the favorite, shows the outline icon and
                                // shows a confirmation dialog.
                                MyTraderUser.getCurrentUser().removeFromFavorites(context, vehicle);
                                showListingSaved(savedFavoriteIcon, false);
                                new CustomAlertDialog(context, "success", null, context.getString(R.string.listing_unsaved_message_text));
                            } else { // If not exists? save it
                                // Save path: stores the favorite with the parent listener passed
                                // through, shows the solid icon, notifies the listener, shows a
                                // dialog and sends an analytics event.
                                MyTraderUser.getCurrentUser().saveToFavorites(context, vehicle, parentListener, null);
                                showListingSaved(savedFavoriteIcon, true);
                                parentListener.savedVehicle();
                                new CustomAlertDialog(context, "success", null, context.getString(R.string.listing_saved_message_text));
                                // Analytics event
                                DWSTracker.searchEvent(context, vehicle, "event56=1");
                            }
                        },
                        throwable -> {}));
    }


    /**
     * A solid heart means saved and an outline heart means not saved.
     */
    private void showListingSaved(ImageView imageIcon, boolean isSaved) {

        if (isSaved) {  // if it's saved set the solid icon
            imageIcon.setImageResource(R.drawable.icon_favorite_solid_24);
        } else { // If not? then just set the outline icon
            imageIcon.setImageResource(R.drawable.icon_favorite_24);
        }
    }


    @Override
    public void launchVdp(RegularSearchViewModel searchResultModel) {
        // A tap on the image pager takes the same path as a card tap, analytics event included.
        onSearchResultClicked(searchResultModel);
    }


    /**
     * clear, unlike dispose, leaves the container usable, so the holder can be bound again after
     * cleanup.
     */
    public void cleanupResources() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }

        if (currentImagePagerAdapter != null) {
            currentImagePagerAdapter.cancelImageLoads();
            currentImagePagerAdapter = null;
        }

        currentVehicleId = null;
    }

    public void onViewRecycled() {
        // Recycling runs the full cleanup, so a recycled holder keeps no pending query or image
        // loads.
        cleanupResources();
    }
}
