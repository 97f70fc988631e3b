package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

/**
 * One-off actions the conversation screen carries out (navigation, calls, tracking).
 */
sealed class MessageDetailUIActions {
    object NavigateBack : MessageDetailUIActions()

    /** Opens the listing's detail page. */
    data class NavigateToListing(val vehicleId: String) : MessageDetailUIActions()

    /** Opens the listing's vehicle history report section (to buy or view the report). */
    data class NavigateToVhr(val vehicleId: String) : MessageDetailUIActions()

    /** Opens a report the user already bought. */
    data class OpenVhrReport(val url: String) : MessageDetailUIActions()

    data class OpenUrl(val url: String) : MessageDetailUIActions()

    data class NavigateToDealerInventory(val dealerId: String) : MessageDetailUIActions()

    /**
     * Calls the seller. [vehicleId] and [dealerId] are 0 when unknown; [callConnectCode] is set
     * when the listing routes calls through call connect.
     */
    data class MakePhoneCall(
        val phoneNumber: String,
        val vehicleId: Long,
        val dealerId: Long,
        val callConnectCode: Int?,
    ) : MessageDetailUIActions()

    data class TrackPageView(val channel: String, val pageName: String) : MessageDetailUIActions()
}
