/*
 * Renders the nearby listings row of the explore list from the explore view state, pairing a
 * divider with a horizontal section of nearby vehicles whose loading flag and footer come from
 * that same state; save toggles, vehicle clicks and show-all clicks go back to the caller.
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
internal fun LazyItemScope.NearbyItem(
    exploreState: ExploreViewState,
    onNearbyShowAllClick: () -> Unit,
    onVehicleSaveToggle: (VehicleModel) -> Unit,
    onVehicleClick: (VehicleModel) -> Unit,
) {
    SectionDividerComponent()
    // The footer follows nearVehicleTotalCount rather than the list size: a count of 12 gives
    // "Show all", while 0 gives null even if nearVehicleListing holds items.
    HorizontalSectionComponent(
        title = stringResource(R.string.home_nearby_listings_title),
        items = exploreState.nearVehicleListing,
        isLoading = exploreState.nearVehicleLoading,
        placeholderContent = { },
        itemContent = itemContent(onVehicleSaveToggle, onVehicleClick),
        modifier = Modifier.padding(vertical = 16.dp),
        footerText = if (exploreState.nearVehicleTotalCount > 0) "Show all" else null,
        onFooterClick = onNearbyShowAllClick
    )
}
