package com.OBRERIO.traderonline.ui.vehicledetail.financing

import android.net.Uri
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.util.ResUtil
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle

/**
 * The "apply for financing" offer (Finio) for a listing: whether to show it, and the application
 * page for the listing. It is shown where the realm offers it (R.bool.finio_financing_enabled)
 * for a listing with a price that is for sale (not a rental).
 */
class ApplyForFinancingHelper(
    private val vehicle: VehicleModel,
    @Suppress("unused") private val featureToggle: ManagerFeatureToggle,
) {

    val isFinioEnabled: Boolean
        get() {
            val res = ResUtil.getInstance()
            return res.getBoolean(R.bool.finio_financing_enabled) &&
                vehicle.price > 0 &&
                vehicle.adType != res.getString(R.string.rnt_text)
        }

    /** The application page, told which listing it is for. */
    fun buildFinioUrl(): String {
        val builder = Uri.parse(ResUtil.getInstance().getString(R.string.finio_apply_url)).buildUpon()
            .appendQueryParameter("listingId", vehicle.id.toString())
            .appendQueryParameter("price", vehicle.price.toLong().toString())
            .appendQueryParameter("source", "android")
        if (vehicle.year != 0) builder.appendQueryParameter("year", vehicle.year.toString())
        vehicle.make?.let { builder.appendQueryParameter("make", it) }
        vehicle.model?.let { builder.appendQueryParameter("model", it) }
        vehicle.serialNumber?.takeIf { it.isNotBlank() }?.let { builder.appendQueryParameter("vin", it) }
        return builder.build().toString()
    }
}
