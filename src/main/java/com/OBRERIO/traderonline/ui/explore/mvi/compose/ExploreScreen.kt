/*
 * Builds the explore home screen as one scrolling list, where each section appears only when its
 * feature flag and its data allow. ExploreScreen holds no screen state of its own: all state and
 * callbacks come from the caller, and user actions go back out through the lambdas. The one piece
 * of local state is the expand toggle in the find-your-vehicle section. Pipe-delimited strings for
 * that grid are parsed here into FindYourVehicleItemUi entries, each with an icon chosen by
 * keyword, and each keeps its original string so clicks can report it. A heard-back bottom sheet
 * is composed beside the list whenever the heard-back state carries a listing.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachMoney
import androidx.compose.material.icons.outlined.DirectionsBus
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.FitnessCenter
import androidx.compose.material.icons.outlined.FlashOn
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.BaseBottomSheetScreen
import com.OBRERIO.traderonline.compose.components.cards.FindYourVehicleItemComponent
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewState
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewState
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewState
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.location.LocationsViewState

import java.text.NumberFormat
import java.util.Locale

/**
 * Splits each entry on "|" and uses field 0 as the icon keyword, field 1 as the title and field 2
 * as the description. Any fields after the third are ignored. For example, "sell_money|Sell|List
 * your car" becomes the AttachMoney icon with title "Sell". The untouched string is kept as
 * rawItem, so the click callback gets back exactly what the caller passed in. An empty input list
 * gives an empty result, which hides the section.
 */
private fun parseFindYourVehicleItems(rawItems: List<String>): List<FindYourVehicleItemUi> {
    return rawItems.mapNotNull { item ->
        val parts = item.split("|")
        // A string with fewer than two "|" separators, such as "foo|bar" or one with no separator
        // at all, splits into fewer than three parts and is dropped instead of failing on an
        // index.
        if (parts.size < 3) return@mapNotNull null
        FindYourVehicleItemUi(
            icon = iconNameToVector(parts[0]),
            title = parts[1],
            description = parts[2],
            rawItem = item,
        )
    }
}

/**
 * Matches substrings case-sensitively, and the first branch that matches wins, so branch order
 * matters. "money_bus" gives AttachMoney, not DirectionsBus, because the money check comes first.
 * A name that matches no keyword, including an empty one, falls through to DirectionsCar.
 */
private fun iconNameToVector(iconName: String): ImageVector {
    return when {
        iconName.contains("sell") || iconName.contains("money") -> Icons.Outlined.AttachMoney
        iconName.contains("person") || iconName.contains("family") -> Icons.Outlined.People
        iconName.contains("diamond") || iconName.contains("star") -> Icons.Outlined.Star
        iconName.contains("lightning") || iconName.contains("flash") -> Icons.Outlined.FlashOn
        iconName.contains("schedule") || iconName.contains("clock") -> Icons.Outlined.Schedule
        iconName.contains("trailer") || iconName.contains("travel") -> Icons.Outlined.LocalShipping
        iconName.contains("class_a") || iconName.contains("bus") -> Icons.Outlined.DirectionsBus
        iconName.contains("weight") || iconName.contains("fitness") -> Icons.Outlined.FitnessCenter
        else -> Icons.Outlined.DirectionsCar
    }
}

/**
 * Formats a price value to a readable currency string.
 */
private fun formatPrice(price: Double): String {
    // Zero and negative prices show fixed text instead of a formatted amount.
    if (price <= 0) return "Contact for price"
    // The format is always US currency, whatever the device locale, so 12500.0 becomes
    // "$12,500.00".
    val format = NumberFormat.getCurrencyInstance(Locale.US)
    return format.format(price)
}

/**
 * Stateless entry point. Sections appear in this order: header, unread banner, recent searches,
 * recently viewed, browse-by, local brands, for sale near me, find your vehicle, sell banner,
 * dealers and bottom spacer. The header, the sell banner and the spacer are always present. Every
 * other section depends on a flag, on data, or on both. The heard-back parameters have defaults,
 * so callers that do not use the sheet can leave them out.
 */
