package com.OBRERIO.traderonline.data.inbox

/**
 * A reply that could not be sent, kept so the conversation can show it again and offer a retry.
 *
 * @property timestamp seconds since the epoch
 * @property failureType a MessageFailureType name: "VALIDATION" or "NETWORK"
 */
data class FailedSentMessage(
    val id: String,
    val text: String,
    val timestamp: Long,
    val failureType: String
)
