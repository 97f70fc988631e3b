/*
 * Shows the explore home screen as Compose inside a ComposeView and feeds ExploreScreen from six
 * view models: three scoped to the fragment and three shared with the activity. Taps become view
 * model intents or navigation calls. When the view is created, the fragment starts its loads.
 * While the view is at least STARTED, it also collects one-time actions from two view models and
 * watches location state to load nearby listings. Each search opened here goes through openSearch,
 * which adds the user's position when both coordinates are known and then navigates into the
 * explore graph.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.analytics.DWSTracker
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewModel
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreIntent
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreUIActions
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreViewModel
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackIntent
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewModel
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleIntent
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleUIAction
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleViewModel
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The explore (home) screen drawn with Compose ([ExploreScreen]), over the same view models as
 * ExploreMVIFragment. Searches open in the explore graph; the other taps open their screens.
 */
@AndroidEntryPoint
class ExploreComposeFragment : Hilt_ExploreComposeFragment() {

    /**
     * Read on every resume and on every recomposition, so toggles for the inbox and the heard-back
     * check take effect without recreating the view.
     */
    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    @Inject
    lateinit var inboxHandle: IInboxHandle

    /**
     * These three are scoped to this fragment, so their state lasts only as long as the fragment
     * does; the three below are shared with other fragments of the same activity.
     */
    private val viewModel: ExploreViewModel by viewModels()
    private val heardBackViewModel: HeardBackViewModel by viewModels()
    private val findYourVehicleViewModel: FindYourVehicleViewModel by viewModels()
    private val locationViewModel: LocationsViewModel by activityViewModels()
    private val dealerQuerySearchViewModel: DealerQuerySearchViewModel by activityViewModels()
    private val inboxUnreadCountViewModel: InboxUnreadCountViewModel by activityViewModels()

    override fun currentFragmentName(): String = javaClass.name

    override fun getChannelTracking(): String = "home"

    override fun hideBottomNavigation(): Boolean = false

