package com.OBRERIO.traderonline.realmconfig.paa.handle

import com.OBRERIO.traderonline.ui.paa.landing.mvi.BenefitItem
import com.OBRERIO.traderonline.ui.paa.landing.mvi.SellingStep
import com.OBRERIO.traderonline.util.flavors.RealmUtils

/**
 * The Compose design, with the realm's vehicle word (from BuildConfig.FLAVOR) and no benefits,
 * steps or hero images of its own; a realm's handle overrides what it has.
 */
open class ImplPaaLandingHandle : IPaaLandingHandle {
    override fun useNewComposeDesign(): Boolean = true

    override fun getVehicleTypeName(): String {
        var name = "vehicle"
        RealmUtils.runOn(
            atv = { name = "ATV" },
            boat = { name = "boat" },
            commercialTruck = { name = "truck" },
            cycle = { name = "motorcycle" },
            equipment = { name = "equipment" },
            pwc = { name = "personal watercraft" },
            rv = { name = "RV" },
            snowmobile = { name = "snowmobile" }
        )
        return name
    }

    override fun getVehicleTypeNames(): List<String> = listOf(getVehicleTypeName())

    override fun getBenefitsList(): List<BenefitItem> = emptyList()

    override fun getSellingSteps(): List<SellingStep> = emptyList()

    override fun getHeroImageResources(): List<Int> = emptyList()
}
