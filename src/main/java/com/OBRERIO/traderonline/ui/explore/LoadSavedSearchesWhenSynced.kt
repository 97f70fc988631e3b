package com.OBRERIO.traderonline.ui.explore

import com.OBRERIO.traderonline.data.model.MyTraderUser

import kotlinx.coroutines.delay

suspend fun KeywordSearchFragment.loadSavedSearchesWhenSynced(pullToRefresh: Boolean) {
    // Wait until the current user's sync has finished before loading saved searches
    while (MyTraderUser.getCurrentUser().isSyncInProgress) {
        // Polls every 500 ms; delay suspends without blocking and stays cancellable.
        delay(500)
    }
    getSavedSearches(pullToRefresh)
}
