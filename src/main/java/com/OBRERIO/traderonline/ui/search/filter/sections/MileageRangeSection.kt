/*
 * Builds the mileage filter section as a header above a non-currency range slider. The caller owns
 * the selected range: the section shows minMileage and maxMileage as given and passes each slider
 * change to onMileageRangeChanged, so the thumbs move only if the caller stores the new pair and
 * recomposes.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Mileage range filter section with dual slider and numeric inputs.
 */
@Composable
fun MileageRangeSection(
    minMileage: Int,
    maxMileage: Int,
    onMileageRangeChanged: (min: Int, max: Int) -> Unit,
    modifier: Modifier = Modifier,
    style: MileageRangeSectionStyle = MileageRangeSectionStyle(),
    absoluteMin: Int,
    absoluteMax: Int
) {
    // The caller's modifier applies to the whole section, so header and slider move and size
    // together.
    Column(
        modifier = modifier
    ) {
        FilterSectionHeaderComponent(
            title = stringResource(R.string.mileage)
        )
        
        // The slider's ends come from absoluteMin and absoluteMax, and its thumbs from the
        // caller's selected pair.
        FilterRangeSliderComponent(
            minValue = absoluteMin,
            maxValue = absoluteMax,
            minSelected = minMileage,
            maxSelected = maxMileage,
            onRangeChanged = { newMin, newMax -> onMileageRangeChanged(newMin, newMax) },
            isCurrency = false,
            minLabel = stringResource(R.string.min),
            maxLabel = stringResource(R.string.mileage_text_max),
            titleTestTag = "mileage_min_input",
            unitTestTag = "mileage_max_input"
        ) {
        }
    }
}

/**
 * The preview is private, so it stays out of the package's public API.
 */
@Preview(showBackground = true)
@Composable
private fun MileageRangeSectionPreview() {
    TraderTheme {
    }
}
