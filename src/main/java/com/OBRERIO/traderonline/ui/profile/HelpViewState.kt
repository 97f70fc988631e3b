/*
 * Immutable snapshot of the help screen. Every field defaults to empty or false, and Initial is
 * that all-default value, which handlers update through copy.
 */
package com.OBRERIO.traderonline.ui.profile

data class HelpViewState(
    val isLoading: Boolean = false,
    val showRetry: Boolean = false,
    val phoneNumber: String = "",
    val textNumber: String = "",
    val hours: String = "",
    val supportPhoneText: String = "",
    val customerServiceText: String = "",
    val errorMessage: String? = null
) {
    companion object {
        val Initial = HelpViewState()
    }
}
