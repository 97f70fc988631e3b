package com.OBRERIO.traderonline.data.search

import com.OBRERIO.traderonline.data.recents.RecentSearchModel

/**
 * What the search screen keeps between runs: the recent searches, newest first.
 */
interface SearchPreferencesRepository {
    fun getRecentSearches(): List<RecentSearchModel>

    /**
     * Puts the search first, dropping an earlier run of it (same title, same listings), and keeps
     * the newest [MAX_RECENT_SEARCHES].
     */
    fun saveRecentSearch(search: RecentSearchModel)

    companion object {
        const val MAX_RECENT_SEARCHES = 10
    }
}
