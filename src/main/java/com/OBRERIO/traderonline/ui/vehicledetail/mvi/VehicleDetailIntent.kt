/*
 * The requests the detail page can send, one subclass per kind. Data classes carry an argument (an
 * id, a vehicle, a search text, a VIN, an ad unit id, an event id or a URI) and compare equal by
 * it. Objects carry none and are singletons. Because the class is sealed, a when over it can cover
 * every case without an else branch.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.mvi

import android.net.Uri
import com.OBRERIO.traderonline.data.model.VehicleModel

/** What the detail page asks of VehicleDetailsViewModel. */
sealed class VehicleDetailIntent {
    data class FetchVehicleInformation(val id: Long) : VehicleDetailIntent()
    data class LoadVehicleDetails(val vehicle: VehicleModel) : VehicleDetailIntent()
    object LoadPopularityStats : VehicleDetailIntent()
    object LoadIsListingSavedStatus : VehicleDetailIntent()
    data class SaveToRecents(val vehicle: VehicleModel) : VehicleDetailIntent()
    object HandleCallAction : VehicleDetailIntent()
    object ShareVehicle : VehicleDetailIntent()
    data class HandleShareLinkCreation(val uri: Uri) : VehicleDetailIntent()
    object SaveVehicle : VehicleDetailIntent()
    data class FetchPlaces(val searchString: String) : VehicleDetailIntent()
    data class FetchBusinessHours(val searchString: String) : VehicleDetailIntent()
    object LoadVinReport : VehicleDetailIntent()
    /**
     * Carries the VIN as a string; LoadVinReport carries none.
     */
    data class FetchVinReport(val vinNumber: String) : VehicleDetailIntent()
    data class InitializeAds(val adUnitId: String) : VehicleDetailIntent()
    object GetSimilarListings : VehicleDetailIntent()
    object GetMoreFromDealer : VehicleDetailIntent()
    data class TrackDetailEvent(val eventId: String) : VehicleDetailIntent()
    object TrackVdpViewedEvent : VehicleDetailIntent()
    object TrackViewListingEvent : VehicleDetailIntent()
    object DisplayQualtricsSurvey : VehicleDetailIntent()
    object SendFirebaseLoggerEvents : VehicleDetailIntent()
    /**
     * Takes no argument, like the other objects, so every ClearDisposable request is the same
     * instance.
     */
    object ClearDisposable : VehicleDetailIntent()
}
