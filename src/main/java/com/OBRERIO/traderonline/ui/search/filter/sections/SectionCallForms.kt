package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.TruckTrailerFilterValue
import com.OBRERIO.traderonline.ui.search.filter.openEnds

/*
 * The sections as the main filter screen (SearchFilterScreen) and the exposed-filter sheet call
 * them: with their own parameter names. Each form forwards to the section's main function. (The
 * main screen's type, price and mileage forms are in its own package: SearchFilterScreenSections.)
 *
 * In the main screen's range forms, `sliderLabel` and `maxSliderLabel` are the slider's bounds
 * (read from the realm's resources) and `minValue`/`maxValue` the current range; an end moved to
 * its bound is reported as 0, the query's open end. The exposed sheet's range forms report such
 * an end as null.
 */

/** [callback] with ends at the bounds made open (0). */
private fun withOpenEnds(callback: (Int, Int) -> Unit, lowerBound: Int, upperBound: Int): (Int, Int) -> Unit =
    { min, max ->
        val (low, high) = openEnds(min, max, lowerBound, upperBound)
        callback(low, high)
    }

// ---- main filter screen ----

@Composable
fun BoatLengthRangeSection(
    minValue: Int,
    maxValue: Int,
    onRangeSelected: (Int, Int) -> Unit,
    sliderLabel: Int,
    maxSliderLabel: Int,
) = BoatLengthRangeSection(
    minBoatLength = minValue, maxBoatLength = maxValue,
    onBoatLengthRangeChanged = withOpenEnds(onRangeSelected, sliderLabel, maxSliderLabel),
    absoluteMin = sliderLabel, absoluteMax = maxSliderLabel,
)

@Composable
fun EngineSizeRangeSection(
    minValue: Int,
    maxValue: Int,
    onRangeSelected: (Int, Int) -> Unit,
    sliderLabel: Int,
    maxSliderLabel: Int,
) = EngineSizeRangeSection(
    minEngineSize = minValue, maxEngineSize = maxValue,
    onEngineSizeRangeChanged = withOpenEnds(onRangeSelected, sliderLabel, maxSliderLabel),
    absoluteMin = sliderLabel, absoluteMax = maxSliderLabel,
)

@Composable
fun EngineHoursRangeSection(
    minValue: Int,
    maxValue: Int,
    onRangeSelected: (Int, Int) -> Unit,
    sliderLabel: Int,
    maxSliderLabel: Int,
) = EngineHoursRangeSection(
    minEngineHours = minValue, maxEngineHours = maxValue,
    onEngineHoursRangeChanged = withOpenEnds(onRangeSelected, sliderLabel, maxSliderLabel),
    absoluteMin = sliderLabel, absoluteMax = maxSliderLabel,
)

@Composable
fun HourRangeSection(
    minValue: Int,
    maxValue: Int,
    onRangeSelected: (Int, Int) -> Unit,
    sliderLabel: Int,
    maxSliderLabel: Int,
) = HourRangeSection(
    minHour = minValue, maxHour = maxValue,
    onHourRangeChanged = withOpenEnds(onRangeSelected, sliderLabel, maxSliderLabel),
    absoluteMin = sliderLabel, absoluteMax = maxSliderLabel,
)

@Composable
fun BunkhouseFloorPlanFilterSection(
    selectedValue: String?,
    onValueSelected: (String?) -> Unit,
) = BunkhouseFloorPlanFilterSection(
    selectedBunkhouseValue = selectedValue, onBunkhouseFloorPlanSelected = onValueSelected,
)

@Composable
fun FloorPlanFilterSection(
    selectedValue: String?,
    onValueSelected: (String?) -> Unit,
) = FloorPlanFilterSection(selectedFloorPlanValue = selectedValue, onFloorPlanSelected = onValueSelected)

@Composable
fun BuyRentFilterSection(
    isBuyMode: Boolean,
    onValueSelected: (Boolean) -> Unit,
) = BuyRentFilterSection(isBuyMode = isBuyMode, onModeSelected = onValueSelected)

/** Reports the chosen colour's label. */
@Composable
fun ColorFilterSection(
    colorOptions: List<FilterOption>,
    onValueSelected: (String) -> Unit,
) = ColorFilterSection(colorOptions = colorOptions, onColorSelected = onValueSelected)

/** [selectedValue] and the reported value are "NEW", "USED" or null for any. */
@Composable
fun ConditionFilterSection(
    selectedValue: String?,
    onValueSelected: (String?) -> Unit,
) = ConditionFilterSection(currentCondition = selectedValue, onConditionSelected = onValueSelected)

/** [selectedValue] and the reported value are positions in the fuel type labels. */
@Composable
fun FuelTypeFilterSection(
    selectedValue: Int,
    onValueSelected: (Int) -> Unit,
) = FuelTypeFilterSection(selectedIndex = selectedValue, onFuelTypeSelected = onValueSelected)

/** [selectedValue] and the reported value are "private", "dealer" or null for any. */
@Composable
fun SellerTypeFilterSection(
    selectedValue: String?,
    onValueSelected: (String?) -> Unit,
) = SellerTypeFilterSection(selectedSellerType = selectedValue, onSellerTypeSelected = onValueSelected)

