package com.OBRERIO.traderonline.ui.appreview

/**
 * What the user did in the review dialog.
 */
sealed class InAppReviewIntent {
    /** The system back button. */
    data object BackClicked : InAppReviewIntent()

    /** The back arrow of the feedback and Play Store pages. */
    data object BackToEnjoy : InAppReviewIntent()

    /** The close button. */
    data object Dismiss : InAppReviewIntent()

    /** "Yes" on the enjoy page. */
    data object EnjoyYes : InAppReviewIntent()

    /** "Not really" on the enjoy page. */
    data object EnjoyNo : InAppReviewIntent()

    /** The feedback text changed; [text] is the whole new text. */
    data class FeedbackChanged(val text: String) : InAppReviewIntent()

    /** The submit button of the feedback page. */
    data object SubmitFeedback : InAppReviewIntent()

    /** The feedback was stored (sent by the view model, not by the user). */
    data object SubmitSucceeded : InAppReviewIntent()

    /** "Got it" on the thanks page. */
    data object ThanksDone : InAppReviewIntent()

    /** The write-a-review button of the Play Store page. */
    data object OpenPlayStore : InAppReviewIntent()
}
