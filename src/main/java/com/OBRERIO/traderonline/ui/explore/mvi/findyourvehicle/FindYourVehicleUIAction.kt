package com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 * One-shot navigation requests of the find-your-vehicle section.
 */
sealed class FindYourVehicleUIAction {
    /**
     * Open the search [vehicleSearchQuery] of a tile; [item] is the tile's tracking label (for
     * example "affordable").
     */
    class OpenFindYourVehicle(val item: String, val vehicleSearchQuery: VehicleSearchQuery) : FindYourVehicleUIAction()
}
