package com.OBRERIO.traderonline.data.vehicledetail.fake

import com.OBRERIO.traderonline.data.traderservice.VhrPurchaseResult
import com.OBRERIO.traderonline.data.traderservice.VinData
import com.OBRERIO.traderonline.data.vehicledetail.VhrRepository
import io.reactivex.Single
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Vehicle history reports for the mock environment, kept in memory: any well-formed VIN (17
 * letters and digits) has a report, and a report once fetched counts as bought, so the purchase
 * check then finds it.
 */
@Singleton
class FakeVhrRepository @Inject constructor() : VhrRepository {

    /** Upper-case VIN to the page of its fetched report. */
    private val fetchedReports = ConcurrentHashMap<String, String>()

    override fun fetchVinReport(vinNumber: String): Single<VinData> = Single.fromCallable {
        val vin = normalise(vinNumber) ?: throw IllegalArgumentException("A VIN has 17 letters and digits.")
        VinData(fetchedReports.getOrPut(vin) { REPORT_PAGE + vin })
    }

    override fun checkForPurchasedVhr(vin: String?, adId: String): Single<VhrPurchaseResult> = Single.fromCallable {
        val key = normalise(vin)
        when {
            key == null -> VhrPurchaseResult(false, false, null)
            else -> fetchedReports[key].let { report -> VhrPurchaseResult(true, report != null, report) }
        }
    }

    private fun normalise(vin: String?): String? =
        vin?.trim()?.uppercase(Locale.US)?.takeIf { VIN_PATTERN.matches(it) }

    private companion object {
        val VIN_PATTERN = Regex("[A-Z0-9]{17}")
        const val REPORT_PAGE = "https://vhr.traderonline.example/report/"
    }
}
