package com.OBRERIO.traderonline.data.vehicledetail

import com.OBRERIO.traderonline.data.traderservice.VhrPurchaseResult
import com.OBRERIO.traderonline.data.traderservice.VinData
import io.reactivex.Single

/**
 * Vehicle history reports. Each Single runs its request when subscribed, on the subscribing
 * thread.
 */
interface VhrRepository {

    /** The report page of a VIN; fails when the VIN is malformed or has no report. */
    fun fetchVinReport(vinNumber: String): Single<VinData>

    /** Whether the signed-in user bought the report of this listing's VIN (null: none known). */
    fun checkForPurchasedVhr(vin: String?, adId: String): Single<VhrPurchaseResult>
}
