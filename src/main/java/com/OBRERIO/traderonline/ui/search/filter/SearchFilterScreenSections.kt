package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.filter.sections.MileageRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sections.TypeFilterSection
import com.OBRERIO.traderonline.util.BuildConfigUtils

/*
 * The type, price and mileage sections as the main filter screen calls them (it takes these three
 * from its own package). `sliderLabel` and `maxSliderLabel` are the slider's bounds, read from the
 * realm's resources; an end moved to its bound is reported as 0, the query's open end.
 */

/**
 * Types given by title, one of them chosen: a tap reports the tapped type's title. Every type is
 * shown (no "show all" cut-off).
 */
@Composable
internal fun TypeFilterSection(
    types: List<String>,
    selectedTypeIndex: Int,
    onTypeSelected: (String) -> Unit,
) = TypeFilterSection(
    typeOptions = types.mapIndexed { index, title -> FilterOption(label = title, isSelected = index == selectedTypeIndex) },
    onTypeToggled = { index -> types.getOrNull(index)?.let(onTypeSelected) },
    displayLimit = types.size.coerceAtLeast(1),
)

/**
 * Price as the main screen shows it: header and slider, without the "has a price" box (that
 * screen keeps no such choice). Truck and equipment listings cost more, so those realms use
 * [heavySliderLabel] as the upper bound instead of [maxSliderLabel].
 */
@Composable
internal fun PriceRangeSection(
    selectedOptionStartIndex: Int,
    selectedOptionEndIndex: Int,
    onPriceRangeSelected: (Int, Int) -> Unit,
    sliderLabel: Int,
    maxSliderLabel: Int,
    heavySliderLabel: Int,
) {
    val upperBound = if (BuildConfigUtils.isTruckRealm() || BuildConfigUtils.isEquipmentRealm()) {
        heavySliderLabel
    } else {
        maxSliderLabel
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        FilterSectionHeaderComponent(title = stringResource(R.string.price))
        FilterRangeSliderComponent(
            absoluteMin = sliderLabel,
            absoluteMax = upperBound,
            currentMin = selectedOptionStartIndex,
            currentMax = selectedOptionEndIndex,
            onValueChange = { min, max ->
                val (low, high) = openEnds(min, max, sliderLabel, upperBound)
                onPriceRangeSelected(low, high)
            },
            prefix = "$",
            minLabel = stringResource(R.string.search_filter_price_input_min),
            maxLabel = stringResource(R.string.search_filter_price_input_max),
            minInputTestTag = "price_min_input",
            maxInputTestTag = "price_max_input",
        )
    }
}

@Composable
internal fun MileageRangeSection(
    selectedOptionStartIndex: Int,
    selectedOptionEndIndex: Int,
    onMileageRangeSelected: (Int, Int) -> Unit,
    sliderLabel: Int,
    maxSliderLabel: Int,
) = MileageRangeSection(
    minMileage = selectedOptionStartIndex,
    maxMileage = selectedOptionEndIndex,
    onMileageRangeChanged = { min, max ->
        val (low, high) = openEnds(min, max, sliderLabel, maxSliderLabel)
        onMileageRangeSelected(low, high)
    },
    absoluteMin = sliderLabel,
    absoluteMax = maxSliderLabel,
)
