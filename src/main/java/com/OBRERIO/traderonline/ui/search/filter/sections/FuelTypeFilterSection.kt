/*
 * Shows the fuel-type filter section: an optional header above a radio group built from the
 * fuel-type labels kept on SearchFilterViewModel. The caller holds the selection and gets each
 * change back as an index.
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
import com.OBRERIO.traderonline.compose.components.filters.FilterRadioGroupComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel

@Composable
fun FuelTypeFilterSection(
    selectedIndex: Int,
    onFuelTypeSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    style: FuelTypeFilterSectionStyle = FuelTypeFilterSectionStyle(),
    showHeader: Boolean = true,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When showHeader is false, only the header is left out, so the section can sit under a
        // title drawn elsewhere; the radio group always renders.
        if (showHeader) {
            FilterSectionHeaderComponent(
                title = stringResource(R.string.fuel_type),
            )
        }

        // The labels are read straight from SearchFilterViewModel rather than passed in, so
        // selectedIndex is a position in this shared list.
        val options = SearchFilterViewModel.FUEL_TYPE_LABELS

        // This function keeps no state. The caller must pass the new index back in as
        // selectedIndex for a tap to show.
        FilterRadioGroupComponent(
            options = options,
            selectedIndex = selectedIndex,
            onSelect = onFuelTypeSelected,
            testTag = "fuel_type_radio",
        )
    }
}

@Preview(showBackground = true, name = "Fuel Type Section")
@Composable
private fun FuelTypeFilterSectionPreview() {
    TraderTheme {
        // Index 0 and a no-op callback are fixed, so tapping an option in the preview leaves the
        // first one selected.
        FuelTypeFilterSection(
            selectedIndex = 0,
            onFuelTypeSelected = {},
        )
    }
}
