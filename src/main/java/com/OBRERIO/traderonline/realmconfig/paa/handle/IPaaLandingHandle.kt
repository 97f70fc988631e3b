package com.OBRERIO.traderonline.realmconfig.paa.handle

import com.OBRERIO.traderonline.ui.paa.landing.mvi.BenefitItem
import com.OBRERIO.traderonline.ui.paa.landing.mvi.SellingStep

/**
 * What the realm's place-an-ad landing screen shows.
 */
interface IPaaLandingHandle {
    /** Whether the landing screen uses the Compose design. */
    fun useNewComposeDesign(): Boolean
    /** The realm's word for what is sold, e.g. "boat". */
    fun getVehicleTypeName(): String
    /** The words the hero section cycles through. */
    fun getVehicleTypeNames(): List<String>
    fun getBenefitsList(): List<BenefitItem>
    fun getSellingSteps(): List<SellingStep>
    /** Drawable ids of the hero images. */
    fun getHeroImageResources(): List<Int>
}
