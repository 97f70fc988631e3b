/*
 * Implements ContactHistoryRepository with no storage at all: saves, status updates and nudge
 * marks are ignored.
 */
package com.OBRERIO.traderonline.data.contacthistory.fake

import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepository
import com.OBRERIO.traderonline.data.contacthistory.LocalContactedListingModel
import javax.inject.Inject

class FakeContactHistoryRepository @Inject constructor() : ContactHistoryRepository {
    override fun saveContactedListing(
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
    ) {
        // no-op
    }

    /**
     * Always null, so callers never find a pending listing to follow up, whatever the threshold.
     */
    override fun getPendingOlderThan(thresholdMs: Long): LocalContactedListingModel? = null

    override fun updateStatus(adId: String, status: String) {}

    override fun markNudgeSent(adId: String, sentAt: Long) {}
}
