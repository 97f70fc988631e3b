/*
 * Shows a sleep-capacity filter as a header above a number selector whose "N+" labels come from a
 * clamped range. The upper bound is capped by a resource integer, and the selection and callback
 * pass straight through to the selector.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlin.math.min

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterNumberSelectorComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

@Composable
fun SleepCapacityFilterSection(
    capacity: Int?,
    onCapacitySelected: (capacity: Int) -> Unit,
    modifier: Modifier = Modifier,
    style: SleepCapacityFilterSectionStyle = SleepCapacityFilterSectionStyle(),
    minCapacity: Int = 1,
    maxCapacity: Int = 20
) {
    val localContext = LocalContext.current
    // The smaller limit wins: with maxCapacity 20 and a resource value of 10, maxOption is 10.
    val maxOption = min(maxCapacity, localContext.resources.getInteger(R.integer.number_of_sleep_capacity_options))
    // If maxOption is 0, minOption becomes 1, so the range 1..0 yields no options.
    val minOption = minCapacity.coerceAtMost(maxOption).coerceAtLeast(1) //start at one or more
    // With minOption 1 and maxOption 3, the labels are "1+", "2+" and "3+".
    val options = (minOption..maxOption).map { "$it+" }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterSectionHeaderComponent(
            textMessage = stringResource(id = R.string.sleep_capacity)
        )
        // This section does not convert capacity or the selected value.
        FilterNumberSelectorComponent(
            options = options,
            selectedOptions = capacity,
            onOptionSelected = onCapacitySelected,
            testTag = "sleep_capacity"
        )
    }
}

@Preview
@Composable
private fun SleepCapacityFilterSectionPreview() {
    // The preview uses the default range, with 2 selected and a no-op callback.
    TraderTheme {
        SleepCapacityFilterSection(
            capacity = 2,
            onCapacitySelected = {}
        )
    }
}
