package com.OBRERIO.traderonline.ui.contactseller

import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.ui.contactseller.compose.ContactSellerFormState

/**
 * What the contact seller sheet asks of [ContactSellerViewModel].
 */
sealed class ContactSellerIntent {
    /** The user changed the form; [formState] replaces it. */
    data class UpdateForm(val formState: ContactSellerFormState) : ContactSellerIntent()

    /** Validates the form and sends the lead for [vehicle]; [modalTitle] gives the contact type. */
    data class Submit(val vehicle: VehicleModel, val modalTitle: String) : ContactSellerIntent()

    /** Opens or closes the editor of the user's stored details. */
    object ToggleUserInfoEdit : ContactSellerIntent()

    /** The submission error was shown. */
    object DismissError : ContactSellerIntent()

    /** The sign-in offer after a lead sent while signed out was handled. */
    object ClearLeadSentNotLoggedIn : ContactSellerIntent()
}
