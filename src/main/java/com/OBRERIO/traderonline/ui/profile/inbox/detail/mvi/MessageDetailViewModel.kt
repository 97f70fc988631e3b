/*
 * Drives the screen for one inbox conversation: it loads the conversation, sends and retries
 * replies, handles fraud reports and, for dealer listings, fetches dealer details and inventory.
 * Every intent from the UI enters through handleIntent. Persistent screen data lives in the _state
 * StateFlow and is changed only through update calls. One-shot navigation and tracking events go
 * out on the _actions SharedFlow. Replies appear in the list before the server answers, and their
 * outcome is then stored in the pending or failed repositories, which buildConversationUi reads
 * back on the next load so those messages survive a reload. Dealer loading is started as a side
 * effect of building a BuyerDealer conversation, and it fills cachedVehicle and
 * dealerVehicleCache, which the VHR, financing, call and save actions read later.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.ConversationType
import com.OBRERIO.traderonline.data.model.InboxLead
import com.OBRERIO.traderonline.data.model.InboxListing
import com.OBRERIO.traderonline.data.model.InboxReply
import com.OBRERIO.traderonline.data.model.InboxResponse
import com.OBRERIO.traderonline.data.model.MarkMessagesReadRequest
import com.OBRERIO.traderonline.ui.profile.UserStatusProvider
import com.OBRERIO.traderonline.ui.vehicledetail.financing.ApplyForFinancingHelper
import com.OBRERIO.traderonline.util.await
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Built by injection. The application context is used only for string resources in
 * buildContactDisplayName and for the saved-listing calls in toggleSaveDealerVehicle.
 */
