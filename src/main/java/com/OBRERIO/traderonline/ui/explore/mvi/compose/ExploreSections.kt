/*
 * Lays out the explore screen's sections, each drawn as one list item. The search bar and the sell
 * banner are built here; their fixed icons and text come from the shared singleton lambdas, which
 * exploreLambda casts to composables and calls. The sections on LazyItemScope take plain lists and
 * callbacks. They wrap these into an ExploreViewState or a DealerQuerySearchViewState that sets
 * only the fields passed in, so the other fields keep their constructor defaults, and then hand
 * that state to the shared item composables.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewState
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewState

/*
 * The sections of ExploreScreen, each drawn as one item of its list.
 */

/** The shared lambdas of the explore screen, as the composables they are. */
@Suppress("UNCHECKED_CAST")
private fun exploreLambda(lambda: Any): @Composable () -> Unit = lambda as @Composable () -> Unit

/** The search bar; a tap anywhere on it calls [onSearchClick]. */
@Composable
internal fun ExploreHeaderSection(onSearchClick: () -> Unit, modifier: Modifier = Modifier) {
    // Modifier order shapes the bar: the first 16dp padding stays outside the rounded background,
    // clickable comes after clip so the ripple stays inside the shape, and the last padding insets
    // the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(MaterialTheme.shapes.extraLarge)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onSearchClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each singleton field is cast to a composable and called on the spot, so the icon and
        // hint are drawn directly in this Row.
        exploreLambda(ComposableSingletonsExploreScreen.searchBarLeadingIcon)()
        Spacer(Modifier.width(12.dp))
        exploreLambda(ComposableSingletonsExploreScreen.searchBarHint)()
    }
}

@Composable
internal fun LazyItemScope.RecentSearchStrip(
    items: List<RecentSearchModel>,
    onRecentSearchClick: (RecentSearchModel) -> Unit,
) {
    // Only the list is set in the state handed to the item, so anything else the item reads from
    // the state has its default value.
    RecentSearchesItem(exploreState = ExploreViewState(recentSearchModelList = items), onRecentSearchClick = onRecentSearchClick)
}

@Composable
internal fun LazyItemScope.RecentlyViewedStrip(
    items: List<VehicleModel>,
    favoriteIds: Set<Long>,
    onVehicleSaveToggle: (VehicleModel) -> Unit,
    onVehicleClick: (VehicleModel) -> Unit,
) {
    // favoriteIds is passed on as favouriteIds, so the same listings show as saved here as in the
    // other vehicle rows.
    RecentlyViewedItem(
        exploreState = ExploreViewState(recentViewedListings = items, favouriteIds = favoriteIds),
        onVehicleSaveToggle = onVehicleSaveToggle,
        onVehicleClick = onVehicleClick,
    )
}

@Composable
internal fun LazyItemScope.BrowseBySection(
    items: List<BrowseByViewModel>,
    onBrowseClick: (BrowseByViewModel) -> Unit,
) {
    BrowseTypeItem(browseTypeList = items, onBrowseClick = onBrowseClick)
}

@Composable
internal fun LazyItemScope.LocalBrandsSection(
    popularMakes: List<PopularItemsProperties>,
    onBrandClick: (String, String) -> Unit,
) {
    TopBrandItem(popularMakes = popularMakes, onBrandClick = onBrandClick)
}

/** The listings near the user; "Show all" opens the whole search. */
@Composable
internal fun LazyItemScope.ForSaleNearMeSection(
    items: List<VehicleModel>,
    favoriteIds: Set<Long>,
    onNearbyShowAllClick: () -> Unit,
    onVehicleSaveToggle: (VehicleModel) -> Unit,
    onVehicleClick: (VehicleModel) -> Unit,
) {
    // The total count is set to the list's size, so the item sees only the listings on hand; for
    // example, eight listings give a count of 8.
    NearbyItem(
        exploreState = ExploreViewState(nearVehicleListing = items, nearVehicleTotalCount = items.size, favouriteIds = favoriteIds),
        onNearbyShowAllClick = onNearbyShowAllClick,
        onVehicleSaveToggle = onVehicleSaveToggle,
        onVehicleClick = onVehicleClick,
    )
}

/** The invitation to sell; its button calls [onSellClick]. */
@Composable
internal fun SellBanner(onSellClick: () -> Unit, modifier: Modifier = Modifier) {
    // Same padding order as the search bar: 16dp outside the rounded background and 16dp inside
    // it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon and title come from the shared singletons and sit on one centred row.
            exploreLambda(ComposableSingletonsExploreScreen.sellBannerIcon)()
            Spacer(Modifier.width(8.dp))
            exploreLambda(ComposableSingletonsExploreScreen.sellBannerTitle)()
        }
        Spacer(Modifier.height(12.dp))
        // Only the button responds to taps; the rest of the banner does not.
        Button(onClick = onSellClick) {
            exploreLambda(ComposableSingletonsExploreScreen.sellBannerButtonLabel)()
        }
    }
}

/** The dealers near the user; "Show all" appears once some came back. */
@Composable
internal fun LazyItemScope.ShopTrustedDealersSection(
    items: List<DealerModel>,
    loading: Boolean,
    onDealerClick: (DealerModel) -> Unit,
    onShowAllDealersClick: () -> Unit,
) {
    // The loading flag and the dealer list are the only dealer state given to the item; every
    // other field keeps its default.
    DealersItem(
        dealerState = DealerQuerySearchViewState(loading = loading, dealerList = items),
        onShowAllDealersClick = onShowAllDealersClick,
        onDealerClick = onDealerClick,
    )
}
