package com.OBRERIO.traderonline.ui.search.filter

import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.TruckTrailerFilterValue
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterType

/**
 * What the filter sheets ask of [SearchFilterViewModel]. Range ends of 0 are open ends.
 */
sealed interface SearchFilterIntent {

    /** Starts editing [initialQuery], with the counts and pagination of its current results. */
    data class Initialize(
        val initialQuery: VehicleSearchQuery,
        val initialFilterCounts: FilterCount?,
        val pagination: Pagination?,
    ) : SearchFilterIntent

    /** Applies the filters (and an open sub screen's pending choices) and fetches the results. */
    data object Apply : SearchFilterIntent
    data object ClearAll : SearchFilterIntent

    /** Leaves the open sub screen, dropping its pending choices. */
    data object NavigateBack : SearchFilterIntent

    // sub screens
    data object NavigateToCategory : SearchFilterIntent
    data object NavigateToType : SearchFilterIntent
    data object NavigateToMakes : SearchFilterIntent
    data object NavigateToModels : SearchFilterIntent
    data object NavigateToTrims : SearchFilterIntent
    data object NavigateToAdvancedFilter : SearchFilterIntent
    data object NavigateToTrailerFilter : SearchFilterIntent

    // pending choices of the category, type and make / model / trim sub screens
    data class TogglePendingCategory(val option: CategoryFilterOption) : SearchFilterIntent
    data class TogglePendingType(val option: FilterOption) : SearchFilterIntent

    /** Toggles [option] of the attribute [key]: "makes", "models" or "trims". */
    data class SelectAttribute(val key: String, val option: FilterOption) : SearchFilterIntent
    data object ClearCategories : SearchFilterIntent
    data object ClearTypes : SearchFilterIntent
    data class ClearAttributes(val key: String) : SearchFilterIntent

    // main list
    /** [sort] is the sort's "field-order" value, e.g. "price-ascending"; null for the default order. */
    data class SelectSort(val sort: String?) : SearchFilterIntent
    data class SelectEngineSize(val min: Int, val max: Int) : SearchFilterIntent
    data class SelectEngineHours(val min: Int, val max: Int) : SearchFilterIntent
    data class SelectHours(val min: Int, val max: Int) : SearchFilterIntent
    data class SelectMileage(val min: Int, val max: Int) : SearchFilterIntent
    data class SelectBoatLength(val min: Int, val max: Int) : SearchFilterIntent
    data class SelectPrice(val min: Int, val max: Int) : SearchFilterIntent
    data class SelectWidth(val min: Int, val max: Int) : SearchFilterIntent
    data class SelectWeight(val min: Int, val max: Int) : SearchFilterIntent
    data class SelectLength(
        val totalMin: Int,
        val totalMax: Int,
        val liveMin: Int,
        val liveMax: Int,
    ) : SearchFilterIntent

    /** Position in the "1+", "2+"... options: position 0 asks for a capacity of one or more. */
    data class SelectSleepCapacity(val index: Int) : SearchFilterIntent

    /**
     * Picks one type, or none with a null [typeId]. In the equipment realm [isPullType] opens the
     * trailer filters for towed equipment, and [fallbackTypeNames] names the type in the query.
     */
    data class SelectType(
        val title: String? = null,
        val typeId: String? = null,
        val isPullType: Boolean = false,
        val fallbackTypeNames: String? = null,
    ) : SearchFilterIntent

    /** The truck realm's truck / trailer / body-only class. */
    data class SelectClass(val value: TruckTrailerFilterValue) : SearchFilterIntent

    /** Picks a pull type, or drops it when it is the one already picked. */
    data class SelectPullType(val id: String) : SearchFilterIntent

    /** Picks an axle count, or drops it when it is the one already picked. */
    data class SelectAxles(val id: String) : SearchFilterIntent

    /** Positions in the year list (next year first, down to 1930); -1 leaves that end open. */
    data class SelectYear(val minIndex: Int, val maxIndex: Int) : SearchFilterIntent

