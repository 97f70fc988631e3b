package com.OBRERIO.traderonline.ui.favorites.mvi.search

import android.content.Context
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel
import com.OBRERIO.traderonline.util.getPostalCodeFromLatAndLongAsync
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Renders [viewModel]'s states and handles its actions in this fragment until the calling
 * coroutine is cancelled.
 */
internal suspend fun FavoriteSearchesFragment.observeSearchState(viewModel: FavoriteSearchesViewModel) =
    coroutineScope {
        launch { viewModel.state.collect { renderState(it) } }
        launch { viewModel.actions.collect { handleActions(it) } }
    }

/**
 * Opens the search of a tapped saved search. A search saved with a position and radius gets that
 * position as its location, with the zip code it was saved with (or the one found at the
 * position); without a zip code it opens as saved.
 */
internal suspend fun renderStateItemClicked(fragment: FavoriteSearchesFragment, item: LocalSavedSearchModel?) {
    val model = item ?: return
    val context = fragment.context ?: return
    val query = queryWithLocation(context, model)
    // The lookup may outlast the fragment's attachment.
    if (!fragment.isAdded) return
    fragment.handleActions(FavoriteSearchesUIActions.OpenSearchSelectWithQueryUIAction(query))
}

private suspend fun queryWithLocation(context: Context, model: LocalSavedSearchModel): VehicleSearchQuery {
    val query = model.query
    val latitude = model.latitude?.toDoubleOrNull()
    val longitude = model.longitude?.toDoubleOrNull()
    val radius = model.radius
    if (latitude == null || longitude == null || radius == null) return query
    val zip = model.zip ?: getPostalCodeFromLatAndLongAsync(context, latitude, longitude)
    if (zip.isEmpty()) return query
    return VehicleSearchQuery.Builder(query)
        .zipcode(zip)
        .geopoint(latitude, longitude)
        .radius(radius)
        .build()
}
