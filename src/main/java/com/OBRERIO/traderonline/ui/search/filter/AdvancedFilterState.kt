/*
 * Holds the advanced search filter selections as an immutable value: per-section option lists with
 * selection flags, an hour range and two dropdown indexes. Every change returns a new copy, so
 * callers replace their state rather than mutate it.
 */
package com.OBRERIO.traderonline.ui.search.filter

import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.FilterOption

/**
 * Generic, data-driven advanced filter state. State is a map of
 * [AdvancedFilterSection] -> list of options, plus a few numeric/dropdown
 * selections.
 */
data class AdvancedFilterState(
    val optionsBySection: Map<AdvancedFilterSection, List<FilterOption>> = emptyMap(),
    val minHours: Int = 0,
    val maxHours: Int = HOURS_MAX,
    val movementTypeIndex: Int = 0,
    val sizeIndex: Int = 0,
) {
    /**
     * True when any option is selected or any numeric field differs from its default. For example,
     * maxHours of 50000 alone makes it true.
     */
    val hasActiveFilters: Boolean
        get() = optionsBySection.values.any { list -> list.any { it.isSelected } } ||
            minHours != 0 || maxHours != HOURS_MAX || movementTypeIndex != 0 || sizeIndex != 0

    fun options(section: AdvancedFilterSection): List<FilterOption> =
        optionsBySection[section].orEmpty()

    fun withToggledOption(section: AdvancedFilterSection, index: Int): AdvancedFilterState {
        val current = optionsBySection.toMutableMap()
        // An index outside the list leaves every option unchanged. A section missing from the map
        // gets an empty list stored under it.
        val list = current[section]?.mapIndexed { i, option ->
            if (i == index) option.copy(isSelected = !option.isSelected) else option
        }.orEmpty()
        current[section] = list
        return copy(optionsBySection = current)
    }

    fun cleared(): AdvancedFilterState = copy(
        optionsBySection = optionsBySection.mapValues { (_, options) ->
            options.map { it.copy(isSelected = false) }
        },
        minHours = 0,
        maxHours = HOURS_MAX,
        movementTypeIndex = 0,
        sizeIndex = 0,
    )

    companion object {
        const val HOURS_MAX = 100000
    }
}
