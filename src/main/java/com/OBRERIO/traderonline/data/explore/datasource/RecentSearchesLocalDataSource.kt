/*
 * Abstracts reading saved recent searches as a Flow of RecentSearchModel lists.
 */
package com.OBRERIO.traderonline.data.explore.datasource

import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import kotlinx.coroutines.flow.Flow

interface RecentSearchesLocalDataSource {
    fun getRecentSearches(): Flow<List<RecentSearchModel>>
}
