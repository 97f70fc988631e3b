package com.OBRERIO.traderonline.data.model

/**
 * A fraud report on a conversation: the listing, the conversation's lead id, the buyer's email
 * and first message, and the reasons (the reason's API text, then any free text).
 */
data class ReportFraudRequest(
    val advertisementId: String,
    val leadId: String,
    val buyerEmail: String,
    val buyerMessage: String,
    val reason: List<String>,
)
