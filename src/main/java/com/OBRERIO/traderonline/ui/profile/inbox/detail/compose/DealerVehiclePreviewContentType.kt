/*
 * Gives every vehicle preview the same null content type, regardless of the vehicle's fields.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview

object DealerVehiclePreviewContentType : (DealerVehiclePreview) -> Void? {
    override fun invoke(vehicle: DealerVehiclePreview): Nothing? {
        return null
    }
}
