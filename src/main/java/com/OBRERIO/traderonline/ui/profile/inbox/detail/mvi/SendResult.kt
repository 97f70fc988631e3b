package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

/**
 * The outcome of sending a reply.
 */
sealed class SendResult {
    /** Sent and accepted. */
    object Success : SendResult()

    /** Sent, but the server held it as possible fraud. */
    data class SuccessWithFraud(val fraudReason: String?) : SendResult()

    /** The server answered without success: the reply was refused. */
    object SuccessFalse : SendResult()

    /** No usable answer (no connection, an error, or missing conversation data). */
    object NetworkError : SendResult()
}
