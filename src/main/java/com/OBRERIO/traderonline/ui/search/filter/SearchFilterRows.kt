package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterAttributeRowComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterRadioGroupComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.filter.sections.AdvancedFiltersNavigationSection
import com.OBRERIO.traderonline.ui.search.filter.sections.TrailerAxlesFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.TrailerPullTypeFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.WeightRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sections.WidthRangeSection
import com.OBRERIO.traderonline.util.BuildConfigUtils

/*
 * The rows and sections of the main filter list that SearchFilterScreen builds itself. Ranges are
 * reported with open ends as 0 (see openEnds); the bounds are the screen's defaults for a query
 * without that filter.
 */

private const val TOTAL_LENGTH_MAX = 400
private const val LIVE_LENGTH_MAX = 200
private const val WIDTH_MAX = 20
private const val WEIGHT_MAX = 10_000

/** The apply button's content: a spinner while loading, else the label with the result count. */
@Composable
internal fun ApplyButtonLabel(state: SearchFilterViewState) =
    FilterApplyButton(state = state, isLoading = state.isLoading)

/** The row that opens the advanced filters, dotted when any of them is set. */
@Composable
internal fun AdvancedFilterSection(
    modifier: Modifier = Modifier,
    totalResults: Int,
    onClick: () -> Unit,
    hasActiveFilters: Boolean,
) = AdvancedFiltersNavigationSection(
    onClick = onClick,
    // The count is read out with the row, as its state.
    modifier = modifier.semantics { stateDescription = "$totalResults" },
    showDot = hasActiveFilters,
)

/** A row that opens a picker; greyed out and inert until [enabled]. */
@Composable
private fun SelectorRow(
    title: String,
    value: String?,
    enabled: Boolean,
    onClick: () -> Unit,
    testTag: String,
) = FilterAttributeRowComponent(
    title = title,
    value = value ?: stringResource(R.string.any),
    onClick = { if (enabled) onClick() },
    modifier = Modifier.alpha(if (enabled) 1f else 0.38f),
    testTag = testTag,
)

@Composable
internal fun CategorySelectorRow(
    selectedCategoryLabel: String?,
    onClick: () -> Unit,
) = SelectorRow(stringResource(R.string.category), selectedCategoryLabel, true, onClick, "category_row")

/** The truck realm's type row; it opens once a truck, trailer or body-only class is chosen. */
@Composable
internal fun TruckTypeSelectorRow(
    selectedTypeLabel: String?,
    hasSelectedParentCategory: Boolean,
    onClick: () -> Unit,
) = SelectorRow(
    stringResource(R.string.truck_type_filter_title), selectedTypeLabel, hasSelectedParentCategory, onClick,
    "truck_type_row"
)

/**
 * The make row. Only the truck realm needs a type first, because its makes depend on the truck,
 * trailer or body-only class.
 */
@Composable
internal fun MakeSelectorRow(
    selectedMakeLabel: String?,
    hasSelectedType: Boolean,
    onClick: () -> Unit,
) = SelectorRow(
    stringResource(R.string.makesTitleText), selectedMakeLabel,
    hasSelectedType || !BuildConfigUtils.isTruckRealm(), onClick, "makes_row"
)

/** The model row; it opens once a make is chosen. */
@Composable
internal fun ModelSelectorRow(
    selectedModelLabel: String?,
    hasSelectedMake: Boolean,
    onClick: () -> Unit,
) = SelectorRow(stringResource(R.string.modelsTitleText), selectedModelLabel, hasSelectedMake, onClick, "models_row")

/** The trim row; it opens once a model that has trims is chosen. */
@Composable
internal fun TrimSelectorRow(
    selectedTrimLabel: String?,
    hasSelectedModel: Boolean,
    onClick: () -> Unit,
) = SelectorRow(stringResource(R.string.trimsTitleText), selectedTrimLabel, hasSelectedModel, onClick, "trims_row")

/** One pull type chosen at most ([selectedIndex] null for none); a tap reports the option's id. */
@Composable
internal fun PullTypeFilterSection(
    options: List<FilterOption>,
    selectedIndex: Int?,
    onSelect: (String) -> Unit,
) = TrailerPullTypeFilterSection(
    options = options.mapIndexed { index, option -> option.copy(isSelected = index == selectedIndex) },
    onOptionToggled = { index -> options.getOrNull(index)?.let { onSelect(it.id) } },
)

