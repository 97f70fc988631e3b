package com.OBRERIO.traderonline.ui.search.mvi

import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.PopularItemType
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterType

/** What the search results screen asks of its view model. */
sealed class VehicleSearchIntent {
    /** The layout (list, card, grid) remote config picked, unless the user picked one already. */
    data class InitializeLayoutType(val layoutType: String) : VehicleSearchIntent()

    /** Where ad slots go among the results, and whether there are any. */
    data class InitializeAdConfig(val adStart: Int, val adInterval: Int, val allowAdvertising: Boolean) : VehicleSearchIntent()

    /**
     * Search with [searchQuery]: from its first page unless [shouldResetPage] is false, around
     * [searchTrackingZip] when the query has no zip code of its own.
     */
    data class SetSearchQuery(
        val searchQuery: VehicleSearchQuery,
        val shouldResetPage: Boolean = true,
        val searchTrackingZip: String? = null,
    ) : VehicleSearchIntent()

    /** A filter sheet already ran the query: show its first page without searching again. */
    data class SetSearchQueryWithCounts(
        val newQuery: VehicleSearchQuery,
        val pagination: Pagination,
        val filterCounts: FilterCount,
        val preFetchedVehicles: List<ElasticVehicleModel>,
    ) : VehicleSearchIntent()

    /** The list scrolled near its end: load the page after [page]. */
    data class LoadMoreResults(val page: Int, val totalItemsCount: Int) : VehicleSearchIntent()

    /** Keep the current search first among the recent searches. */
    object LoadRecentSearches : VehicleSearchIntent()

    object RefreshSearch : VehicleSearchIntent()
    object CheckSavedSearches : VehicleSearchIntent()
    object ShowSearchFilters : VehicleSearchIntent()
    object ShowZeroResults : VehicleSearchIntent()

    object OnKeywordSearchClick : VehicleSearchIntent()
    object OnFilterButtonClick : VehicleSearchIntent()
    object OnSaveSearchButtonClick : VehicleSearchIntent()
    object OnSaveSearchSuccess : VehicleSearchIntent()
    object OnLocationFilterClick : VehicleSearchIntent()
    object OnClearAllFiltersClick : VehicleSearchIntent()

    /** One of the exposed filter pills above the list was tapped. */
    data class OnExposedFilterClick(val filterType: ExposedFilterType) : VehicleSearchIntent()

    data class OnItemClick(val vehicleId: Long) : VehicleSearchIntent()

    /** The sort [sort] was picked; [sortOptionsChoices] maps each sort label to "field-direction". */
    data class OnSortSelected(val sort: String, val sortOptionsChoices: Map<String, String>) : VehicleSearchIntent()

    data class ChangeLayoutType(val layoutType: String) : VehicleSearchIntent()

    /** A popular item of the header was tapped: add it to the search, or take it out. */
    data class RunPopularItemSearch(val selectedItem: BrowseByViewModel, val type: PopularItemType) : VehicleSearchIntent()

    /** The last listing row visible, for the page impression tracking. */
    data class TrackLastPage(val lastVisiblePosition: Int) : VehicleSearchIntent()

    /** Why the next location lookup runs. */
    data class SetLocationContext(val locationContext: VehicleSearchViewState.LocationContext) : VehicleSearchIntent()

    /** A location lookup found these coordinates. */
    data class HandleLocationSuccess(
        val latitude: Double,
        val longitude: Double,
        val isInitialLoad: Boolean,
        val isFilterChange: Boolean,
        val isRefresh: Boolean,
    ) : VehicleSearchIntent()
}
