package com.OBRERIO.traderonline.data.recents;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

/**
 * A search the user ran, as the recent-searches list keeps it (Gson-serialised into the shared
 * preferences under "RecentSearches").
 */
public class RecentSearchModel {
    private VehicleSearchQuery query;
    private String title;
    /** When the search ran, as shown, e.g. "May 01, 2024". */
    private String date;

    public RecentSearchModel() {
    }

    /** Titled with the query's search name (without radius), which holds "zipcode" for a location search. */
    public RecentSearchModel(VehicleSearchQuery query, String date) {
        this.query = query;
        this.date = date;
        this.title = query != null ? query.getSearchName(false) : null;
    }

    public VehicleSearchQuery getQuery() {
        return query;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }
}
