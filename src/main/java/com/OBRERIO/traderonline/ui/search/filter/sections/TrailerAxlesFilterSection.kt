/*
 * Renders the trailer axles filter as a column: a header with a localized title sits above a
 * checkbox list built from the given options. The section holds no state of its own. Toggles go to
 * the caller through the callback, and any change in checked state must come back as a new options
 * list. A preview with three sample options is included for the design tool.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterCheckboxListComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.FilterOption

/**
 * The options go straight to the list, and onOptionToggled receives whatever Int the list
 * component reports for a toggled entry.
 */
@Composable
fun TrailerAxlesFilterSection(
    options: List<FilterOption>,
    onOptionToggled: (Int) -> Unit,
    modifier: Modifier = Modifier,
    style: TrailerAxlesFilterSectionStyle = TrailerAxlesFilterSectionStyle(),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        FilterSectionHeaderComponent(
            stringResource(R.string.trailer_axles_section_title)
        )

        // The fixed tag "trailer_axles" identifies this list, so renaming it changes how the list
        // is found by tag.
        FilterCheckboxListComponent(
            options = options,
            onOptionToggled = onOptionToggled,
            testTag = "trailer_axles",
        )
    }
}

/**
 * This is for preview only, with three options labeled 1 to 3 and a no-op callback. The options
 * list is a constant, so toggling never changes what is shown.
 */
@Preview(showBackground = true)
@Composable
private fun TrailerAxlesFilterSectionPreview() {
    TraderTheme {
        TrailerAxlesFilterSection(
            options = listOf(
                FilterOption(1, "1", fallbackLabel = "1"),
                FilterOption(2, "2", fallbackLabel = "2"),
                FilterOption(3, "3", fallbackLabel = "3"),
            ),
            onOptionToggled = {},
        )
    }
}