/** One axle count chosen at most ([selectedIndex] null for none); a tap reports the option's id. */
@Composable
internal fun AxlesFilterSection(
    options: List<FilterOption>,
    selectedIndex: Int?,
    onSelect: (String) -> Unit,
) = TrailerAxlesFilterSection(
    options = options.mapIndexed { index, option -> option.copy(isSelected = index == selectedIndex) },
    onOptionToggled = { index -> options.getOrNull(index)?.let { onSelect(it.id) } },
)

/** Total length and live length, each on its own slider; all four ends are reported together. */
@Composable
internal fun LengthSelector(
    totalLengthStartIndex: Int,
    totalLengthEndIndex: Int,
    liveLengthStartIndex: Int,
    liveLengthEndIndex: Int,
    onLengthSelected: (totalMin: Int, totalMax: Int, liveMin: Int, liveMax: Int) -> Unit,
) {
    val total = openEnds(totalLengthStartIndex, totalLengthEndIndex, 0, TOTAL_LENGTH_MAX)
    val live = openEnds(liveLengthStartIndex, liveLengthEndIndex, 0, LIVE_LENGTH_MAX)
    Column {
        FilterSectionHeaderComponent(title = stringResource(R.string.length))
        FilterRangeSliderComponent(
            absoluteMin = 0,
            absoluteMax = TOTAL_LENGTH_MAX,
            currentMin = totalLengthStartIndex,
            currentMax = totalLengthEndIndex,
            onRangeChanged = { min, max ->
                val (a, b) = openEnds(min, max, 0, TOTAL_LENGTH_MAX)
                onLengthSelected(a, b, live.first, live.second)
            },
            readOnly = false,
            minLabel = stringResource(R.string.min),
            maxLabel = stringResource(R.string.length_text_max),
            minTag = "total_length_min_input",
            maxTag = "total_length_max_input",
        )
        FilterSectionHeaderComponent(title = stringResource(R.string.live_length), showDivider = false)
        FilterRangeSliderComponent(
            absoluteMin = 0,
            absoluteMax = LIVE_LENGTH_MAX,
            currentMin = liveLengthStartIndex,
            currentMax = liveLengthEndIndex,
            onRangeChanged = { min, max ->
                val (a, b) = openEnds(min, max, 0, LIVE_LENGTH_MAX)
                onLengthSelected(total.first, total.second, a, b)
            },
            readOnly = false,
            minLabel = stringResource(R.string.min),
            maxLabel = stringResource(R.string.length_text_max),
            minTag = "live_length_min_input",
            maxTag = "live_length_max_input",
        )
    }
}

@Composable
internal fun WidthSelector(
    widthStartIndex: Int,
    widthEndIndex: Int,
    onWidthSelected: (Int, Int) -> Unit,
) = WidthRangeSection(
    minWidth = widthStartIndex,
    maxWidth = widthEndIndex,
    onWidthRangeChanged = { min, max ->
        val (a, b) = openEnds(min, max, 0, WIDTH_MAX)
        onWidthSelected(a, b)
    },
    absoluteMax = WIDTH_MAX,
)

@Composable
internal fun WeightSelector(
    startIndex: Int,
    endIndex: Int,
    onWeightSelected: (Int, Int) -> Unit,
) = WeightRangeSection(
    minWeight = startIndex,
    maxWeight = endIndex,
    onWeightRangeChanged = { min, max ->
        val (a, b) = openEnds(min, max, 0, WEIGHT_MAX)
        onWeightSelected(a, b)
    },
    absoluteMax = WEIGHT_MAX,
)

/** How a rental is priced: one of [options] (all, daily, weekly, ...), reported by position. */
@Composable
internal fun RentalPerSelector(
    options: List<String>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
) = Column {
    FilterSectionHeaderComponent(title = stringResource(R.string.rental_title))
    FilterRadioGroupComponent(
        options = options,
        selectedIndex = selectedIndex,
        onSelectionChanged = onOptionSelected,
        testTag = "rental_per_radio",
    )
}
