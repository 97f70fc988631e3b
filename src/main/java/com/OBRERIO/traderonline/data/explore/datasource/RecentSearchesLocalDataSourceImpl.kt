/*
 * Reads recent searches stored as a JSON string in the named SharedPreferences and decodes them
 * with Gson. The flow is cold: each collection reads the preferences again, emits one list and
 * completes.
 */
package com.OBRERIO.traderonline.data.explore.datasource

import android.content.SharedPreferences
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecentSearchesLocalDataSourceImpl @Inject constructor(
    @Named("shared_prefs") private val prefs: SharedPreferences,
    private val gson: Gson
) : RecentSearchesLocalDataSource {

    override fun getRecentSearches(): Flow<List<RecentSearchModel>> = flow {
        val json = prefs.getString(KEY_RECENT_SEARCHES, null)
        val searches = if (json != null) {
            // The TypeToken subclass keeps the generic element type, so Gson builds
            // RecentSearchModel objects rather than maps. Malformed JSON is not caught here and
            // reaches the collector as an exception.
            gson.fromJson<ArrayList<RecentSearchModel>>(
                json,
                RecentSearchesTypeToken().type
            ) ?: emptyList()
        } else {
            emptyList()
        }
        emit(searches)
    }

    companion object {
        const val KEY_RECENT_SEARCHES = "RecentSearches"
    }
}
