package com.OBRERIO.traderonline.ui.explore.mvi

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.explore.ExploreRepository
import com.OBRERIO.traderonline.data.explore.result.ExploreResult
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.realmconfig.explore.handle.IExploreHandle
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseTypeListBuilder
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties
import com.OBRERIO.traderonline.ui.deliverytrucks.DeliveryTruckActivity
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.hasUnreadMessages
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.ResUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The explore (home) screen: the sections the realm shows, their data from [exploreRepository],
 * and the navigation the screen's taps lead to, sent once through [actions].
 */
class ExploreViewModel @Inject constructor(
    private val exploreRepository: ExploreRepository,
    @Named("shared_prefs") private val prefs: SharedPreferences,
    private val exploreHandle: IExploreHandle,
    private val traderApiService: TraderApiService,
) : ViewModel() {

    private val _viewState = MutableStateFlow(ExploreViewState())
    val viewState: StateFlow<ExploreViewState> = _viewState.asStateFlow()

    private val _actions = MutableSharedFlow<ExploreUIActions>(extraBufferCapacity = 8)
    val actions: SharedFlow<ExploreUIActions> = _actions.asSharedFlow()

    private val disposables = CompositeDisposable()
    private var recentSearchesJob: Job? = null
    private var recentlyViewedJob: Job? = null
    private var nearYouJob: Job? = null

    /** The zip the shown near-you listings were loaded for. */
    private var nearYouZip: String? = null

    /** The scroll position of the screen when its view was destroyed. */
    var scrollState: Int? = null

    /** The find-your-vehicle grid shows all its tiles; kept across view recreation. */
    var visibleFindYourVehicleFull: Boolean
        get() = _viewState.value.isFindYourVehicleExpanded
        set(value) = _viewState.update { it.copy(isFindYourVehicleExpanded = value) }

    val isRecentSearchesSectionEnable: Boolean
        get() = exploreHandle.isRecentSearchesSectionEnable()

    val isDealerSectionEnable: Boolean
        get() = exploreHandle.isDealerSectionEnable()

    val isTopBrandsSection: Boolean
        get() = exploreHandle.isTopBrandsSectionEnable()

    /** The keyword search button opens the drill-down search rather than the keyword search. */
    val isClickKeywordEnable: Boolean
        get() = exploreHandle.isClickKeywordSearchButtonEnable()

    /** Browse by type is hidden for the PWC, snow and cycle realms. */
    val isBrowseEnable: Boolean
        get() = !(BuildConfigUtils.isPwcRealm() || BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isCycleRealm())

    /** Near-you listings are shown. */
    val isNearListingWithData: Boolean
        get() = _viewState.value.nearVehicleListing.isNotEmpty()

    fun getPopularMakes(): List<PopularItemsProperties> = PopularItemsProperties.getPopularMakes()

    /**
     * The browse-by-type tiles, without the "All" tile (the first one whose name contains it); the
     * truck realm's end with the delivery trucks page.
     */
    fun getBrowseTypeList(): List<BrowseByViewModel> {
        val models = BrowseTypeListBuilder.buildBrowseTypeList()
        models.firstOrNull { it.name.contains("All") }?.let { models.remove(it) }
        if (BuildConfigUtils.isTruckRealm()) {
            models.add(BrowseByViewModel(DeliveryTruckActivity::class.java, ResUtil.getInstance().getString(R.string.delivery_trucks_title), 0))
        }
        return models
    }

    /**
     * The featured listings of the classes [featuredIds], featured first, around the stored user
     * position when there is one. Null when the realm lists no featured classes.
     */
    fun getCurrentQueryForFeatureListing(featuredIds: Array<String>): VehicleSearchQuery? {
        if (featuredIds.isEmpty()) return null
        val builder = VehicleSearchQuery.Builder()
            .orderByDescending(VehicleSearchQuery.SortParam.FEATURED)
            .classes(featuredIds.toList())
        val latitude = prefs.getString(KEY_USER_LATITUDE, null)?.toDoubleOrNull()
        val longitude = prefs.getString(KEY_USER_LONGITUDE, null)?.toDoubleOrNull()
        if (latitude != null && longitude != null) {
            builder.geopoint(latitude, longitude).radius("any")
        }
        return builder.build()
    }

    /** Loads the recent searches and keeps them updated while the source emits. */
    fun loadRecentSearches() {
        recentSearchesJob?.cancel()
        recentSearchesJob = viewModelScope.launch {
            try {
                exploreRepository.getRecentSearches().collect { result ->
                    if (result is ExploreResult.Loaded) {
                        _viewState.update { it.copy(recentSearchModelList = result.data) }
                    }
                }
            } catch (e: Exception) {
                // A failing local source leaves the last list shown.
            }
        }
    }

    fun loadRecentlyViewedSection() {
        recentlyViewedJob?.cancel()
        recentlyViewedJob = viewModelScope.launch {
            exploreRepository.getRecentlyViewedListings().collect { result ->
                if (result is ExploreResult.Loaded) {
                    _viewState.update { it.copy(recentViewedListings = result.data) }
                }
            }
        }
    }

    /**
     * Loads the first page of [query] as the near-you listings, for the tracking zip [zip]. A
     * failure keeps the listings shown before.
     */
    fun loadNearYouListings(query: VehicleSearchQuery, zip: String?) {
        nearYouJob?.cancel()
        query.pageNumber = 1
        query.setIsFilterCounts(false)
        _viewState.update { it.copy(nearVehicleLoading = true) }
        nearYouJob = viewModelScope.launch {
            exploreRepository.getNearYouListings(query).collect { result ->
                when (result) {
                    is ExploreResult.Loaded -> {
                        nearYouZip = zip
                        _viewState.update {
                            it.copy(
                                nearVehicleLoading = false,
                                nearVehicleListing = result.data.listings,
                                nearVehicleTotalCount = result.data.totalCount
                            )
                        }
                    }
                    is ExploreResult.Failed -> _viewState.update { it.copy(nearVehicleLoading = false) }
                }
            }
        }
    }

    /** The near-you listings shown were loaded for another zip than [zip]. */
    fun isNearYouStaleFor(zip: String?): Boolean = isNearListingWithData && zip != nearYouZip

    fun clearNearYouListings() {
        nearYouJob?.cancel()
        nearYouZip = null
        _viewState.update {
            it.copy(nearVehicleLoading = false, nearVehicleListing = emptyList(), nearVehicleTotalCount = 0)
        }
    }

    fun handleIntent(intent: ExploreIntent) {
        when (intent) {
            is ExploreIntent.OpenSearchHandle -> openMakeSearch(intent.makeId, intent.makeName)
            is ExploreIntent.BrowserHandle -> openBrowse(intent.browseByViewModel)
            is ExploreIntent.OpenFirstUnreadConversation -> openFirstUnreadConversation(intent.unreadCount)
        }
    }

    /** A top-brand tap: the search of that single make; a tap without a make id does nothing. */
    private fun openMakeSearch(makeId: String?, makeName: String?) {
        if (makeId.isNullOrEmpty()) return
        val query = VehicleSearchQuery.Builder().orderByDefault().makes(listOf(makeId)).build()
        query.makeNames = makeName
        emit(ExploreUIActions.OpenSearchAction(query))
    }

    /**
     * A browse tile opens its own screen when it has one, otherwise the search of its query, or
     * of its category when it carries no query.
     */
    private fun openBrowse(model: BrowseByViewModel) {
        val activity = model.activityClass
        if (activity != null) {
            emit(ExploreUIActions.OpenBrowserWithClass(activity))
            return
        }
        val query = model.query?.copy()
            ?: VehicleSearchQuery.Builder().category(model.id).build()
        query.categoryNames = model.name
        emit(ExploreUIActions.OpenSearchAction(VehicleSearchQuery.Builder(query).orderByDefault().build()))
    }

    /**
     * Opens the first conversation with unread messages; the inbox list when there is none or the
     * inbox can't be loaded.
     */
    private fun openFirstUnreadConversation(unreadCount: Int) {
        if (unreadCount <= 0) {
            emit(ExploreUIActions.NavigateToInboxWithConversation(null, null))
            return
        }
        val userEmail = MyTraderUser.getCurrentUser().email ?: ""
        disposables.add(
            traderApiService.getInbox()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val conversation = response.data?.conversations
                            ?.firstOrNull { it.hasUnreadMessages(userEmail) }
                        emit(ExploreUIActions.NavigateToInboxWithConversation(conversation?.leadId, conversation?.adId))
                    },
                    { emit(ExploreUIActions.NavigateToInboxWithConversation(null, null)) }
                )
        )
    }

    private fun emit(action: ExploreUIActions) {
        _actions.tryEmit(action)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        /** The user's stored position in the general preferences, as OSUtilities keeps it. */
        private const val KEY_USER_LATITUDE = "userLatitude"
        private const val KEY_USER_LONGITUDE = "userLongitude"
    }
}
