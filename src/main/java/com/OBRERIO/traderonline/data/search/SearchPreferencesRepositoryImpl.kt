package com.OBRERIO.traderonline.data.search

import android.content.SharedPreferences
import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSourceImpl
import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesTypeToken
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Keeps the recent searches as JSON in the shared preferences, under the key the explore screen's
 * recent-searches source reads.
 */
@Singleton
class SearchPreferencesRepositoryImpl @Inject constructor(
    @Named("shared_prefs") private val prefs: SharedPreferences
) : SearchPreferencesRepository {
    private val gson = Gson()

    /** An unreadable stored list reads as empty. */
    override fun getRecentSearches(): List<RecentSearchModel> {
        val json = prefs.getString(RecentSearchesLocalDataSourceImpl.KEY_RECENT_SEARCHES, null) ?: return emptyList()
        return try {
            gson.fromJson<ArrayList<RecentSearchModel>>(json, RecentSearchesTypeToken().type) ?: emptyList()
        } catch (e: RuntimeException) {
            emptyList()
        }
    }

    override fun saveRecentSearch(search: RecentSearchModel) {
        // Only an earlier run of the same search goes; distinct searches sharing a title stay apart.
        val searches = getRecentSearches()
            .filterNot { it.title == search.title && it.query?.sameSearchAs(search.query) != false }
            .toMutableList()
        searches.add(0, search)
        val kept = searches.take(SearchPreferencesRepository.MAX_RECENT_SEARCHES)
        prefs.edit().putString(RecentSearchesLocalDataSourceImpl.KEY_RECENT_SEARCHES, gson.toJson(kept)).apply()
    }
}
