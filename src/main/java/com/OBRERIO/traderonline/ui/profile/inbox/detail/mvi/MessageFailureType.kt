package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

/**
 * Why a reply failed. The names are stored as text by FailedSentRepliesRepository and read back
 * with valueOf.
 */
enum class MessageFailureType {
    /** The request did not get through; the reply can be retried. */
    NETWORK,

    /** The server refused the reply; retrying would not help. */
    VALIDATION,
}
