package com.OBRERIO.traderonline.ui.paa.landing.mvi

/** What the user (or the screen) asks of the place-an-ad landing. */
sealed class PaaLandingIntent {
    /** Reads the realm's landing content, the saved draft and the package prices. */
    object LoadContent : PaaLandingIntent()

    /** "Get started": open the sell form. */
    object GetStarted : PaaLandingIntent()

    /** Reopen the listing draft saved on this device. */
    object ContinueDraft : PaaLandingIntent()

    /** Open the signed-in user's listings. */
    object ManageListings : PaaLandingIntent()
}
