/*
 * Closed set of actions a notification settings screen can dispatch. Only
 * UpdatePushNotificationEnabled carries data, the new toggle value. The other seven are
 * singletons, so they can be matched by type and compared by identity.
 */
package com.OBRERIO.traderonline.ui.profile

sealed class NotificationUIAction {
    object LoadNotificationSettings : NotificationUIAction()
    data class UpdatePushNotificationEnabled(val enabled: Boolean) : NotificationUIAction()
    object OnNewsletterLinkClick : NotificationUIAction()
    object OnAdjustDeviceSettingsClick : NotificationUIAction()
    object OnBackArrowClick : NotificationUIAction()
    object DismissError : NotificationUIAction()
    object DismissSuccess : NotificationUIAction()
    object RefreshNotificationSettings : NotificationUIAction()
}
