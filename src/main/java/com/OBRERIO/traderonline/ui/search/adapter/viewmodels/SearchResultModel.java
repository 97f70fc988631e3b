package com.OBRERIO.traderonline.ui.search.adapter.viewmodels;

import android.content.res.Configuration;

import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

/**
 * One listing of a search result, with the search it came from, its position among the listings
 * loaded so far, and how a grid cell shares the list's width (span) in which orientation.
 */
public class SearchResultModel {
    private final VehicleModel vehicleObject;
    private final VehicleSearchQuery parentSearch;
    private final int position;
    private final float span;
    private final int orientation;

    private SearchResultModel(Builder builder) {
        this.vehicleObject = builder.vehicleObject;
        this.parentSearch = builder.parentSearch;
        this.position = builder.position;
        this.span = builder.span;
        this.orientation = builder.orientation;
    }

    public VehicleModel getVehicleObject() {
        return vehicleObject;
    }

    public VehicleSearchQuery getParentSearch() {
        return parentSearch;
    }

    public int getPosition() {
        return position;
    }

    /** How many cells share the grid's width (landscape) or height (portrait); 2 by default. */
    public float getSpan() {
        return span;
    }

    /** A Configuration.ORIENTATION_ value; undefined unless set. */
    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private final VehicleModel vehicleObject;
        private final VehicleSearchQuery parentSearch;
        private int position;
        private float span = 2f;
        private int orientation = Configuration.ORIENTATION_UNDEFINED;

        public Builder(VehicleModel vehicleObject, VehicleSearchQuery parentSearch) {
            this.vehicleObject = vehicleObject;
            this.parentSearch = parentSearch;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public Builder span(float span) {
            this.span = span;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public SearchResultModel build() {
            return new SearchResultModel(this);
        }
    }
}
