/*
 * Renders the length part of the search filter: an optional title header above a generic range
 * slider. The section keeps no state of its own. The caller passes the current min and max,
 * receives new values through onLengthRangeChanged, and must pass them back in for the slider to
 * move.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Length Range Selection Section
 * Shows a range slider with input fields for min and max selection
 *
 * Delegates to generic FilterRangeSliderComponent for the actual slider UI
 */
@Composable
fun LengthRangeSection(
    minLength: Int,
    maxLength: Int,
    onLengthRangeChanged: (min: Int, max: Int) -> Unit,
    modifier: Modifier = Modifier,
    style: LengthRangeSectionStyle = LengthRangeSectionStyle(),
    absoluteMin: Int = 0,
    absoluteMax: Int = 100,
    showHeader: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With showHeader false, the column holds only the slider.
        if (showHeader) {
            FilterSectionHeaderComponent(
                title = stringResource(R.string.length)
            )
        }

        // Use generic slider component with length-specific labels and logic
        val minTest = stringResource(R.string.min)
        // Both labels come from string resources, so they follow the app's locale, and they are
        // handed to the slider as minTestTag and maxTestTag.
        val maxTest = stringResource(R.string.length_text_max)

        // The forwarding lambda is remembered with onLengthRangeChanged as its key, so the slider
        // gets the same function instance across recompositions and a new one only when the
        // caller's callback changes. The trailing content block is left empty.
        FilterRangeSliderComponent(
            absoluteMin = absoluteMin,
            absoluteMax = absoluteMax,
            currentMin = minLength,
            currentMax = maxLength,
            onRangeChanged = remember(onLengthRangeChanged) {
                { min: Int, max: Int -> onLengthRangeChanged(min, max) }
            },
            formatAsInteger = false,
            minTestTag = minTest,
            maxTestTag = maxTest,
            testTagMinInput = "length_min_input",
            testTagMaxInput = "length_max_input",
        ) {
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LengthRangeSectionPreview() {
    TraderTheme {
        // The sample values 5 and 50 sit inside the 0 to 100 bounds passed below. Because the
        // callback does nothing, these values never change in the preview.
        val minLength = 5
        val maxLength = 50

        LengthRangeSection(
            minLength = minLength,
            maxLength = maxLength,
            onLengthRangeChanged = { _, _ -> },
            absoluteMin = 0,
            absoluteMax = 100
        )
    }
}
