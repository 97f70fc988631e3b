package com.OBRERIO.traderonline.ui.search;

import android.view.View;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

/**
 * What the search filter sheet asks of the screen that opened it: run the search the filters
 * built, or close a slide-in panel.
 */
public interface SearchFilterMethods {

    void runSearch(VehicleSearchQuery vehicleSearchQuery);

    void closeSlideInModal(View view);
}
