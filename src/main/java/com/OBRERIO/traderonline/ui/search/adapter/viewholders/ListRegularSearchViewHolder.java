/*
 * Binds one search-result vehicle into a list row, following the grid holder's flow without sizing
 * the cell. bind fills text, image, badges and price, then starts a saved-state lookup for the
 * save icon. A row tap records an analytics event and then opens vehicle details. A save-icon tap
 * either sends a logged-out user to login through the listener, or re-checks the saved state and
 * toggles it. bind sets context and savedListingsRepo, which the handlers need, and
 * saveIconDisposable keeps the latest initial lookup so the next bind can cancel it.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.databinding.SearchResultsVehicleListItemBinding;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.SearchResultModel;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;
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

public class ListRegularSearchViewHolder extends AbstractViewHolder<RegularSearchViewModel> {
    public static final int LAYOUT = R.layout.search_results_vehicle_list_item;

    private final SearchResultsVehicleListItemBinding holderBinding;
    private final CardRegularSearchViewHolder.OnListingClickedListener parentListener;
    private Context context;
    private CompositeDisposable compositeDisposable;
    private SavedListingsRepo savedListingsRepo;
    /**
     * Subscription of the latest initial saved-state lookup; adjustInitialSaveIcon disposes it
     * before starting another.
     */
    private Disposable saveIconDisposable;

    public ListRegularSearchViewHolder(SearchResultsVehicleListItemBinding holderBinding, CardRegularSearchViewHolder.OnListingClickedListener parentListener) {
        super(holderBinding.getRoot());
        this.holderBinding = holderBinding;
        this.parentListener = parentListener;
    }

    @Override
    public void bind(RegularSearchViewModel element) {
        VehicleModel vehicleModel = element.getSearchResultModel().getVehicleObject();

        // Context and repository are reset on every bind because the click handlers and
        // showSavedIcon use them later.
        context = holderBinding.getRoot().getContext();
        RealmConfiguration realmConfiguration = TraderApp.get(TraderApp.get(context)).getRealmConfiguration();
        savedListingsRepo = new SavedListingsRepo(new LocalSavedListingsDataSource(realmConfiguration));

        Resources r = context.getResources();
        // getIdentifier returns 0 when the named bool resource is absent, and only a nonzero id is
        // tested, so presence alone enables each badge.
        int starburstVisibilityIdentifier = r.getIdentifier("show_reduction_icon", "bool", context.getPackageName());
        int forRentVisibilityIdentifier = r.getIdentifier("show_rental_info", "bool", context.getPackageName());

        // Each row tap sends a generic analytics event first, then opens the details screen.
        holderBinding.getRoot().setOnClickListener(v -> {
            DWSTracker.trackGenericDataTrack(context, "find", "search/results", "srp_listing_click");
            onSearchResultClicked(element.getSearchResultModel());
        });

        // The location is always shown and raised above overlapping sibling views.
        holderBinding.location.setText(vehicleModel.getLocation());
        holderBinding.location.setVisibility(View.VISIBLE);
        holderBinding.location.bringToFront();

        String yearMake;
        // A year of 0 or less counts as unknown: 2020 and "Honda" give "2020 Honda", while 0 gives
        // just "Honda".
        if (vehicleModel.getYear() > 0) {
            yearMake = vehicleModel.getYear() + " " + vehicleModel.getMake();
        } else {
            yearMake = vehicleModel.getMake();
        }
        holderBinding.yearMake.setText(yearMake);

        String modelTrim = vehicleModel.getModel();
        holderBinding.modelTrim.setText(modelTrim);

        // The second thumbnail is hidden on every bind, so only the primary image shows in a
        // reused row.
        holderBinding.thumbnailTwo.setVisibility(View.GONE);
        holderBinding.thumbnail.setVisibility(View.VISIBLE);
        String photoUrl = vehicleModel.getPhotoUrl();
        if (photoUrl != null) {
            ImageLoader.with(context).load(holderBinding.thumbnail, photoUrl, "small");
        } else {
            holderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
        }

        // A reduction outranks rental. Unlike the grid cell, rental reuses the starburst with the
        // for-rent text instead of a separate badge.
        if (starburstVisibilityIdentifier != 0 && vehicleModel.getPercentReduction() != 0) {
            holderBinding.starburstFrame.setVisibility(View.VISIBLE);
            holderBinding.starburstFrame.bringToFront();
            holderBinding.starburstText.setText(String.format(r.getString(R.string.reduction_percentage_starburst_text),
                    (int) Math.round(vehicleModel.getPercentReduction())));
        } else if (forRentVisibilityIdentifier != 0 && vehicleModel.getRentalFlag() != null && vehicleModel.getRentalFlag().equals("Y")) {
            holderBinding.starburstFrame.setVisibility(View.VISIBLE);
            holderBinding.starburstFrame.bringToFront();
            holderBinding.starburstText.setText(r.getString(R.string.for_rent_starburst_text));
        } else {
            holderBinding.starburstFrame.setVisibility(View.GONE);
        }

        // Premium badge
        if (vehicleModel.isPremium()) {
            showPremium();
        } else {
            hidePremium();
        }

        // Private seller badge
        if(vehicleModel.getSellerType() == 1) {
            hidePremium();
            holderBinding.privateSellerBadge.setVisibility(View.VISIBLE);
        } else {
            holderBinding.privateSellerBadge.setVisibility(View.GONE);
        }

        holderBinding.dealDesignationBadge.setVisibility(View.GONE);

        // The default formatted price is built first and is replaced only under the MSRP rule,
        // where "18500" becomes "$18,500" and a non-numeric MSRP makes parseDouble throw.
        SpannableStringBuilder priceText = NumberUtils.formatVehiclePrice(vehicleModel);

        if (!vehicleModel.hasTradertraxxCombinedExperience() &&
                vehicleModel.getMsrp() != null &&
                !vehicleModel.getMsrp().isEmpty()) {
            int originalMsrpPrice = (int) Double.parseDouble(vehicleModel.getMsrp());
            String formattedPrice = "$" + String.format(Locale.US, "%,d", originalMsrpPrice);
            priceText = SpannableStringBuilder.valueOf(formattedPrice);
        }

        holderBinding.priceText.setText(priceText);

        // The tag line is built unconditionally here, while the grid cell first checks it for
        // null.
        TagLineBuilder.buildTagLine(context, vehicleModel, holderBinding.tagLineIcon, holderBinding.tagLineText);

        // Must follow the savedListingsRepo assignment above, since the lookup uses it.
        adjustInitialSaveIcon(vehicleModel);

        // The vehicle is read from the element at tap time.
        holderBinding.savedListingIcon.setOnClickListener(view -> saveRemoveListing(element.getSearchResultModel().getVehicleObject()));
    }

    /**
     * Protected, so a subclass can change where a row tap leads.
     */
    protected void onSearchResultClicked(SearchResultModel searchResultModel) {
        context.startActivity(VehicleDetailsActivity.getIntent(context, searchResultModel.getVehicleObject().getId()));
    }

    private void adjustInitialSaveIcon(VehicleModel vehicle) {
        // Cancels the lookup from the previous bind, so its result cannot set the icon for the
        // vehicle now bound.
        if (saveIconDisposable != null) {
            saveIconDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
        Disposable disposable = savedListingsRepo.isSaved(vehicle.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSavedIcon, e -> {});

        saveIconDisposable = disposable;
        compositeDisposable.add(disposable);
    }

    private void showSavedIcon(Boolean isSaved) {
        // Saved shows the solid glyph in the saved color, unsaved the regular glyph in black; both
        // set the color so a reused icon is reset.
        if (isSaved) {
            StringUtils.setFontAwesome(context, holderBinding.savedListingIcon, "solid");
            holderBinding.savedListingIcon.setTextColor(ContextCompat.getColor(context, R.color.saved_icon_color));
        } else {
            StringUtils.setFontAwesome(context, holderBinding.savedListingIcon, "regular");
            holderBinding.savedListingIcon.setTextColor(Color.BLACK);
        }
    }

    private void saveRemoveListing(VehicleModel vehicle) {
        MyTraderUser currentUser = MyTraderUser.getCurrentUser();
        // Logged out: the listener gets the vehicle id and opens login, nothing is saved, and with
        // no listener the tap does nothing.
        if (!currentUser.isLoggedIn()) {
            if (parentListener != null) {
                parentListener.onSaveListingWhileLoggedOut(vehicle.getId());
                parentListener.openLogin();
            }
            return;
        }

        compositeDisposable = new CompositeDisposable();
        // Each tap re-reads the saved state and toggles it. A saved vehicle is removed with the
        // outline icon. An unsaved one is saved with the filled icon, notifies the listener and
        // sends an analytics event.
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

    /**
     * Only the visibility changes here; the badge's text and colors are left as they are.
     */
    private void showPremium() {
        holderBinding.premiumBadge.setVisibility(View.VISIBLE);
    }

    private void hidePremium() {
        holderBinding.premiumBadge.setVisibility(View.GONE);
    }
}
