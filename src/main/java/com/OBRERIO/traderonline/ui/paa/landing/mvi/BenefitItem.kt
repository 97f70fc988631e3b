package com.OBRERIO.traderonline.ui.paa.landing.mvi

/** One benefit of selling with the app, as the place-an-ad landing page lists it. */
data class BenefitItem(val title: String, val description: String)
