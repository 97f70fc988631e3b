package com.OBRERIO.traderonline.ui.profile.purchasehistory.model

/**
 * One purchase of the signed-in user, as the purchase history service sends it. [purchaseDate] is
 * an ISO-8601 instant (e.g. "2024-03-01T09:45:00Z"); [vin] is the vehicle the product is about
 * (a vehicle history report) and [reportUrl] the bought report's page when the service knows it.
 */
data class Purchase(
    val id: String,
    val orderId: String?,
    val productName: String?,
    val productNameTransformId: String?,
    val amount: Double,
    val purchaseDate: String?,
    val photoUrls: List<PhotoUrl>?,
    val imageId: String?,
    val vin: String,
    val adDetails: AdDetail?,
    val userId: Int,
    val reportUrl: String?
)

/** A photo of the purchase's vehicle. */
data class PhotoUrl(val url: String?)
