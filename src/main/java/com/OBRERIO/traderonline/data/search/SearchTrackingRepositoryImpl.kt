/*
 * Reads and writes the search tracking zip through OSUtilities' static methods; only the write
 * takes the application context, which this singleton holds for that call.
 */
package com.OBRERIO.traderonline.data.search

import android.content.Context
import com.OBRERIO.traderonline.util.OSUtilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide search tracking zip, as OSUtilities stores it.
 */
@Singleton
class SearchTrackingRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : SearchTrackingRepository {
    override fun getSearchTrackingZip(): String? = OSUtilities.getSearchTrackingZip()

    override fun setSearchTrackingZip(zip: String) {
        OSUtilities.setSearchTrackingZip(zip, context)
    }
}
