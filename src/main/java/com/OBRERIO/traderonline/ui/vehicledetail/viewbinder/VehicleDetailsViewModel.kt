/*
 * Backs the vehicle detail screen: the view sends VehicleDetailIntent values to handleIntent,
 * which dispatches to methods that either update the single VehicleDetailViewState held in a
 * StateFlow or emit one-shot VehicleDetailUIActions through a SharedFlow, both also exposed as
 * LiveData. The vehicle in that state is the shared input for most other work, so it must be
 * loaded first, by LoadVehicleDetails or by a successful FetchVehicleInformation. Until then the
 * popularity, saved-status, VHR, similar-listing, more-from-dealer, detail and VDP tracking, and
 * survey calls return without doing anything. Repository calls are RxJava streams subscribed on
 * the io scheduler, observed on the main thread and held in one CompositeDisposable. Synchronous
 * helpers near the end derive display text, flags and the ad request from the same vehicle.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.viewbinder

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.data.analytics.DWSAnalytics
import com.OBRERIO.traderonline.data.analytics.events.ListingEvent
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.QualtricsSurvey
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults
import com.OBRERIO.traderonline.data.model.elastic.VehicleQuerySearchDataSource
import com.OBRERIO.traderonline.data.places.PlacesRepository
import com.OBRERIO.traderonline.data.recents.RecentListingsDataSource
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo
import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepository
import com.OBRERIO.traderonline.data.vehicledetail.VhrRepository
import com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section.HorizontalVehiclesPresenter
import com.OBRERIO.traderonline.ui.vehicledetail.mvi.VehicleDetailIntent
import com.OBRERIO.traderonline.ui.vehicledetail.mvi.VehicleDetailUIActions
import com.OBRERIO.traderonline.ui.vehicledetail.mvi.VehicleDetailViewState
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.DealerWebsiteLink
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.NumberUtils
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.StringUtils
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.qualtrics.digital.Qualtrics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VehicleDetailsViewModel @Inject constructor(
    private val vehicleDetailRepository: VehicleDetailRepository,
    private val vhrRepository: VhrRepository,
    private val placesRepository: PlacesRepository,
    private val savedListingsRepo: SavedListingsRepo,
    private val recentsDataSource: RecentListingsDataSource,
    @param:Named("maxNumberOfDaysListed") private val maxNumberOfDaysListed: Int,
) : ViewModel() {

    /**
     * Holds every Rx subscription started here, so one clear or dispose stops all in-flight
     * requests. ClearDisposable calls clear, which leaves the container usable for later requests.
     * onCleared calls dispose, after which any subscription added is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created directly rather than injected. It is read by the contact-option count, the reviews
     * default, the dealer-success experiment flag and the Qualtrics flag.
     */
    private val firebaseConfig = FirebaseConfig()

    /**
     * The only mutable screen state. It carries the current vehicle and the Places review rating.
     * Writes go through update, which replaces the whole state with a copy.
     */
    private val _state = MutableStateFlow(VehicleDetailViewState())
    val state: StateFlow<VehicleDetailViewState> = _state

    /**
     * One-shot events for the view. With no replay, an action emitted while nothing is collecting
     * is dropped rather than delivered later. The single extra buffer slot lets one emission
     * complete without waiting for a slow collector.
     */
    private val _actions = MutableSharedFlow<VehicleDetailUIActions>(extraBufferCapacity = 1)
    val actionState: Flow<VehicleDetailUIActions> = _actions.asSharedFlow()

    /**
     * LiveData views of the two flows for observers that use LiveData. asLiveData collects only
     * while the LiveData has active observers.
     */
    val stateLiveData = state.asLiveData()
    val actionsLiveData = actionState.asLiveData()

    /**
     * Convenience read of the vehicle in the current state. It is null until a vehicle has been
     * loaded.
     */
    val vehicle: VehicleModel?
        get() = _state.value.vehicle

    fun handleIntent(intent: VehicleDetailIntent) {
        // Every intent maps to exactly one method. InitializeAds routes to the one-argument
        // overload, so the overload that also takes an AdManagerAdView is reached only by direct
        // calls.
        when (intent) {
            is VehicleDetailIntent.FetchVehicleInformation -> fetchVehicleInformation(intent.id)
            is VehicleDetailIntent.LoadVehicleDetails -> loadVehicleDetails(intent.vehicle)
            is VehicleDetailIntent.LoadPopularityStats -> loadPopularityStats()
            is VehicleDetailIntent.LoadIsListingSavedStatus -> loadIsListingSavedStatus()
            is VehicleDetailIntent.SaveToRecents -> saveToRecents(intent.vehicle)
            is VehicleDetailIntent.HandleCallAction -> handleCallAction()
            is VehicleDetailIntent.ShareVehicle -> shareVehicle()
            is VehicleDetailIntent.HandleShareLinkCreation -> handleShareLinkCreation(intent.uri)
            is VehicleDetailIntent.SaveVehicle -> saveVehicle()
            is VehicleDetailIntent.FetchPlaces -> fetchPlaces(intent.searchString)
            is VehicleDetailIntent.FetchBusinessHours -> fetchBusinessHours(intent.searchString)
            is VehicleDetailIntent.LoadVinReport -> loadVinReport()
            is VehicleDetailIntent.FetchVinReport -> fetchVinReport(intent.vinNumber)
            is VehicleDetailIntent.InitializeAds -> initializeAds(intent.adUnitId)
            is VehicleDetailIntent.GetSimilarListings -> getSimilarListings()
            is VehicleDetailIntent.GetMoreFromDealer -> getMoreFromDealer()
            is VehicleDetailIntent.TrackDetailEvent -> trackDetailEvent(intent.eventId)
            is VehicleDetailIntent.TrackVdpViewedEvent -> trackVdpViewedEvent()
            is VehicleDetailIntent.TrackViewListingEvent -> trackViewListingEvent()
            is VehicleDetailIntent.DisplayQualtricsSurvey -> displayQualtricsSurvey()
            is VehicleDetailIntent.SendFirebaseLoggerEvents -> sendFirebaseLoggerEvents()
            is VehicleDetailIntent.ClearDisposable -> clearDisposable()
        }
    }

    fun fetchVehicleInformation(id: Long) {
        // The spinner is shown before subscribing. doFinally hides it after success, after error
        // and on disposal, so it cannot stay visible when ClearDisposable cancels the request.
        emit(VehicleDetailUIActions.ShowLoading(true))
        compositeDisposable.add(
            vehicleDetailRepository.fetchVehicleDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // This runs on the main thread because it comes after observeOn.
                    emit(VehicleDetailUIActions.ShowLoading(false))
                }
                .subscribe(
                    { vehicleDetails ->
                        loadVehicleDetails(vehicleDetails)
                    },
                    {
                        // onError
                        emit(VehicleDetailUIActions.ShowErrorDialog(null))
                    },
                ),
        )
    }

    fun loadVehicleDetails(vehicle: VehicleModel) {
        // The rating is reset with each new vehicle so a rating fetched through fetchPlaceData for
        // an earlier vehicle is not reported for this one.
        _state.update {
            it.copy(vehicle = vehicle, reviewRating = null)
        }
    }

    fun loadPopularityStats() {
        // Popularity is keyed by the loaded vehicle's id. Without a vehicle, nothing is requested
        // and nothing is emitted.
        val currentVehicle = _state.value.vehicle ?: return
        compositeDisposable.add(
            vehicleDetailRepository
                .getPopularityStats(currentVehicle.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { popularityStats ->
                        emit(VehicleDetailUIActions.ShowPopularityStats(popularityStats, false))
                    },
                    {
                        // On failure the stats are null and the flag is true, so the view can tell
                        // a failure apart from a successful result.
                        emit(VehicleDetailUIActions.ShowPopularityStats(null, true))
                    },
                ),
        )
    }

    fun loadIsListingSavedStatus() {
        validateIsListingSavedStatus()
    }

    /**
     * The recent is saved first, then the stored list is read back to trim it. The read is not
     * chained to the save, so whether it sees the new entry depends on saveRecent itself. Read
     * errors are ignored.
     */
    fun saveToRecents(vehicle: VehicleModel) {
        recentsDataSource.saveRecent(vehicle)
        compositeDisposable.add(
            recentsDataSource.getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { searchResult ->
                        val recents = searchResult.result
                        // Trimming starts at 10 entries, but deleteExtraRecents only removes
                        // indices 10 and above. With exactly 10 entries nothing is deleted.
                        if (recents.size >= 10) {
                            deleteExtraRecents(recents)
                        }
                    },
                    { },
                ),
        )
    }

    fun handleCallAction() {
        // Without a vehicle or a phone number, no Call action is emitted.
        val phoneNumber = _state.value.vehicle?.phoneNumber ?: return
        emit(VehicleDetailUIActions.Call(phoneNumber))
    }

    fun shareVehicle() {
        val currentVehicle = _state.value.vehicle ?: return
        // The view builds the share link. It reports the link back through
        // HandleShareLinkCreation, which emits ShareLink.
        emit(VehicleDetailUIActions.StartSharing(currentVehicle))
    }

    fun handleShareLinkCreation(uri: Uri) {
        emit(VehicleDetailUIActions.ShareLink(uri))
    }

    fun saveVehicle() {
        // Toggles the saved state: saveOrRemoveFavorite decides between the save and remove
        // actions.
        saveOrRemoveFavorite()
    }

    /**
     * Looks up the seller's business as free text, then requests review fields for the best match.
     */
    fun fetchPlaces(searchString: String) {
        compositeDisposable.add(
            placesRepository
                .getPlaces(searchString, "textquery")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (result.status == "OK") {
                            // Only the first candidate is used. A status other than "OK", or an
                            // empty list, ends the flow with no action and no error.
                            val place = result.places.firstOrNull()
                            if (place != null) {
                                // Any type other than "hours" selects the review fields in
                                // fetchPlaceData, and the rating is also stored in state.
                                fetchPlaceData(place.placeId, "reviews")
                            }
                        }
                    },
                    { error ->
                        emit(VehicleDetailUIActions.ShowError(error.localizedMessage ?: ""))
                    },
                ),
        )
    }

    /**
     * The same lookup as fetchPlaces. It differs only in asking fetchPlaceData for opening hours,
     * which are emitted without touching state.
     */
    fun fetchBusinessHours(searchString: String) {
        compositeDisposable.add(
            placesRepository
                .getPlaces(searchString, "textquery")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (result.status == "OK") {
                            // Only the first candidate is used. A non-OK status or no match emits
                            // nothing.
                            val place = result.places.firstOrNull()
                            if (place != null) {
                                fetchPlaceData(place.placeId, "hours")
                            }
                        }
                    },
                    { error ->
                        emit(VehicleDetailUIActions.ShowError(error.localizedMessage ?: ""))
                    },
                ),
        )
    }

    fun loadVinReport() {
        val currentVehicle = _state.value.vehicle
        // A vehicle with no VHR status gets no VHR handling at all, and the specs divider stays as
        // it is.
        if (currentVehicle == null || currentVehicle.vhrStatus == null) {
            return
        }

        // Hidden for every vehicle that has a VHR status, before either branch runs.
        emit(VehicleDetailUIActions.SpecsDividerVisibility(false))

        // Only a logged-in user viewing a "buy" status reaches the server check. Every other case
        // is resolved locally from OSUtilities.isVhrReceived, keyed by the vehicle id as a string.
        if (isBuyVhrStatus() && isLoggedIn()) {
            checkForVhrPurchase()
        } else {
            if (OSUtilities.isVhrReceived(currentVehicle.id.toString())) {
                emit(VehicleDetailUIActions.UpdatePurchaseBadge)
            }
            // The local path clears the spinner itself, because it never goes through
            // checkForVhrPurchase's doFinally.
            emit(VehicleDetailUIActions.VhrButtonSpinner(false))
            // The local path reports not successful and not purchased, with an empty report
            // string. The failure path of checkForVhrPurchase passes null instead.
            emit(VehicleDetailUIActions.UpdateVhrButtons(false, false, "", currentVehicle))
        }
    }

    /**
     * The VIN comes from the caller, not from the loaded vehicle. A success opens the returned
     * report URL in a webview.
     */
    fun fetchVinReport(vinNumber: String) {
        compositeDisposable.add(
            vhrRepository
                .fetchVinReport(vinNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        emit(VehicleDetailUIActions.OpenWebview(response.vinReportUrl))
                    },
                    { error ->
                        emit(VehicleDetailUIActions.ShowError(error.localizedMessage ?: ""))
                    },
                ),
        )
    }

    /**
     * Waits 3 seconds, then sets the ad unit on the given view and builds the request. The map
     * sits after observeOn, so both steps run on the main thread, which the view needs.
     */
    fun initializeAds(adView: AdManagerAdView, adUnitId: String) {
        compositeDisposable.add(
            Single.timer(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The ad unit is set here, so the emitted LoadAd request is built only after
                    // the unit id is in place.
                    adView.adUnitId = adUnitId
                    getAddConfig()
                }
                .subscribe(
                    {
                        emit(VehicleDetailUIActions.LoadAd(it))
                    },
                    {
                        // Any failure, including one thrown while building the request, becomes
                        // this fixed message.
                        emit(VehicleDetailUIActions.ShowError("Error initializing the Ads"))
                    },
                ),
        )
    }

    /**
     * Used by handleIntent. Here map comes before observeOn, so getAddConfig runs on the timer's
     * scheduler rather than the main thread. The view applies the ad unit id itself.
     */
    fun initializeAds(adUnitId: String) {
        compositeDisposable.add(
            Single.timer(3000L, TimeUnit.MILLISECONDS)
                .map { getAddConfig() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Emitted on the main thread after the 3-second delay.
                        emit(VehicleDetailUIActions.LoadAd(it))
                    },
                    {
                        emit(VehicleDetailUIActions.ShowError("Error initializing the Ads"))
                    },
                ),
        )
    }

    /**
     * The similar vehicles are wrapped in a fixed data source so the horizontal section presenter
     * can show them without issuing a new search.
     */
    fun getSimilarListings() {
        val currentVehicle = _state.value.vehicle ?: return
        compositeDisposable.add(
            vehicleDetailRepository.getSimilarListings(currentVehicle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listings ->
                        val presenter =
                            HorizontalVehiclesPresenter(buildStaticDataSource(listings), null)
                        // The presenter is built with null as its second argument.
                        emit(VehicleDetailUIActions.LoadSimilarListings(presenter))
                    },
                    {
                        // Any failure from the repository or from building the presenter becomes
                        // this fixed message.
                        emit(VehicleDetailUIActions.ShowError("Error loading similar listings"))
                    },
                ),
        )
    }

    /**
     * The same wrapping as getSimilarListings, but for the dealer's other listings.
     */
    fun getMoreFromDealer() {
        val currentVehicle = _state.value.vehicle ?: return
        compositeDisposable.add(
            vehicleDetailRepository.getMoreFromDealer(currentVehicle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listings ->
                        val presenter =
                            HorizontalVehiclesPresenter(buildStaticDataSource(listings), null)
                        // Built from buildStaticDataSource, so any listing that is not an
                        // ElasticVehicleModel is left out.
                        emit(VehicleDetailUIActions.LoadMoreFromDealer(presenter))
                    },
                    {
                        // Any failure becomes this fixed message.
                        emit(VehicleDetailUIActions.ShowError("Error loading more from dealer"))
                    },
                ),
        )
    }

    /**
     * Tracking is delegated to the view through an action carrying the vehicle and event id.
     * Nothing is sent without a vehicle.
     */
    fun trackDetailEvent(eventId: String) {
        val currentVehicle = _state.value.vehicle ?: return
        emit(VehicleDetailUIActions.TrackDetailEvent(currentVehicle, eventId))
    }

    fun trackVdpViewedEvent() {
        val currentVehicle = _state.value.vehicle ?: return
        // Without a vehicle, no view event is emitted.
        emit(VehicleDetailUIActions.TrackVehicleView(currentVehicle))
    }

    /**
     * Unlike the other tracking methods, this sends directly through DWSAnalytics. It does not
     * return early when no vehicle is loaded.
     */
    fun trackViewListingEvent() {
        DWSAnalytics.getInstance()
            .trackEvent(ListingEvent(vehicle).loggedIn(isLoggedIn()))
    }

    /**
     * Asks Qualtrics whether the intercept applies. Only when it passes is the display time
     * recorded and a survey URL built from the vehicle's id, seller type and ad URL.
     */
    fun displayQualtricsSurvey() {
        val currentVehicle = _state.value.vehicle ?: return
        Qualtrics.instance().evaluateIntercept("QUALTRICS_INTERCEPT_ID") { result ->
            if (result.passed()) {
                // The display time is recorded before the URL is built, in the same callback that
                // emits the webview action.
                result.setLastDisplayedTime()
                val qualtricsSurveyUrl = QualtricsSurvey(
                    currentVehicle.id,
                    currentVehicle.sellerType,
                    currentVehicle.adUrl,
                ).createQualtricsSurveyUrl(result.surveyUrl)
                // emit launches on viewModelScope, so it can be called from this callback.
                emit(VehicleDetailUIActions.OpenQualtricsWebview(qualtricsSurveyUrl))
            }
        }
    }

    /**
     * Without a vehicle, no logging action is emitted.
     */
    fun sendFirebaseLoggerEvents() {
        val currentVehicle = _state.value.vehicle ?: return
        emit(VehicleDetailUIActions.SendFirebaseLogs(currentVehicle))
    }

    fun clearDisposable() {
        // clear cancels current requests but keeps the container open. Later intents can still
        // start new ones, unlike the dispose in onCleared.
        compositeDisposable.clear()
    }

    fun areCoordinatesValid(): Boolean {
        // Both coordinates must be present. A missing vehicle counts as invalid.
        val currentVehicle = vehicle ?: return false
        return currentVehicle.latitude != null && currentVehicle.longitude != null
    }

    /**
     * Passes the coordinates through as they are, including nulls. Any formatting or null handling
     * is left to NumberUtils.
     */
    fun getFormattedMilesAway(): String? = NumberUtils.getFormattedMilesAway(
        vehicle?.latitude,
        vehicle?.longitude,
    )

    fun isDealerNameValid(): Boolean {
        val currentVehicle = vehicle ?: return false
        // Requires both a dealer name and a seller type of exactly 0.
        return currentVehicle.dealerName != null && currentVehicle.sellerType == 0
    }

    fun canShowConfirmAvailability(): Boolean {
        val currentVehicle = vehicle ?: return false
        // A hibernated listing, or one with a null or empty phone number, cannot confirm
        // availability.
        return !currentVehicle.isHibernate &&
            !currentVehicle.phoneNumber.isNullOrEmpty()
    }

    fun getListedForText(): String {
        val difference = getDifferenceDayListed()
        // The cap is checked first. For example, with a cap of 90, a difference of 90 reads "90
        // days listed", while 91 reads "90+ days listed". A difference of 1 uses the singular
        // form, and 0 reads "0 days listed".
        return if (isMaximumNumberOfDaysExceeded()) {
            "$maxNumberOfDaysListed+ days listed"
        } else if (difference == 1L) {
            "1 day listed"
        } else {
            "$difference days listed"
        }
    }

    fun getDifferenceDayListed(): Long {
        return try {
            // A missing or unparsable createDate makes parse throw. The catch turns that into 0
            // days.
            val createDate = Instant.parse(vehicle?.createDate)
            // Counts whole days only. For example, a listing created 47 hours ago gives 1.
            ChronoUnit.DAYS.between(createDate, Instant.now())
        } catch (pe: Exception) {
            0
        }
    }

    fun getBoldTextStart(): Int {
        return if (isMaximumNumberOfDaysExceeded()) {
            // The extra 1 covers the "+" after the cap. With a cap of 90 this returns 3, matching
            // "90+" in getListedForText.
            maxNumberOfDaysListed.toString().length + 1
        } else {
            // The digit count of the day difference, e.g. 1 for 5 days or 2 for 12 days.
            getDifferenceDayListed().toString().length
        }
    }

    fun getGridContactOptionsCount(): Int {
        val currentVehicle = vehicle ?: return 0
        var contactOptionsNumber = 0
        // The count ranges from 0 to 3. A hibernated listing loses the text option even when it
        // has a text number.
        if (!currentVehicle.isHibernate && !currentVehicle.textNumber.isNullOrEmpty()) {
            contactOptionsNumber++ // Text
        }
        if (currentVehicle.hasVideoChatRequest()) {
            contactOptionsNumber++ // Video Chat
        }
        // Make An Offer needs both the remote value to equal "ON" exactly and the vehicle's own
        // flag.
        if (firebaseConfig.fetchMakeAnOfferButtonEnabled() == "ON" && currentVehicle.isMakeAnOffer) {
            contactOptionsNumber++ // Make An Offer
        }
        return contactOptionsNumber
    }

    fun buildDealerWebsiteLink(): String {
        val dealerWebsite = vehicle?.dealerWebsite

        // The website may be null. How that case is handled is left to
        // DealerWebsiteLink.buildLink.
        return DealerWebsiteLink.buildLink(dealerWebsite)
    }

    /**
     * Filled in only by the reviews path of fetchPlaceData. It reads "none" until then, and again
     * after a new vehicle is loaded.
     */
    fun getReviewRating(): String = _state.value.reviewRating?.toString() ?: "none"

    fun getReviewsDefault(): String = firebaseConfig.fetchReviewsDefault()

    /**
     * The comparison is exact and case-sensitive. A null vehicle or status gives false.
     */
    fun isBuyVhrStatus(): Boolean = vehicle?.vhrStatus == "buy"

    /**
     * Reads the current user on each call rather than caching it.
     */
    fun isLoggedIn(): Boolean = getCurrentUser().isLoggedIn

    fun getCurrentUser(): MyTraderUser = MyTraderUser.getCurrentUser()

    /**
     * True for any one of the three build realms, regardless of the vehicle.
     */
    fun shouldShowEstimatePaymentInBottomNavbar(): Boolean = BuildConfigUtils.isRVRealm() ||
        BuildConfigUtils.isCycleRealm() ||
        BuildConfigUtils.isEquipmentRealm()

    fun isPrivateSeller(): Boolean {
        val currentVehicle = vehicle ?: return false
        // Only seller type 1 counts. A missing vehicle gives false.
        return currentVehicle.sellerType == 1
    }

    /**
     * The comparison is strict, so a listing exactly at the cap is not exceeded.
     */
    fun isMaximumNumberOfDaysExceeded(): Boolean = getDifferenceDayListed() > maxNumberOfDaysListed

    fun isDealerSuccessExperimentEnabled(): Boolean = firebaseConfig.isDealerSuccessExperimentEnabled()

    fun isQualtricsEnabled(): Boolean = firebaseConfig.fetchQualtricsEnabled()

    fun getDirectionsUri(): Uri {
        // Each missing part becomes an empty string. The three parts are joined with spaces and
        // then encoded, so with all three missing the destination is "%20%20".
        val address = vehicle?.address ?: ""
        val city = vehicle?.dealerCity ?: ""
        val state = vehicle?.dealerState ?: ""
        return Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode("$address $city $state"))
    }

    fun getAddConfig(): AdManagerAdRequest {
        // Position, platform and a default seller type are always set, so a request built with no
        // vehicle still carries them.
        return AdManagerAdRequest.Builder().apply {
            addCustomTargeting("pos", "incontent1")
            addCustomTargeting("app", "android")
            addCustomTargeting("seller_type", "privateseller")
            vehicle?.let { vehicle ->
                vehicle.make?.let {
                    // The make is passed through StringUtils.replaceSpacesWithUnderscores and then
                    // lowercased. Model and category are sent unchanged.
                    addCustomTargeting("make", StringUtils.replaceSpacesWithUnderscores(it).lowercase())
                }
                vehicle.model?.let { addCustomTargeting("model", it) }
                addCustomTargeting("type", vehicle.className)
                vehicle.categoryName?.let { addCustomTargeting("category", it) }
                // Sent as a whole number through toInt.
                addCustomTargeting("price", vehicle.price.toInt().toString())
                // A year of 0 is left out of the targeting.
                if (vehicle.year != 0) {
                    addCustomTargeting("year", vehicle.year.toString())
                }
                // Set again from the vehicle: a dealer id of 0 gives "privateseller", and any
                // other id gives "dealer".
                addCustomTargeting(
                    "seller_type",
                    if (vehicle.dealerId != 0L) "dealer" else "privateseller",
                )
                addCustomTargeting("dealer_id", vehicle.dealerId.toString())
                // The content URL is set only when the vehicle has an ad URL.
                vehicle.adUrl?.let { setContentUrl(it) }
            }
        }.build()
    }

    override fun onCleared() {
        super.onCleared()
        // dispose here, unlike clear, also rejects any subscription added afterwards.
        compositeDisposable.dispose()
    }

    private fun validateIsListingSavedStatus() {
        // The saved status is read for the loaded vehicle. The result goes to the view as
        // IsListingSaved.
        val currentVehicle = _state.value.vehicle ?: return

        compositeDisposable.add(
            savedListingsRepo
                .isSaved(currentVehicle.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isSaved ->
                        emit(VehicleDetailUIActions.IsListingSaved(isSaved))
                    },
                    {
                        emit(VehicleDetailUIActions.ShowError("Error saving listing"))
                    },
                ),
        )
    }

    /**
     * Reads the current saved status and emits the opposite request. The view model itself does
     * not write to savedListingsRepo; the handler of SaveListing or RemoveListing does.
     */
    private fun saveOrRemoveFavorite(){
        val currentVehicle = _state.value.vehicle ?: return

        compositeDisposable.add(
            savedListingsRepo
                .isSaved(currentVehicle.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isSaved ->
                        if (isSaved) {
                            // Already saved, so the toggle asks for removal.
                            emit(VehicleDetailUIActions.RemoveListing(currentVehicle))
                        } else {
                            emit(VehicleDetailUIActions.SaveListing(currentVehicle))
                        }
                    },
                    {
                        emit(VehicleDetailUIActions.ShowError("Error saving listing"))
                    },

                ),
        )
    }

    private fun checkForVhrPurchase() {
        // Called only from loadVinReport after its checks. The vehicle is re-read here and is
        // still required.
        val currentVehicle = _state.value.vehicle ?: return
        // The spinner shows before the request. doFinally hides it on success, on error and on
        // disposal.
        emit(VehicleDetailUIActions.VhrButtonSpinner(true))
        compositeDisposable.add(
            vhrRepository
                .checkForPurchasedVhr(currentVehicle.serialNumber, currentVehicle.id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    emit(VehicleDetailUIActions.VhrButtonSpinner(false))
                }
                .subscribe(
                    { response ->
                        emit(
                            VehicleDetailUIActions.UpdateVhrButtons(
                                response.success,
                                response.hasPurchased(),
                                response.htmlReport,
                                currentVehicle,
                            ),
                        )
                    },
                    {
                        // On failure the buttons are shown as not successful and not purchased,
                        // with a null report.
                        emit(VehicleDetailUIActions.UpdateVhrButtons(false, false, null, currentVehicle))
                    },
                ),
        )
    }

    private fun fetchPlaceData(placeId: String, type: String) {
        // "hours" requests only opening hours. Every other type requests rating and review fields.
        val placeFields = if (type == "hours") {
            "opening_hours"
        } else {
            "rating,review,user_ratings_total,business_status"
        }

        compositeDisposable.add(
            placesRepository
                .getPlace(placeId, placeFields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { placeDetails ->
                        if (type == "hours") {
                            emit(VehicleDetailUIActions.ShowBusinessHours(placeDetails))
                        } else {
                            // The rating is stored before ShowReviews is emitted, so
                            // getReviewRating already returns it when the view handles the action.
                            _state.update { it.copy(reviewRating = placeDetails.result?.rating) }
                            emit(VehicleDetailUIActions.ShowReviews(placeDetails))
                        }
                    },
                    { error ->
                        emit(VehicleDetailUIActions.ShowError(error.localizedMessage ?: ""))
                    },
                ),
        )
    }

    private fun deleteExtraRecents(savedRecents: List<VehicleModel>) {
        // The list is reversed, and everything from index 10 on is deleted. For example, with 12
        // recents the reversed indices 10 and 11 are the first two entries of the original list.
        // Deletion results and errors are ignored.
        savedRecents.reversed().forEachIndexed { index, recent ->
            if (index >= 10) {
                compositeDisposable.add(
                    recentsDataSource
                        .deleteListing(recent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { },
                            { },
                        ),
                )
            }
        }
    }

    private fun buildStaticDataSource(vehicles: List<VehicleModel>): VehicleQuerySearchDataSource {
        val searchResults =
            ElasticVehicleSearchResults(vehicles.filterIsInstance<ElasticVehicleModel>())
        // The source ignores its input and always returns Single.just of the same precomputed
        // results.
        return VehicleQuerySearchDataSource {
            Single.just(searchResults)
        }
    }

    internal fun emit(action: VehicleDetailUIActions) {
        // Launched on viewModelScope so callers need not be suspend functions. Pending emissions
        // are cancelled when the view model is cleared.
        viewModelScope.launch {
            _actions.emit(action)
        }
    }
}
