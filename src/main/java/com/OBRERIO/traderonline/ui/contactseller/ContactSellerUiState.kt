package com.OBRERIO.traderonline.ui.contactseller

import com.OBRERIO.traderonline.ui.contactseller.compose.ContactSellerFormState

/**
 * The contact seller sheet.
 *
 * @property hasStoredLeadData the user's details from an earlier lead are known, so the form shows
 * them as a summary instead of empty fields
 * @property isSuccess the lead was sent by a signed-in user; the sheet closes on the success screen
 * @property submissionError shown once in a snackbar, then cleared
 * @property showLeadSentNotLoggedIn the lead was sent while signed out; the sheet closes on the offer to
 * sign in, once
 */
data class ContactSellerUiState(
    val formState: ContactSellerFormState = ContactSellerFormState(),
    val isUserLoggedIn: Boolean = false,
    val hasStoredLeadData: Boolean = false,
    val isEditingUserInfo: Boolean = false,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val submissionError: String? = null,
    val showLeadSentNotLoggedIn: Boolean = false,
)
