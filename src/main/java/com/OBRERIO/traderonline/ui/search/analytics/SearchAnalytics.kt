package com.OBRERIO.traderonline.ui.search.analytics

import android.content.Context
import com.OBRERIO.traderonline.data.analytics.DWSTracker
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.adobe.marketing.mobile.MobileCore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The tracking of the search results screen: taps on its controls (Firebase and Adobe data
 * tracks on the "find" channel's "search/results" page) and the impression of each page of
 * listings seen.
 */
@Singleton
class SearchAnalytics @Inject constructor(@ApplicationContext private val context: Context) {

    fun trackFilterClick() {
        DWSTracker.trackFirebaseEvent(context, "sr_filter_click")
        DWSTracker.trackGenericDataTrack(context, CHANNEL, PAGE_NAME, "filter")
    }

    fun trackExposedFilterClick(filterName: String) {
        DWSTracker.trackGenericDataTrack(context, CHANNEL, PAGE_NAME, "filter ${filterName.lowercase()}")
    }

    fun trackSaveSearchClick() {
        DWSTracker.trackFirebaseEvent(context, "sr_save_search_click")
        DWSTracker.trackGenericDataTrack(context, CHANNEL, PAGE_NAME, "save search")
    }

    fun trackLocationClick() {
        DWSTracker.trackGenericDataTrack(context, CHANNEL, PAGE_NAME, "location")
    }

    fun trackSort(sortLabel: String) {
        DWSTracker.trackGenericDataTrack(context, CHANNEL, PAGE_NAME, "sort ${sortLabel.lowercase()}")
    }

    /** itemType: MAKE, TYPE, CATEGORY or GUIDED_SEARCH. */
    fun trackPopularItem(itemType: String) {
        val track = when (itemType) {
            "MAKE" -> "popular makes"
            "TYPE" -> "popular types"
            else -> "popular categories"
        }
        DWSTracker.trackGenericDataTrack(context, CHANNEL, PAGE_NAME, track)
    }

    /**
     * A page of listings was seen: the impression action with the page's products, then the
     * page state without the per-page keys. The query's listing counter starts again.
     */
    fun trackSearchImpression(query: VehicleSearchQuery, listings: List<VehicleModel>) {
        val contextData = DWSTracker.vehicleSearchActionData(context, PAGE_NAME, CHANNEL, query, listings)
        MobileCore.trackAction("Vehicle Search Impression", contextData)
        query.setTotalListingsForTracking(0)
        contextData.remove("numberonpage")
        contextData.remove("&&products")
        contextData.remove("&&events")
        MobileCore.trackState(PAGE_NAME, contextData)
        DWSTracker.trackFullStoryEvent(PAGE_NAME, contextData)
    }

    companion object {
        const val PAGE_NAME = "search/results"
        const val CHANNEL = "find"
    }
}
