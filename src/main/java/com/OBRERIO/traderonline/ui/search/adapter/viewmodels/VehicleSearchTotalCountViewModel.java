/*
 * Carries the total result count for the count row. The row gets its view type from the factory,
 * and it is equal to another count row only when the two counts match.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewmodels;

import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType;
import com.OBRERIO.traderonline.ui.search.adapter.factory.SearchResultsTypeFactory;

/** The row above the listings that tells how many the search found. */
public class VehicleSearchTotalCountViewModel implements SearchResultsViewType {
    private final int totalResults;

    public VehicleSearchTotalCountViewModel(int totalResults) {
        this.totalResults = totalResults;
    }

    public int getTotalResults() {
        return totalResults;
    }

    @Override
    public int type(SearchResultsTypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override
    public boolean equals(Object o) {
        // Only the count is compared, so two count rows for 120 results are equal even when they
        // come from different searches.
        return o instanceof VehicleSearchTotalCountViewModel
                && ((VehicleSearchTotalCountViewModel) o).totalResults == totalResults;
    }

    @Override
    public int hashCode() {
        // The hash is the count itself, which matches equals.
        return totalResults;
    }
}
