/*
 * Immutable state for the user's listings screen: loading and refresh flags, the listings, service
 * hours, optional error and success messages, and login and session flags.
 */
package com.OBRERIO.traderonline.ui.profile.mytrader

import com.OBRERIO.traderonline.data.model.MyListing

data class MyListingsViewState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val listings: List<MyListing> = emptyList(),
    val customerServiceHours: String = "",
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val shouldSendUserToLogin: Boolean = false,
    val deleteUserSession: Boolean = false,
) {
    companion object {
        /**
         * Starting value with every field at its default.
         */
        val Initial = MyListingsViewState()
    }
}