    override fun trackChannelPageGenericEvent(dataTrack: String) {
        // Tracks under the same "home" channel that getChannelTracking reports, on the page
        // "home/index"; the find-your-vehicle handler calls it with the tapped item before opening
        // the search.
        DWSTracker.trackGenericDataTrack(activity, "home", "home/index", dataTrack)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // window, so the composition is released when the view is destroyed, even while the
            // fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Content is the fragment's own composable; the label makes that receiver explicit
            // inside the apply block on ComposeView.
            setContent { TraderTheme { this@ExploreComposeFragment.Content() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These loads run each time the view is created, so coming back from the back stack
        // reloads the sections that are enabled.
        if (viewModel.isRecentSearchesSectionEnable) viewModel.loadRecentSearches()
        viewModel.loadRecentlyViewedSection()
        if (viewModel.isDealerSectionEnable) {
            // The position comes as a pair; the dealer section is requested with latitude as text
            // and longitude as text or null.
            val (latitude, longitude) = locationViewModel.userLocation
            dealerQuerySearchViewModel.getDealerSection(latitude.toString(), longitude?.toString())
        }
        // Only a non-blank tracking zip triggers a location lookup; a null or blank zip leaves
        // location state as it is.
        locationViewModel.searchTrackingZip?.takeIf { it.isNotBlank() }?.let {
            locationViewModel.fetchLocation(it, false)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and runs again at the next
            // start, so every collector below re-subscribes after each stop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector runs in its own child coroutine, so a flow that never completes
                // does not block the others.
                launch { viewModel.actions.collect { handleAction(it) } }
                launch { findYourVehicleViewModel.actions.collect { handleFindYourVehicleAction(it) } }
                // Each new position of the user loads the listings near it.
                launch {
                    // States without a location are skipped. A load also waits until loading is
                    // false and the nearby section has no data yet. For example, a state with
                    // loading true does nothing, the next state with loading false loads, and
                    // later states do nothing once listings are in.
                    locationViewModel.viewState.collect { state ->
                        val location = state.location ?: return@collect
                        if (!state.loading && !viewModel.isNearListingWithData) {
                            viewModel.loadNearYouListings(
                                locationViewModel.getNearbySearchQuery(location.first, location.second),
                                locationViewModel.searchTrackingZip
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the count reflects messages read on other screens.
        if (featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX)) inboxUnreadCountViewModel.refresh()
        if (featureToggle.isEnabled(FeatureKey.FEATURE_HEARD_BACK_MODAL)) {
            val (latitude, longitude) = locationViewModel.userLocation
            // Repeated on every resume, using the current position, whenever the heard-back toggle
            // is on.
            heardBackViewModel.handleIntent(HeardBackIntent.CheckContactHistory(latitude, longitude))
        }
    }

    @Composable
    private fun Content() {
        // Each of these states is collected only while the lifecycle is at least STARTED, and a
        // change in any of them recomposes Content.
        val exploreState by viewModel.viewState.collectAsStateWithLifecycle()
        val dealerState by dealerQuerySearchViewModel.viewState.collectAsStateWithLifecycle()
        val locationState by locationViewModel.viewState.collectAsStateWithLifecycle()
        val unreadCount by inboxUnreadCountViewModel.unreadCount.collectAsStateWithLifecycle()
        val heardBackState by heardBackViewModel.viewState.collectAsStateWithLifecycle()
        // The lists and flags taken straight from the view models are read again on every
        // recomposition rather than being collected as state.
        ExploreScreen(
            exploreState = exploreState,
            dealerState = dealerState,
            locationState = locationState,
            unreadCount = unreadCount,
            browseTypeList = viewModel.getBrowseTypeList(),
            popularMakes = viewModel.getPopularMakes(),
            findYourVehicleItems = findYourVehicleViewModel.findYourVehicleItemList,
            isDealerEnabled = viewModel.isDealerSectionEnable,
            isRecentSearchEnabled = viewModel.isRecentSearchesSectionEnable,
            isInboxEnabled = featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX),
            isTopBrandsEnabled = viewModel.isTopBrandsSection,
            isBrowseEnabled = viewModel.isBrowseEnable,
            onBrowseClick = { viewModel.handleIntent(ExploreIntent.BrowserHandle(it)) },
            onBrandClick = { id, name -> viewModel.handleIntent(ExploreIntent.OpenSearchHandle(id, name)) },
            onVehicleClick = { startActivity(VehicleDetailsActivity.getIntent(requireContext(), it.id)) },
            onVehicleSaveToggle = { MyTraderUser.getCurrentUser().saveToFavorites(requireContext(), it, null, null) },
            onRecentSearchClick = { openSearch(it.query) },
            onNearbyShowAllClick = { openNearbySearch() },
            onFindYourVehicleItemClick = { raw ->
                findYourVehicleViewModel.getFindYourVehicleItem(raw)?.let {
                    // An item that getFindYourVehicleItem cannot resolve returns null, and the tap
                    // is ignored.
                    findYourVehicleViewModel.handleIntent(FindYourVehicleIntent.FindYourVehicleHandle(it))
                }
            },
            onDealerClick = { dealer ->
                baseListener?.onNavigation(R.id.navigation_dealer_detail, Bundle().apply { putSerializable("DEALER_INFO", dealer) })
            },
            onShowAllDealersClick = {
                baseListener?.onNavigation(
                    R.id.navigation_dealer_search,
                    Bundle().apply { putSerializable("DealerSearchQuery", dealerState.dealerSearchQuery) }
                )
            },
            onSellClick = { baseListener?.onNavigation(R.id.nav_profile_icon, null) },
            onSearchClick = { openSearch(VehicleSearchQuery.Builder().orderByDefault().build()) },
            onUnreadBannerClick = {
                viewModel.handleIntent(ExploreIntent.OpenFirstUnreadConversation(inboxUnreadCountViewModel.unreadCount.value))
            },
            heardBackState = heardBackState,
            onHeardBackYes = { heardBackViewModel.handleIntent(HeardBackIntent.HeardBackYes) },
            onHeardBackNo = { heardBackViewModel.handleIntent(HeardBackIntent.HeardBackNo) },
            onDismissHeardBack = { heardBackViewModel.handleIntent(HeardBackIntent.Dismiss) },
            onToggleSimilarListing = { heardBackViewModel.handleIntent(HeardBackIntent.ToggleSimilarListing(it)) },
            onContactSelectedSimilar = { heardBackViewModel.handleIntent(HeardBackIntent.ContactSelected) },
            onDismissError = { heardBackViewModel.handleIntent(HeardBackIntent.DismissError) },
        )
    }

    private fun openNearbySearch() {
        // Without a known location the tap does nothing.
        val location = locationViewModel.viewState.value.location ?: return
        openSearch(locationViewModel.getNearbySearchQuery(location.first, location.second))
    }

    /** Opens [query] in the explore graph, around the user's position when it is known. */
    private fun openSearch(query: VehicleSearchQuery) {
        val (latitude, longitude) = locationViewModel.userLocation
        // A geopoint needs both coordinates. For example, (40.7, -74.0) adds that geopoint with
        // radius "any", while a null in either coordinate leaves the query unchanged.
        val located = if (latitude != null && longitude != null) {
            VehicleSearchQuery.Builder(query).geopoint(latitude, longitude).radius("any").build()
        } else {
            query
        }
        // The destination receives the query under the "source_view" key.
        baseListener?.onNavigation(R.id.graph_navigation_explore, Bundle().apply { putSerializable("source_view", located) })
    }

    private fun handleAction(action: ExploreUIActions) {
        when (action) {
            is ExploreUIActions.OpenSearchAction -> openSearch(action.vehicleSearchQuery)
            is ExploreUIActions.OpenBrowserWithClass -> startActivity(Intent(context, action.activity))
            is ExploreUIActions.NavigateToInboxWithConversation -> {
                // A bundle is built only for a non-blank leadId, and adId is added to it only when
                // present. For example, a leadId of "" gives a null bundle, which opens the inbox
                // without choosing a conversation.
                val bundle = action.leadId?.takeIf { it.isNotBlank() }?.let { leadId ->
                    Bundle().apply {
                        putString("leadId", leadId)
                        action.adId?.let { putString("adId", it) }
                    }
                }
                baseListener?.onNavigation(R.id.navigation_inbox, bundle)
            }
        }
    }

    private fun handleFindYourVehicleAction(action: FindYourVehicleUIAction) {
        when (action) {
            is FindYourVehicleUIAction.OpenFindYourVehicle -> {
                // Tracks the tapped item before the search opens.
                trackChannelPageGenericEvent(action.item)
                openSearch(action.vehicleSearchQuery)
            }
        }
    }
}
