package com.OBRERIO.traderonline.ui.paa.express.event

/** Results the host activity hands back to the PAA Express screen. */
sealed class ResultEvent {
    /** The outcome of the login sheet opened for the sell form. */
    sealed class Login : ResultEvent() {
        object Success : Login()

        sealed class Dialog : Login() {
            /** The login sheet was closed; the user may or may not have signed in. */
            object Dismissed : Dialog()
        }
    }
}
