package com.OBRERIO.traderonline.data.model

/**
 * A reply sent in an inbox conversation: the text, the conversation's lead id, the sender's email
 * and whether the sender is the listing's seller.
 */
data class SendReplyRequest(
    val message: String,
    val leadId: String,
    val from: String,
    val isSeller: Boolean,
)
