package com.OBRERIO.traderonline.ui.appreview.feedback

/**
 * The state of a feedback submission as the review screen shows it.
 */
sealed interface FeedbackUiState {
    /** Nothing is being sent. */
    data object Idle : FeedbackUiState
}
