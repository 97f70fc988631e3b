package com.OBRERIO.traderonline.ui.vehicledetail.mvi

import com.OBRERIO.traderonline.data.model.VehicleModel

/**
 * The listing the detail page shows, and the Google rating of its dealer once Places answered
 * (null before, and when the place has no rating).
 */
data class VehicleDetailViewState(
    val vehicle: VehicleModel? = null,
    val reviewRating: Double? = null,
)
