package com.OBRERIO.traderonline.ui.paa.landing.mvi

/**
 * What the place-an-ad landing shows.
 *
 * @property vehicleTypeNames the words the hero heading cycles through, e.g. "boat"
 * @property heroImageResources drawable ids of the hero collage
 * @property benefits why sell with the app
 * @property sellingSteps how placing an ad goes, in order
 * @property startingPriceText e.g. "Packages start at $29", null until the prices are known
 * @property hasSavedDraft a listing draft that never reached the server is saved on this device
 * @property isLoggedIn a user is signed in, so their listings can be managed
 */
data class PaaLandingViewState(
    val vehicleTypeName: String = "",
    val vehicleTypeNames: List<String> = emptyList(),
    val heroImageResources: List<Int> = emptyList(),
    val benefits: List<BenefitItem> = emptyList(),
    val sellingSteps: List<SellingStep> = emptyList(),
    val startingPriceText: String? = null,
    val hasSavedDraft: Boolean = false,
    val isLoggedIn: Boolean = false,
)
