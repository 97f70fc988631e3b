package com.OBRERIO.traderonline.ui.search.filter

import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel

/**
 * Keys of the advanced filter's entries (see [entries]): one per chosen section option
 * ("<section key>:<option id>", e.g. "CabType:12"), and [HOURS], [MOVEMENT_TYPE] and [SIZE].
 */
object AdvancedFilterKeys {
    /** Value "min:max". */
    const val HOURS = "Hours"

    /** Value: the position of the movement type (0 is any). Also the query parameter. */
    const val MOVEMENT_TYPE = AdvancedFilterViewModel.KEY_MOVEMENT_TYPE

    /** Value: the position of the size (0 is any). Also the query parameter. */
    const val SIZE = AdvancedFilterViewModel.KEY_SIZE_TYPE

    private const val SEPARATOR = ':'

    fun option(section: AdvancedFilterSection, optionId: String): String = "${section.key}$SEPARATOR$optionId"

    /** The section and option id an option key names; null for any other key. */
    fun parseOption(key: String): Pair<AdvancedFilterSection, String>? {
        val sectionKey = key.substringBefore(SEPARATOR, missingDelimiterValue = "")
        val section = AdvancedFilterSection.entries.firstOrNull { it.key == sectionKey } ?: return null
        return section to key.substringAfter(SEPARATOR)
    }
}

/**
 * The advanced filter's active choices, key to value (keys as [AdvancedFilterKeys] describes;
 * an option's value is its label). Empty when nothing differs from the defaults.
 */
val AdvancedFilterState.entries: Map<String, String>
    get() = buildMap {
        optionsBySection.forEach { (section, options) ->
            options.filter { it.isSelected }.forEach { put(AdvancedFilterKeys.option(section, it.id), it.label) }
        }
        if (minHours != 0 || maxHours != AdvancedFilterState.HOURS_MAX) {
            put(AdvancedFilterKeys.HOURS, "$minHours:$maxHours")
        }
        if (movementTypeIndex != 0) put(AdvancedFilterKeys.MOVEMENT_TYPE, movementTypeIndex.toString())
        if (sizeIndex != 0) put(AdvancedFilterKeys.SIZE, sizeIndex.toString())
    }
