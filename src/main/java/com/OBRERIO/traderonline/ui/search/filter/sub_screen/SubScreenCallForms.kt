package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.TrailerFilterSection
import com.OBRERIO.traderonline.ui.search.filter.AdvancedFilterKeys
import com.OBRERIO.traderonline.ui.search.filter.AdvancedFilterState
import com.OBRERIO.traderonline.ui.search.filter.CategoryFilterOption
import com.OBRERIO.traderonline.ui.search.filter.TrailerFilterState

/*
 * The sub screens as SearchFilterScreen calls them: with its own parameter names, and with
 * callbacks that get the tapped option itself (or the advanced filter's entry keys) rather than
 * its position. Each form forwards to the sub screen's main function.
 */

/** The make / model / trim picker; [onSelect] gets the tapped option. */
@Composable
fun AttributeSubScreen(
    screenTitle: String,
    options: List<FilterOption>,
    totalResults: Int,
    filterKey: String,
    onSelect: (FilterOption) -> Unit,
    onApply: () -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) = AttributeSubScreen(
    title = screenTitle,
    options = options,
    totalResults = totalResults,
    keyPrefix = filterKey,
    onOptionToggled = { index -> options.getOrNull(index)?.let(onSelect) },
    onClearAll = onClear,
    onApply = onApply,
    onBack = onDismiss,
)

/** The category picker; [onSelect] gets the tapped category. */
@Composable
fun CategorySubScreen(
    categoryOptions: List<CategoryFilterOption>,
    totalResults: Int,
    onSelect: (CategoryFilterOption) -> Unit,
    onApply: () -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) = CategorySubScreen(
    categoryOptions = categoryOptions,
    totalResults = totalResults,
    onCategoryToggled = { index -> categoryOptions.getOrNull(index)?.let(onSelect) },
    onClearAll = onClear,
    onApply = onApply,
    onBack = onDismiss,
)

/**
 * The type picker with the categories under the types. [screenTitle] heads the categories: the
 * realm's name for them (truck types, equipment types, or categories).
 */
@Composable
fun TypeSubScreen(
    typeOptions: List<FilterOption>,
    categoryOptions: List<CategoryFilterOption>,
    screenTitle: String,
    onSelect: (FilterOption) -> Unit,
    onSelectCategory: (CategoryFilterOption) -> Unit,
    onApply: () -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) = TypeSubScreen(
    typeOptions = typeOptions,
    categoryOptions = categoryOptions,
    categoryTitle = screenTitle,
    onTypeToggled = { index -> typeOptions.getOrNull(index)?.let(onSelect) },
    onCategoryToggled = { index -> categoryOptions.getOrNull(index)?.let(onSelectCategory) },
    onApply = onApply,
    onClearAll = onClear,
    onBack = onDismiss,
)

/**
 * The advanced filters, reported as entries ([AdvancedFilterKeys]): ticking an option confirms
 * its entry and unticking removes it; a movement type or size other than "any" confirms its
 * position, "any" removes it; the hours range is confirmed as a range. Sections with no options
 * yet are asked for once, through [onSectionExpand], when the screen opens.
 */
@Composable
fun AdvancedFilterSubScreen(
    advancedFilter: AdvancedFilterState,
    totalResults: Int,
    isLoading: Boolean,
    onEntryConfirmed: (key: String, value: String) -> Unit,
    onRangeConfirmed: (key: String, range: IntRange) -> Unit,
    onSectionExpand: (AdvancedFilterSection) -> Unit,
    onEntryRemoved: (key: String) -> Unit,
    onApply: () -> Unit,
    onNavigateBack: () -> Unit,
    onClearEntries: () -> Unit,
) {
    LaunchedEffect(Unit) {
        AdvancedFilterSection.entries
            .filter { advancedFilter.options(it).isEmpty() }
            .forEach(onSectionExpand)
    }
    val onIndexChanged = { key: String, index: Int ->
        if (index == 0) onEntryRemoved(key) else onEntryConfirmed(key, index.toString())
    }
    AdvancedFilterSubScreen(
        advancedFilter = advancedFilter,
        totalResults = totalResults,
        isLoading = isLoading,
        onOptionToggled = { section, index ->
            advancedFilter.options(section).getOrNull(index)?.let { option ->
                val key = AdvancedFilterKeys.option(section, option.id)
                if (option.isSelected) onEntryRemoved(key) else onEntryConfirmed(key, option.label)
            }
        },
        onHoursRangeChanged = { min, max -> onRangeConfirmed(AdvancedFilterKeys.HOURS, min..max) },
        onMovementTypeChanged = { index -> onIndexChanged(AdvancedFilterKeys.MOVEMENT_TYPE, index) },
        onSizeChanged = { index -> onIndexChanged(AdvancedFilterKeys.SIZE, index) },
        onApply = onApply,
        onClearAll = onClearEntries,
        onBack = onNavigateBack,
    )
}

/**
 * The trailer filters, with the tapped pull type or axle count reported by id and label.
 * SearchFilterScreen passes no gross weight callback; its weight section sets that filter.
 */
@Composable
fun TrailerFilterSubScreen(
    trailerFilter: TrailerFilterState,
    totalResults: Int,
    isLoading: Boolean,
    onPullTypeSelected: (id: String, name: String) -> Unit,
    onAxlesSelected: (id: String, name: String) -> Unit,
    onLengthChange: (Int, Int) -> Unit,
    onWidthChange: (Int, Int) -> Unit,
    onApply: () -> Unit,
    onNavigateBack: () -> Unit,
    onClearEntries: () -> Unit,
    onGVWRChange: (Int, Int) -> Unit = { _, _ -> },
) = TrailerFilterSubScreen(
    trailerFilter = trailerFilter,
    totalResults = totalResults,
    isLoading = isLoading,
    onOptionToggled = { section, index ->
        when (section) {
            TrailerFilterSection.TRAILER_PULL_TYPE ->
                trailerFilter.pullTypeOptions.getOrNull(index)?.let { onPullTypeSelected(it.id, it.label) }
            TrailerFilterSection.TRAILER_AXLES ->
                trailerFilter.axlesOptions.getOrNull(index)?.let { onAxlesSelected(it.id, it.label) }
        }
    },
    onLengthChanged = onLengthChange,
    onWidthChanged = onWidthChange,
    onGVWRChanged = onGVWRChange,
    onApply = onApply,
    onClearAll = onClearEntries,
    onBack = onNavigateBack,
)