/** Positions in the "0", "1+", "2+"... list, which equal the slide-out counts. */
@Composable
fun SlideOutsFilterSection(
    selectedValue: Int?,
    onValueSelected: (Int) -> Unit,
) = SlideOutsFilterSection(selectedIndex = selectedValue, onSlideOutsSelected = onValueSelected)

/** Positions in the "1+", "2+"... list: position 0 is a capacity of one or more. */
@Composable
fun SleepCapacityFilterSection(
    selectedOptionIndex: Int?,
    onOptionSelected: (Int) -> Unit,
) = SleepCapacityFilterSection(capacity = selectedOptionIndex, onCapacitySelected = onOptionSelected)

/** Reports the chosen sort's label. */
@Composable
fun SortOptionsSection(
    sortingOptions: List<String>,
    selectedOptionIndex: Int,
    onSortOptionSelected: (String) -> Unit,
) = SortOptionsSection(
    sortOptions = sortingOptions,
    currentSortIndex = selectedOptionIndex,
    onSortSelected = { index -> sortingOptions.getOrNull(index)?.let(onSortOptionSelected) },
)

/** The row marks active trailer filters with a dot. */
@Composable
fun TrailerFiltersNavigationSection(
    onClick: () -> Unit,
    hasActiveFilters: Boolean,
) = TrailerFiltersNavigationSection(onClick = onClick, showDot = hasActiveFilters)

@Composable
fun TruckTrailerFilterSection(
    selectedValue: TruckTrailerFilterValue,
    onValueSelected: (TruckTrailerFilterValue) -> Unit,
) = TruckTrailerFilterSection(selectedType = selectedValue, onTypeSelected = onValueSelected)

// ---- exposed-filter sheet ----

@Composable
fun TypeFilterSection(
    list: List<FilterOption>,
    onToggle: (Int) -> Unit,
    modifier: Modifier = Modifier,
    maxVisibleItems: Int,
    showTitle: Boolean = true,
) = TypeFilterSection(
    typeOptions = list, onTypeToggled = onToggle, modifier = modifier,
    displayLimit = maxVisibleItems, showHeader = showTitle,
)

@Composable
fun ConditionFilterSection(
    selectedCondition: String?,
    onConditionSelect: (String?) -> Unit,
    modifier: Modifier = Modifier,
    showTitle: Boolean = true,
) = ConditionFilterSection(
    currentCondition = selectedCondition, onConditionSelected = onConditionSelect,
    modifier = modifier, showHeader = showTitle,
)

@Composable
fun SellerTypeFilterSection(
    selectedSellerType: String?,
    onSellerTypeSelect: (String?) -> Unit,
    modifier: Modifier = Modifier,
    showTitle: Boolean = true,
) = SellerTypeFilterSection(
    selectedSellerType = selectedSellerType, onSellerTypeSelected = onSellerTypeSelect,
    modifier = modifier, showHeader = showTitle,
)

@Composable
fun FuelTypeFilterSection(
    selectedIndex: Int,
    onFuelTypeSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    showTitle: Boolean = true,
) = FuelTypeFilterSection(
    selectedIndex = selectedIndex, onFuelTypeSelected = onFuelTypeSelect,
    modifier = modifier, showHeader = showTitle,
)

/** Price with open ends: an end at its bound is reported as null. */
@Composable
fun PriceRangeSection(
    minPrice: Int,
    maxPrice: Int,
    onRangeChange: (min: Int?, max: Int?) -> Unit,
    onHasPriceChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    hasPrice: Boolean = false,
    showTitle: Boolean = true,
) {
    val absoluteMin = 0
    val absoluteMax = 1_000_000
    PriceRangeSection(
        minPrice = minPrice,
        maxPrice = maxPrice,
        onPriceRangeChanged = { min, max ->
            onRangeChange(min.takeIf { it > absoluteMin }, max.takeIf { it < absoluteMax })
        },
        onToggle = onHasPriceChange,
        modifier = modifier,
        absoluteMin = absoluteMin,
        absoluteMax = absoluteMax,
        hasPrice = hasPrice,
        showHeader = showTitle,
    )
}

/** Length with open ends: an end at its bound is reported as null. */
@Composable
fun LengthRangeSection(
    minLength: Int,
    maxLength: Int,
    onRangeChange: (min: Int?, max: Int?) -> Unit,
    modifier: Modifier = Modifier,
    showTitle: Boolean = true,
) {
    val absoluteMin = 0
    val absoluteMax = 100
    LengthRangeSection(
        minLength = minLength,
        maxLength = maxLength,
        onLengthRangeChanged = { min, max ->
            onRangeChange(min.takeIf { it > absoluteMin }, max.takeIf { it < absoluteMax })
        },
        modifier = modifier,
        absoluteMin = absoluteMin,
        absoluteMax = absoluteMax,
        showHeader = showTitle,
    )
}

// ---- type sub screen ----

/** [TypeItemContent] for callers that name the padding [iconPadding] and the icon size [iconSizeOverride]. */
@Composable
fun TypeItemContent(
    iconPadding: Dp,
    option: FilterOption,
    iconSizeOverride: Dp,
) = TypeItemContent(option = option, contentPadding = iconPadding, iconSize = iconSizeOverride)
