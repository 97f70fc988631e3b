/*
 * Binds one search-result vehicle into a grid cell. bind sizes the cell from the parent's size and
 * the span, fills image, badges, price and text from the VehicleModel, then starts a saved-state
 * lookup that sets the save icon. Tapping the cell opens vehicle details. Tapping the save icon
 * either sends a logged-out user to login through the listener, or re-checks the saved state and
 * toggles it. bind must run first, because it sets context, vehicle and savedListingsRepo, which
 * the click handlers and showPremium read; Rx lookups run on the io scheduler, deliver on the main
 * thread and are held in compositeDisposable.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewholders;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.databinding.SearchResultsVehicleGridItemBinding;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.SearchResultModel;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;
import com.OBRERIO.traderonline.util.AdUtils;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.StringUtils;
import com.OBRERIO.traderonline.util.TagLineBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.Locale;

public class GridRegularSearchViewHolder extends AbstractViewHolder<RegularSearchViewModel> {
    public static final int LAYOUT = R.layout.search_results_vehicle_grid_item;

    private final SearchResultsVehicleGridItemBinding holderBinding;
    private final CardRegularSearchViewHolder.OnListingClickedListener parentListener;
    /**
     * The RecyclerView parent; bind divides its current height or width by the span to size this
     * cell.
     */
    private final ViewGroup parent;
    /**
     * The vehicle from the latest bind; showPremium reads it, so it holds a value only after bind.
     */
    private VehicleModel vehicle;
    private Context context;
    /**
     * Holds the saved-state subscriptions; each bind replaces it so lookups for an earlier vehicle
     * are cancelled.
     */
    private CompositeDisposable compositeDisposable;
    private SavedListingsRepo savedListingsRepo;

    public GridRegularSearchViewHolder(ViewGroup parent, SearchResultsVehicleGridItemBinding holderBinding, CardRegularSearchViewHolder.OnListingClickedListener parentListener) {
        super(holderBinding.getRoot());
        this.holderBinding = holderBinding;
        this.parent = parent;
        this.parentListener = parentListener;
    }

    private static void showBadge(CardView badge) {
        badge.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes no room in the layout.
     */
    private static void hideBadge(CardView badge) {
        badge.setVisibility(View.GONE);
    }

    @Override
    public void bind(RegularSearchViewModel element) {
        SearchResultModel searchResultModel = element.getSearchResultModel();
        // Context is refreshed on every bind because the click handlers and showSavedIcon read it
        // later.
        context = holderBinding.getRoot().getContext();
        RealmConfiguration realmConfiguration = TraderApp.get(TraderApp.get(context)).getRealmConfiguration();
        // A new repository is built per bind over the app's Realm configuration, and the save-icon
        // click handler reuses it.
        savedListingsRepo = new SavedListingsRepo(new LocalSavedListingsDataSource(realmConfiguration));

        Resources r = context.getResources();
        // getIdentifier returns 0 when no bool resource by that name exists in the package. Below,
        // only a nonzero id is tested, so the resource's presence, not its value, enables each
        // badge.
        int starburstVisibilityIdentifier = r.getIdentifier("show_reduction_icon", "bool", context.getPackageName());
        int forRentVisibilityIdentifier = r.getIdentifier("show_rental_info", "bool", context.getPackageName());

        // Portrait sets the cell height to the parent's height over the span, landscape sets the
        // width to the parent's width over it; the (int) cast truncates, so a 1000 px parent with
        // span 3 gives 333 px.
        if (searchResultModel.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            holderBinding.getRoot().getLayoutParams().height = (int) (parent.getHeight() / searchResultModel.getSpan());
        } else {
            holderBinding.getRoot().getLayoutParams().width = (int) (parent.getWidth() / searchResultModel.getSpan());
        }
        // Editing the layout params in place does not re-measure the view; requestLayout makes the
        // new size take effect.
        holderBinding.getRoot().requestLayout();

        AdUtils.setListingCardThumbnailDimensions(context, holderBinding.thumbnailContainer, "search");

        vehicle = searchResultModel.getVehicleObject();

        // The listener captures this bind's model, so each rebind replaces it and a recycled cell
        // opens the vehicle it now shows.
        holderBinding.getRoot().setOnClickListener(v -> onSearchResultClicked(searchResultModel));

        // Only the primary thumbnail is used; both visibilities are set on every bind, so a reused
        // cell never keeps the second image showing.
        holderBinding.thumbnailTwo.setVisibility(View.GONE);
        holderBinding.thumbnail.setVisibility(View.VISIBLE);
        String photoUrl = vehicle.getPhotoUrl();
        if (photoUrl != null) {
            ImageLoader.with(holderBinding.getRoot().getContext()).load(holderBinding.thumbnail, photoUrl, "small");
            // The "regular" tag is stored under the R.id.thumbnail key and is set only when a
            // photo URL exists.
            holderBinding.thumbnail.setTag(R.id.thumbnail, "regular");
        } else {
            // With no photo URL, the bundled placeholder image is shown instead.
            holderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
        }

        // A reduction outranks rental, so a vehicle with both shows only the starburst. Each
        // branch sets both views because a reused cell may still show the other badge. The
        // percentage is rounded before formatting, so 12.6 becomes 13.
        if (starburstVisibilityIdentifier != 0 && vehicle.getPercentReduction() != 0) {
            holderBinding.forRentBadge.setVisibility(View.GONE);
            holderBinding.starburstFrame.setVisibility(View.VISIBLE);
            holderBinding.starburstFrame.bringToFront();
            holderBinding.starburstText.setText(String.format(r.getString(R.string.reduction_percentage_starburst_text),
                    (int) Math.round(vehicle.getPercentReduction())));
        } else if (forRentVisibilityIdentifier != 0 && vehicle.getRentalFlag() != null && vehicle.getRentalFlag().equals("Y")) {
            holderBinding.starburstFrame.setVisibility(View.GONE);
            holderBinding.forRentBadge.setVisibility(View.VISIBLE);
        } else {
            holderBinding.starburstFrame.setVisibility(View.GONE);
            holderBinding.forRentBadge.setVisibility(View.GONE);
        }
        holderBinding.dealDesignationBadge.setVisibility(View.GONE);

        // Premium badge
        hidePremium();
        // Both badges are reset before the choice, so at most one of vin report, premium or price
        // drop shows, in that priority; a vehicle with a vin report and a price drop shows only
        // the vin badge.
        hideBadge(holderBinding.vinReportBadgeWrapper);
        hideBadge(holderBinding.reducedPriceBadgeWrapper);
        if (vehicle.hasVinReport()) {
            showBadge(holderBinding.vinReportBadgeWrapper);
        } else if (vehicle.isPremium()) {
            showPremium();
        } else if (vehicle.hasPriceDrop()) {
            showBadge(holderBinding.reducedPriceBadgeWrapper);
        }

        // The previous price is struck through and shown only when there is a price drop and
        // formatLastPrice returns text; otherwise the view is hidden.
        if (vehicle.hasPriceDrop() && NumberUtils.formatLastPrice(vehicle) != null) {
            holderBinding.droppedPrice.setText(NumberUtils.formatLastPrice(vehicle));
            holderBinding.droppedPrice.setPaintFlags(holderBinding.droppedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holderBinding.droppedPrice.setVisibility(View.VISIBLE);
        } else {
            holderBinding.droppedPrice.setVisibility(View.GONE);
        }

        String yearMake;
        // A year of 0 or less counts as unknown: 2019 and "Ford" give "2019 Ford", while 0 gives
        // just "Ford".
        if (vehicle.getYear() > 0) {
            yearMake = vehicle.getYear() + " " + vehicle.getMake();
        } else {
            yearMake = vehicle.getMake();
        }
        holderBinding.yearMake.setText(yearMake);

        String modelTrim = vehicle.getModel();
        holderBinding.modelTrim.setText(modelTrim);

        // Without the combined experience and with a non-empty MSRP, the MSRP replaces the normal
        // price. For example, "25999.99" is parsed, truncated to 25999 and shown as "$25,999". A
        // non-numeric MSRP makes parseDouble throw NumberFormatException.
        if (!vehicle.hasTradertraxxCombinedExperience() &&
                vehicle.getMsrp() != null &&
                !vehicle.getMsrp().isEmpty()) {
            int originalMsrpPrice = (int) Double.parseDouble(vehicle.getMsrp());
            String formattedPrice = "$" + String.format(Locale.US, "%,d", originalMsrpPrice);
            holderBinding.priceText.setText(formattedPrice);
        } else {
            holderBinding.priceText.setText(NumberUtils.formatVehiclePrice(vehicle));
        }

        String locationLine = vehicle.getLocation();
        // Seller type 1 marks a private seller, so its location line gets the "Private - " prefix.
        if (vehicle.getSellerType() == 1) {
            locationLine = "Private - " + locationLine;
        }

        holderBinding.locationLine.setText(locationLine);
        holderBinding.locationLine.setVisibility(View.VISIBLE);

        // Tagline Icon and Text
        if (vehicle.getTagLine() != null) {
            TagLineBuilder.buildTagLine(context, vehicle, holderBinding.tagLineIcon, holderBinding.tagLineText);
        } else {
            // INVISIBLE keeps the tagline's space in the layout, unlike GONE.
            holderBinding.tagLineIcon.setVisibility(View.INVISIBLE);
            holderBinding.tagLineText.setVisibility(View.INVISIBLE);
        }

        // Must run after savedListingsRepo is assigned above, since the lookup uses it.
        adjustInitialSaveIcon(vehicle);

        // The vehicle is read from the element when the tap happens, not from the vehicle field.
        holderBinding.savedListingIcon.setOnClickListener(view -> saveRemoveListing(element.getSearchResultModel().getVehicleObject()));

        holderBinding.searchGridContainer.setVisibility(View.VISIBLE);
    }

    private void onSearchResultClicked(SearchResultModel searchResultModel) {
        // Only the vehicle id is passed to the details screen.
        context.startActivity(VehicleDetailsActivity.getIntent(context, searchResultModel.getVehicleObject().getId()));
    }

    private void adjustInitialSaveIcon(VehicleModel vehicle) {
        // Disposing the old composite cancels any lookup still pending for the vehicle this holder
        // showed before, so a late result cannot set the icon of the newly bound vehicle.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
        // The Realm lookup runs on the io scheduler and updates the icon on the main thread.
        // Errors are ignored, so the icon keeps whatever it showed.
        Disposable disposable = savedListingsRepo.isSaved(vehicle.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSavedIcon, e -> {});

        compositeDisposable.add(disposable);
    }

    private void saveRemoveListing(VehicleModel vehicle) {
        MyTraderUser currentUser = MyTraderUser.getCurrentUser();
        // A logged-out tap saves nothing. The listener gets the vehicle id and is asked to open
        // login, and with no listener the tap does nothing.
        if (!currentUser.isLoggedIn()) {
            if (parentListener != null) {
                parentListener.onSaveListingWhileLoggedOut(vehicle.getId());
                parentListener.openLogin();
            }
            return;
        }

        // A composite already disposed would dispose anything added to it at once, so a fresh one
        // is made when needed.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        // The saved state is re-read at tap time rather than inferred from the icon, then toggled.
        // A saved vehicle is removed and gets the outline icon. An unsaved one is saved, gets the
        // filled icon, notifies the listener and sends an analytics event.
        Disposable savedListingDisposable = savedListingsRepo.isSaved(vehicle.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSaved -> {
                    if (isSaved) {
                        MyTraderUser.getCurrentUser().removeFromFavorites(context, vehicle);
                        showSavedIcon(false);
                    } else {
                        MyTraderUser.getCurrentUser().saveToFavorites(context, vehicle, parentListener, null);
                        showSavedIcon(true);
                        if (this.parentListener != null) {
                            this.parentListener.savedVehicle();
                        }
                        DWSTracker.searchEvent(context, vehicle, "event56=1");
                    }
                }, e -> {});

        compositeDisposable.add(savedListingDisposable);
    }

    private void showSavedIcon(Boolean isSaved) {
        // Saved uses the solid glyph in the saved color, unsaved the regular glyph in black. Both
        // branches set the color, so a reused icon never keeps the old one.
        if (isSaved) {
            StringUtils.setFontAwesome(context, holderBinding.savedListingIcon, "solid");
            holderBinding.savedListingIcon.setTextColor(ContextCompat.getColor(context, R.color.saved_icon_color));
        } else {
            StringUtils.setFontAwesome(context, holderBinding.savedListingIcon, "regular");
            holderBinding.savedListingIcon.setTextColor(Color.BLACK);
        }
    }

    private void showPremium() {
        // Only a top-premium vehicle at adapter position 1 gets the white "Premium Select" style.
        // Every other premium vehicle gets the themed "Premium" colors.
        if (isFirstPosition() && vehicle.isTopPremium()) {
            holderBinding.premiumBadge.setBackgroundColor(Color.WHITE);
            holderBinding.premiumBadge.setTextColor(Color.BLACK);
            holderBinding.premiumBadge.setText("Premium Select");
        } else {
            holderBinding.premiumBadge.setBackgroundColor(ContextCompat.getColor(context, R.color.premium_tag_color));
            holderBinding.premiumBadge.setTextColor(ContextCompat.getColor(context, R.color.premium_tag_text));
            holderBinding.premiumBadge.setText("Premium");
        }

        holderBinding.premiumBadgeWrapper.setVisibility(View.VISIBLE);
    }

    private void hidePremium() {
        holderBinding.premiumBadgeWrapper.setVisibility(View.GONE);
    }

    private Boolean isFirstPosition() {
        return getAbsoluteAdapterPosition() == 1; // 0-based; position 1 counts as the first listing
    }
}
