package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model

/**
 * What the contact-success sheet shows about the listing a lead was sent for and its dealer.
 * [dealerAddress1] is the full address line; [latitude] and [longitude] place the dealer's map.
 */
data class ContactSellerSuccessModel(
    val yearMakeModel: String?,
    val price: String?,
    val dealerName: String?,
    val dealerAddress1: String?,
    val dealerCity: String?,
    val latitude: Double?,
    val longitude: Double?,
    val photoURL: String?,
    val leadType: ContactSellerType,
    val dealerLogo: String? = null,
) {
    /** The dealer's position for the map preview (the vehicle is at the dealer). */
    val vehicleLat: Double? get() = latitude
    val vehicleLong: Double? get() = longitude
}
