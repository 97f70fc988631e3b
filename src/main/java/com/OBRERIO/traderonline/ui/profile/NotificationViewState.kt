/*
 * Immutable screen snapshot; the view model replaces it through copy.
 */
package com.OBRERIO.traderonline.ui.profile

import android.view.View

data class NotificationViewState(
    val isLoading: Boolean = false,
    val areNotificationsEnabled: Boolean = false,
    val pushNotificationEnabled: Boolean = false,
    val pushNotificationToggleVisibility: Int = View.GONE,
    val adjustDeviceSettingsVisibility: Int = View.GONE,
    val newsletterDescription: String = "",
    val errorMessage: String? = null,
    val successMessage: String? = null
) {
    companion object {
        val Initial = NotificationViewState()
    }
}
