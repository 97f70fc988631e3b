package com.OBRERIO.traderonline.data.contacthistory

/**
 * The listings the user contacted, kept to ask later whether the seller replied. Calls run on the
 * calling thread.
 */
interface ContactHistoryRepository {
    /** Records a contact made now; contacting the same listing again starts over as pending. */
    fun saveContactedListing(
        adId: String,
        dealerId: String,
        title: String,
        make: String,
        model: String,
        trimId: String,
        year: Int,
        zipCode: String,
        price: String,
        imageUrl: String
    )

    /**
     * The earliest contacted listing still pending, contacted at least [thresholdMs] milliseconds
     * ago and not yet nudged; null when there is none.
     */
    fun getPendingOlderThan(thresholdMs: Long): LocalContactedListingModel?

    fun updateStatus(adId: String, status: String)

    /** Records that the user was asked about the listing at [sentAt] (milliseconds since the epoch). */
    fun markNudgeSent(adId: String, sentAt: Long)
}
