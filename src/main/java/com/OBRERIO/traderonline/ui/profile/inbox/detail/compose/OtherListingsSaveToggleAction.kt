/*
 * Binds one vehicle to the save callback, so invoking it passes that vehicle's id to onSaveToggle.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview

class OtherListingsSaveToggleAction(
    private val onSaveToggle: (String) -> Unit,
    private val vehicle: DealerVehiclePreview
) : () -> Unit {
    override fun invoke() {
        onSaveToggle(vehicle.id)
    }
}
