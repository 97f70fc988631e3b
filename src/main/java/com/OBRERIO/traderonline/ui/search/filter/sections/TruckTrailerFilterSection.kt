/*
 * Shows the truck, trailer or body-only choice as a toggle group with a divider below it. The
 * selected value is turned into a segment index on the way in, and a tapped index is turned back
 * into a value on the way out. The section keeps no state of its own.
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
import com.OBRERIO.traderonline.compose.components.atoms.SectionDividerComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterToggleGroupComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.TruckTrailerFilterValue

/**
 * The order here fixes the segment positions: index 0 is TRUCK, 1 is TRAILER and 2 is BODY_ONLY.
 * Adding a value means adding a label at the same position.
 */
private val TRUCK_TRAILER_VALUES = listOf(
    TruckTrailerFilterValue.TRUCK,
    TruckTrailerFilterValue.TRAILER,
    TruckTrailerFilterValue.BODY_ONLY
)

@Composable
fun TruckTrailerFilterSection(
    selectedType: TruckTrailerFilterValue,
    onTypeSelected: (TruckTrailerFilterValue) -> Unit,
    modifier: Modifier = Modifier,
    style: TruckTrailerFilterSectionStyle = TruckTrailerFilterSectionStyle()
) {
    // These labels must follow the same order as TRUCK_TRAILER_VALUES, because one index is read
    // against both lists.
    val labels = listOf(
        stringResource(R.string.truck_button_text),
        stringResource(R.string.trailer_button_text),
        stringResource(R.string.body_only_button_text)
    )
    // An unknown type falls back to the first segment
    val selectedIndex = TRUCK_TRAILER_VALUES.indexOf(selectedType).coerceAtLeast(0)
    // The 16dp top padding is added to the caller's modifier rather than replacing it.
    Column(
        modifier = modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A tapped index is looked up in TRUCK_TRAILER_VALUES, so only indices 0 to 2 map to a
        // value. For example, a tap on the third label gives 2, which maps to BODY_ONLY.
        FilterToggleGroupComponent(
            labels = labels,
            selectedIndex = selectedIndex,
            onIndexSelected = { index ->
                onTypeSelected(TRUCK_TRAILER_VALUES[index])
            },
            testTag = "truck_trailer_toggle"
        )
        // The divider gets its own 8dp top padding, which separates it from the toggle group
        // above.
        SectionDividerComponent(modifier = Modifier.padding(top = 8.dp))
    }
}

@Preview(name = "Truck trailer", showBackground = true)
@Composable
private fun TruckTrailerFilterSectionPreview() {
    TraderTheme {
    }
}
