package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

/**
 * The reasons a user can pick when reporting a conversation.
 */
enum class ReportReason {
    SCAM_OR_FRAUD,
    SUSPICIOUS_INFO,
    RUDE_ABUSIVE,
    VIOLATED_TERMS,
    OTHER,
}
