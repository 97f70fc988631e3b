/*
 * Holds the trailer filter panel's state as StateFlows that the UI collects: which pull types and
 * axles are ticked, and the low and high ends of length, width and gross weight. Setting
 * searchQuery runs reload, which rebuilds every flow from the query. The ticks come from the
 * query's pull type and axle lists, and the ranges from its "low:high" options. reload also bumps
 * the recomposition counter. Ticking a box updates its flow, writes the ticked ids into the
 * query's options and returns the query to page 1. Ranges are only read from the query here.
 */
package com.OBRERIO.traderonline.ui.search

import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The trailer filter screen (truck and equipment realms): pull types and axles to tick, and the
 * length, width and gross weight ranges, all read from and kept in [searchQuery].
 */
class TrailerFilterViewModel : ViewModel() {

    /** The search being edited; setting it reloads every section from it. */
    var searchQuery: VehicleSearchQuery? = null
        set(value) {
            // The field is assigned before reload, because reload reads the query back through
            // this property.
            field = value
            reload()
        }

    /**
     * Before any query is set, both lists start with nothing ticked, since a null query gives an
     * empty set of picks.
     */
    private val _trailerPullTypeOptions = MutableStateFlow(pullTypeOptions(null))
    val trailerPullTypeOptions: StateFlow<List<FilterOption>> = _trailerPullTypeOptions.asStateFlow()

    private val _trailerAxlesOptions = MutableStateFlow(axlesOptions(null))
    val trailerAxlesOptions: StateFlow<List<FilterOption>> = _trailerAxlesOptions.asStateFlow()

    private val _minTrailerLength = MutableStateFlow(0)
    val minTrailerLength: StateFlow<Int> = _minTrailerLength.asStateFlow()
    /**
     * An end that is unset or not a number falls back to 0 or to the maximum, so the slider covers
     * its whole span.
     */
    private val _maxTrailerLength = MutableStateFlow(LENGTH_MAX)
    val maxTrailerLength: StateFlow<Int> = _maxTrailerLength.asStateFlow()

    private val _minTrailerWidth = MutableStateFlow(0)
    val minTrailerWidth: StateFlow<Int> = _minTrailerWidth.asStateFlow()
    private val _maxTrailerWidth = MutableStateFlow(WIDTH_MAX)
    val maxTrailerWidth: StateFlow<Int> = _maxTrailerWidth.asStateFlow()

    private val _minTrailerGVWR = MutableStateFlow(0)
    val minTrailerGVWR: StateFlow<Int> = _minTrailerGVWR.asStateFlow()
    private val _maxTrailerGVWR = MutableStateFlow(GVWR_MAX)
    val maxTrailerGVWR: StateFlow<Int> = _maxTrailerGVWR.asStateFlow()

    /** Changes whenever the values were reloaded, so sliders rebuild from them. */
    private val _recompositionTrigger = MutableStateFlow("0")
    val recompositionTrigger: StateFlow<String> = _recompositionTrigger.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** The check-box sections in the order they are shown. */
    fun getFilterSections(): List<TrailerFilterSection> = TrailerFilterSection.entries

    /** Ticks or unticks the choice at [index] of [section], in the section and in the search. */
    fun toggleItemOption(index: Int, section: TrailerFilterSection) {
        // The when covers every TrailerFilterSection, so a new section needs a new branch here.
        val flow = when (section) {
            TrailerFilterSection.TRAILER_PULL_TYPE -> _trailerPullTypeOptions
            TrailerFilterSection.TRAILER_AXLES -> _trailerAxlesOptions
        }
        // A new list is built so the StateFlow sees a different value and emits it. An index
        // outside the list leaves every option as it was.
        val options = flow.value.mapIndexed { i, option -> if (i == index) option.copy(isSelected = !option.isSelected) else option }
        flow.value = options
        searchQuery?.let { query ->
            val ids = options.filter { it.isSelected }.map { it.id }
            // Ticking axles 2 and 4 stores "2,4" under the section's key, in the order of the
            // options. Unticking every box removes the key, so no empty filter is left behind.
            if (ids.isEmpty()) query.options.remove(section.key) else query.options[section.key] = ids.joinToString(",")
            query.pageNumber = 1
        }
    }

    private fun reload() {
        val query = searchQuery
        _trailerPullTypeOptions.value = pullTypeOptions(query)
        _trailerAxlesOptions.value = axlesOptions(query)
        val length = range(query, VehicleSearchQuery.KEY_LENGTH)
        _minTrailerLength.value = length.first ?: 0
        _maxTrailerLength.value = length.second ?: LENGTH_MAX
        val width = range(query, VehicleSearchQuery.KEY_WIDTH)
        _minTrailerWidth.value = width.first ?: 0
        _maxTrailerWidth.value = width.second ?: WIDTH_MAX
        val gvwr = range(query, VehicleSearchQuery.KEY_GROSS_VEHICLE_WEIGHT)
        _minTrailerGVWR.value = gvwr.first ?: 0
        _maxTrailerGVWR.value = gvwr.second ?: GVWR_MAX
        // The string counter goes from "0" to "1" and so on. Each reload therefore emits a new
        // value, even when every range is unchanged, which a StateFlow would otherwise skip.
        _recompositionTrigger.value = (_recompositionTrigger.value.toInt() + 1).toString()
    }

    companion object {
        /**
         * These upper limits are used when the query sets no upper end.
         */
        const val LENGTH_MAX = 5000
        const val WIDTH_MAX = 5000
        const val GVWR_MAX = 100000

        /** A range parameter kept as "low:high", with "*" for an open end. */
        private fun range(query: VehicleSearchQuery?, key: String): Pair<Int?, Int?> {
            // "10:40" gives 10 to 40, and "*:40" gives null to 40, because "*" is not a number.
            // "10" gives 10 to null, and a missing key gives null to null.
            val ends = query?.options?.get(key)?.split(":")
            return ends?.getOrNull(0)?.toIntOrNull() to ends?.getOrNull(1)?.toIntOrNull()
        }

        private fun pullTypeOptions(query: VehicleSearchQuery?): List<FilterOption> {
            // Each known entry is ticked when its id is in the query's list; ids in the query that
            // match no entry are ignored. The same rule applies to axles below.
            val picked = query?.pullTypes.orEmpty().toSet()
            return TrailerPullType.entries.map { FilterOption(id = it.id, label = it.value, isSelected = it.id in picked, isPullType = true) }
        }

        private fun axlesOptions(query: VehicleSearchQuery?): List<FilterOption> {
            val picked = query?.axles.orEmpty().toSet()
            return TrailerAxles.entries.map { FilterOption(id = it.id, label = it.value, isSelected = it.id in picked) }
        }
    }
}
