package com.OBRERIO.traderonline.ui.search.mvi

import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterType

/** One-off things the search results screen does for its view model. */
sealed class VehicleSearchUIActions {
    data class NavigateToVehicleDetail(val vehicleId: Long) : VehicleSearchUIActions()

    data class ShowSearchFilters(
        val searchQuery: VehicleSearchQuery?,
        val filterCounts: FilterCount,
        val pagination: Pagination,
    ) : VehicleSearchUIActions()

    data class ShowExposedFilterSheet(
        val filterType: ExposedFilterType,
        val searchQuery: VehicleSearchQuery,
        val filterCounts: FilterCount?,
        val pagination: Pagination?,
    ) : VehicleSearchUIActions()

    data class ShowLocationFilterBottomSheet(val searchQuery: VehicleSearchQuery) : VehicleSearchUIActions()

    object NavigateToSaveSearch : VehicleSearchUIActions()
    object NavigateToKeywordSearch : VehicleSearchUIActions()

    data class NavigateToRefineSearch(val searchQuery: VehicleSearchQuery) : VehicleSearchUIActions()

    data class ShowError(val error: Throwable, val pullToRefresh: Boolean) : VehicleSearchUIActions()

    data class UpdateSaveSearchUI(val isSaved: Boolean) : VehicleSearchUIActions()

    data class ShowSaveSearchDialog(val title: String, val notifyEnabled: Boolean) : VehicleSearchUIActions()

    /** Remember [zipcode] as the zip code searches are made around. */
    data class SetSearchTrackingZip(val zipcode: String) : VehicleSearchUIActions()

    object StartShimmer : VehicleSearchUIActions()
    object StopShimmer : VehicleSearchUIActions()

    /** A page was shown: report which row is the last one visible (TrackLastPage). */
    object RequestTrackLastPage : VehicleSearchUIActions()

    /** Rows to append to the list as they are. */
    data class AddItemInPaginationAction(val addItemList: List<SearchResultsViewType>) : VehicleSearchUIActions()
}
