package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterDropdownSelectorComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Sort options section component with dropdown selector.
 * 
 * Features:
 * - Section header
 * - Dropdown selector for sorting options
 * - Configurable sort options and current selection
 * 
 * @param sortOptions List of available sort options
 * @param currentSortIndex Currently selected sort option index
 * @param onSortSelected Callback when sort option is selected
 * @param modifier Modifier for the section
 * @param style Styling configuration
 */
@Composable
fun SortOptionsSection(
    sortOptions: List<String>,
    currentSortIndex: Int,
    onSortSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    style: SortOptionsSectionStyle = SortOptionsSectionStyle()
) {
    // currentSortIndex is a position in sortOptions and, unlike the slide-out selector, is never
    // null. onSortSelected reports a position in the same list, so the caller must map it back
    // using the order it supplied.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section header
        FilterSectionHeaderComponent(
            title = stringResource(R.string.sort),
            false
        )

        // Sort options dropdown
        FilterDropdownSelectorComponent(
            options = sortOptions,
            selectedIndex = currentSortIndex,
            onOptionSelected = onSortSelected,
            testTag = "sort_dropdown",
            placeholder = stringResource(R.string.sortByTitle)
        )
    }
}

/**
 * Preview function for SortOptionsSection.
 */
@Preview(showBackground = true)
@Composable
private fun SortOptionsSectionPreview() {
    TraderTheme {
        // Index 0 selects "Price High to Low". Reordering these labels changes which one the
        // preview shows as selected.
        SortOptionsSection(
            sortOptions = listOf("Price High to Low", "Price Low to High", "Newest", "Oldest"),
            currentSortIndex = 0,
            onSortSelected = { /* Preview only */ }
        )
    }
}
