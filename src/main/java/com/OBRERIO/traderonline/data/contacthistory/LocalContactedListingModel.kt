package com.OBRERIO.traderonline.data.contacthistory

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A contacted listing as kept in the local Realm, keyed by the listing id. The fields are the
 * columns util.Migration gives the "LocalContactedListingModel" table; the Strings are required
 * there, so they are non-null here. Times are milliseconds since the epoch, 0 when unset.
 */
open class LocalContactedListingModel(
    @PrimaryKey
    var adId: String = "",
    var dealerId: String = "",
    var contactedAt: Long = 0,
    /** [STATUS_PENDING] until [ContactHistoryRepository.updateStatus] records the answer. */
    var status: String = STATUS_PENDING,
    var nudgeSentAt: Long = 0,
    var title: String = "",
    var price: String = "",
    var imageUrl: String = "",
    var make: String = "",
    var model: String = "",
    var trimId: String = "",
    var zipCode: String = "",
    var year: Int = 0
) : RealmObject() {
    companion object {
        const val STATUS_PENDING = "pending"
    }
}
