package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

/**
 * A listing of the conversation's dealer, shown in the "other vehicles" step.
 *
 * @property id the listing's ad id
 * @property name year, make and model
 * @property price whole dollars; null when the listing shows no price
 * @property condition the listing's badge, e.g. "New" or "Used"
 */
data class DealerVehiclePreview(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val price: Int?,
    val location: String?,
    val isSaved: Boolean,
    val condition: String?,
)
