package com.OBRERIO.traderonline.ui.appreview.feedback

/**
 * Records the user's answer to the review dialog. Each call throws when the answer could not be
 * stored.
 */
interface FeedbackRepository {
    /** The user does not enjoy the app; the model carries what they wrote. */
    suspend fun submitNegativeFeedback(model: ReviewFeedbackModel)

    /** The user enjoys the app. */
    suspend fun submitPositiveFeedback(model: ReviewFeedbackModel)

    /** The user closed the dialog without answering. */
    suspend fun submitCloseFeedback(model: ReviewFeedbackModel)
}
