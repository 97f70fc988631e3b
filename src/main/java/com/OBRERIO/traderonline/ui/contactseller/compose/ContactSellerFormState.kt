package com.OBRERIO.traderonline.ui.contactseller.compose

/**
 * What the contact form holds: the user's details, the message (or the offer, or the video chat
 * time and day, depending on the contact type) and the newsletter opt-in, with one error text per
 * field (null when the field is fine).
 *
 * @property phone digits only, at most 10
 * @property offerAmount whole dollars, digits only
 * @property offerValidationHint a note under the offer field, e.g. when the offer is far below the price
 * @property selectedTime one of the video chat time options, null until picked
 * @property selectedDay one of the next three days as the form shows them, null until picked
 */
data class ContactSellerFormState(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phone: String = "",
    val zipCode: String = "",
    val message: String = "",
    val newsletter: Boolean = false,
    val offerAmount: String = "",
    val selectedTime: String? = null,
    val selectedDay: String? = null,
    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val emailError: String? = null,
    val phoneError: String? = null,
    val zipCodeError: String? = null,
    val messageError: String? = null,
    val offerAmountError: String? = null,
    val offerValidationHint: String? = null,
    val timeError: String? = null,
    val dayError: String? = null,
)
