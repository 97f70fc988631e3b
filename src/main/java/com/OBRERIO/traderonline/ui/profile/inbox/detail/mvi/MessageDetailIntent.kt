package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

import com.OBRERIO.traderonline.data.model.InboxResponse

/**
 * What the conversation screen asks of [MessageDetailViewModel].
 */
sealed class MessageDetailIntent {
    /**
     * Opens the conversation of lead [messageId] about listing [adId]. With [inboxResponse] the
     * conversation is read from it; without, the inbox is loaded from the server.
     */
    data class Initialize(
        val messageId: String,
        val adId: String,
        val inboxResponse: InboxResponse? = null,
    ) : MessageDetailIntent()

    data class UpdateMessageText(val text: String) : MessageDetailIntent()
    object SendMessage : MessageDetailIntent()
    object OnBackClick : MessageDetailIntent()
    object OnCallClick : MessageDetailIntent()

    /** Opens the report modal. */
    object OnMoreClick : MessageDetailIntent()
    object CloseReportModal : MessageDetailIntent()
    data class SelectReportReason(val reason: ReportReason) : MessageDetailIntent()
    data class UpdateReportDetails(val details: String) : MessageDetailIntent()
    object SubmitReport : MessageDetailIntent()

    object OpenFailedMessageBottomSheet : MessageDetailIntent()
    object CloseFailedMessageBottomSheet : MessageDetailIntent()
    data class RetryMessage(val messageId: String) : MessageDetailIntent()

    object OpenListing : MessageDetailIntent()
    object OpenRecommendedSteps : MessageDetailIntent()
    object CloseRecommendedSteps : MessageDetailIntent()
    object OpenVhr : MessageDetailIntent()
    object OpenFinancing : MessageDetailIntent()
    object OpenDealerRvs : MessageDetailIntent()
    object OpenDealerWebsite : MessageDetailIntent()
    object OpenMap : MessageDetailIntent()
    data class OpenDealerVehicleListing(val adId: String) : MessageDetailIntent()
    data class ToggleSaveDealerVehicle(val adId: String) : MessageDetailIntent()
}
