/*
 * Passes vehicle history report requests straight to TraderApiService, trimming the VIN first.
 */
package com.OBRERIO.traderonline.data.vehicledetail

import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.data.traderservice.VhrPurchaseResult
import com.OBRERIO.traderonline.data.traderservice.VinData
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Vehicle history reports from the Trader service. */
@Singleton
class VhrRepositoryImpl @Inject constructor(
    private val traderApiService: TraderApiService
) : VhrRepository {

    override fun fetchVinReport(vinNumber: String): Single<VinData> =
        traderApiService.getVinData(vinNumber.trim())

    /**
     * A blank VIN, e.g. "   ", becomes null and is sent the same as no VIN at all. The ad id is
     * passed unchanged.
     */
    override fun checkForPurchasedVhr(vin: String?, adId: String): Single<VhrPurchaseResult> =
        traderApiService.checkVhrPurchase(vin?.trim()?.takeIf { it.isNotEmpty() }, adId)
}
