/*
 * Binds one vehicle to the click callback, so invoking it passes that vehicle's id to
 * onVehicleClick.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview

class OtherListingsVehicleClickAction(
    private val onVehicleClick: (String) -> Unit,
    private val vehicle: DealerVehiclePreview
) : () -> Unit {
    override fun invoke() {
        onVehicleClick(vehicle.id)
    }
}
