package com.OBRERIO.traderonline.ui.explore.mvi

/**
 * What happens in the "have you heard back?" modal.
 */
sealed class HeardBackIntent {
    /**
     * Look for a contacted listing to ask about; the user's position ([latitude], [longitude],
     * null when unknown) sorts the similar listings offered later.
     */
    data class CheckContactHistory(val latitude: Double?, val longitude: Double?) : HeardBackIntent()

    /** The seller answered. */
    data object HeardBackYes : HeardBackIntent()

    /** The seller did not answer: similar listings are offered. */
    data object HeardBackNo : HeardBackIntent()

    /** A similar listing was picked or unpicked. */
    data class ToggleSimilarListing(val id: String) : HeardBackIntent()

    /** Contact the sellers of the picked similar listings. */
    data object ContactSelected : HeardBackIntent()

    /** The error message was read. */
    data object DismissError : HeardBackIntent()

    /** The modal was closed. */
    data object Dismiss : HeardBackIntent()
}
