/*
 * Renders the price part of a search filter: an optional header, a whole-dollar range slider with
 * min and max inputs, and a checkbox row that limits results to listings with a price. The
 * composable keeps no state of its own. The caller passes in the current bounds and checkbox
 * value, receives changes through onPriceRangeChanged and onToggle, and must recompose with the
 * new values for the controls to move.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

@Composable
fun PriceRangeSection(
    minPrice: Int,
    maxPrice: Int,
    onPriceRangeChanged: (Int, Int) -> Unit,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: PriceRangeSectionStyle = PriceRangeSectionStyle(),
    absoluteMin: Int = 0,
    absoluteMax: Int = 1_000_000,
    isHidden: Boolean = false,
    hasPrice: Boolean = false,
    showHeader : Boolean = true,
) {
    // Returning before the Column emits nothing at all, so the modifier and any padding or spacing
    // it carries are dropped along with the content.
    if (isHidden) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if(showHeader) {
            FilterSectionHeaderComponent(
                title = stringResource(R.string.price)
            )
        }

        // Bounds default to 0 and 1,000,000, and each (min, max) pair from the slider or the
        // inputs is passed to onPriceRangeChanged as it arrives.
        FilterRangeSliderComponent(
            absoluteMin = absoluteMin,
            absoluteMax = absoluteMax,
            currentMin = minPrice,
            currentMax = maxPrice,
            onValueChange = { min, max ->
                onPriceRangeChanged(min, max)
            },
            prefix = "$",
            showDecimals = false,
            minLabel = stringResource(R.string.search_filter_price_input_min),
            maxLabel = stringResource(R.string.search_filter_price_input_max),
            minInputTestTag = "price_min_input",
            maxInputTestTag = "price_max_input",
            dialogContentBuilder = {
                Text(
                    text = "Price Range"
                )
            }
        )

        // The whole row is clickable, so a tap on the label also toggles. It sends the inverse of
        // the current hasPrice (false becomes onToggle(true)), which matches the new value the
        // Checkbox itself reports.
        Row(
            modifier = Modifier.testTag("price_has_price_checkbox").clickable() { onToggle(!hasPrice) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,

        ) {
            Checkbox(
                checked = hasPrice,
                onCheckedChange = { onToggle(it) },
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    uncheckedColor = MaterialTheme.colorScheme.outline,
                    checkmarkColor = MaterialTheme.colorScheme.onPrimary,
                )
            )

            Text(
                text = "Only show listings with a price",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge

            )

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PriceRangeSectionPreview() {
    TraderTheme {
        // The preview shows 0 to 10 within the default 0 to 1,000,000 bounds, and its callbacks do
        // nothing, so the controls stay where they start.
        PriceRangeSection(
            minPrice = 0,
            maxPrice = 10,
            onPriceRangeChanged = {_, _  ->},
            onToggle = {  _  ->}
        )
    }
}
