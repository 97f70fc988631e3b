package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

/**
 * Everything the conversation screen shows.
 *
 * @property messages oldest first
 * @property retryingMessageId the failed message being sent again, if any
 * @property dealerLat latitude of the dealer; null when unknown (a 0 from the listing counts as unknown)
 * @property dealerUrl the dealer's logo
 * @property vhrStatus the listing's vehicle history report status, e.g. "buy"
 * @property hasPurchasedVhr null until the purchase check answers
 */
data class MessageDetailViewState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val conversation: ConversationData? = null,
    val messages: List<ChatMessage> = emptyList(),
    val messageText: String = "",
    val isSending: Boolean = false,
    val isReportModalVisible: Boolean = false,
    val selectedReportReason: ReportReason? = null,
    val reportDetails: String = "",
    val isReportingFraud: Boolean = false,
    val isFailedMessageSheetVisible: Boolean = false,
    val retryingMessageId: String? = null,
    val isRecommendedStepsSheetVisible: Boolean = false,
    val isDealerDataLoading: Boolean = false,
    val isDealerVehiclesLoading: Boolean = false,
    val dealerVehiclePreviews: List<DealerVehiclePreview> = emptyList(),
    val dealerLat: Double? = null,
    val dealerLng: Double? = null,
    val dealerWebsiteUrl: String? = null,
    val dealerFullAddress: String? = null,
    val dealerUrl: String? = null,
    val vhrStatus: String? = null,
    val vehicleHasVhrReport: Boolean = false,
    val vehicleVin: String? = null,
    val isFinioEnabled: Boolean = false,
    val hasPurchasedVhr: Boolean? = null,
    val vhrHtmlReportUrl: String? = null,
)
