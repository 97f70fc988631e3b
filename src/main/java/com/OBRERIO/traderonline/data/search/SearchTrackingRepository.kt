package com.OBRERIO.traderonline.data.search

/**
 * The zip code searches are made around (the "search tracking" zip).
 */
interface SearchTrackingRepository {
    /** Null when no zip is known yet. */
    fun getSearchTrackingZip(): String?

    fun setSearchTrackingZip(zip: String)
}
