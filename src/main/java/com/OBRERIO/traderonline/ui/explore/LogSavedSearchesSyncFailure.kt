/*
 * Logs a sync failure's message as an error, tagged with the fragment's name.
 */
package com.OBRERIO.traderonline.ui.explore

import com.OBRERIO.traderonline.util.DWSLog

fun KeywordSearchFragment.logSavedSearchesSyncFailure(e: Exception) {
    DWSLog.e(currentFragmentName(), "Sync failed: ${e.message}")
}
