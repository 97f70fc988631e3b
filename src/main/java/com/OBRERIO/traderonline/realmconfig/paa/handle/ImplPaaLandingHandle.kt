/*
 * Default place-an-ad landing content, built around one realm word. getVehicleTypeName() resolves
 * that word, and the benefits text, the selling steps and the one-word hero list each call it
 * again on every use. A subclass that overrides only that method therefore changes all of them.
 */
package com.OBRERIO.traderonline.realmconfig.paa.handle

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.paa.landing.mvi.BenefitItem
import com.OBRERIO.traderonline.ui.paa.landing.mvi.SellingStep
import com.OBRERIO.traderonline.util.flavors.RealmUtils

/**
 * The Compose design, with the realm's vehicle word (from BuildConfig.FLAVOR) in its benefits and
 * selling steps, and the hero collage's three images; a realm's handle overrides what it has.
 */
open class ImplPaaLandingHandle : IPaaLandingHandle {
    override fun useNewComposeDesign(): Boolean = true

    override fun getVehicleTypeName(): String {
        // This fallback stays when runOn() runs none of the lambdas below; if more than one ran,
        // the last assignment would win.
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

    /**
     * A one-word list, so the hero text has a single word to cycle through unless a realm
     * overrides this method.
     */
    override fun getVehicleTypeNames(): List<String> = listOf(getVehicleTypeName())

    override fun getBenefitsList(): List<BenefitItem> = listOf(
        BenefitItem("Reach serious buyers", "Your ${getVehicleTypeName()} is seen by shoppers across the country who are ready to buy."),
        BenefitItem("Sell on your terms", "You set the price, answer the buyers you choose and edit your ad at any time."),
        BenefitItem("Stay in touch", "Messages from buyers reach you in the app and by email."),
    )

    /**
     * Step numbers are passed explicitly, so reordering these entries does not renumber them.
     */
    override fun getSellingSteps(): List<SellingStep> = listOf(
        SellingStep(1, "Describe it", "Enter the year, make and model of your ${getVehicleTypeName()} and its details."),
        SellingStep(2, "Add photos and choose a package", "Show it at its best; the package sets how many photos and how long the ad runs."),
        SellingStep(3, "Pay and go live", "Your ad goes live once the package is paid."),
    )

    override fun getHeroImageResources(): List<Int> =
        listOf(R.drawable.paa_landing_hero_1, R.drawable.paa_landing_hero_2, R.drawable.paa_landing_hero_3)
}
