package com.OBRERIO.traderonline.ui.search

import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The advanced filter screen (truck and equipment realms): the choices of every section, the
 * hours range, and the movement and size tabs, all kept in [searchQuery].
 */
class AdvancedFilterViewModel : ViewModel() {

    /** The search being edited; setting it reloads every section from it. */
    var searchQuery: VehicleSearchQuery? = null
        set(value) {
            field = value
            reload()
        }

    private val sectionFlows: Map<AdvancedFilterSection, MutableStateFlow<List<FilterOption>>> =
        AdvancedFilterSection.entries.associateWith { MutableStateFlow(emptyList<FilterOption>()) }

    val classOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.CLASS)
    val segmentOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.SEGMENT)
    val cabTypeOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.CAB_TYPE)
    val driveTrainOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.DRIVE_TRAIN)
    val fuelTypeOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.FUEL_TYPE)
    val engineSizeOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.ENGINE_SIZE)
    val transmissionTypeOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.TRANSMISSION_TYPE)
    val transmissionSpeedOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.TRANSMISSION_SPEED)
    val upfitMakeOptions: StateFlow<List<FilterOption>> = flowOf(AdvancedFilterSection.UPFIT_MAKE)

    private val _minHours = MutableStateFlow(0)
    val minHours: StateFlow<Int> = _minHours.asStateFlow()

    private val _maxHours = MutableStateFlow(HOURS_MAX)
    val maxHours: StateFlow<Int> = _maxHours.asStateFlow()

    /** Changes whenever the values were reset from outside, so sliders rebuild from them. */
    private val _recompositionTrigger = MutableStateFlow("0")
    val recompositionTrigger: StateFlow<String> = _recompositionTrigger.asStateFlow()

    /** 0: any, 1: wheeled, 2: tracked. */
    val movementTypeIndex = MutableStateFlow(0)

    /** 0: any, 1: standard, 2: mini. */
    val sizeIndex = MutableStateFlow(0)

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** The sections in the order they are shown. */
    val filterSections: List<AdvancedFilterSection> = AdvancedFilterSection.entries

    private fun flowOf(section: AdvancedFilterSection): StateFlow<List<FilterOption>> = sectionFlows.getValue(section).asStateFlow()

    private fun reload() {
        val query = searchQuery
        sectionFlows.forEach { (section, flow) -> flow.value = AdvancedFilterOptions.optionsFor(section, query) }
        val hours = query?.options?.get(VehicleSearchQuery.KEY_HOURS)?.split(":")
        _minHours.value = hours?.getOrNull(0)?.toIntOrNull() ?: 0
        _maxHours.value = hours?.getOrNull(1)?.toIntOrNull() ?: HOURS_MAX
        movementTypeIndex.value = MOVEMENT_TYPES.indexOf(query?.options?.get(KEY_MOVEMENT_TYPE)).takeIf { it > 0 } ?: 0
        sizeIndex.value = SIZE_TYPES.indexOf(query?.options?.get(KEY_SIZE_TYPE)).takeIf { it > 0 } ?: 0
        _recompositionTrigger.value = (_recompositionTrigger.value.toInt() + 1).toString()
    }

    /** Picks or unpicks the choice at [index] of [section], in the section and in the search. */
    fun toggleItemOption(index: Int, section: AdvancedFilterSection) {
        val flow = sectionFlows.getValue(section)
        val options = flow.value.mapIndexed { i, option -> if (i == index) option.copy(isSelected = !option.isSelected) else option }
        flow.value = options
        searchQuery?.let { AdvancedFilterOptions.apply(it, section, options) }
    }

    /** [query] limited to the movement type [movementType] ("Any" drops the limit). */
    fun applyMovementType(query: VehicleSearchQuery, movementType: String): VehicleSearchQuery =
        withOption(query, KEY_MOVEMENT_TYPE, movementType)

    /** [query] limited to the size [sizeType] ("Any" drops the limit). */
    fun applySizeType(query: VehicleSearchQuery, sizeType: String): VehicleSearchQuery =
        withOption(query, KEY_SIZE_TYPE, sizeType)

    private fun withOption(query: VehicleSearchQuery, key: String, value: String): VehicleSearchQuery {
        val updated = query.copy()
        if (value.isBlank() || value.equals(ANY, ignoreCase = true)) updated.options.remove(key) else updated.options[key] = value
        updated.pageNumber = 1
        return updated
    }

    companion object {
        const val HOURS_MAX = 100000
        const val KEY_MOVEMENT_TYPE = "MovementType"
        const val KEY_SIZE_TYPE = "SizeType"
        private const val ANY = "Any"
        private val MOVEMENT_TYPES = listOf(ANY, "Wheeled", "Tracked")
        private val SIZE_TYPES = listOf(ANY, "Standard", "Mini")
    }
}
