package com.OBRERIO.traderonline.ui.paa.landing.mvi

/** One step of placing an ad, as the place-an-ad landing page lists it. */
data class SellingStep(val number: Int, val title: String, val description: String)
