/*
 * Keeps contact records in Realm for the reply nudge. Saving writes a complete new record, the
 * pending lookup filters in Realm and picks the oldest match in memory, and status and nudge
 * changes share one private update helper. Each call gets a Realm instance from the injected
 * configuration, and every write runs inside executeTransaction.
 */
package com.OBRERIO.traderonline.data.contacthistory

import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject

/**
 * The contact history in the local Realm. Each call opens the Realm on the calling thread and
 * closes it again; what it returns is detached from the Realm.
 */
class ContactHistoryRepositoryImpl @Inject constructor(
    private val configuration: RealmConfiguration
) : ContactHistoryRepository {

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
        // Every save resets contactedAt to now, status to pending and nudgeSentAt to 0. Because
        // adId is the primary key, copyToRealmOrUpdate replaces any earlier record of the same
        // listing rather than adding a second one.
        val listing = LocalContactedListingModel(
            adId = adId,
            dealerId = dealerId,
            contactedAt = System.currentTimeMillis(),
            status = LocalContactedListingModel.STATUS_PENDING,
            nudgeSentAt = 0,
            title = title,
            price = price,
            imageUrl = imageUrl,
            make = make,
            model = model,
            trimId = trimId,
            zipCode = zipCode,
            year = year
        )
        // use closes the Realm even when the transaction throws.
        Realm.getInstance(configuration).use { realm ->
            realm.executeTransaction { it.copyToRealmOrUpdate(listing) }
        }
    }

    override fun getPendingOlderThan(thresholdMs: Long): LocalContactedListingModel? {
        // The cutoff instant. With a one-hour threshold (3,600,000 ms), a listing qualifies only
        // when it was contacted at or before now minus that hour.
        val contactedBefore = System.currentTimeMillis() - thresholdMs
        Realm.getInstance(configuration).use { realm ->
            val oldest = realm.where(LocalContactedListingModel::class.java)
                .equalTo("status", LocalContactedListingModel.STATUS_PENDING)
                .equalTo("nudgeSentAt", 0L)
                .lessThanOrEqualTo("contactedAt", contactedBefore)
                .findAll()
                .minByOrNull { it.contactedAt }
            // The copy stays readable after use closes the Realm, which invalidates managed
            // objects. When nothing matches, minByOrNull gives null and so does this method.
            return oldest?.let { realm.copyFromRealm(it) }
        }
    }

    override fun updateStatus(adId: String, status: String) {
        update(adId) { it.status = status }
    }

    override fun markNudgeSent(adId: String, sentAt: Long) {
        update(adId) { it.nudgeSentAt = sentAt }
    }

    /** Changes the stored listing with this id; does nothing when there is none. */
    private fun update(adId: String, change: (LocalContactedListingModel) -> Unit) {
        // With no record of that id, findFirst gives null, the change is skipped and the
        // transaction commits nothing.
        Realm.getInstance(configuration).use { realm ->
            realm.executeTransaction { r ->
                r.where(LocalContactedListingModel::class.java).equalTo("adId", adId).findFirst()?.let(change)
            }
        }
    }
}
