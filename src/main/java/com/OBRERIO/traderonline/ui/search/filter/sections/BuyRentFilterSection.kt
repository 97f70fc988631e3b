/*
 * Renders a two-option buy/rent toggle for a search filter by mapping a Boolean mode to a toggle
 * index and back. The caller owns the mode: it passes the current value in and gets the new value
 * through the callback, so the section keeps no state of its own.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterToggleGroupComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * The shown selection always comes from isBuyMode, so a tap changes nothing on screen until the
 * caller updates that value and recomposes.
 */
@Composable
fun BuyRentFilterSection(
    isBuyMode: Boolean,
    onModeSelected: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: BuyRentFilterSectionStyle = BuyRentFilterSectionStyle()
) {
    // Label order fixes the index mapping, with buy at 0 and rent at 1; swapping them would invert
    // both the selection and the callback.
    val labels = listOf(
        stringResource(R.string.buy_button_text),
        stringResource(R.string.rent_button_text),
    )
    // true gives 0 and false gives 1, matching the label order.
    val selectedIndex = if (isBuyMode) 0 else 1

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A tap on index 1 reports false (rent), and any index other than 0 is treated as rent.
        FilterToggleGroupComponent(
            labels = labels,
            selectedIndex = selectedIndex,
            // index 0 is the buy option
            onSelect = { index -> onModeSelected(index == 0) },
            testTag = "buy_rent_toggle",
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun BuyRentFilterSectionPreview() {
    TraderTheme {
        // Holds the mode across recompositions so the preview plays the caller's role, starting in
        // buy mode.
        var isBuy by remember { mutableStateOf(true) }
        BuyRentFilterSection(
            isBuyMode = isBuy,
            onModeSelected = { isBuy = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
