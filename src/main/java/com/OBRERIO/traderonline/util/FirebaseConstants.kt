package com.OBRERIO.traderonline.util

/**
 * Values shared between the Remote Config setup and the screens that act on them.
 */
object FirebaseConstants {

    /**
     * How the review dialog ends when the user says they enjoy the app: by launching Google
     * Play's in-app review flow, or by sending them to the app's Play Store page to write one.
     * Saved by its name in the dialog's arguments.
     */
    enum class ReviewAppType {
        REVIEW_IN_APP,
        REVIEW_ON_PLAY_STORE
    }
}
