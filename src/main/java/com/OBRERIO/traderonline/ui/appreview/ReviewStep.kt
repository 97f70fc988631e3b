package com.OBRERIO.traderonline.ui.appreview

/**
 * The page the review dialog shows.
 */
enum class ReviewStep {
    /** "Enjoying the app?" with yes and not-really answers. */
    ENJOY,

    /** The text field for what to improve, after "not really". */
    FEEDBACK,

    /** The thanks page after the feedback was stored. */
    THANKS,

    /** The invitation to write a review on the Play Store, after "yes". */
    REDIRECT_PLAY_STORE
}
