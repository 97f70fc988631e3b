package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

/**
 * One message of a conversation as the chat list shows it.
 *
 * @property timestamp seconds since the epoch
 * @property dateSection the date header ("Today", "Yesterday", "Monday, March 21st") carried by the
 * first message of each day, null on the others
 * @property failureType why a failed message was not sent; null unless [isFailed]
 * @property isFlaggedAsSuspicious the server took the reply but held it as possible fraud
 */
data class ChatMessage(
    val id: String,
    val text: String,
    val timestamp: Long,
    val isFromCurrentUser: Boolean,
    val dateSection: String? = null,
    val isFailed: Boolean = false,
    val failureType: MessageFailureType? = null,
    val isFlaggedAsSuspicious: Boolean = false,
    val suspiciousReason: String? = null,
) {
    /** Shown with the fraud warning row under the bubble. */
    val isFraudFlagged: Boolean
        get() = isFlaggedAsSuspicious
}
