/*
 * Renders the engine-hours filter section, with a header drawn from a string resource above a
 * range slider, in a top-aligned, start-aligned column. The section keeps no range state of its
 * own. The selected range arrives as minEngineHours and maxEngineHours, and slider changes are
 * passed back through onEngineHoursRangeChanged.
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
 * absoluteMin and absoluteMax set the slider bounds and default to 0 through 100,000 hours.
 */
@Composable
fun EngineHoursRangeSection(
    // Engine Hours related params
    minEngineHours: Int,
    maxEngineHours: Int,
    onEngineHoursRangeChanged: (Int, Int) -> Unit,
    // Modifiers and style
    modifier: Modifier = Modifier,
    style: EngineHoursRangeSectionStyle = EngineHoursRangeSectionStyle(),
    absoluteMin: Int = 0,
    absoluteMax: Int = 100_000
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterSectionHeaderComponent(
            text = stringResource(id = R.string.engine_hours)
        )

        // The current range is handed to the slider unchanged, with no clamping against the
        // absolute bounds here.
        FilterRangeSliderComponent(
            absoluteMin = absoluteMin,
            absoluteMax = absoluteMax,
            currentRangeStart = minEngineHours,
            currentRangeEnd = maxEngineHours,
            showMinMaxTextFields = false,
            minValueLabel = stringResource(id = R.string.enginehours_text_max),
            maxValueLabel = stringResource(id = R.string.enginehours_text_max),
            minFieldTestTag = "engine_hours_min_input",
            maxFieldTestTag = "engine_hours_max_input",
            // Stable wrapper, recreated only when the callback changes
            onRangeChanged = remember(onEngineHoursRangeChanged) {
                { min, max -> onEngineHoursRangeChanged(min, max) }
            }
        )
    }
}

@Preview(showBackground = true, device = androidx.compose.ui.tooling.preview.Devices.PIXEL_6)
@Composable
private fun EngineHoursRangeSectionPreview() {
    TraderTheme {
        // Relies on the default bounds, so 5000 to 85000 sits inside 0 to 100,000. The callback
        // ignores both values, so the preview stays static.
        EngineHoursRangeSection(
            minEngineHours = 5000,
            maxEngineHours = 85000,
            onEngineHoursRangeChanged = { _, _ -> }
        )
    }
}
