package com.OBRERIO.traderonline.ui.appreview

/**
 * One-shot effects of a review intent, carried out outside the reducer: [SubmitFeedback] by the
 * view model, the others by the dialog.
 */
sealed class InAppReviewEvent {
    /** Store the negative feedback [text]. */
    data class SubmitFeedback(val text: String) : InAppReviewEvent()

    /** Record that the user enjoys the app. */
    data object PositiveFeedback : InAppReviewEvent()

    /** Start Google Play's in-app review flow. */
    data object LaunchInAppReview : InAppReviewEvent()

    /** Open the app's Play Store page to write a review. */
    data object OpenPlayStore : InAppReviewEvent()

    /** Record that the user closed the dialog without answering. */
    data object Closed : InAppReviewEvent()

    /** Close the dialog. */
    data object Dismiss : InAppReviewEvent()
}
