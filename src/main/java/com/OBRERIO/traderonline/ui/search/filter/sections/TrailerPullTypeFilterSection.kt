/*
 * Shows the trailer pull type filter as a header above a checkbox list. The header text comes from
 * a string resource. The section holds no state: the caller supplies the options and receives each
 * toggle as an Int through onOptionToggled.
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

@Composable
fun TrailerPullTypeFilterSection(
    options: List<FilterOption>,
    onOptionToggled: (Int) -> Unit,
    modifier: Modifier = Modifier,
    style: TrailerPullTypeFilterSectionStyle = TrailerPullTypeFilterSectionStyle()
) {
    // The column stacks its children from the top and aligns them to the start, so the header sits
    // directly above the list.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FilterSectionHeaderComponent(
            title = stringResource(R.string.trailer_pull_type_section_title)
        )
        // The options and the callback pass straight through to the list component; this section
        // does not filter or reorder them.
        FilterCheckboxListComponent(
            options = options,
            onOptionToggled = onOptionToggled,
            testTag = "trailer_pull_type"
        )
    }
}

@Preview(name = "Trailer pull type", showBackground = true)
@Composable
private fun TrailerPullTypeFilterSectionPreview() {
    TraderTheme {
    }
}
