/*
 * Closed set of three intents for the explore screen, so a when over ExploreIntent can be
 * exhaustive without an else branch.
 */
package com.OBRERIO.traderonline.ui.explore.mvi

import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel

sealed class ExploreIntent {
    data class OpenFirstUnreadConversation(val unreadCount: Int) : ExploreIntent()

    class OpenSearchHandle(val makeId: String?, val makeName: String?) : ExploreIntent()

    class BrowserHandle(val browseByViewModel: BrowseByViewModel) : ExploreIntent()
}
