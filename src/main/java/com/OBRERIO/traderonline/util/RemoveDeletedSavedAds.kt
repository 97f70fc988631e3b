package com.OBRERIO.traderonline.util

import android.content.Context
import android.util.Log
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.data.savedlistings.DeletedListingsRepo
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo
import com.OBRERIO.traderonline.data.savedlistings.local.DeletedListingDataSource
import com.OBRERIO.traderonline.data.savedlistings.local.DeletedListingModel
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource

/**
 * Clean-up for a device without an account: a saved ad that was removed (its id is in the deleted
 * queue) is dropped from the local saved ads, and its queue entry goes too, since there is no
 * account to remove it from.
 */
object RemoveDeletedSavedAds {

    private const val TAG = "RemoveDeletedSavedAds"

    /**
     * Blocks on the local stores, so call it off the main thread.
     */
    @JvmStatic
    fun removeDeletedLocalSavedAds(context: Context) {
        val configuration = TraderApp.get(context).realmConfiguration
        val savedRepo = SavedListingsRepo(LocalSavedListingsDataSource(configuration))
        val deletedRepo = DeletedListingsRepo(DeletedListingDataSource(configuration))

        val savedListings = savedRepo.savedListings.blockingFirst(emptyList())
        for (listing in savedListings) {
            val adId = listing.id
            if (deletedRepo.isSaved(adId).blockingFirst(false)) {
                savedRepo.deleteListing(listing).blockingFirst(false)
                deletedRepo.deleteListing(DeletedListingModel(adId))
                Log.d(TAG, "Removed deleted ad $adId from the local saved ads")
            }
        }
    }
}