class MessageDetailViewModel @Inject constructor(
    internal val traderApiService: com.OBRERIO.traderonline.data.traderservice.TraderApiService,
    private val pendingSentRepliesRepository: com.OBRERIO.traderonline.data.inbox.PendingSentRepliesRepository,
    private val failedSentRepliesRepository: com.OBRERIO.traderonline.data.inbox.FailedSentRepliesRepository,
    internal val elasticVehicleSearchDataSource: com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource,
    internal val elasticApiService: com.OBRERIO.traderonline.data.elastic.ElasticApiService,
    private val featureToggle: com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle,
    internal val savedListingsRepo: com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo,
    private val userStatusProvider: UserStatusProvider,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Holds the Rx subscriptions for the inbox load and the mark-as-read call so onCleared can
     * drop them. The send and report calls are awaited in coroutines instead and are not tracked
     * here.
     */
    private val disposables = CompositeDisposable()

    /**
     * The single mutable screen state. Writers go through update, so concurrent coroutines each
     * apply their copy to the latest value rather than to a stale snapshot.
     */
    internal val _state = MutableStateFlow(MessageDetailViewState())
    val state: StateFlow<MessageDetailViewState> = _state.asStateFlow()

    /**
     * Carries one-shot events with no replay: an emission made while nothing collects is dropped,
     * and the one-slot buffer lets a single emission proceed without waiting on a slow collector.
     */
    internal val _actions = MutableSharedFlow<MessageDetailUIActions>(
        extraBufferCapacity = 1
    )
    val actions: Flow<MessageDetailUIActions> = _actions.asSharedFlow()

    /**
     * Set only by loadDealerInfo, so it stays null for conversations that are not with a dealer.
     * openVhr, openFinancing and handleCallClick fall back to their default paths when it is null.
     */
    private var cachedVehicle: com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel? = null
    /**
     * Maps the vehicle id string, which is the same key used as DealerVehiclePreview.id, to the
     * full model. It is rebuilt by loadDealerVehicles and read by toggleSaveDealerVehicle to find
     * what to save or remove.
     */
    private val dealerVehicleCache = mutableMapOf<String, com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel>()

    /**
     * Applies the block through the same atomic update path the intent handlers use, so a replaced
     * state is seen by state collectors immediately.
     */
    internal fun setStateForTest(block: (MessageDetailViewState) -> MessageDetailViewState) {
        _state.update(block)
    }

    /**
     * For the user's own listing the other party is a buyer, so that buyer's name is shown, or the
     * email when the name is blank. Otherwise a fixed label is chosen: a dealerId with any
     * non-whitespace content selects the dealer label, and a null or all-space dealerId selects
     * the private seller label.
     */
    private fun buildContactDisplayName(
        isMyListing: Boolean,
        listing: InboxListing?,
        senderName: String,
        senderEmail: String,
    ): String {
        if (isMyListing) {
            return senderName.takeIf { it.isNotBlank() } ?: senderEmail
        }
        val dealerId = listing?.dealerId
        return if (dealerId != null && dealerId.trim().isNotEmpty()) {
            context.getString(R.string.inbox_contact_dealer)
        } else {
            context.getString(R.string.inbox_contact_private_seller)
        }
    }

    private fun markConversationAsRead(
        leadId: String,
        userEmail: String,
        lead: InboxLead?,
        replies: List<InboxReply>,
        lastMessageIsFromCurrentUser: Boolean = false,
    ) {
        // Nothing is marked read when ids are missing or when the newest message is the user's
        // own, because then there is nothing from the other side left to acknowledge.
        if (leadId.isBlank() || userEmail.isBlank() || lastMessageIsFromCurrentUser) return

        // Collects the ids of unread replies and skips replies without an id. A lead whose isRead
        // is null counts as read, so only an explicit false makes it unread.
        var messageIds = replies.filter { !it.isRead }.mapNotNull { it.id }
        val isLeadUnread = lead != null && !(lead.isRead ?: true)
        if (messageIds.isEmpty()) {
            // Nothing unread among the replies: fall back to the lead itself
            val leadMessageId = lead?.id
            messageIds = if (isLeadUnread && leadMessageId != null) listOf(leadMessageId) else emptyList()
        }
        // Example: with two replies where only the one with id "b" is unread, the request carries
        // ["b"]. With all replies read and the lead's isRead false, it carries the lead's id. With
        // nothing unread, no request is sent.
        if (messageIds.isEmpty()) return

        val request = MarkMessagesReadRequest(leadId, userEmail, messageIds)
        // Fire-and-forget: both success and error are ignored, and the disposable is tracked only
        // so it is cancelled when the ViewModel is cleared.
        val disposable = traderApiService.markMessagesAsRead(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
        disposables.add(disposable)
    }

    /**
     * Routes each intent to its handler. The sheet-visibility intents are simple flag flips done
     * inline, and any intent type not listed falls into the empty else branch and is ignored.
     */
    fun handleIntent(intent: MessageDetailIntent) {
        when (intent) {
            is MessageDetailIntent.Initialize -> initialize(intent.messageId, intent.adId, intent.inboxResponse)
            is MessageDetailIntent.UpdateMessageText -> updateMessageText(intent.text)
            is MessageDetailIntent.SendMessage -> sendMessage()
            is MessageDetailIntent.OnBackClick -> handleBackClick()
            is MessageDetailIntent.OnCallClick -> handleCallClick()
            is MessageDetailIntent.OnMoreClick -> handleMoreClick()
            is MessageDetailIntent.CloseReportModal -> closeReportModal()
            is MessageDetailIntent.SelectReportReason -> selectReportReason(intent.reason)
            is MessageDetailIntent.UpdateReportDetails -> updateReportDetails(intent.details)
            is MessageDetailIntent.SubmitReport -> submitReport()
            is MessageDetailIntent.OpenFailedMessageBottomSheet -> _state.update { it.copy(isFailedMessageSheetVisible = true) }
            is MessageDetailIntent.CloseFailedMessageBottomSheet -> _state.update { it.copy(isFailedMessageSheetVisible = false) }
            is MessageDetailIntent.RetryMessage -> retryMessage(intent.messageId)
            is MessageDetailIntent.OpenListing -> openListing()
            is MessageDetailIntent.OpenRecommendedSteps -> openRecommendedSteps()
            is MessageDetailIntent.CloseRecommendedSteps -> _state.update { it.copy(isRecommendedStepsSheetVisible = false) }
            is MessageDetailIntent.OpenVhr -> openVhr()
            is MessageDetailIntent.OpenFinancing -> openFinancing()
            is MessageDetailIntent.OpenDealerRvs -> openDealerRvs()
            is MessageDetailIntent.OpenDealerWebsite -> openDealerWebsite()
            is MessageDetailIntent.OpenMap -> openMap()
            is MessageDetailIntent.OpenDealerVehicleListing -> openDealerVehicleListing(intent.adId)
            is MessageDetailIntent.ToggleSaveDealerVehicle -> toggleSaveDealerVehicle(intent.adId)
            else -> {}
        }
    }

    /**
     * Opening the sheet is immediate; the dealer inventory work below only runs for conversations
     * that carry a dealerId.
     */
    private fun openRecommendedSteps() {
        _state.update { it.copy(isRecommendedStepsSheetVisible = true) }
        val dealerId = _state.value.conversation?.dealerId
        if (dealerId != null) {
            // The full load runs only when no previews exist yet and neither dealer info nor the
            // inventory is loading. Otherwise only the saved flags are re-read.
            if (_state.value.dealerVehiclePreviews.isEmpty() && !_state.value.isDealerDataLoading &&
                !_state.value.isDealerVehiclesLoading
            ) {
                loadDealerVehicles(dealerId)
            } else {
                refreshDealerVehiclesSavedStatus()
            }
        }
    }

    /**
     * Re-reads the saved flag of each preview on the IO dispatcher. Previews whose id is not
     * numeric are kept unchanged, and a failed lookup keeps the previous flag instead of clearing
     * it.
     */
    private fun refreshDealerVehiclesSavedStatus() {
        viewModelScope.launch {
            val updated = _state.value.dealerVehiclePreviews.map { preview ->
                val dealerVid = preview.id.toLongOrNull() ?: return@map preview
                val isSaved = try {
                    withContext(Dispatchers.IO) { isVehicleSavedById(dealerVid) }
                } catch (_: Exception) {
                    preview.isSaved
                }
                preview.copy(isSaved = isSaved)
            }
            // The mapped list replaces the previews wholesale, so a page appended by
            // loadDealerVehicles while this coroutine ran would be replaced by this older list.
            _state.update { it.copy(dealerVehiclePreviews = updated) }
        }
    }

    /**
     * A non-numeric adId returns before the loading flag is raised, so no loading state is left
     * behind.
     */
    private fun loadDealerInfo(adId: String) {
        val adIdLong = adId.toLongOrNull() ?: return

        _state.update { it.copy(isDealerDataLoading = true) }

        viewModelScope.launch {
            try {
                val vehicle = withContext(Dispatchers.IO) {
                    fetchVehicle(adIdLong)
                }

                // Cached for the later VHR, financing and call actions, even when the fetch
                // returned null.
                cachedVehicle = vehicle

                // Blank strings are turned into null here and in the state copy below, so the UI
                // and later actions only have to check for null.
                val dealerPhone = vehicle?.phoneNumber?.takeIf { it.isNotBlank() }
                val vin = vehicle?.serialNumber?.takeIf { it.isNotBlank() }

                val finioEnabled = vehicle != null && ApplyForFinancingHelper(vehicle, featureToggle).isFinioEnabled

                // Coordinates of exactly 0.0 are treated as missing. The dealer's phone and name
                // replace the lead's contact values only when non-blank; otherwise the values from
                // buildConversationUi are kept.
                _state.update { s ->
                    s.copy(
                        dealerLat = vehicle?.latitude?.takeIf { it != 0.0 },
                        dealerLng = vehicle?.longitude?.takeIf { it != 0.0 },
                        dealerWebsiteUrl = vehicle?.dealerWebsite?.takeIf { it.isNotBlank() },
                        dealerFullAddress = buildFullDealerAddress(vehicle),
                        dealerUrl = vehicle?.dealerLogo?.takeIf { it.isNotBlank() },
                        vhrStatus = vehicle?.vhrStatus,
                        vehicleHasVhrReport = vehicle?.vhrStatus != null,
                        vehicleVin = vin,
                        isFinioEnabled = finioEnabled,
                        isDealerDataLoading = false,
                        conversation = s.conversation?.copy(
                            contactPhone = dealerPhone ?: s.conversation.contactPhone,
                            contactName = vehicle?.dealerName?.takeIf { it.isNotBlank() }
                                ?: s.conversation.contactName,
                        )
                    )
                }

                // The proactive VHR check runs only for the "buy" status with a VIN, a logged-in
                // user and a conversation vehicle id, so that openVhr can later open a purchased
                // report without another round trip.
                val vehicleId = _state.value.conversation?.vehicleId ?: return@launch
                if (vehicle?.vhrStatus == VHR_STATUS_BUY && vin != null &&
                    userStatusProvider.isUserLoggedIn()
                ) {
                    proactiveCheckVhrPurchase(vin, vehicleId)
                }
            } catch (_: Exception) {
                // Any failure only clears the loading flag; fields from a previous successful load
                // remain in state.
                _state.update { it.copy(isDealerDataLoading = false) }
            }
        }
    }

    /**
     * Fetches the dealer's full inventory page by page and streams each page into the previews as
     * it arrives.
     */
    private fun loadDealerVehicles(dealerId: String) {
        val dealerIdLong = dealerId.toLongOrNull() ?: return
        _state.update { it.copy(isDealerVehiclesLoading = true) }
        viewModelScope.launch {
            try {
                val pageSize = 10
                var pageNumber = 1
                // Starts at Int.MAX_VALUE so the loop always runs once; the real total is read
                // from the first page's pagination.
                var totalCount = Int.MAX_VALUE
                var fetchedCount = 0

                // Cleared before fetching so the cache mirrors only the inventory of this dealer
                // from this load.
                dealerVehicleCache.clear()

                while (fetchedCount < totalCount) {
                    val query = com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.Builder()
                        .dealerId(dealerIdLong)
                        .build()
                    // A fresh query is built for every page and only the page number changes
                    // between iterations.
                    query.setPageNumber(pageNumber)

                    val searchResult = withContext(Dispatchers.IO) {
                        searchDealerVehicles(query, pageSize)
                    }
                    val vehicleModels = searchResult.result
                    if (pageNumber == 1) {
                        // Example: total 25 with pageSize 10 gives fetched counts of 10, 20 and
                        // 25, so three pages are requested and the loop then ends.
                        totalCount = searchResult.pagination.total
                    }
                    // An empty page stops the loop through the break below even when fetchedCount
                    // is still short of totalCount, so a shrinking inventory cannot loop forever.
                    fetchedCount += vehicleModels.size

                    dealerVehicleCache.putAll(vehicleModels.associateBy { it.id.toString() })

                    val newPreviews = buildDealerVehiclePreviews(vehicleModels)
                    // The first page replaces any earlier previews and clears the loading flag so
                    // the sheet shows results early; later pages are appended.
                    if (pageNumber == 1) {
                        _state.update { it.copy(dealerVehiclePreviews = newPreviews, isDealerVehiclesLoading = false) }
                    } else {
                        _state.update { it.copy(dealerVehiclePreviews = it.dealerVehiclePreviews + newPreviews) }
                    }
                    pageNumber++

                    if (vehicleModels.isEmpty()) break
                }
            } catch (_: Exception) {
                // A failure on any page clears the flag and keeps the previews from the pages that
                // already arrived.
                _state.update { it.copy(isDealerVehiclesLoading = false) }
            }
        }
    }

    /**
     * Each vehicle's saved flag is looked up one at a time on the IO dispatcher, and a failed
     * lookup shows it as not saved.
     */
    private suspend fun buildDealerVehiclePreviews(
        vehicles: List<com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel>,
    ): List<DealerVehiclePreview> {
        return vehicles.map { vehicle ->
            val isSaved = try {
                withContext(Dispatchers.IO) { isVehicleSaved(vehicle) }
            } catch (_: Exception) { false }
            DealerVehiclePreview(
                id = vehicle.id.toString(),
                name = vehicle.yearMakeModel,
                imageUrl = vehicle.photoUrl,
                price = vehicle.price.toDouble().takeIf { it > 0 }?.toInt(),
                location = vehicle.location?.takeIf { it.isNotBlank() },
                isSaved = isSaved,
                condition = vehicle.defaultBadge,
            )
        }
    }

    /**
     * Prefers the dealer-specific city, state and zip fields over the vehicle's own ones. Blank
     * parts are dropped, so with only a city and a state set the result is "city, state", and with
     * every part blank it is null.
     */
    private fun buildFullDealerAddress(
        vehicle: com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel?,
    ): String? {
        if (vehicle == null) return null
        val street = vehicle.address?.takeIf { it.isNotBlank() }
        val city = vehicle.dealerCity?.takeIf { it.isNotBlank() }
            ?: vehicle.city?.takeIf { it.isNotBlank() }
        val state = vehicle.dealerState?.takeIf { it.isNotBlank() }
            ?: vehicle.state?.takeIf { it.isNotBlank() }
        val zip = vehicle.dealerZipcode?.takeIf { it.isNotBlank() }
            ?: vehicle.zip?.takeIf { it.isNotBlank() }

        val parts = listOfNotNull(street, city, state, zip)
        return parts.joinToString(", ").takeIf { it.isNotBlank() }
    }

    /**
     * A blank vehicle id emits nothing, so the click is ignored silently.
     */
    private fun openListing() {
        val vehicleId = _state.value.conversation?.vehicleId ?: return
        if (vehicleId.isNotBlank()) {
            viewModelScope.launch {
                _actions.emit(MessageDetailUIActions.NavigateToListing(vehicleId))
            }
        }
    }

    /**
     * Chooses between opening an owned report, going to the purchase flow and checking the
     * purchase on demand, based on vhrStatus and the three-state hasPurchasedVhr.
     */
    private fun openVhr() {
        val vehicleId = _state.value.conversation?.vehicleId ?: return
        if (vehicleId.isBlank()) return

        // The recommended-steps sheet is closed before any route is taken, including the branches
        // that end up emitting nothing.
        _state.update { it.copy(isRecommendedStepsSheetVisible = false) }

        val status = _state.value.vhrStatus
        val vin = _state.value.vehicleVin

        if (status == VHR_STATUS_BUY) {
            val hasPurchased = _state.value.hasPurchasedVhr
            // true opens the stored report, or does nothing while no report URL is known. false
            // goes to the VHR screen. null means no check has finished yet, so one is run when a
            // VIN and a logged-in user exist; otherwise the VHR screen is opened.
            when {
                hasPurchased == true -> {
                    val url = _state.value.vhrHtmlReportUrl
                    if (url != null) {
                        viewModelScope.launch {
                            _actions.emit(MessageDetailUIActions.OpenVhrReport(url))
                        }
                    }
                }
                hasPurchased == false -> {
                    viewModelScope.launch {
                        _actions.emit(MessageDetailUIActions.NavigateToVhr(vehicleId))
                    }
                }
                vin != null && userStatusProvider.isUserLoggedIn() -> {
                    checkVhrPurchase(vin, vehicleId)
                }
                else -> {
                    viewModelScope.launch {
                        _actions.emit(MessageDetailUIActions.NavigateToVhr(vehicleId))
                    }
                }
            }
            return
        }

        // Any non-null status other than "buy" goes through openVhrFromCache with the cached
        // vehicle, which may still be null if the dealer load failed.
        if (status != null) {
            val vehicle = cachedVehicle
            viewModelScope.launch {
                openVhrFromCache(vehicle, this@MessageDetailViewModel, vehicleId)
            }
        } else {
            viewModelScope.launch {
                _actions.emit(MessageDetailUIActions.NavigateToVhr(vehicleId))
            }
        }
    }

    /**
     * Runs ahead of any click and is silent. A failure or a 15-second timeout leaves
     * hasPurchasedVhr at null, so a later openVhr falls back to checkVhrPurchase.
     */
    private fun proactiveCheckVhrPurchase(vin: String, adId: String) {
        viewModelScope.launch {
            // runCatching also catches the timeout cancellation from withTimeout, so a slow
            // service yields a failed result rather than cancelling the launched coroutine.
            val result = runCatching {
                withTimeout(15_000L) {
                    fetchVhrCheckForProactive(vin, adId)
                }
            }
            if (result.isSuccess) {
                val response = result.getOrThrow()
                _state.update {
                    it.copy(
                        hasPurchasedVhr = response.hasPurchased(),
                        vhrHtmlReportUrl = if (response.hasPurchased()) response.htmlReport else null,
                    )
                }
            }
        }
    }

    /**
     * The on-demand version of the check: it stores the result like the proactive one and also
     * navigates.
     */
    private fun checkVhrPurchase(vin: String, adId: String) {
        viewModelScope.launch {
            var eventName = adId
            val result = runCatching {
                withTimeout(15_000L) {
                    fetchVhrCheck(vin, adId)
                }
            }
            if (result.isSuccess) {
                val response = result.getOrThrow()
                _state.update {
                    it.copy(
                        hasPurchasedVhr = response.hasPurchased(),
                        vhrHtmlReportUrl = if (response.hasPurchased()) response.htmlReport else null,
                    )
                }
                // A purchased report opens directly. When it is not purchased, or when the call
                // fails or times out below, the VHR screen is opened with the conversation's
                // vehicle id, falling back to the adId passed in.
                if (response.hasPurchased()) {
                    _actions.emit(MessageDetailUIActions.OpenVhrReport(response.htmlReport))
                } else {
                    eventName = _state.value.conversation?.vehicleId ?: adId
                    _actions.emit(MessageDetailUIActions.NavigateToVhr(eventName))
                }
            }

            if (result.isFailure) {
                eventName = _state.value.conversation?.vehicleId ?: adId
                _actions.emit(MessageDetailUIActions.NavigateToVhr(eventName))
            }
        }
    }

    /**
     * When the cached vehicle has financing enabled, the helper's URL opens; in every other case,
     * including a null cache, the listing screen opens instead.
     */
    private fun openFinancing() {
        val vehicleId = _state.value.conversation?.vehicleId ?: return
        if (vehicleId.isBlank()) return
        _state.update { it.copy(isRecommendedStepsSheetVisible = false) }

        val vehicle = cachedVehicle
        if (vehicle != null) {
            val helper = ApplyForFinancingHelper(vehicle, featureToggle)
            if (helper.isFinioEnabled) {
                viewModelScope.launch {
                    _actions.emit(MessageDetailUIActions.OpenUrl(helper.buildFinioUrl()))
                }
                return
            }
        }

        viewModelScope.launch {
            _actions.emit(MessageDetailUIActions.NavigateToListing(vehicleId))
        }
    }

    /**
     * Does nothing when the conversation has no non-blank dealerId, leaving the sheet open.
     */
    private fun openDealerRvs() {
        val dealerId = _state.value.conversation?.dealerId ?: return
        if (dealerId.isBlank()) return

        _state.update { it.copy(isRecommendedStepsSheetVisible = false) }
        viewModelScope.launch {
            _actions.emit(MessageDetailUIActions.NavigateToDealerInventory(dealerId))
        }
    }

    /**
     * The sheet is closed before navigating so that coming back does not land on the open sheet.
     */
    private fun openDealerVehicleListing(adId: String) {
        _state.update { it.copy(isRecommendedStepsSheetVisible = false) }
        viewModelScope.launch {
            _actions.emit(MessageDetailUIActions.NavigateToListing(adId))
        }
    }

    /**
     * Needs both the cached model and a visible preview; if either is missing the toggle is
     * ignored.
     */
    private fun toggleSaveDealerVehicle(adId: String) {
        val vehicle = dealerVehicleCache[adId] ?: return
        val preview = _state.value.dealerVehiclePreviews.find { it.id == adId } ?: return
        val isSaved = !preview.isSaved

        // The preview flag flips before the save or removal below, which is called directly on the
        // current user rather than on the IO dispatcher.
        _state.update { currentState ->
            currentState.copy(
                dealerVehiclePreviews = currentState.dealerVehiclePreviews.map { p ->
                    if (p.id == adId) p.copy(isSaved = isSaved) else p
                }
            )
        }

        if (isSaved) {
            com.OBRERIO.traderonline.data.model.MyTraderUser.getCurrentUser()
                .saveLocalListing(context, vehicle)
        } else {
            com.OBRERIO.traderonline.data.model.MyTraderUser.getCurrentUser()
                .removeFromFavorites(context, vehicle)
        }
    }

    private fun openDealerWebsite() {
        val url = _state.value.dealerWebsiteUrl?.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            _actions.emit(MessageDetailUIActions.OpenUrl(url))
        }
    }

    /**
     * Needs an address string: the full dealer address from the vehicle is preferred over the
     * listing's city and state, and with neither the tap is ignored. Coordinates may still be null
     * when passed on.
     */
    private fun openMap() {
        val lat = _state.value.dealerLat
        val lng = _state.value.dealerLng
        val address = _state.value.dealerFullAddress ?: _state.value.conversation?.dealerAddress ?: return

        _state.update { it.copy(isRecommendedStepsSheetVisible = false) }

        viewModelScope.launch {
            openMapAsync(lat, lng, address, this@MessageDetailViewModel)
        }
    }

    /**
     * The page view is emitted first. A supplied inbox response is reused without a network call,
     * and otherwise the inbox is fetched.
     */
    private fun initialize(messageId: String, adId: String, inboxResponse: InboxResponse?) {
        viewModelScope.launch {
            _actions.emit(
                MessageDetailUIActions.TrackPageView(
                    channel = CHANNEL,
                    pageName = PAGE_NAME,
                )
            )

            if (inboxResponse != null) {
                loadConversationFromInboxResponse(messageId, adId, inboxResponse)
            } else {
                loadConversationFromApi(messageId, adId)
            }
        }
    }

    /**
     * Cancels the pending Rx calls. Coroutines in viewModelScope are cancelled by the ViewModel
     * machinery itself.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun loadConversationFromInboxResponse(
        messageId: String,
        adId: String,
        inboxResponse: InboxResponse
    ) {
        // Suspends 100 ms after raising isLoading and before looking up the conversation in the
        // supplied response.
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }

            delay(100)

            // The conversation is matched on leadId against messageId; no match ends in the
            // "Conversation not found" error state.
            val conversation = inboxResponse.conversations?.find { it.leadId == messageId }

            if (conversation != null) {
                val listing = inboxResponse.listings?.get(adId)
                // The raw replies are kept here because markConversationAsRead needs their isRead
                // flags, which the ChatMessage list does not carry.
                val existingReplies = conversation.conversation?.replies ?: emptyList()
                val (conversationData, messages) = buildConversationUi(
                    conversation = conversation,
                    listing = listing,
                    adId = adId
                )
                _state.update {
                    it.copy(
                        isLoading = false,
                        conversation = conversationData,
                        messages = messages
                    )
                }

                // Trimmed and lowercased to match the normalization used when messages are
                // attributed to the user in buildConversationUi.
                val currentUserEmail = userStatusProvider.currentUserEmail.trim().lowercase()
                markConversationAsRead(
                    leadId = conversation.leadId ?: "",
                    userEmail = currentUserEmail,
                    lead = conversation.conversation?.lead,
                    replies = existingReplies,
                    lastMessageIsFromCurrentUser = messages.lastOrNull()?.isFromCurrentUser == true
                )
            } else {
                _state.update {
                    it.copy(
                        isLoading = false,
                        error = "Conversation not found"
                    )
                }
            }
        }
    }

    /**
     * Builds the header data and the ordered message list. For a dealer conversation it also
     * starts the dealer info and inventory loads as a side effect, so calling it twice starts them
     * twice.
     */
    private fun buildConversationUi(
        conversation: com.OBRERIO.traderonline.data.model.InboxConversation,
        listing: com.OBRERIO.traderonline.data.model.InboxListing?,
        adId: String,
    ): Pair<ConversationData, List<ChatMessage>> {
        val lead = conversation.conversation?.lead
        val replies = conversation.conversation?.replies ?: emptyList()

        // Both emails are trimmed and lowercased so ownership checks ignore case and stray spaces.
        val leadEmail = (lead?.email ?: "").trim().lowercase()
        val userEmail = userStatusProvider.currentUserEmail.trim().lowercase()

        val vehicleTitle = buildVehicleTitle(listing)
        val vehicleLocation = buildVehicleLocation(lead)

        val isMyListing = conversation.isMyListing == true
        val dealerId = listing?.dealerId?.takeIf { it.trim().isNotEmpty() }
        // Own listing means the user is the seller. Otherwise a dealerId with non-whitespace
        // content makes it a dealer conversation, and anything else is a private seller.
        val conversationType = when {
            isMyListing -> ConversationType.Seller
            dealerId != null -> ConversationType.BuyerDealer
            else -> ConversationType.BuyerPrivateSeller
        }

        val leadName = lead?.name ?: ""
        // The phone is dropped when blank or equal to the literal "Not Provided", which leaves the
        // call action without a number.
        val conversationData = ConversationData(
            contactName = buildContactDisplayName(
                isMyListing,
                listing,
                leadName,
                leadEmail
            ),
            contactEmail = leadEmail,
            contactPhone = lead?.phone?.takeIf { it.isNotBlank() && it != "Not Provided" },
            vehicleTitle = vehicleTitle,
            vehicleLocation = vehicleLocation,
            vehicleId = adId,
            leadId = conversation.leadId ?: "",
            isMyListing = isMyListing,
            isReported = lead?.isReported ?: false,
            conversationType = conversationType,
            dealerLogoUrl = listing?.mainPhoto?.takeIf { it.isNotBlank() },
            vehiclePrice = listing?.price,
            dealerId = dealerId,
            dealerAddress = buildDealerAddress(listing)
        )

        var messages: MutableList<ChatMessage> = mutableListOf()

        // An empty current-user email never matches, so with no signed-in email every message
        // shows as from the other party.
        val leadMessage = lead?.let {
            ChatMessage(
                id = it.id ?: "",
                text = it.message ?: "",
                timestamp = it.created ?: 0L,
                isFromCurrentUser = userEmail.isNotEmpty() && leadEmail == userEmail
            )
        }

        replies.forEach { reply ->
            val replyUserEmail = (reply.from ?: "").trim().lowercase()
            messages.add(
                ChatMessage(
                    id = reply.id ?: "",
                    text = reply.message ?: "",
                    timestamp = reply.created ?: 0L,
                    isFromCurrentUser = userEmail.isNotEmpty() && replyUserEmail == userEmail
                )
            )
        }

        // Only the replies are sorted by timestamp; the lead is added afterwards.
        if (messages.size > 1) {
            messages = messages.sortedBy { it.timestamp }.toMutableList()
        }

        // The lead's opening message always comes first, ahead of the sorted replies
        leadMessage?.let { messages.add(0, it) }

        // Each date header is computed against the message just before it, so only the first
        // message of each day gets a section.
        messages = messages.mapIndexed { index, message ->
            val prevTimestamp = if (index > 0) messages[index - 1].timestamp else null
            message.copy(dateSection = formatDateSection(message.timestamp, prevTimestamp))
        }.toMutableList()

        // Pending replies go on first and failed ones are merged after, so both kinds are restored
        // from their repositories on every rebuild.
        val messagesWithPending = appendPendingSentMessage(messages, conversation.leadId ?: "")
        val allMessages = appendFailedMessages(messagesWithPending, conversation.leadId ?: "")

        if (conversationType == ConversationType.BuyerDealer && dealerId != null) {
            loadDealerInfo(adId)
            loadDealerVehicles(dealerId)
        }

        return Pair(conversationData, allMessages)
    }

    /**
     * Failed replies stored for this lead are merged into the list, and then the whole combined
     * list, lead included, is sorted by timestamp again and every date section is recomputed.
     */
    private fun appendFailedMessages(
        messages: List<ChatMessage>,
        leadId: String,
    ): List<ChatMessage> {
        if (leadId.isBlank()) return messages
        val failed = failedSentRepliesRepository.getFailed(leadId)
        if (failed.isEmpty()) return messages
        val failedUi = failed.map { f ->
            ChatMessage(
                id = f.id,
                text = f.text,
                timestamp = f.timestamp,
                isFromCurrentUser = true,
                isFailed = true,
                failureType = try {
                    // A stored failure type that does not match an enum constant becomes NETWORK,
                    // which also makes that message retryable.
                    MessageFailureType.valueOf(f.failureType)
                } catch (_: Exception) {
                    MessageFailureType.NETWORK
                },
            )
        }
        val combined = (messages + failedUi).sortedBy { it.timestamp }
        return combined.mapIndexed { index, message ->
            val prevTimestamp = if (index > 0) combined[index - 1].timestamp else null
            message.copy(dateSection = formatDateSection(message.timestamp, prevTimestamp))
        }
    }

    /**
     * isLoading is raised in a coroutine while the Rx call starts right away; the results come
     * back on the main thread.
     */
    private fun loadConversationFromApi(messageId: String, adId: String) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
        }

        val disposable = traderApiService.getInbox()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    val data = result.data
                    // Both a null data object and a success flag that is not exactly true lead to
                    // the generic "Failed to load conversation" error.
                    if (data != null && result.success == true) {
                        val conversation =
                            data.conversations?.find { it.leadId == messageId }

                        if (conversation != null) {
                            val lead = conversation.conversation?.lead
                            val listing = data.listings?.get(adId)
                            val replies = conversation.conversation?.replies ?: emptyList()

                            // Runs on the main thread inside the Rx callback, and starts the
                            // dealer loads for a dealer conversation.
                            val (conversationData, messages) = buildConversationUi(
                                conversation = conversation,
                                listing = listing,
                                adId = adId
                            )

                            viewModelScope.launch {
                                _state.update {
                                    it.copy(
                                        isLoading = false,
                                        conversation = conversationData,
                                        messages = messages,
                                        error = null,
                                    )
                                }
                            }

                            val currentUserEmail = userStatusProvider.currentUserEmail.trim().lowercase()
                            markConversationAsRead(
                                leadId = conversation.leadId ?: "",
                                userEmail = currentUserEmail,
                                lead = lead,
                                replies = replies,
                                lastMessageIsFromCurrentUser = messages.lastOrNull()?.isFromCurrentUser == true
                            )
                        } else {
                            viewModelScope.launch {
                                _state.update {
                                    it.copy(
                                        isLoading = false,
                                        error = "Conversation not found"
                                    )
                                }
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            _state.update {
                                it.copy(
                                    isLoading = false,
                                    error = "Failed to load conversation"
                                )
                            }
                        }
                    }
                },
                { error ->
                    error.printStackTrace()

                    // The throwable's message is shown when present, otherwise the generic text.
                    viewModelScope.launch {
                        _state.update {
                            it.copy(
                                isLoading = false,
                                error = error.message ?: "Failed to load conversation"
                            )
                        }
                    }
                }
            )

        disposables.add(disposable)
    }

    /**
     * Null parts and blank parts are both skipped, so a listing with only a year and a model gives
     * "year model" with one space between them, and a null listing gives an empty title.
     */
    private fun buildVehicleTitle(listing: com.OBRERIO.traderonline.data.model.InboxListing?): String {
        if (listing == null) return ""
        val year = listing.year?.toString() ?: ""
        val make = listing.makeDisplayName ?: ""
        val model = listing.modelDisplayName ?: ""
        return listOf(year, make, model)
            .filter { it.isNotBlank() }
            .joinToString(" ")
    }

    /**
     * Needs a city; a state without a city gives null rather than the state alone.
     */
    private fun buildDealerAddress(listing: com.OBRERIO.traderonline.data.model.InboxListing?): String? {
        // For recommended steps dealer address: use listing city/state
        val city = listing?.city?.takeIf { it.isNotBlank() }
        val state = listing?.state?.takeIf { it.isNotBlank() }
        if (city != null) {
            return if (state != null) "$city, $state" else city
        }
        return null
    }

    /**
     * Uses the lead's own city and state rather than the listing's, and joins them with a comma
     * only when both are present.
     */
    private fun buildVehicleLocation(lead: com.OBRERIO.traderonline.data.model.InboxLead?): String {
        if (lead == null) return ""
        val city = lead.city ?: ""
        val state = lead.state ?: ""
        return when {
            city.isNotBlank() && state.isNotBlank() -> "$city, $state"
            city.isNotBlank() -> city
            state.isNotBlank() -> state
            else -> ""
        }
    }

    /**
     * Adds locally recorded sent replies that are newer than the newest loaded message.
     */
    private fun appendPendingSentMessage(
        messages: List<ChatMessage>,
        leadId: String,
    ): List<ChatMessage> {
        if (leadId.isBlank()) return messages
        // Example: with the newest server message at 1000, a pending entry at 1005 is shown and
        // one at 990 is left out, since the server list is taken to already contain it.
        val lastTimestamp = messages.maxOfOrNull { it.timestamp } ?: 0L
        val pending = pendingSentRepliesRepository.getAllPending(leadId)
            .filter { it.timestamp > lastTimestamp }
            .sortedBy { it.timestamp }
        if (pending.isEmpty()) return messages
        var prevTimestamp: Long? = messages.lastOrNull()?.timestamp
        // Synthetic ids of the form "pending-<timestamp>-<index>" keep entries unique even when
        // two share a timestamp, and each date section is chained to the entry before it.
        val pendingMessages = pending.mapIndexed { index, pending ->
            ChatMessage(
                id = "pending-${pending.timestamp}-$index",
                text = pending.message,
                timestamp = pending.timestamp,
                isFromCurrentUser = true,
                dateSection = formatDateSection(pending.timestamp, prevTimestamp),
            ).also { prevTimestamp = pending.timestamp }
        }
        return messages + pendingMessages
    }

    /**
     * Timestamps are epoch seconds and are multiplied by 1000 for Date. Returns null when the
     * message falls on the same calendar day as the previous one, so one header covers the whole
     * day.
     */
    private fun formatDateSection(timestamp: Long, previousTimestamp: Long? = null): String? {
        val nowSec = System.currentTimeMillis() / 1000
        val timestampDate = Date(timestamp * 1000)
        val previousDate = previousTimestamp?.let { Date(it * 1000) }

        if (previousDate != null && isSameDay(timestampDate, previousDate)) {
            return null
        }

        val todayDate = Date(nowSec * 1000)
        // Yesterday is found by stepping back 86400 seconds from now and then comparing calendar
        // days in the device time zone.
        val yesterdayDate = Date((nowSec - 86400) * 1000)

        return when {
            isSameDay(timestampDate, todayDate) -> "Today"
            isSameDay(timestampDate, yesterdayDate) -> "Yesterday"
            else -> {
                val calendar = Calendar.getInstance().apply { time = timestampDate }
                val dayOfWeekFormat = SimpleDateFormat("EEEE", Locale.getDefault())
                val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())
                val dayOfWeek = dayOfWeekFormat.format(timestampDate)
                val month = monthFormat.format(timestampDate)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // Example: day 22 gives "nd" and day 3 gives "rd", while 11, 12 and 13 take "th"
                // through the first branch before the modulo rules apply.
                val suffix = when {
                    day in 11..13 -> "th"
                    day % 10 == 1 -> "st"
                    day % 10 == 2 -> "nd"
                    day % 10 == 3 -> "rd"
                    else -> "th"
                }
                "$dayOfWeek, $month $day$suffix"
            }
        }
    }

    /**
     * Compares year and day of year in the default time zone, so two moments on the same local
     * date match whatever their clock times.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    private fun updateMessageText(text: String) {
        _state.update { it.copy(messageText = text) }
    }

    /**
     * Appends the reply at once, then sends it and rewrites that entry according to the result.
     */
    private fun sendMessage() {
        val currentState = _state.value
        // isSending is set to true once the message is appended below, so repeat SendMessage
        // intents return here while a send is in flight.
        if (currentState.isSending) return

        val messageText = currentState.messageText.trim()
        if (messageText.isEmpty()) return

        viewModelScope.launch {
            val nowSec = System.currentTimeMillis() / 1000
            val prevMessage = _state.value.messages.lastOrNull()
            val prevTimestamp = prevMessage?.timestamp
            // The millisecond clock string becomes the message id. It is also stored with a
            // failure record, so a retry after reload can find the same entry.
            val messageId = System.currentTimeMillis().toString()

            val newMessage = ChatMessage(
                id = messageId,
                text = messageText,
                timestamp = nowSec,
                isFromCurrentUser = true,
                dateSection = formatDateSection(nowSec, prevTimestamp),
            )

            val updatedMessages = _state.value.messages + newMessage
            _state.update {
                it.copy(
                    messages = updatedMessages,
                    messageText = "",
                    isSending = true
                )
            }

            // Success stores a pending record; a fraud flag marks the bubble; a rejected reply is
            // stored as a VALIDATION failure and opens the failure sheet; a network failure is
            // stored as NETWORK so it can be retried.
            when (val result = sendMessageToEndpoint(messageText)) {
                is SendResult.Success -> {
                    val leadId = _state.value.conversation?.leadId
                    if (!leadId.isNullOrBlank()) {
                        // Recorded with the same seconds timestamp as the bubble so
                        // appendPendingSentMessage can restore it on reload until the server list
                        // holds a newer message.
                        pendingSentRepliesRepository.addPending(leadId, messageText, nowSec)
                    }
                    _state.update { it.copy(isSending = false) }
                }
                is SendResult.SuccessWithFraud -> {
                    val leadId = _state.value.conversation?.leadId
                    if (!leadId.isNullOrBlank()) {
                        // Removes any pending record matching this text and timestamp, so a reload
                        // does not bring the flagged reply back as a plain pending one.
                        pendingSentRepliesRepository.removePendingEntry(leadId, messageText, nowSec)
                    }
                    val flaggedMessage = newMessage.copy(
                        isFlaggedAsSuspicious = true,
                        suspiciousReason = result.fraudReason,
                    )
                    replaceMessage(
                        messageId = messageId,
                        replacement = flaggedMessage,
                    ) { it.copy(isSending = false) }
                }
                is SendResult.SuccessFalse -> {
                    val leadId = _state.value.conversation?.leadId
                    if (!leadId.isNullOrBlank()) {
                        failedSentRepliesRepository.addFailed(
                            leadId,
                            com.OBRERIO.traderonline.data.inbox.FailedSentMessage(
                                id = messageId,
                                text = messageText,
                                timestamp = nowSec,
                                failureType = "VALIDATION",
                            ),
                        )
                    }
                    val failedMessage = newMessage.copy(
                        isFailed = true,
                        failureType = MessageFailureType.VALIDATION,
                    )
                    replaceMessage(
                        messageId = messageId,
                        replacement = failedMessage,
                    ) { it.copy(isSending = false, isFailedMessageSheetVisible = true) }
                }
                is SendResult.NetworkError -> {
                    val leadId = _state.value.conversation?.leadId
                    if (!leadId.isNullOrBlank()) {
                        failedSentRepliesRepository.addFailed(
                            leadId,
                            com.OBRERIO.traderonline.data.inbox.FailedSentMessage(
                                id = messageId,
                                text = messageText,
                                timestamp = nowSec,
                                failureType = "NETWORK",
                            ),
                        )
                    }
                    val failedMessage = newMessage.copy(
                        isFailed = true,
                        failureType = MessageFailureType.NETWORK,
                    )
                    replaceMessage(
                        messageId = messageId,
                        replacement = failedMessage,
                    ) { it.copy(isSending = false) }
                }
            }
        }
    }

    /**
     * The transform gets the current state, but messages are then rebuilt from that same snapshot,
     * so any change the transform makes to messages is overwritten.
     */
    private fun replaceMessage(
        messageId: String,
        replacement: ChatMessage,
        transform: (MessageDetailViewState) -> MessageDetailViewState,
    ) {
        _state.update { currentState ->
            transform(currentState).copy(
                messages = currentState.messages.map { msg ->
                    if (msg.id == messageId) replacement else msg
                },
            )
        }
    }

    /**
     * Only failures of type NETWORK can be retried; VALIDATION failures and unknown ids are
     * ignored.
     */
    private fun retryMessage(messageId: String) {
        val message = _state.value.messages.find { it.id == messageId }
        if (message != null && message.isFailed && message.failureType == MessageFailureType.NETWORK) {
            viewModelScope.launch {
                // retryingMessageId marks which bubble is in progress and is reset by every
                // outcome below.
                _state.update { it.copy(retryingMessageId = messageId) }

                when (val result = sendMessageToEndpoint(message.text)) {
                    is SendResult.Success -> {
                        val leadId = _state.value.conversation?.leadId
                        if (!leadId.isNullOrBlank()) {
                            // The retried reply keeps its original timestamp in both the pending
                            // store and the bubble, so its place in the list does not move.
                            pendingSentRepliesRepository.addPending(leadId, message.text, message.timestamp)
                            failedSentRepliesRepository.removeFailed(leadId, messageId)
                        }
                        val resolvedMessage = message.copy(
                            isFailed = false,
                            failureType = null,
                        )
                        replaceMessage(
                            messageId = messageId,
                            replacement = resolvedMessage,
                        ) { it.copy(retryingMessageId = null) }
                    }
                    is SendResult.SuccessWithFraud -> {
                        val leadId = _state.value.conversation?.leadId
                        if (!leadId.isNullOrBlank()) {
                            failedSentRepliesRepository.removeFailed(leadId, messageId)
                            pendingSentRepliesRepository.removePendingEntry(leadId, message.text, message.timestamp)
                        }
                        val flaggedMessage = message.copy(
                            isFailed = false,
                            failureType = null,
                            isFlaggedAsSuspicious = true,
                            suspiciousReason = result.fraudReason,
                        )
                        replaceMessage(
                            messageId = messageId,
                            replacement = flaggedMessage,
                        ) { it.copy(retryingMessageId = null) }
                    }
                    is SendResult.SuccessFalse -> {
                        val leadId = _state.value.conversation?.leadId
                        if (!leadId.isNullOrBlank()) {
                            failedSentRepliesRepository.removeFailed(leadId, messageId)
                            failedSentRepliesRepository.addFailed(
                                leadId,
                                com.OBRERIO.traderonline.data.inbox.FailedSentMessage(
                                    id = messageId,
                                    text = message.text,
                                    timestamp = message.timestamp,
                                    failureType = "VALIDATION",
                                ),
                            )
                        }
                        // isFailed stays true from the copied message; only the type changes,
                        // which also stops further retries of this message.
                        val failedMessage = message.copy(
                            failureType = MessageFailureType.VALIDATION,
                        )
                        replaceMessage(
                            messageId = messageId,
                            replacement = failedMessage,
                        ) { it.copy(retryingMessageId = null, isFailedMessageSheetVisible = true) }
                    }
                    is SendResult.NetworkError -> {
                        // Stays failed with NETWORK, no sheet redirect
                        _state.update { it.copy(retryingMessageId = null) }
                    }
                }
            }
        }
    }

    /**
     * Missing conversation data, a blank leadId or a blank user email all map to NetworkError, so
     * such a reply is saved as a retryable failure.
     */
    private suspend fun sendMessageToEndpoint(
        text: String,
    ): SendResult {
        val conversation = _state.value.conversation ?: return SendResult.NetworkError
        val leadId = conversation.leadId.takeIf { it.isNotBlank() } ?: return SendResult.NetworkError
        val from = userStatusProvider.currentUserEmail.takeIf { it.isNotBlank() } ?: return SendResult.NetworkError
        val isSeller = conversation.isMyListing

        val request = com.OBRERIO.traderonline.data.model.SendReplyRequest(
            message = text,
            leadId = leadId,
            from = from,
            isSeller = isSeller,
        )

        // The Rx call is awaited inside the IO context. Any exception, including from await,
        // becomes NetworkError, while a response whose success flag is not true becomes
        // SuccessFalse.
        return withContext(Dispatchers.IO) {
            try {
                val response = traderApiService.sendReply(request)
                    .subscribeOn(Schedulers.io())
                    .await()

                if (response.success == true) {
                    // The fraud status goes through toBoolean; only a true result turns the
                    // outcome into SuccessWithFraud, carrying the reason, which may be null.
                    val fraudStatus = response.data?.result?.fraudStatus.toBoolean()
                    if (fraudStatus) {
                        SendResult.SuccessWithFraud(
                            fraudReason = response.data?.result?.fraudReason
                        )
                    } else {
                        SendResult.Success
                    }
                } else {
                    SendResult.SuccessFalse
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SendResult.NetworkError
            }
        }

    }

    private fun handleBackClick() {
        viewModelScope.launch {
            _actions.emit(MessageDetailUIActions.NavigateBack)
        }
    }

    /**
     * No call is emitted when there is no conversation or the phone is blank. Non-numeric vehicle
     * or dealer ids are sent as 0.
     */
    private fun handleCallClick() {
        viewModelScope.launch {
            val conversation = _state.value.conversation ?: return@launch
            val phone = conversation.contactPhone ?: ""
            if (phone.isNotBlank()) {
                _actions.emit(
                    MessageDetailUIActions.MakePhoneCall(
                        phoneNumber = phone,
                        vehicleId = conversation.vehicleId?.toLongOrNull() ?: 0L,
                        dealerId = conversation.dealerId?.toLongOrNull() ?: 0L,
                        callConnectCode = cachedVehicle?.takeIf { it.hasCallConnect() }?.callConnectCode,
                    )
                )
            }
        }
    }

    private fun handleMoreClick() {
        _state.update { it.copy(isReportModalVisible = true) }
    }

    /**
     * Clears the chosen reason and details so the next open starts empty.
     */
    private fun closeReportModal() {
        _state.update {
            it.copy(
                isReportModalVisible = false,
                selectedReportReason = null,
                reportDetails = ""
            )
        }
    }

    private fun selectReportReason(reason: ReportReason) {
        _state.update { it.copy(selectedReportReason = reason) }
    }

    private fun updateReportDetails(details: String) {
        _state.update { it.copy(reportDetails = details) }
    }

    /**
     * Needs a selected reason and a loaded conversation; otherwise it returns and leaves the modal
     * as it is.
     */
    private fun submitReport() {
        val currentState = _state.value
        val reason = currentState.selectedReportReason ?: return
        val conversation = currentState.conversation ?: return

        val vehicleId = conversation.vehicleId
        val leadId = conversation.leadId
        // When either id is missing the modal is closed and reset without sending anything.
        if (vehicleId.isNullOrBlank() || leadId.isNullOrBlank()) {
            _state.update {
                it.copy(
                    isReportModalVisible = false,
                    isReportingFraud = false,
                    selectedReportReason = null,
                    reportDetails = ""
                )
            }
            return
        }

        // The first message not written by the current user is sent as the reported text, or an
        // empty string if there is none.
        val buyerMessage = currentState.messages.firstOrNull { !it.isFromCurrentUser }?.text ?: ""
        // For the user's own listing the current user's email is sent as buyerEmail; otherwise the
        // contact's email is. A blank result closes the modal without sending.
        val buyerEmail = if (conversation.isMyListing) {
            userStatusProvider.currentUserEmail ?: ""
        } else {
            conversation.contactEmail
        }

        if (buyerEmail.isBlank()) {
            _state.update {
                it.copy(
                    isReportModalVisible = false,
                    isReportingFraud = false,
                    selectedReportReason = null,
                    reportDetails = ""
                )
            }
            return
        }

        // Example: OTHER with details "x" sends ["Other", "x"]. Details typed for any other reason
        // are not sent.
        val reasonList = mutableListOf(reportReasonToApiString(reason))
        if (reason == ReportReason.OTHER && !currentState.reportDetails.isNullOrBlank()) {
            reasonList.add(currentState.reportDetails)
        }

        val request = com.OBRERIO.traderonline.data.model.ReportFraudRequest(
            advertisementId = vehicleId,
            leadId = leadId,
            buyerEmail = buyerEmail,
            buyerMessage = buyerMessage,
            reason = reasonList,
        )

        viewModelScope.launch {
            _state.update { it.copy(isReportingFraud = true) }
            // Errors are only printed. The finally block closes and resets the modal whether the
            // request succeeded, failed or was cancelled.
            try {
                traderApiService.reportFraud(request)
                    .subscribeOn(Schedulers.io())
                    .await()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                _state.update {
                    it.copy(
                        isReportModalVisible = false,
                        isReportingFraud = false,
                        selectedReportReason = null,
                        reportDetails = ""
                    )
                }
            }
        }
    }

    /**
     * The when is exhaustive, so a new ReportReason value will not compile until it gets its own
     * string here.
     */
    private fun reportReasonToApiString(reason: ReportReason): String = when (reason) {
        ReportReason.SCAM_OR_FRAUD -> "Scam or fraud"
        ReportReason.SUSPICIOUS_INFO -> "Suspicious information"
        ReportReason.RUDE_ABUSIVE -> "Rude or abusive"
        ReportReason.VIOLATED_TERMS -> "Violated terms"
        ReportReason.OTHER -> "Other"
    }

    companion object {
        /**
         * CHANNEL and PAGE_NAME are the values sent in the TrackPageView action that initialize
         * emits.
         */
        const val CHANNEL = "myt"
        const val PAGE_NAME = "myt/inbox/conversation"
        /**
         * Compared with vhrStatus in loadDealerInfo and openVhr to choose the purchase-check path.
         */
        private const val VHR_STATUS_BUY = "buy"
    }
}
