package com.OBRERIO.traderonline.ui.search

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 * The choices of each advanced filter section (truck and equipment realms), and how a search
 * keeps them: the ids picked in a section are one comma-joined parameter named after the
 * section's [AdvancedFilterSection.key].
 */
object AdvancedFilterOptions {

    private val labels: Map<AdvancedFilterSection, List<String>> = mapOf(
        AdvancedFilterSection.CLASS to listOf("Class 1", "Class 2", "Class 3", "Class 4", "Class 5", "Class 6", "Class 7", "Class 8"),
        AdvancedFilterSection.SEGMENT to listOf("Light Duty", "Medium Duty", "Heavy Duty"),
        AdvancedFilterSection.CAB_TYPE to listOf("Regular Cab", "Extended Cab", "Crew Cab", "Sleeper Cab", "Day Cab"),
        AdvancedFilterSection.DRIVE_TRAIN to listOf("4x2", "4x4", "6x2", "6x4", "AWD"),
        AdvancedFilterSection.FUEL_TYPE to listOf("Diesel", "Gas", "Electric", "Hybrid", "CNG", "Propane"),
        AdvancedFilterSection.ENGINE_SIZE to listOf("Under 5L", "5L - 7L", "7L - 10L", "10L - 13L", "Over 13L"),
        AdvancedFilterSection.TRANSMISSION_TYPE to listOf("Automatic", "Manual", "Automated Manual"),
        AdvancedFilterSection.TRANSMISSION_SPEED to listOf("5 Speed", "6 Speed", "7 Speed", "8 Speed", "9 Speed", "10 Speed", "13 Speed", "18 Speed"),
        AdvancedFilterSection.UPFIT_MAKE to listOf("Morgan", "Supreme", "Reading", "Knapheide", "Altec", "Heil"),
    )

    /** The ids the search has picked in [section]. */
    fun selectedIds(query: VehicleSearchQuery?, section: AdvancedFilterSection): Set<String> =
        query?.options?.get(section.key)?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet().orEmpty()

    /** The choices of [section], those [query] has picked marked selected. */
    fun optionsFor(section: AdvancedFilterSection, query: VehicleSearchQuery?): List<FilterOption> {
        val selected = selectedIds(query, section)
        return labels[section].orEmpty().map { label -> FilterOption(id = label, label = label, isSelected = label in selected) }
    }

    /** Writes the choices picked in [section] into [query] (none drops the parameter). */
    fun apply(query: VehicleSearchQuery, section: AdvancedFilterSection, options: List<FilterOption>) {
        val ids = options.filter { it.isSelected }.map { it.id }
        if (ids.isEmpty()) query.options.remove(section.key) else query.options[section.key] = ids.joinToString(",")
        query.pageNumber = 1
    }
}
