/*
 * Renders the recent searches row of the explore list: a divider, then a horizontal section built
 * from the recent search models held in the explore view state, with each click passing its model
 * to the caller.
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
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewState

@Composable
internal fun LazyItemScope.RecentSearchesItem(
    exploreState: ExploreViewState,
    onRecentSearchClick: (RecentSearchModel) -> Unit,
) {
    SectionDividerComponent()
    // Loading is fixed at false and the footer text is null, so this row shows no loading state
    // and no show-all label, whatever the list holds.
    HorizontalSectionComponent(
        title = stringResource(R.string.home_recent_searches_title),
        items = exploreState.recentSearchModelList,
        isLoading = false,
        placeholderContent = { },
        itemContent = itemContent(onRecentSearchClick),
        modifier = Modifier.padding(vertical = 16.dp),
        footerText = null,
    )
}
