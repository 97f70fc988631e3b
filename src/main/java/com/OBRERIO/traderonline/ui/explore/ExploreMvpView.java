package com.OBRERIO.traderonline.ui.explore;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The former home screen, as its presenter drives it.
 */
public interface ExploreMvpView extends MvpView {

    /** Opens the search results for {@code query}. */
    void openSearch(VehicleSearchQuery query);

    /** Opens the screen {@code activityClass}. */
    void openActivity(Class activityClass);

    void openRecentSearches();

    void openRefineSearch();

    /** The text of the string resource {@code id}. */
    String getResourceFromId(int id);

    /** Tracks a home screen event whose value is {@code value}. */
    void trackHomePageGenericEvent(String value);
}
