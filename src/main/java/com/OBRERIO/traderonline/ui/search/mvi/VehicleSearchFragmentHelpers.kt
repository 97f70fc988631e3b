package com.OBRERIO.traderonline.ui.search.mvi

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterPillRow
import com.OBRERIO.traderonline.util.OSUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [query]'s search name with the "zipcode" placeholder replaced by the city and state its
 * coordinates are in; the placeholder stays when nothing is found. The lookup blocks: call it off
 * the main thread.
 */
internal fun searchNameWithPlace(context: Context, query: VehicleSearchQuery): String {
    val name = query.getSearchName(false)
    if (!name.contains(VehicleSearchMVIActivity.ZIPCODE)) return name
    val place = runCatching { OSUtilities.getPostalCodeFromQueryLatAndLong(context, query) }.getOrNull() ?: return name
    return name.replace(VehicleSearchMVIActivity.ZIPCODE, place)
}

/**
 * Opens the save-search sheet for [query] on [fragment]: the search's name with its place
 * ([searchNameWithPlace], looked up off the main thread), and new-listing alerts on for a
 * logged-in user.
 */
internal suspend fun saveSearchFromState(query: VehicleSearchQuery, fragment: VehicleSearchMVIFragment) {
    val context = fragment.context ?: return
    val title = withContext(Dispatchers.IO) { searchNameWithPlace(context, query) }
    if (!fragment.isAdded) return
    fragment.showSavedSearchBottomFragment(title, MyTraderUser.getCurrentUser().isLoggedIn)
}

/**
 * The exposed filter pills above the results of [methods]'s search: one per filter, marked when
 * the search sets it, and the pill that opens all the filters.
 */
@Composable
internal fun exposedFilterPillContent(methods: VehicleSearchMVIFragment) {
    val viewModel = remember(methods) {
        ViewModelProvider(methods.requireActivity())[VehicleSearchViewModel::class.java]
    }
    val state by viewModel.state.collectAsState()
    ExposedFilterPillRow(
        pills = state.exposedFilterPills,
        numberOfFilters = state.numberOfFilters,
        onFiltersClick = { viewModel.handleIntent(VehicleSearchIntent.OnFilterButtonClick) },
        onPillClick = { type -> viewModel.handleIntent(VehicleSearchIntent.OnExposedFilterClick(type)) },
    )
}
