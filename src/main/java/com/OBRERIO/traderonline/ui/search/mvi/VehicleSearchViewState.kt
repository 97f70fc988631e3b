package com.OBRERIO.traderonline.ui.search.mvi

import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterPillState

/**
 * What the search results screen shows. [searchResults] are the listing and ad rows loaded so far
 * (header rows are the screen's); [loading] with [isLoadMore] is a next page on its way, with
 * [pullToRefresh] a refresh that keeps the list on screen.
 */
data class VehicleSearchViewState(
    val loading: Boolean = false,
    val isLoadMore: Boolean = false,
    val pullToRefresh: Boolean = false,
    val error: Throwable? = null,
    val showZeroResults: Boolean = false,
    val showContent: Boolean = false,
    val searchQuery: VehicleSearchQuery? = null,
    val searchResults: List<SearchResultsViewType> = emptyList(),
    val totalResults: Int = 0,
    val pagination: Pagination? = null,
    val filterCounts: FilterCount? = null,
    val currentLayoutType: String = "card",
    val showTypeChooser: Boolean = false,
    val selectedPopularItems: List<BrowseByViewModel> = emptyList(),
    val sortOptions: Map<String, String> = emptyMap(),
    val numberOfFilters: Int = 0,
    val keywordDisplayText: String = "",
    val locationDisplayText: String = "",
    val locationContext: LocationContext = LocationContext.NONE,
    val exposedFiltersEnabled: Boolean = false,
    val exposedFilterPills: List<ExposedFilterPillState> = emptyList(),
    val isSearchSaved: Boolean = false,
) {
    /** Why a location lookup was started, so its result is used the right way. */
    enum class LocationContext {
        /** No lookup is waiting for a purpose; a result counts as the first load. */
        NONE,
        /** The screen's first load. */
        INITIAL,
        /** The user picked another zip code in the location sheet. */
        FILTER_CHANGE,
        /** The user asked for a fresh search around the current zip code. */
        REFRESH,
    }
}
