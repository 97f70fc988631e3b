/*
 * Renders the dealerships row of the explore list from a dealer search view state: a divider, then
 * a horizontal section whose items, loading flag and footer all come from that state, with dealer
 * clicks and footer clicks handed back to the caller.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.atoms.SectionDividerComponent
import com.OBRERIO.traderonline.compose.components.sections.HorizontalSectionComponent
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewState

@Composable
internal fun LazyItemScope.DealersItem(
    dealerState: DealerQuerySearchViewState,
    onShowAllDealersClick: () -> Unit,
    onDealerClick: (DealerModel) -> Unit,
) {
    SectionDividerComponent()
    // The footer label follows the list contents: a nonempty dealerList passes "Show all" wired to
    // onShowAllDealersClick, while an empty one passes null, even while loading is true.
    HorizontalSectionComponent(
        title = stringResource(R.string.home_dealerships_title),
        items = dealerState.dealerList,
        isLoading = dealerState.loading,
        placeholderContent = { },
        itemContent = itemContent(onDealerClick),
        modifier = Modifier.padding(vertical = 16.dp),
        footerText = if (dealerState.dealerList.isNotEmpty()) "Show all" else null,
        onFooterClick = onShowAllDealersClick
    )
}
