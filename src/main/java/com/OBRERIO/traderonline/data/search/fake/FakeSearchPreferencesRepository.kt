/*
 * Recent searches live in one in-memory list, newest first; every read and save locks on that
 * list, and reads return a copy, so callers never see it change underneath them.
 */
package com.OBRERIO.traderonline.data.search.fake

import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.data.search.SearchPreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Recent searches kept in memory for the mock environment, with the same rules as the real
 * repository.
 */
@Singleton
class FakeSearchPreferencesRepository @Inject constructor() : SearchPreferencesRepository {
    private val searches = mutableListOf<RecentSearchModel>()

    override fun getRecentSearches(): List<RecentSearchModel> = synchronized(searches) { searches.toList() }

    override fun saveRecentSearch(search: RecentSearchModel) {
        synchronized(searches) {
            // A matching title replaces the old entry, so a re-saved search moves to the front
            // instead of appearing twice.
            searches.removeAll { it.title == search.title }
            searches.add(0, search)
            while (searches.size > SearchPreferencesRepository.MAX_RECENT_SEARCHES) searches.removeAt(searches.lastIndex)
        }
    }
}
