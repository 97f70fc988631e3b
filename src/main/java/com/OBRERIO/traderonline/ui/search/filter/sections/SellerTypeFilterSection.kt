/*
 * Draws a seller-type filter as an optional header above a toggle group, translating between
 * nullable seller-type ids and toggle positions. The selected value is owned by the caller and
 * passed in; a tap sends the matching id back through the callback and keeps no state here.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterToggleGroupComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * The order must match the option labels in SellerTypeFilterSection, because a toggle index looks
 * up its id here directly; null means no seller-type restriction.
 */
private val SELLER_TYPE_IDS: List<String?> = listOf(null, "private", "dealer")

@Composable
fun SellerTypeFilterSection(
    selectedSellerType: String?,
    onSellerTypeSelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
    style: SellerTypeFilterSectionStyle = SellerTypeFilterSectionStyle(),
    showHeader: Boolean = true
) {
    val options = listOf(
        stringResource(R.string.any),
        stringResource(R.string.seller_type_private),
        stringResource(R.string.seller_type_dealer)
    )
    // The null id ("any") never matches; unmatched values fall back to index 0
    val selectedIndex = SELLER_TYPE_IDS
        .indexOfFirst { it != null && it.equals(selectedSellerType, ignoreCase = true) }
        .coerceAtLeast(0)

    Column(
        modifier = modifier
    ) {
        if (showHeader) {
            FilterSectionHeaderComponent(title = stringResource(R.string.seller_type))
        }

        // The toggle only shows the new choice once the caller passes it back as
        // selectedSellerType. For example, tapping index 2 sends "dealer", which matches
        // case-insensitively back to index 2, while an unknown value like "fleet" gives -1 and is
        // coerced to 0.
        FilterToggleGroupComponent(
            options = options,
            selectedIndex = selectedIndex,
            onSelectionChanged = { index -> onSellerTypeSelected(SELLER_TYPE_IDS[index]) },
            testTag = "seller_type_toggle"
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun SellerTypeFilterSectionPreview() {
    TraderTheme {
        SellerTypeFilterSection(
            selectedSellerType = null,
            onSellerTypeSelected = {}
        )
    }
}
