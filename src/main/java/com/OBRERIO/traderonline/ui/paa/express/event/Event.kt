package com.OBRERIO.traderonline.ui.paa.express.event

import com.OBRERIO.traderonline.data.model.paaexpress.Customer

/** What the PAA Express view model asks its screen to do. */
sealed class Event {
    /** Show the native landing instead of the sell form. */
    object ShowLanding : Event()

    /** Show the sell form (the web view). */
    object ShowPaaForm : Event()

    /** Show or hide the progress overlay. */
    data class ShowProgress(val shouldShow: Boolean) : Event()

    /** The sell form needs a signed-in user: open the login sheet. */
    object LaunchLogin : Event()

    /** The user finished on the web form and asked for their account. */
    object GoToProfile : Event()

    /** A web form message could not be handled. */
    data class GenericError(val error: String?) : Event()

    /** The signed-in customer's account, for the form token. */
    sealed class CustomerInfoResult : Event() {
        data class Success(val customer: Customer) : CustomerInfoResult()
        data class Error(val error: String?) : CustomerInfoResult()
    }

    /** The sell form's access token. */
    sealed class TokenResult : Event() {
        data class Success(val token: String) : TokenResult()
        data class Error(val error: String?) : TokenResult()
    }
}
