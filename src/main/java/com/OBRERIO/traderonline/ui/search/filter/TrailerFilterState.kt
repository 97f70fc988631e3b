package com.OBRERIO.traderonline.ui.search.filter

import com.OBRERIO.traderonline.ui.search.FilterOption

/**
 * The trailer filters: one pull type and one axle count (ids as the query carries them, null for
 * any), and the length, width and gross weight (GVWR) ranges. A range end at its bound
 * ([LENGTH_MAX], [WIDTH_MAX], [GVWR_MAX] or 0) is open. The option lists mark the chosen pull
 * type and axle count as selected.
 */
data class TrailerFilterState(
    val pullTypeOptions: List<FilterOption> = emptyList(),
    val axlesOptions: List<FilterOption> = emptyList(),
    val selectedPullTypeId: String? = null,
    val selectedAxlesId: String? = null,
    val minLength: Int = 0,
    val maxLength: Int = LENGTH_MAX,
    val minWidth: Int = 0,
    val maxWidth: Int = WIDTH_MAX,
    val minGVWR: Int = 0,
    val maxGVWR: Int = GVWR_MAX,
) {
    /** True when any trailer filter is set. */
    val hasActiveFilters: Boolean
        get() = selectedPullTypeId != null || selectedAxlesId != null ||
            minLength > 0 || maxLength < LENGTH_MAX || minWidth > 0 || maxWidth < WIDTH_MAX ||
            minGVWR > 0 || maxGVWR < GVWR_MAX

    /** The same filters with nothing chosen; the option lists stay. */
    fun cleared(): TrailerFilterState = TrailerFilterState(
        pullTypeOptions = pullTypeOptions.map { it.copy(isSelected = false) },
        axlesOptions = axlesOptions.map { it.copy(isSelected = false) },
    )

    companion object {
        /** The bounds of the trailer sub screen's sliders. */
        const val LENGTH_MAX = 5000
        const val WIDTH_MAX = 5000
        const val GVWR_MAX = 100_000
    }
}
