package unnamed

import androidx.compose.runtime.Composable
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.GeneralFilterType

/*
 * RangeSliderWithInputs as the advanced filter's hours item (SliderItem) and the trailer filter
 * screen call it, with their own parameter names. Both forward to the main RangeSliderWithInputs.
 */

/**
 * The hours item's form: [startLabel] and [endLabel] are the ids of the min and max fields,
 * [titleLabel] the title above the slider.
 */
@Composable
fun RangeSliderWithInputs(
    endLabel: String,
    startLabel: String,
    titleLabel: String,
    range: IntRange,
    minValue: Int,
    maxValue: Int,
    step: Int,
    unitName: String,
    filterType: GeneralFilterType,
    query: VehicleSearchQuery,
    resetKey: String,
    onFiltersSliderApplied: ((min: Int, max: Int) -> Unit)? = null,
) = RangeSliderWithInputs(
    idMin = startLabel,
    idMax = endLabel,
    label = titleLabel,
    initialMin = minValue,
    initialMax = maxValue,
    valueRange = range,
    step = step,
    unit = unitName,
    type = filterType,
    currentSearchQuery = query,
    isSubtitle = true,
    resetKey = resetKey,
    onFiltersSliderApplied = onFiltersSliderApplied,
)

/**
 * The trailer screen's form: [minLabel] and [maxLabel] are the ids of the min and max fields,
 * [title] the title above the slider and [measurementType] the unit shown in the fields.
 * [isThousands] marks the ranges that run in the thousands (trailer length and width); the fields
 * take whole numbers either way, so it changes nothing in how the slider works.
 */
@Composable
fun RangeSliderWithInputs(
    minLabel: String,
    maxLabel: String,
    title: String,
    initialStartInt: Int,
    initialEndInt: Int,
    rangeInt: IntRange,
    step: Int,
    measurementType: String,
    onFilterChanged: (min: Int, max: Int) -> Unit,
    isThousands: Boolean = false,
    filterType: GeneralFilterType,
    searchQuery: VehicleSearchQuery,
    resetKey: String,
) = RangeSliderWithInputs(
    idMin = minLabel,
    idMax = maxLabel,
    label = title,
    initialMin = initialStartInt,
    initialMax = initialEndInt,
    valueRange = rangeInt,
    step = step,
    unit = measurementType,
    type = filterType,
    currentSearchQuery = searchQuery,
    resetKey = resetKey,
    onFiltersSliderApplied = onFilterChanged,
)
