package com.OBRERIO.traderonline.ui.paa.express.event

/** What the PAA Express screen asks of its host activity. */
sealed class SharedEvent {
    /** Open the login sheet. */
    object LaunchLogin : SharedEvent()

    /** The embedded sell form was closed; the landing shows again. */
    object HideExpress : SharedEvent()

    /** The user completed the sell flow. */
    object PaaFlowCompleted : SharedEvent()
}
