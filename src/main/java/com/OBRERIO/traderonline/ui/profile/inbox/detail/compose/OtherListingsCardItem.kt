/*
 * Renders one dealer vehicle card for a lazy list, taking the vehicle at the given index and
 * applying the shared card style.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.OBRERIO.traderonline.compose.components.cards.VehicleCardStyle
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview

class OtherListingsCardItem(
    private val items: List<DealerVehiclePreview>,
    private val cardStyle: VehicleCardStyle,
    private val onVehicleClick: (String) -> Unit,
    private val onSaveToggle: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val vehicle = items[index]
        // Each handler is remembered against its callback and vehicle, so the same action object
        // survives recomposition and calls back with only that vehicle's id.
        DealerVehicleCard(
            vehicle = vehicle,
            cardStyle = cardStyle,
            onVehicleClick = remember(onVehicleClick, vehicle) { OtherListingsVehicleClickAction(onVehicleClick, vehicle) },
            onSaveToggle = remember(onSaveToggle, vehicle) { OtherListingsSaveToggleAction(onSaveToggle, vehicle) }
        )
    }
}
