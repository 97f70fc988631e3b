package com.OBRERIO.traderonline.data.model.paaexpress

/**
 * The seller handed to the place-an-ad (sell my vehicle) service with the token request, to
 * prefill its form. Every field is optional: a guest is sent as an empty Customer().
 */
data class Customer(
    val id: String? = null,
    val email: String? = null,
    val first: String? = null,
    val last: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val phone: String? = null,
)
