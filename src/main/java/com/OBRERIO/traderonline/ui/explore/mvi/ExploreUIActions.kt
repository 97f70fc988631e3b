package com.OBRERIO.traderonline.ui.explore.mvi

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 * One-shot navigation requests of the explore screen.
 */
sealed class ExploreUIActions {
    /** Open the search results for [vehicleSearchQuery]. */
    class OpenSearchAction(val vehicleSearchQuery: VehicleSearchQuery) : ExploreUIActions()

    /** Open the screen [activity] (a browse tile that leads to its own screen). */
    class OpenBrowserWithClass(val activity: Class<*>) : ExploreUIActions()

    /**
     * Open the inbox, on the conversation of [leadId] (about listing [adId]) when one is given,
     * otherwise on the conversation list.
     */
    class NavigateToInboxWithConversation(val leadId: String?, val adId: String?) : ExploreUIActions()
}