    /** "NEW", "USED" or null for any. */
    data class SelectCondition(val value: String?) : SearchFilterIntent

    /** "private", "dealer" or null for any. */
    data class SelectSellerType(val value: String?) : SearchFilterIntent

    /** Position in the rental rates (all, daily, weekly, monthly, yearly). */
    data class SelectRental(val index: Int) : SearchFilterIntent

    /** Position in [SearchFilterViewModel.FUEL_TYPE_LABELS]; 0 is any. */
    data class SelectFuelType(val index: Int) : SearchFilterIntent

    /** A colour by its label; choosing the chosen colour again drops it. */
    data class SelectColor(val label: String) : SearchFilterIntent

    /** Minimum slide-outs; 0 is any. */
    data class SelectSlideOuts(val index: Int) : SearchFilterIntent

    /** "true", "false" or null for any. */
    data class SelectFloorplan(val value: String?) : SearchFilterIntent

    /** "true", "false" or null for any. */
    data class SelectBunkhouseFloorplan(val value: String?) : SearchFilterIntent
    data class SelectBuyRent(val isBuy: Boolean) : SearchFilterIntent

    // advanced filter sub screen; keys are those of AdvancedFilterKeys
    data class OnAdvancedEntryConfirmed(val key: String, val value: String) : SearchFilterIntent
    data class OnAdvancedRangeConfirmed(val key: String, val range: IntRange) : SearchFilterIntent

    /** Asks for the options of [section] when the sub screen has none to show for it. */
    data class OnAdvancedSectionExpand(val section: AdvancedFilterSection) : SearchFilterIntent
    data class OnAdvancedEntryRemoved(val key: String) : SearchFilterIntent

    /** Takes the pending advanced filter into the query and goes back to the main list. */
    data object OnAdvancedFilterApply : SearchFilterIntent
    data object OnAdvancedFilterNavigateBack : SearchFilterIntent
    data object OnAdvancedFilterClear : SearchFilterIntent

    // trailer filter sub screen
    /** Picks a pull type, or drops it when it is the one already picked. */
    data class OnTrailerPullTypeSelected(val id: String, val name: String) : SearchFilterIntent

    /** Picks an axle count, or drops it when it is the one already picked. */
    data class OnTrailerAxlesSelected(val id: String, val name: String) : SearchFilterIntent
    data class OnTrailerLengthChange(val min: Int, val max: Int) : SearchFilterIntent
    data class OnTrailerWidthChange(val min: Int, val max: Int) : SearchFilterIntent

    /** Takes the pending trailer filter into the query and goes back to the main list. */
    data object OnTrailerFilterApply : SearchFilterIntent
    data object OnTrailerFilterNavigateBack : SearchFilterIntent
    data object OnTrailerFilterClear : SearchFilterIntent

    // exposed-filter sheet: these change the query at once
    /** Position in the category options, headers included. */
    data class ToggleCategoryOption(val index: Int) : SearchFilterIntent
    data class ToggleTypeOption(val index: Int) : SearchFilterIntent
    data class ToggleMakeOption(val index: Int) : SearchFilterIntent
    data class ToggleModelOption(val index: Int) : SearchFilterIntent
    data class UpdatePriceRange(val min: Int, val max: Int) : SearchFilterIntent
    data class UpdateHasPrice(val checked: Boolean) : SearchFilterIntent

    /** Years as text; "0" leaves that end open. */
    data class UpdateYearRange(val from: String, val to: String) : SearchFilterIntent
    data class UpdateLengthRange(val min: Int, val max: Int) : SearchFilterIntent

    /** "NEW", "USED" or null for any. */
    data class UpdateCondition(val condition: String?) : SearchFilterIntent

    /** "private", "dealer" or null for any. */
    data class UpdateSellerType(val sellerType: String?) : SearchFilterIntent

    /** Drops the filter the exposed sheet of [type] edits. */
    data class ClearExposedFilter(val type: ExposedFilterType) : SearchFilterIntent
}
