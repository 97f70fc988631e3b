/*
 * Renders the recently viewed row of the explore list: a divider, then a horizontal section of
 * vehicles taken from recentViewedListings in the explore view state, with save toggles and
 * vehicle clicks passed back to the caller.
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
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewState

@Composable
internal fun LazyItemScope.RecentlyViewedItem(
    exploreState: ExploreViewState,
    onVehicleSaveToggle: (VehicleModel) -> Unit,
    onVehicleClick: (VehicleModel) -> Unit,
) {
    SectionDividerComponent()
    // The nearby row uses the same two vehicle callbacks, but this row fixes loading at false and
    // gives no footer text, so it offers no show-all action.
    HorizontalSectionComponent(
        title = stringResource(R.string.home_recently_viewed_title),
        items = exploreState.recentViewedListings,
        isLoading = false,
        placeholderContent = { },
        itemContent = itemContent(onVehicleSaveToggle, onVehicleClick),
        modifier = Modifier.padding(vertical = 16.dp),
        footerText = null,
    )
}
