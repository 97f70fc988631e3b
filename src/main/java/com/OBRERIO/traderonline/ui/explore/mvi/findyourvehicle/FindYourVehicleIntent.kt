package com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle

/**
 * What happens in the find-your-vehicle section.
 */
sealed class FindYourVehicleIntent {
    /** The tile with the key [item] (for example "Affordable") was tapped. */
    class FindYourVehicleHandle(val item: String) : FindYourVehicleIntent()
}