@Composable
fun ExploreScreen(
    exploreState: ExploreViewState,
    dealerState: DealerQuerySearchViewState,
    locationState: LocationsViewState,
    unreadCount: Int,
    browseTypeList: List<BrowseByViewModel>,
    popularMakes: List<PopularItemsProperties>,
    findYourVehicleItems: List<String>,
    isDealerEnabled: Boolean,
    isRecentSearchEnabled: Boolean,
    isInboxEnabled: Boolean,
    isTopBrandsEnabled: Boolean,
    isBrowseEnabled: Boolean,
    onBrowseClick: (BrowseByViewModel) -> Unit,
    onBrandClick: (String, String) -> Unit,
    onVehicleClick: (VehicleModel) -> Unit,
    onVehicleSaveToggle: (VehicleModel) -> Unit,
    onRecentSearchClick: (RecentSearchModel) -> Unit,
    onNearbyShowAllClick: () -> Unit,
    onFindYourVehicleItemClick: (String) -> Unit,
    onDealerClick: (DealerModel) -> Unit,
    onShowAllDealersClick: () -> Unit,
    onSellClick: () -> Unit,
    onSearchClick: () -> Unit,
    onUnreadBannerClick: () -> Unit,
    heardBackState: HeardBackViewState = HeardBackViewState(),
    onHeardBackYes: () -> Unit = {},
    onHeardBackNo: () -> Unit = {},
    onDismissHeardBack: () -> Unit = {},
    onToggleSimilarListing: (String) -> Unit = {},
    onContactSelectedSimilar: () -> Unit = {},
    onDismissError: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The raw strings are parsed again on each recomposition of this function. Whether the parsed
    // list is empty decides if section 4 appears.
    val parsedFindYourVehicleItems = parseFindYourVehicleItems(findYourVehicleItems)
    // The nearby section needs a known location that is neither loading nor in error. It can still
    // appear when exploreState.vehicles is empty.
    val hasForSaleNearMe = locationState.location != null && !locationState.loading && !locationState.error
    // The sheet is composed outside the LazyColumn, before it, and exists only while
    // heardBackListing is non-null. Closing it depends on the caller clearing that listing after
    // onDismissHeardBack.
    heardBackState.heardBackListing?.let { listing ->
        BaseBottomSheetScreen(
            title = stringResource(R.string.heard_back_title),
            onBackCallback = onDismissHeardBack,
            skipPartiallyExpanded = false,
        ) {
            // A null submission error is passed on as an empty string, because the modal takes a
            // non-null value.
            HaveYouHeardBackModalContent(
                listing = listing,
                similarListings = heardBackState.similarListings,
                selectedIds = heardBackState.selectedIds,
                isLoadingSimilar = heardBackState.isLoadingSimilar,
                isSubmittingContacts = heardBackState.isSubmittingContacts,
                submissionError = heardBackState.submissionError ?: String.empty(),
                onYesClick = onHeardBackYes,
                onNoClick = onHeardBackNo,
                onToggleSimilarListing = onToggleSimilarListing,
                onContactSelected = onContactSelectedSimilar,
                onDismissError = onDismissError,
                showSimilarListing = heardBackState.showSimilarListing
            )
        }
    }
    // Each section is added as a single lazy item, so a whole section is composed or skipped as
    // one unit instead of row by row.
    LazyColumn(modifier = modifier.fillMaxSize()) {

        // 1. Header with Search Bar
        item {
            ExploreHeaderSection(onSearchClick = onSearchClick)
        }

        // 1b. Unread messages banner
        if (isInboxEnabled && unreadCount > 0) {
            // Shown only when the inbox is enabled and the unread count is above zero. The banner
            // text does not show the count itself.
            item {
                UnreadMessagesBanner(
                    onClick = onUnreadBannerClick
                )
            }
        }


        // 1c. Recent searches strip
        if (isRecentSearchEnabled && exploreState.recentSearchModelList.isNotEmpty()) {
            // Needs both the recent-search flag and at least one saved search.
            item {
                RecentSearchStrip(
                    items = exploreState.recentSearchModelList,
                    onRecentSearchClick = onRecentSearchClick
                )
            }
        }

        // 1d. Recently viewed listings
        if (exploreState.recentViewedListings.isNotEmpty()) {
            // Recently viewed has no feature flag. It depends only on the list being non-empty.
            // Its save toggles use the same favourite IDs as the nearby section.
            item {
                RecentlyViewedStrip(
                    items = exploreState.recentViewedListings,
                    favoriteIds = exploreState.favouriteIds,
                    onVehicleSaveToggle = onVehicleSaveToggle,
                    onVehicleClick = onVehicleClick
                )
            }
        }

        // 2. Browse by (search-by) section
        if (isBrowseEnabled && browseTypeList.isNotEmpty()) {
            // Browse-by needs its flag and a non-empty type list. Clicks pass back the whole
            // BrowseByViewModel.
            item {
                BrowseBySection(
                    items = browseTypeList,
                    onBrowseClick = onBrowseClick
                )
            }
        }

        // 3. Local brands section
        if (isTopBrandsEnabled && popularMakes.isNotEmpty()) {
            // The brand callback receives two strings. What they mean is decided inside
            // LocalBrandsSection.
            item {
                LocalBrandsSection(
                    popularMakes = popularMakes,
                    onBrandClick = onBrandClick
                )
            }
        }

        // For sale near me
        if (hasForSaleNearMe) {
            item {
                // Receives the same favourite IDs and save-toggle callback as the recently viewed
                // strip, so both show the same saved state.
                ForSaleNearMeSection(
                    items = exploreState.vehicles,
                    favoriteIds = exploreState.favouriteIds,
                    onNearbyShowAllClick = onNearbyShowAllClick,
                    onVehicleSaveToggle = onVehicleSaveToggle,
                    onVehicleClick = onVehicleClick
                )
            }
        }

        // 4. Find your vehicle section
        if (parsedFindYourVehicleItems.isNotEmpty()) {
            item {
                // isExpanded from the view state only sets the starting expansion. Later toggles
                // stay local to the section.
                FindYourVehicleSection(
                    items = parsedFindYourVehicleItems,
                    isExpanded = exploreState.isFindYourVehicleExpanded,
                    onItemClick = onFindYourVehicleItemClick
                )
            }
        }

        // 5. Do you have something you want to sell banner
        item {
            // The sell banner has no flag and is always shown.
            SellBanner(onSellClick = onSellClick)
        }

        // The dealer section shows while dealers are still loading, even with an empty list, so a
        // loading state can appear. It is hidden once loading ends with no dealers or when the
        // flag is off.
        if (isDealerEnabled && (dealerState.loading || dealerState.dealerList.isNotEmpty())) {
            item {
                ShopTrustedDealersSection(
                    items = dealerState.dealerList,
                    loading = dealerState.loading,
                    onDealerClick = onDealerClick,
                    onShowAllDealersClick = onShowAllDealersClick,
                )
            }
        }
        // Bottom spacing
        item {
            // Trailing space so the last section does not sit against the bottom edge of the list.
            Spacer(Modifier.height(16.dp))
        }
    }
}


