package com.OBRERIO.traderonline.ui.favorites.mvi.listing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the view model's states and handles its actions in [fragment] for as long as this scope
 * lives.
 */
internal fun CoroutineScope.renderStateFlow(fragment: FavoriteListingFragment) {
    launch { fragment.viewModel.state.collect { fragment.renderState(it) } }
    launch { fragment.viewModel.actions.collect { fragment.handleActions(it) } }
}
