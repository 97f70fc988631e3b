package com.OBRERIO.traderonline.ui.search.filter

import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.FilterOption

/**
 * What the filter sheet shows.
 *
 * [currentQuery] is the query being edited and [totalResults] how many listings it finds. The
 * option lists are built from [filterCounts] and mark what the query has chosen. While a sub
 * screen is open, its choices are kept apart in the pending lists (and pending advanced and
 * trailer filters, with their own counts) until they are applied; going back drops them.
 */
data class SearchFilterViewState(
    val currentQuery: VehicleSearchQuery? = null,
    val filterCounts: FilterCount? = null,
    val pagination: Pagination? = null,
    val totalResults: Int = 0,
    val isLoading: Boolean = false,
    val isCountError: Boolean = false,
    val isMakesLoading: Boolean = false,
    val activeSubScreen: FilterSubScreen? = null,

    val typeOptions: List<FilterOption> = emptyList(),
    val pendingTypeOptions: List<FilterOption>? = null,
    val categoryOptions: List<CategoryFilterOption> = emptyList(),
    val pendingCategoryOptions: List<CategoryFilterOption>? = null,
    val makeOptions: List<FilterOption> = emptyList(),
    val pendingMakeOptions: List<FilterOption>? = null,
    val modelOptions: List<FilterOption> = emptyList(),
    val pendingModelOptions: List<FilterOption>? = null,
    val trimOptions: List<FilterOption> = emptyList(),
    val pendingTrimOptions: List<FilterOption>? = null,
    val colorOptions: List<FilterOption> = emptyList(),

    val isTypeFilterVisible: Boolean = true,
    val isTrailerSectionVisible: Boolean = false,
    val isAdvancedFilterVisible: Boolean = false,

    val advancedFilter: AdvancedFilterState = AdvancedFilterState(),
    val pendingAdvancedFilter: AdvancedFilterState? = null,
    val advancedPendingTotalResults: Int? = null,
    val isAdvancedLoading: Boolean = false,

    val trailerFilter: TrailerFilterState = TrailerFilterState(),
    val pendingTrailerFilter: TrailerFilterState? = null,
    val trailerPendingTotalResults: Int? = null,
    val isTrailerLoading: Boolean = false,

    /** Position in [SearchFilterViewModel.FUEL_TYPE_LABELS]; 0 is any fuel. */
    val selectedFuelTypeIndex: Int = 0,
    /** Minimum slide-outs, which is also the position in the slide-out options; null for any. */
    val selectedSlideoutsIndex: Int? = null,
    /** "true", "false" or null for any. */
    val selectedFloorPlanValue: String? = null,
    /** "true", "false" or null for any. */
    val selectedBunkhouseValue: String? = null,
)
