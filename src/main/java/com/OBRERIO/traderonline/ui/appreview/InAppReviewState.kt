package com.OBRERIO.traderonline.ui.appreview

/**
 * Everything the review dialog shows, plus what is sent along with an answer: the app version,
 * the user's zip code and the significant event that opened the dialog ([navigationReview]), and
 * the prompt settings read from Remote Config.
 */
data class InAppReviewState(
    val step: ReviewStep = ReviewStep.ENJOY,
    val feedback: String = "",
    val isSubmitting: Boolean = false,
    val versionCode: String = "",
    val zipCode: String = "",
    val navigationReview: String = "",
    val daysWaitingShowReviewAgain: Int = 0,
    val isDisablePrompt: Boolean = false
)
