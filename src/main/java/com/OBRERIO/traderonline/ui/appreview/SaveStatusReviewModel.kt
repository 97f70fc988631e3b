package com.OBRERIO.traderonline.ui.appreview

/**
 * The user's last answer to the review dialog, kept as JSON in the shared preferences:
 * which answer was given, when ([timeLastUpdate], epoch milliseconds) and how many times the
 * in-app review flow was started since.
 */
data class SaveStatusReviewModel(
    val pressNegative: Boolean = false,
    val pressPositive: Boolean = false,
    val pressClose: Boolean = false,
    var countOpenInAppReview: Int = 0,
    val timeLastUpdate: Long = System.currentTimeMillis()
)
