package com.OBRERIO.traderonline.ui.profile.purchasehistory.model

/** The vehicle a purchase is about. */
data class AdDetail(
    val year: Int?,
    val make: String?,
    val model: String?,
    val trim: String?
)
