package com.OBRERIO.traderonline.ui.vehicledetail.mvi

import android.net.Uri
import com.OBRERIO.traderonline.data.model.PlaceResults
import com.OBRERIO.traderonline.data.model.PopularityStats
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section.HorizontalVehiclesPresenter
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** One-off things VehicleDetailsViewModel asks the detail page (VehicleDetailsViewBinder) to do. */
sealed class VehicleDetailUIActions {
    /** Show or hide the loading shimmer over the page. */
    data class ShowLoading(val isVisible: Boolean) : VehicleDetailUIActions()

    /** The listing could not be loaded (e.g. it was removed); [message] is null for the default text. */
    data class ShowErrorDialog(val message: String?) : VehicleDetailUIActions()

    /** A short error message. */
    data class ShowError(val message: String) : VehicleDetailUIActions()

    /** Views and saves of the listing; [stats] is null when [isError]. */
    data class ShowPopularityStats(val stats: PopularityStats?, val isError: Boolean) : VehicleDetailUIActions()

    data class Call(val phoneNumber: String) : VehicleDetailUIActions()

    /** Build the share link for the vehicle. */
    data class StartSharing(val vehicle: VehicleModel) : VehicleDetailUIActions()

    /** Share the built link. */
    data class ShareLink(val uri: Uri) : VehicleDetailUIActions()

    data class IsListingSaved(val isSaved: Boolean) : VehicleDetailUIActions()

    /** The listing is saved: the page removes it from the favorites. */
    data class RemoveListing(val vehicle: VehicleModel) : VehicleDetailUIActions()

    /** The listing is not saved: the page saves it. */
    data class SaveListing(val vehicle: VehicleModel) : VehicleDetailUIActions()

    /** The dealer's opening hours, one line per day. */
    open class UpdateBusinessHours(val hours: List<String>) : VehicleDetailUIActions()

    /** Places answered the opening hours request: its weekday lines are the hours the page shows. */
    class ShowBusinessHours(val placeDetails: PlaceResults) :
        UpdateBusinessHours(placeDetails.result?.openingHours?.weekdayText.orEmpty())

    /** Places answered the reviews request. */
    data class ShowReviews(val placeDetails: PlaceResults) : VehicleDetailUIActions()

    data class TrackDetailEvent(val vehicle: VehicleModel, val eventId: String) : VehicleDetailUIActions()

    data class TrackVehicleView(val vehicle: VehicleModel) : VehicleDetailUIActions()

    data class OpenWebview(val url: String) : VehicleDetailUIActions()

    data class OpenQualtricsWebview(val url: String) : VehicleDetailUIActions()

    data class LoadAd(val adRequest: AdManagerAdRequest) : VehicleDetailUIActions()

    data class LoadSimilarListings(val presenter: HorizontalVehiclesPresenter) : VehicleDetailUIActions()

    data class LoadMoreFromDealer(val presenter: HorizontalVehiclesPresenter) : VehicleDetailUIActions()

    data class SendFirebaseLogs(val vehicle: VehicleModel) : VehicleDetailUIActions()

    /** The vehicle history report buttons: bought report ([htmlReport]) or the way to get one. */
    data class UpdateVhrButtons(
        val success: Boolean,
        val hasPurchased: Boolean,
        val htmlReport: String?,
        val vehicle: VehicleModel,
    ) : VehicleDetailUIActions()

    data class VhrButtonSpinner(val shouldShow: Boolean) : VehicleDetailUIActions()

    data class SpecsDividerVisibility(val shouldShow: Boolean) : VehicleDetailUIActions()

    /** The report for this listing was e-mailed to the user already. */
    object UpdatePurchaseBadge : VehicleDetailUIActions()
}
