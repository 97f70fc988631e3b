package com.OBRERIO.traderonline.ui.paa.landing.mvi

/** One-off navigation the landing's host carries out. */
sealed class PaaLandingAction {
    /** Open the sell form (PAA Express). */
    object StartSellFlow : PaaLandingAction()

    /** Reopen the draft saved on this device in the classic form. */
    object OpenDraft : PaaLandingAction()

    /** Open the user's listings. */
    object OpenMyListings : PaaLandingAction()
}
