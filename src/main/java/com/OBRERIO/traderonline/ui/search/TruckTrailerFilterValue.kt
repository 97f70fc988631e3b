package com.OBRERIO.traderonline.ui.search

/**
 * The three classes of the truck realm's truck / trailer / body-only filter: [id] is the class id
 * the query carries, [value] its name.
 */
enum class TruckTrailerFilterValue(val id: String, val value: String) {
    TRUCK("198104", "Truck"),
    TRAILER("198105", "Trailer"),
    BODY_ONLY("198106", "Body Only");

    companion object {
        /** The value whose class id is [id], or null. */
        fun fromId(id: String?): TruckTrailerFilterValue? = entries.firstOrNull { it.id == id }
    }
}
