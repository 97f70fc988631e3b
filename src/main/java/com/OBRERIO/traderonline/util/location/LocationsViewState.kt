package com.OBRERIO.traderonline.util.location

/**
 * The state of the zip code lookup.
 *
 * @property loading a lookup is running
 * @property location the latitude and longitude of the last zip looked up, null until one is found
 * @property error the last lookup failed or found no position for the zip
 * @property locationChange the tracking zip was changed and its position is in [location]; the
 *   screen that reacts to it resets the flag with LocationsViewModel.changeZipLocationDefault
 */
data class LocationsViewState(
    val loading: Boolean = false,
    val location: Pair<Double, Double>? = null,
    val error: Boolean = false,
    val locationChange: Boolean = false,
)
