package com.OBRERIO.traderonline.data.model.paaexpress

/**
 * What the place-an-ad (sell my vehicle) token is issued for: the listing being edited (empty for
 * a new one), the app version and the seller.
 */
data class Payload(
    val listingId: String? = null,
    val version: String? = null,
    val customer: Customer = Customer(),
)
