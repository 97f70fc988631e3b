/*
 * Shows a titled radio group for the rental period, converting between the caller's rental-type
 * string and a radio index. The string is matched case-insensitively to pick the highlighted
 * option, and a tap reports the value at the tapped index back to the caller.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRadioGroupComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

// Rental type values, in the same order as the radio options shown to the user
private val RENTAL_TYPE_VALUES = listOf("all", "daily", "weekly", "monthly")

/**
 * Holds no selection state of its own; the caller must pass the reported value back in as
 * selectedRentalType for the highlight to move.
 */
@Composable
fun RentalFilterSection(
    selectedRentalType: String?,
    onRentalTypeSelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
    style: RentalFilterSectionStyle = RentalFilterSectionStyle()
) {
    // These labels are paired with RENTAL_TYPE_VALUES by position, so both lists must change
    // together.
    val rentalOptions = listOf(
        stringResource(R.string.all_radio_text),
        stringResource(R.string.rental_daily_label),
        stringResource(R.string.rental_weekly_label),
        stringResource(R.string.rental_monthly_label)
    )

    // Unknown or missing rental types fall back to the first option
    val selectedIndex = RENTAL_TYPE_VALUES.indexOfFirst {
        // Example: "Weekly" gives index 2, while null matches nothing, so -1 becomes 0.
        it.equals(selectedRentalType, ignoreCase = true)
    }.takeIf { it >= 0 } ?: 0

    Column(modifier = modifier) {
        FilterSectionHeaderComponent(
            title = stringResource(R.string.rental_title)
        )
        FilterRadioGroupComponent(
            options = rentalOptions,
            selectedIndex = selectedIndex,
            onSelectionChanged = { index ->
                onRentalTypeSelected(RENTAL_TYPE_VALUES.getOrNull(index))
            },
            testTag = "rental_radio"
        )
    }
}

@Preview(name = "RentalFilterSection - Default", showBackground = true)
@Composable
private fun RentalFilterSectionPreview() {
    TraderTheme {
        RentalFilterSection(
            selectedRentalType = "daily",
            onRentalTypeSelected = { }
        )
    }
}
