/*
 * Shows a trailer-width filter section as a localized header stacked above a range slider. The
 * caller supplies the current minimum and maximum widths and the outer bounds, which default to 0
 * and 100. Each change made on the slider is passed on unchanged as a new minimum and maximum
 * through onWidthRangeChanged.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

@Composable
fun WidthRangeSection(
    minWidth: Int,
    maxWidth: Int,
    onWidthRangeChanged: (minWidth: Int, maxWidth: Int) -> Unit,
    modifier: Modifier = Modifier,
    style: WidthRangeSectionStyle = WidthRangeSectionStyle(),
    absoluteMin: Int = 0,
    absoluteMax: Int = 100
) {
    // Top arrangement and start alignment keep the header directly above the slider, both flush
    // with the leading edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterSectionHeaderComponent(
            title = stringResource(R.string.trailer_width_title)
        )

        // The first four arguments are positional, so their order matters: the outer bounds come
        // first, then the current selection. Swapping them would treat the selection as the
        // limits. The lambda forwards both values in the same order.
        FilterRangeSliderComponent(
            absoluteMin,
            absoluteMax,
            minWidth,
            maxWidth,
            { min, max -> onWidthRangeChanged(min, max) },
            readOnly = false,
            minLabel = stringResource(R.string.width_text_min),
            maxLabel = stringResource(R.string.width_text_max),
            minTag = "width_min_input",
            maxTag = "width_max_input",
        )
    }
}

// =============================================================================
// Preview
// =============================================================================

@Composable
private fun WidthRangeSectionPreview() {
    TraderTheme {
    }
}