/**
 * The whole row is one click target that calls onClick. The title string is used both as the
 * image's content description and as the visible title.
 */
@Composable
private fun UnreadMessagesBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val bannerDescription = stringResource(R.string.home_unread_messages_banner_title)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 48dp image is cropped to fill its square, then clipped to the small theme shape.
        Image(
            painter = painterResource(R.drawable.unread_messages_home),
            contentDescription = bannerDescription,
            modifier = Modifier
                .size(48.dp)
                .clip(MaterialTheme.shapes.small),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives this text column all remaining width, which keeps the reply label at
        // the row's end.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = bannerDescription,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.home_unread_messages_banner_subtitle),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.home_unread_messages_banner_reply),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

// ─── 4. Find Your Vehicle Section ─────────────────────────────────────────────

@Composable
private fun FindYourVehicleSection(
    items: List<FindYourVehicleItemUi>,
    isExpanded: Boolean,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the toggle across configuration changes. Because the key is fixed, a
    // later change to isExpanded does not reset it.
    var expanded by rememberSaveable { mutableStateOf(isExpanded) }
    // Show 4 items by default, expand for more
    val visibleItems = items.take(4)
    // The toggle only appears when there are more than four items. With 5 items, the collapsed
    // view shows 4 items in 2 rows and the expanded view shows all 5 in 3 rows.
    val hasMore = items.size > 4

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.home_find_your_vehicle_title),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.home_find_your_vehicle_description),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(12.dp))
        FindYourVehicleGrid(
            items = if (expanded) items else visibleItems,
            onItemClick = onItemClick
        )
        if (hasMore) {
            Spacer(Modifier.height(8.dp))
            // Flips only the local state. The caller is not told, so
            // exploreState.isFindYourVehicleExpanded does not change.
            TextButton(
                onClick = { expanded = !expanded },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(
                    text = if (expanded) "Show less" else "Show more",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

/**
 * Lays out items in a two-column grid of weighted rows, with 4dp between rows.
 */
@Composable
private fun FindYourVehicleGrid(
    items: List<FindYourVehicleItemUi>,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // chunked(2) never produces an empty chunk, so rowItems[0] always exists, and only the
        // last row can hold a single item. For example, 5 items give rows of 2, 2 and 1.
        val rows = items.chunked(2)
        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // Clicks report rawItem, the original pipe-delimited string, not the parsed title.
                FindYourVehicleItemComponent(
                    icon = rowItems[0].icon,
                    title = rowItems[0].title,
                    description = rowItems[0].description,
                    onClick = { onItemClick(rowItems[0].rawItem) },
                    modifier = Modifier.weight(1f),
                )
                // The 8dp gap is added only between two items, so a lone item has no gap after it.
                if (rowItems.size > 1) {
                    Spacer(Modifier.width(8.dp))
                    FindYourVehicleItemComponent(
                        icon = rowItems[1].icon,
                        title = rowItems[1].title,
                        description = rowItems[1].description,
                        onClick = { onItemClick(rowItems[1].rawItem) },
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    // An empty weighted spacer takes the second column's place, so a lone last
                    // item stays half width instead of filling the row.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

// ─── Browse Category Item ─────────────────────────────────────────────────────

@Composable
private fun BrowseCategoryItem(
    iconResId: Int,
    name: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fixed 100dp tile with a 72dp rounded icon box above a label of up to two lines. clickable
    // comes before padding, so the padded margin is also tappable.
    Column(
        modifier = modifier
            .width(100.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center,
        ) {
            // The item name doubles as the icon's content description, and the icon takes the
            // theme's onSurfaceVariant tint.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = name,
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Spacer(Modifier.height(6.dp))
        Text(
            text = name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 2,
        )
    }
}

// ─── Local Brand Item (circular) ──────────────────────────────────────────────

@Composable
private fun LocalBrandItem(
    iconResId: Int,
    brandName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Narrower 88dp tile holding a 60dp circular badge. As in the browse tile, the click area
    // includes the 4dp padding because clickable comes before padding.
    Column(
        modifier = modifier
            .width(88.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // CircleShape clips both the background and the icon to a circle, unlike the rounded
        // square used for browse tiles.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(androidx.compose.foundation.shape.CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center,
        ) {
            // The brand name serves as the content description, and the 36dp icon is centred
            // inside the 60dp badge.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = brandName,
                modifier = Modifier.size(36.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Spacer(Modifier.height(6.dp))
        // Long brand names wrap to at most two lines inside the fixed 88dp width.
        Text(
            text = brandName,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 2,
        )
    }
}
