package com.OBRERIO.traderonline.ui.explore.mvi

import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.recents.RecentSearchModel

/**
 * What the explore screen shows.
 *
 * @property recentViewedListings the listings the user opened last, newest first
 * @property recentSearchModelList the searches the user ran last
 * @property nearVehicleLoading the near-you listings are being loaded
 * @property nearVehicleListing the first page of listings near the user's zip
 * @property nearVehicleTotalCount how many listings match near the user, on all pages
 * @property favouriteIds the ids of the shown listings the user saved
 * @property isFindYourVehicleExpanded the find-your-vehicle grid shows all its tiles
 */
data class ExploreViewState(
    val recentViewedListings: List<VehicleModel> = emptyList(),
    val recentSearchModelList: List<RecentSearchModel> = emptyList(),
    val nearVehicleLoading: Boolean = false,
    val nearVehicleListing: List<VehicleModel> = emptyList(),
    val nearVehicleTotalCount: Int = 0,
    val favouriteIds: Set<Long> = emptySet(),
    val isFindYourVehicleExpanded: Boolean = false,
) {
    /** The listings of the near-you section. */
    val vehicles: List<VehicleModel>
        get() = nearVehicleListing
}
