package com.OBRERIO.traderonline.data.search.fake

import com.OBRERIO.traderonline.data.search.SearchTrackingRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The search tracking zip kept in memory for the mock environment. Until one is set, it is the zip
 * of the newest recent search in the fake preferences that has one.
 */
@Singleton
class FakeSearchTrackingRepository @Inject constructor(
    private val preferences: FakeSearchPreferencesRepository
) : SearchTrackingRepository {
    @Volatile
    private var zip: String? = null

    override fun getSearchTrackingZip(): String? =
        zip ?: preferences.getRecentSearches().firstNotNullOfOrNull { it.query?.zipcode?.takeIf(String::isNotEmpty) }

    override fun setSearchTrackingZip(zip: String) {
        this.zip = zip
    }
}
