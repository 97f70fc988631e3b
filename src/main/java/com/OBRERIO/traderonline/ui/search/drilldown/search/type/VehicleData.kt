/*
 * Pairs a vehicle display name with its drawable resource id.
 */
package com.OBRERIO.traderonline.ui.search.drilldown.search.type

data class VehicleData(
    val name: String,
    val drawableRes: Int)
