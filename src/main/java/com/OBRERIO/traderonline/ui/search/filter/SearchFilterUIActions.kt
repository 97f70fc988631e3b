package com.OBRERIO.traderonline.ui.search.filter

import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/** One-off results of the filter view model for the sheet that hosts it. */
sealed interface SearchFilterUIActions {

    /**
     * The filters were applied: the new [query], the first page's [pagination] and
     * [filterCounts], and that page's listings, already fetched.
     */
    data class FiltersApplied(
        val query: VehicleSearchQuery,
        val pagination: Pagination?,
        val filterCounts: FilterCount?,
        val preFetchedVehicles: List<ElasticVehicleModel>,
    ) : SearchFilterUIActions

    /** The trailer filters were opened; for hosts that show them in a screen of their own. */
    data object NavigateToTrailerFilters : SearchFilterUIActions
}
