package com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section;

import android.content.Intent;

import com.OBRERIO.traderonline.data.model.Pagination;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults;
import com.OBRERIO.traderonline.data.model.elastic.VehicleQuerySearchDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * The listings of a horizontal listings section (near you, featured, similar, more from the
 * dealer...): where they come from, how many the whole search has, and the screen a "See all"
 * tap opens (null: no such link). isHomeSection marks the sections of the home screen.
 */
public class HorizontalVehiclesPresenter {

    private final VehicleQuerySearchDataSource dataSource;
    private final List<VehicleModel> fixedListings;
    private final Intent clickActionIntent;
    private final boolean isHomeSection;
    private int totalCount;

    public HorizontalVehiclesPresenter(VehicleQuerySearchDataSource dataSource, Intent clickActionIntent) {
        this(dataSource, clickActionIntent, false);
    }

    public HorizontalVehiclesPresenter(VehicleQuerySearchDataSource dataSource, Intent clickActionIntent, boolean isHomeSection) {
        this.dataSource = dataSource;
        this.fixedListings = null;
        this.clickActionIntent = clickActionIntent;
        this.isHomeSection = isHomeSection;
    }

    /** A section whose listings are handed to it (setData) rather than loaded. */
    public HorizontalVehiclesPresenter(Intent clickActionIntent, boolean isHomeSection) {
        this.dataSource = null;
        this.fixedListings = null;
        this.clickActionIntent = clickActionIntent;
        this.isHomeSection = isHomeSection;
    }

    /** A section over a fixed list of listings, shown as they are (no paging, no "See all"). */
    protected HorizontalVehiclesPresenter(List<VehicleModel> listings) {
        this.dataSource = null;
        this.fixedListings = listings != null ? new ArrayList<>(listings) : new ArrayList<>();
        this.clickActionIntent = null;
        this.isHomeSection = true;
    }

    /**
     * The section's listings, loaded when subscribed; the total of the search is kept for
     * {@link #getTotalCount()}. A section without a source gives none.
     */
    public Single<List<VehicleModel>> getListings() {
        if (fixedListings != null) {
            totalCount = fixedListings.size();
            return Single.just(new ArrayList<>(fixedListings));
        }
        if (dataSource == null) {
            return Single.just(Collections.emptyList());
        }
        return dataSource.getData().map(this::toListings);
    }

    private List<VehicleModel> toListings(ElasticVehicleSearchResults results) {
        List<VehicleModel> listings = new ArrayList<>();
        if (results.getResult() != null) {
            listings.addAll(results.getResult());
        }
        Pagination pagination = results.getPagination();
        totalCount = pagination != null ? pagination.getTotal() : listings.size();
        return listings;
    }

    /** How many listings the section's whole search has (known once loaded). */
    public int getTotalCount() {
        return totalCount;
    }

    /** The screen "See all" opens, or null. */
    public Intent getClickActionIntent() {
        return clickActionIntent;
    }

    public boolean isHomeSection() {
        return isHomeSection;
    }
}
