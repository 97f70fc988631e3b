package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleQuerySearchDataSource
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.traderservice.VhrPurchaseResult
import com.OBRERIO.traderonline.util.await
import java.net.URLEncoder

// The network and storage work of MessageDetailViewModel, kept apart from its state handling.
// Each function blocks or suspends on its own request; the view model chooses the dispatcher.

/** The listing with this ad id, or null when it is no longer online. */
internal suspend fun MessageDetailViewModel.fetchVehicle(adId: Long): ElasticVehicleModel? {
    val results = ElasticVehicleSortableDataSource(elasticApiService)
        .getData(listOf(adId), ElasticVehicleSortableDataSource.SORT_DEFAULT, null)
        .await()
    return results.result.firstOrNull { it.id == adId }
}

/** One page ([query]'s page number) of [pageSize] listings matching [query]. */
internal suspend fun MessageDetailViewModel.searchDealerVehicles(
    query: VehicleSearchQuery,
    pageSize: Int,
): ElasticVehicleSearchResults =
    ElasticVehicleQuerySearchDataSource(elasticApiService, query, pageSize).getData().await()

/** Whether the user saved the listing. Blocks until the saved listings answer. */
internal fun MessageDetailViewModel.isVehicleSaved(vehicle: ElasticVehicleModel): Boolean =
    isVehicleSavedById(vehicle.id)

/** Whether the user saved the listing with this ad id. Blocks until the saved listings answer. */
internal fun MessageDetailViewModel.isVehicleSavedById(adId: Long): Boolean =
    savedListingsRepo.isSaved(adId).blockingFirst(false)

/** Whether the user bought the report of [vin], asked when the user taps the report step. */
internal suspend fun MessageDetailViewModel.fetchVhrCheck(vin: String, adId: String): VhrPurchaseResult =
    traderApiService.checkVhrPurchase(vin, adId).await()

/** The same check, made ahead of time once the dealer's listing has loaded. */
internal suspend fun MessageDetailViewModel.fetchVhrCheckForProactive(vin: String, adId: String): VhrPurchaseResult =
    fetchVhrCheck(vin, adId)

/**
 * Opens the report step for a status other than "buy": the listing's report section, which shows
 * the free report or the request form. [vehicle] is the listing loaded with the dealer's data, null
 * when it has not loaded; [vehicleId] is the conversation's listing.
 */
internal suspend fun openVhrFromCache(
    vehicle: ElasticVehicleModel?,
    viewModel: MessageDetailViewModel,
    vehicleId: String,
) {
    val target = vehicle?.id?.takeIf { it > 0 }?.toString() ?: vehicleId
    viewModel._actions.emit(MessageDetailUIActions.NavigateToVhr(target))
}

/**
 * Opens the dealer's location in a maps app: the coordinates when both are known (labelled with
 * the address), otherwise a search for the address.
 */
internal suspend fun openMapAsync(
    lat: Double?,
    lng: Double?,
    address: String,
    viewModel: MessageDetailViewModel,
) {
    val encodedAddress = URLEncoder.encode(address, "UTF-8")
    val url = if (lat != null && lng != null) {
        "geo:$lat,$lng?q=$lat,$lng($encodedAddress)"
    } else {
        "geo:0,0?q=$encodedAddress"
    }
    viewModel._actions.emit(MessageDetailUIActions.OpenUrl(url))
}
