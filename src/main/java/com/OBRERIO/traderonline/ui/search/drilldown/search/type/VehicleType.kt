/*
 * Ties an id string to a VehicleData holding its name and icon.
 */
package com.OBRERIO.traderonline.ui.search.drilldown.search.type

data class VehicleType(
    val id: String,
    val data: VehicleData)
