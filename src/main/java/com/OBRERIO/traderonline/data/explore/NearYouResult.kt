/*
 * Holds near-you listings together with a separate total count of matches.
 */
package com.OBRERIO.traderonline.data.explore

import com.OBRERIO.traderonline.data.model.VehicleModel

data class NearYouResult(
    val listings: List<VehicleModel>,
    val totalCount: Int
)
