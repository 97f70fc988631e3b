package unnamed

import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel
import com.OBRERIO.traderonline.ui.search.FilterOption

/*
 * Small pieces AdvancedFilterScreen and its items share: the item keys, the option click
 * actions and the mapping of the localised movement and size labels to the values the query takes.
 */

/** The key of an option item; see [ItemKeyFactory]. */
fun sectionOptionKey(section: AdvancedFilterSection, index: Int, option: FilterOption): String =
    ItemKeyFactory(section)(index, option)

/** A row click: toggles the option in the view model, then reports its position. */
fun optionClickAction(
    viewModel: AdvancedFilterViewModel,
    itemIndex: Int,
    section: AdvancedFilterSection,
    onFiltersApplied: (Int) -> Unit,
): () -> Unit = {
    viewModel.toggleItemOption(itemIndex, section)
    onFiltersApplied(itemIndex)
}

/** A checkbox change: the new value is ignored and the option flips, as a row click does. */
fun optionCheckedAction(
    viewModel: AdvancedFilterViewModel,
    itemIndex: Int,
    section: AdvancedFilterSection,
    onFiltersApplied: (Int) -> Unit,
): (Boolean) -> Unit = { _ ->
    viewModel.toggleItemOption(itemIndex, section)
    onFiltersApplied(itemIndex)
}

/**
 * The English movement value ("Any", "Wheeled", "Tracked") of a localised [label]; unknown text
 * is "Any". When two labels translate alike, the first match wins.
 */
fun advancedFilterScreenCanonicalMovement(
    anyStr: String,
    wheeledStr: String,
    trackedStr: String,
    label: String,
): String = when (label) {
    anyStr -> "Any"
    wheeledStr -> "Wheeled"
    trackedStr -> "Tracked"
    else -> "Any"
}

/** The English size value ("Any", "Standard", "Mini") of a localised [label]; unknown text is "Any". */
fun advancedFilterScreenCanonicalSize(
    anyStr: String,
    standardStr: String,
    miniStr: String,
    label: String,
): String = when (label) {
    anyStr -> "Any"
    standardStr -> "Standard"
    miniStr -> "Mini"
    else -> "Any"
}
