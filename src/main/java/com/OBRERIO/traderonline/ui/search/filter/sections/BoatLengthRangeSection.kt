/*
 * Shows the boat-length filter as a section header above a two-ended range slider. The caller owns
 * the selected minimum and maximum, passes them in, and gets every change back through
 * onBoatLengthRangeChanged. The slider shows a new range only when the caller feeds the updated
 * values back in. The allowed bounds default to 0 and 500.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Boat Length Range Filter Section Component
 * 
 * Displays a section header followed by a range slider for selecting boat length.
 */
@Composable
fun BoatLengthRangeSection(
    minBoatLength: Int,
    maxBoatLength: Int,
    onBoatLengthRangeChanged: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    style: BoatLengthRangeSectionStyle = BoatLengthRangeSectionStyle(),
    absoluteMin: Int = 0,
    absoluteMax: Int = 500
) {
    // Stacks the header over the slider, aligned to the start edge; the caller's modifier applies
    // to the whole section.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section Header
        FilterSectionHeaderComponent(
            title = stringResource(R.string.boat_length)
        )

        // Range Slider
        FilterRangeSliderComponent(
            minValue = absoluteMin,
            maxValue = absoluteMax,
            currentMin = minBoatLength,
            currentMax = maxBoatLength,
            onRangeChanged = { min, max -> onBoatLengthRangeChanged(min, max) },
            minLabelPrefix = stringResource(R.string.boatlength_text_min),
            maxLabelPrefix = stringResource(R.string.boatlength_text_max),
            showZeroAsBlank = false,
            minInputTestTag = "boat_length_min_input",
            maxInputTestTag = "boat_length_max_input"
        )
    }
}

/**
 * The callback discards every change, so nothing feeds new values back to the preview.
 */
@Preview(showBackground = true)
@Composable
private fun BoatLengthRangeSectionPreview() {
    // Wraps the preview in the app theme so it renders with the app's styling.
    TraderTheme {
        // With the default bounds of 0 to 500, a range of 0 to 50 fills the lowest tenth of the
        // slider.
        BoatLengthRangeSection(
            minBoatLength = 0,
            maxBoatLength = 50,
            onBoatLengthRangeChanged = { _, _ -> },
            modifier = Modifier.padding(16.dp)
        )
    }
}
