/*
 * Runs the home explore screen. It builds the carousels, subscribes to several view models, and
 * turns their states and one-shot actions into view updates, navigation and activity launches.
 * onViewCreated sets up the sections first, then collects flows from three fragment-scoped view
 * models (explore, heard-back, find-your-vehicle) and three activity-scoped ones (location, dealer
 * query, inbox unread count). Search entry points follow one pattern: when a tracking zip is
 * known, it navigates to the explore graph with the query under "source_view"; otherwise it opens
 * the zip capture screen, whose OK result comes back through startCaptureInitialResult and
 * navigates the same way. Login and signup sheets report back through the listener interfaces, and
 * a listing the user tried to save while signed out is saved once sign-in succeeds.
 */
package com.OBRERIO.traderonline.ui.explore.mvi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.GridLayoutManager

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.data.analytics.DWSTracker
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.RemoteDealerModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleQuerySearchDataSource
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.seasonal.SeasonalAssets
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.databinding.FragmentExploreBinding
import com.OBRERIO.traderonline.databinding.SearchTriggerLayoutBinding
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByTopBrandAdapter
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseTypesAdapter
import com.OBRERIO.traderonline.ui.components.browse_by_section.TopBrandListener
import com.OBRERIO.traderonline.ui.components.horizontal_dealers_section.HorizontalDealerListener
import com.OBRERIO.traderonline.ui.components.horizontal_dealers_section.HorizontalDealersPresenter
import com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section.HorizontalVehiclesPresenter
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewModel
import com.OBRERIO.traderonline.ui.dealersearch.dealerquery.DealerQuerySearchViewState
import com.OBRERIO.traderonline.ui.deliverytrucks.DeliveryTruckActivity
import com.OBRERIO.traderonline.ui.explore.ExploreFragment
import com.OBRERIO.traderonline.ui.explore.FindYourVehicleGridAdapter
import com.OBRERIO.traderonline.ui.explore.mvi.compose.HaveYouHeardBackBottomSheet
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleIntent
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleUIAction
import com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle.FindYourVehicleViewModel
import com.OBRERIO.traderonline.ui.profile.AccountLogIn
import com.OBRERIO.traderonline.ui.profile.AccountSignUp
import com.OBRERIO.traderonline.ui.profile.SignInListener
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel
import com.OBRERIO.traderonline.ui.profile.signin.LogInBottomSheetFragment
import com.OBRERIO.traderonline.ui.profile.signin.SigningListener
import com.OBRERIO.traderonline.ui.profile.signin.showLoginBottomSheet
import com.OBRERIO.traderonline.ui.profile.signup.SignUpBottomSheetFragment
import com.OBRERIO.traderonline.ui.recentsearches.RecentSearchActivity
import com.OBRERIO.traderonline.ui.recentsearches.RecentSearchHomePresenter
import com.OBRERIO.traderonline.ui.saved.recents.RecentListingsPresenter
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity
import com.OBRERIO.traderonline.ui.search.KeywordSearchActivity
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownSearchActivity
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIActivity
import com.OBRERIO.traderonline.util.AppResUtil
import com.OBRERIO.traderonline.util.CustomFirebaseLogger
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.hideSoftKeyboard
import com.OBRERIO.traderonline.util.ResUtil
import com.OBRERIO.traderonline.util.StringUtils
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import com.OBRERIO.traderonline.util.location.LocationsViewState
import com.OBRERIO.traderonline.util.visible
import com.OBRERIO.traderonline.util.gone

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.parceler.Parcels

@AndroidEntryPoint
class ExploreMVIFragment : Hilt_ExploreMVIFragment(), TopBrandListener, AccountLogIn.EventListener,
    AccountSignUp.EventListener, SignInListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, so code that can run outside the view's
     * lifetime reaches views through binding?.
     */
    var binding: FragmentExploreBinding? = null
    /**
     * Shortcut to the included search trigger layout; it follows binding's lifetime and is cleared
     * with it.
     */
    private var searchTriggerLayoutBinding: SearchTriggerLayoutBinding? = null

    /**
     * Kept so closeLoginModal can dismiss the same sheet that showLoginBottomSheet opened.
     */
    private var loginBottomSheetFragment: LogInBottomSheetFragment? = null
    private var signUpBottomSheetFragment: SignUpBottomSheetFragment? = null

    /**
     * Fragment-scoped view models live as long as this fragment, so flags stored on them, such as
     * visibleFindYourVehicleFull and scrollState, survive view recreation.
     */
    val viewModel: ExploreViewModel by viewModels()
    val heardBackViewModel: HeardBackViewModel by viewModels()
    private var heardBackBottomSheet: HaveYouHeardBackBottomSheet? = null

    val findYourVehicleViewModel: FindYourVehicleViewModel by viewModels()
    /**
     * Activity-scoped: the location, dealer-query and unread-count states are shared with the
     * hosting activity and its other fragments, not owned by this screen.
     */
    val locationViewModel: LocationsViewModel by activityViewModels()
    val dealerQuerySearchViewModel: DealerQuerySearchViewModel by activityViewModels()

    // Inbox/Message support
    val inboxUnreadCountViewModel: InboxUnreadCountViewModel by activityViewModels()
    @Inject lateinit var traderApiService: TraderApiService
    @Inject lateinit var inboxHandle: IInboxHandle
    /**
     * Checked at several points to gate the inbox banner, the featured carousel and the heard-back
     * modal.
     */
    @Inject lateinit var featureToggle: ManagerFeatureToggle

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. Zip capture, keyword, drill-down and recent-search screens
     * all report through here. Only RESULT_OK with a "NewQuery" extra leads anywhere; any other
     * result is ignored.
     */
    private val startCaptureInitialResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    it.data?.getSerializableExtra("NewQuery")?.let { query ->
                        val bundle = Bundle().apply { putSerializable("source_view", query) }
                        // The returned query becomes the explore graph's "source_view" argument,
                        // the same key every direct search path below uses.
                        baseListener?.onNavigation(R.id.graph_navigation_explore, bundle)
                    }
                }
            }
        }

    @Inject
    lateinit var mFirebaseRemoteConfig: FirebaseConfig

    @Inject
    lateinit var appResUtil: AppResUtil

    /**
     * This fragment acts as both listener arguments, so login events come back to the AccountLogIn
     * and SignInListener overrides below.
     */
    private fun showLoginBottomSheet() {
        loginBottomSheetFragment = showLoginBottomSheet(
            null,
            this,
            this,
        )
    }

    /**
     * Id of a listing the user tapped to save while signed out; onSignInSuccess saves it and
     * resets it to null.
     */
    private var pendingSavedListingIdFromHome: Long? = null

    /**
     * Returns a fresh listener object on each call. openLogin clears any pending id so a plain
     * login does not save a listing left over from an earlier attempt.
     */
    private fun homeHorizontalSigningListener() = object : SigningListener {
        override fun openLogin() {
            pendingSavedListingIdFromHome = null
            showLoginBottomSheet()
        }
        override fun openLoginWithPendingListing(vehicleId: Long) {
            // Remembers which listing to save once the login sheet reports success.
            pendingSavedListingIdFromHome = vehicleId
            showLoginBottomSheet()
        }
    }

    override fun currentFragmentName(): String {
        return javaClass.name
    }

    /**
     * The channel name reported by this screen's tracking; trackChannelPageGenericEvent below uses
     * the same "home" value.
     */
    override fun getChannelTracking(): String {
        return "home"
    }

    override fun trackChannelPageGenericEvent(dataTrack: String) {
        DWSTracker.trackGenericDataTrack(
            activity,
            "home",
            "home/index",
            dataTrack
        )
    }

    /**
     * The popup flag is a boolean resource looked up by name at runtime, and the !! fails if that
     * lookup yields null. The popup is offered only when that resource is true and the current
     * user still has the popup pending.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show the What's New popup when enabled and not yet shown to the user
        if (resources.getBoolean(
                ResUtil.getInstance()
                    .getIdentifier(
                        "show_whats_new_popup",
                        "bool",
                        ResUtil.getInstance().packageName
                    )!!
            ) && MyTraderUser.getCurrentUser().shouldShowWhatsNewPopup()
        ) {
            ExploreFragment.WhatsNewDialog(requireContext())
            // Turning the user's flag off right away means later onCreate calls fail the check.
            MyTraderUser.getCurrentUser().disableShowWhatsNewPopup()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentExploreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.heroImageView?.setImageResource(
            SeasonalAssets.homeBackgroundResId(requireContext())
        )
        // Taken before setOnClicks, which wires listeners through this reference.
        searchTriggerLayoutBinding = binding?.searchTriggerLayout

        // Carousels set their adapters and start their loads before the collectors below begin
        // rendering states into them; click wiring comes last.
        setupCarousels()
        setupObserver()
        setOnClicks()
    }

    private fun setOnClicks() {
        binding?.run {
            sellButton.setOnClickListener {
                goToSellScreen()
            }

            keywordSearchButton.setOnClickListener {
                onClickKeywordSearchButton()
            }

            // The unread banner is looked up by id rather than through the binding, so a layout
            // without it simply gets no listeners. The banner and its reply button lead to the
            // same handler.
            root.findViewById<View>(R.id.homeUnreadMessagesBannerInclude)?.let { banner ->
                banner.setOnClickListener { onUnreadMessagesBannerTap() }
                banner.findViewById<View>(R.id.homeUnreadBannerReplyButton)
                    ?.setOnClickListener { onUnreadMessagesBannerTap() }
            }
        }
        searchTriggerLayoutBinding?.run {
            // The text frame and the search button both open recent searches through the same
            // handler.
            keywordSearchFrame.setOnClickListener {
                onClickKeywordSearch()
            }
            searchButton.setOnClickListener {
                onClickKeywordSearch()
            }
        }
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection with CREATED keeps running while the fragment is stopped and ends when
            // the view is destroyed. Each flow gets its own child coroutine so one collector never
            // blocks the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { viewModel.viewState.collect { renderExploreView(it) } }
                launch { viewModel.actions.collect { handleActions(it) } }
                launch { locationViewModel.viewState.collect { renderLocation(it) } }
                launch { dealerQuerySearchViewModel.viewState.collect { renderDealerQuery(it) } }
                launch { heardBackViewModel.viewState.collect { renderContactHistoryModals(it) } }
                launch { findYourVehicleViewModel.actions.collect { handleActionFindYourVehicle(it) } }
                launch { inboxUnreadCountViewModel.unreadCount.collect { renderUnreadBanner(it) } }
            }
        }
    }

    /**
     * A sheet restored by the child fragment manager after recreation is found by tag and adopted,
     * so a second copy is not stacked on top of it. A null listing dismisses whatever sheet is
     * known. A sheet that is already added is left alone. Otherwise a new sheet is created, which
     * also covers a reference to a sheet the user has since dismissed. Example: after rotation
     * with a listing still in state, the tag lookup finds the restored sheet, isAdded is true, and
     * nothing is shown again.
     */
    private fun renderContactHistoryModals(state: HeardBackViewState) {
        val existingSheet = childFragmentManager
            .findFragmentByTag("HaveYouHeardBackBottomSheet") as? HaveYouHeardBackBottomSheet
        if (heardBackBottomSheet == null) heardBackBottomSheet = existingSheet

        if (state.heardBackListing == null) {
            // dismissAllowingStateLoss lets this run even after state is saved, since collection
            // continues while stopped.
            heardBackBottomSheet?.dismissAllowingStateLoss()
            heardBackBottomSheet = null
            return
        }

        if (heardBackBottomSheet?.isAdded == true) return

        heardBackBottomSheet = HaveYouHeardBackBottomSheet()
        heardBackBottomSheet?.show(childFragmentManager, "HaveYouHeardBackBottomSheet")
    }

    /**
     * Exposed to tests; decides both the banner's visibility and whether onResume refreshes the
     * unread count.
     */
    @VisibleForTesting
    internal fun isInboxEnabled(): Boolean =
        featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX)

    @VisibleForTesting
    internal fun handleActionFindYourVehicle(actionsState: FindYourVehicleUIAction) {
        when (actionsState) {
            is FindYourVehicleUIAction.OpenFindYourVehicle -> {
                trackChannelPageGenericEvent(actionsState.item)
                val (latitude, longitude) = locationViewModel.userLocation
                var vehicleSearchQuery = actionsState.vehicleSearchQuery
                if (latitude != null && longitude != null) {
                    vehicleSearchQuery = VehicleSearchQuery.Builder(vehicleSearchQuery)
                        .geopoint(latitude, longitude)
                        .radius("any").build()
                }

                // A non-null tracking zip navigates at once, but only while the view exists. A
                // null zip wraps the query with Parcels and sends it to the zip capture screen,
                // whose result returns through startCaptureInitialResult.
                locationViewModel.searchTrackingZip?.let {
                    if (view != null) {
                        val bundle = Bundle().apply { putSerializable("source_view", vehicleSearchQuery) }
                        baseListener?.onNavigation(R.id.graph_navigation_explore, bundle)
                    }
                } ?: run {
                    startCaptureInitialResult.launch(
                        Intent(context, CaptureInitialZipcodeActivity::class.java).putExtra(
                            "SearchQuery",
                            Parcels.wrap(vehicleSearchQuery)
                        ),
                        ActivityOptionsCompat.makeCustomAnimation(
                            requireContext(),
                            R.anim.slide_up,
                            R.anim.fade_out
                        )
                    )
                }
            }
        }
    }

    @VisibleForTesting
    internal fun handleActions(actionsState: ExploreUIActions) {
        when (actionsState) {
            is ExploreUIActions.OpenSearchAction -> {
                // Same geopoint rewrite as the find-your-vehicle path: both coordinates must be
                // present, and radius is set to "any".
                val (latitude, longitude) = locationViewModel.userLocation
                var vehicleSearchQuery = actionsState.vehicleSearchQuery
                if (latitude != null && longitude != null) {
                    vehicleSearchQuery = VehicleSearchQuery.Builder(vehicleSearchQuery)
                        .geopoint(latitude, longitude)
                        .radius("any").build()
                }
                // Here a null or empty zip both count as unknown and route through zip capture.
                if (locationViewModel.searchTrackingZip.isNullOrEmpty()) {
                    startCaptureInitialResult.launch(
                        Intent(context, CaptureInitialZipcodeActivity::class.java).putExtra(
                            "SearchQuery",
                            Parcels.wrap(vehicleSearchQuery)
                        ), ActivityOptionsCompat.makeCustomAnimation(
                            requireContext(),
                            R.anim.slide_up,
                            R.anim.fade_out
                        )
                    )
                } else if (view != null) {
                    // The view check skips navigation if the action arrives after the view is torn
                    // down.
                    val bundle = Bundle().apply { putSerializable("source_view", vehicleSearchQuery) }
                    baseListener?.onNavigation(R.id.graph_navigation_explore, bundle)
                }
            }

            is ExploreUIActions.OpenBrowserWithClass -> {
                // Only the delivery truck class gets its own tracking label; every class is then
                // opened by launching the activity named in the action.
                if (actionsState.activity == DeliveryTruckActivity::class.java) {
                    trackChannelPageGenericEvent(
                        "Homepage - Popular Category Types - Delivery Trucks"
                    )
                }
                startActivity(Intent(context, actionsState.activity))
            }

            is ExploreUIActions.NavigateToInboxWithConversation -> {
                // Pops back to the profile destination, keeping it, before opening the inbox, so
                // back from the inbox lands on profile.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.navigation_profile, false)
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.stay_normal_out)
                    .setPopEnterAnim(R.anim.stay_normal_in)
                    .setPopExitAnim(R.anim.slide_out_right)
                    .build()
                // The conversation bundle is built only for a non-blank leadId, and adId is added
                // only inside it. A blank or null leadId opens the inbox with no arguments.
                val bundle = if (!actionsState.leadId.isNullOrBlank()) {
                    Bundle().apply {
                        putString("leadId", actionsState.leadId)
                        actionsState.adId?.let { adId -> putString("adId", adId) }
                    }
                } else null
                baseListener?.onNavigation(R.id.navigation_inbox, bundle, navOptions)
            }
        }
    }

    @VisibleForTesting
    internal fun renderExploreView(state: ExploreViewState) {
        // Recent viewed listings
        if (state.recentViewedListings.isNotEmpty()) {
            binding?.recentListingsRecycler?.apply {
                setPresenter(
                    RecentListingsPresenter(state.recentViewedListings),
                    homeHorizontalSigningListener()
                )
                setData(state.recentViewedListings)
                setTitle(null)
            }
            binding?.recentlyViewedSection?.visible()
        } else binding?.recentlyViewedSection?.gone()

        // Recent searched list
        if (state.recentSearchModelList.isNotEmpty()) {
            binding?.recentSearchesHomeRecycler?.apply {
                // Tapping a recent search uses the same zip rule as OpenSearchAction: a known zip
                // navigates with the saved query, and a missing or empty zip goes through zip
                // capture.
                setPresenter(RecentSearchHomePresenter(state.recentSearchModelList)) { model ->
                    if (!locationViewModel.searchTrackingZip.isNullOrEmpty()) {
                        // Qualified with the fragment because this lambda runs inside the
                        // recycler's apply block.
                        if (this@ExploreMVIFragment.view != null) {
                            val bundle = Bundle().apply { putSerializable("source_view", model.query) }
                            baseListener?.onNavigation(R.id.graph_navigation_explore, bundle)
                        }
                    } else {
                        startCaptureInitialResult.launch(
                            Intent(
                                context,
                                CaptureInitialZipcodeActivity::class.java
                            ).putExtra("SearchQuery", Parcels.wrap(model.query)),
                            ActivityOptionsCompat.makeCustomAnimation(
                                requireContext(),
                                R.anim.slide_up,
                                R.anim.fade_out
                            )
                        )
                    }
                }
                setData(state.recentSearchModelList)
                setTitle(null)
            }
            binding?.recentSearchesSection?.visible()
        } else binding?.recentSearchesSection?.gone()

        // Vehicle near you
        if (state.nearVehicleLoading) {
            binding?.nearbyListingsRecycler?.showLoading(false)
        }
        if (state.nearVehicleListing.isNotEmpty()) {
            binding?.nearbyListingsRecycler?.setData(state.nearVehicleListing)
            // The total count feeds the carousel's "more" text.
            binding?.nearbyListingsRecycler?.showMoreText(state.nearVehicleTotalCount)
        }
    }

    @VisibleForTesting
    internal fun renderLocation(state: LocationsViewState) {
        if (state.loading) {
            binding?.nearbyListingsSection?.gone()
            binding?.nearbyListingsTitle?.gone()
            return
        }

        if (state.location != null) {
            var startIntent: Intent? = null
            binding?.nearbyListingsSection?.visible()
            binding?.nearbyListingsTitle?.visible()
            // Builds the nearby query from the resolved latitude and longitude; the same query
            // backs both the "see all" intent and the listing load.
            val vehicleSearchQuery = locationViewModel.getNearbySearchQuery(
                state.location!!.first,
                state.location!!.second
            )
            context?.let {
                // The launch intent stays null while no context is attached, and the presenter is
                // then built with null.
                startIntent = VehicleSearchMVIActivity.getLaunchIntent(it, vehicleSearchQuery)
            }
            binding?.run {
                nearbyListingsRecycler.setPresenter(
                    HorizontalVehiclesPresenter(startIntent, true),
                    homeHorizontalSigningListener()
                )
                nearbyListingsSection.visible()
            }
            // Loads only while the view model has no near-you data, so repeated location emissions
            // do not refetch. onResume clears the data when the zip changes, which allows a new
            // load.
            if (!viewModel.isNearListingWithData) {
                viewModel.loadNearYouListings(
                    vehicleSearchQuery,
                    locationViewModel.searchTrackingZip
                )
            }
            return
        }

        if (state.error) {
            binding?.nearbyListingsSection?.gone()
            binding?.nearbyListingsTitle?.gone()
            return
        }
    }

    @VisibleForTesting
    internal fun renderDealerQuery(state: DealerQuerySearchViewState) {
        if (state.loading) {
            binding?.dealerSectionRecycler?.showLoading(false)
            return
        }

        if (state.dealerList.isNotEmpty()) {
            binding?.run {
                dealerSectionRecycler.setPresenter(
                    HorizontalDealersPresenter(
                        ElasticDealerQuerySearchDataSource(
                            TraderApp.get(context).elasticApiService
                        )
                    )
                )

                // A tapped dealer goes to the detail screen with the dealer model under
                // "DEALER_INFO".
                dealerSectionRecycler.setListener(object : HorizontalDealerListener {
                    override fun onClickItem(item: RemoteDealerModel) {
                        val bundle = Bundle().apply { putSerializable("DEALER_INFO", item) }
                        baseListener?.onNavigation(R.id.navigation_dealer_detail, bundle)
                    }
                })
                dealerSectionRecycler.setData(state.dealerList)
                dealerSection.invalidate()
                dealerSection.visible()

                // The link captures the dealer search query of the state it was rendered from;
                // each new non-empty state replaces the listener.
                dealerSectionShowAllLink.setOnClickListener {
                    if (view != null) {
                        val bundle = Bundle().apply {
                            putSerializable("DealerSearchQuery", state.dealerSearchQuery)
                        }
                        baseListener?.onNavigation(R.id.navigation_dealer_search, bundle)
                    }
                }

                dealerSection.invalidate()
                dealerSection.visible()
            }
            return
        }

        if (state.dealerList.isEmpty()) {
            binding?.run {
                dealerSection.gone()
            }
            return
        }

        if (state.error != null) {
            binding?.dealerSectionRecycler?.showError(state.error, false)
        }
    }

    /**
     * Recent searches and dealers depend on view model flags, and featured listings on a feature
     * toggle that hides the carousel when off. The other sections always run their own setup and
     * decide visibility there.
     */
    private fun setupCarousels() {
        if (viewModel.isRecentSearchesSectionEnable) {
            setupRecentSearchesSection()
        }
        setupRecentlyViewedSection()
        setupBrowseSection()
        setupTopBrandsSection()
        setupNearbyListingsSection()
        setupFindVehicleSection()
        if (featureToggle.isEnabled(FeatureKey.FEATURED_LISTING)) setupFeatureListing()
        else binding?.featuredRecycler?.gone()
        if (viewModel.isDealerSectionEnable) {
            setupDealerSection()
        }
    }

    private fun setupFeatureListing() {
        binding?.apply {
            // The featured query is built from the id list in resources and may be null, hence the
            // safe calls. It is reset to page 1 with filter counts off before the data source
            // receives it.
            viewModel.getCurrentQueryForFeatureListing(
                ResUtil.getInstance().getStringArray(R.array.featured_ids)
            ).also {
                it?.pageNumber = 1
                it?.setIsFilterCounts(false)
                featuredRecycler.setPresenter(
                    HorizontalVehiclesPresenter(
                        ElasticVehicleQuerySearchDataSource(
                            TraderApp.get(context).elasticApiService,
                            it
                        ),
                        null,
                        true
                    ),
                    homeHorizontalSigningListener()
                )

                // Asks the carousel to fetch through the presenter just set.
                featuredRecycler.loadData(false)
                featuredRecycler.visible()
            }
        }
    }

    private fun setupDealerSection() {
        val location = locationViewModel.userLocation
        // Coordinates are passed as strings from the shared location. The results return through
        // dealerQuerySearchViewModel's state and renderDealerQuery.
        dealerQuerySearchViewModel.getDealerSection(
            location.first.toString(),
            location.second?.toString()
        )
    }

    private fun setupFindVehicleSection() {
        // The compact grid always shows the view model's sublist. The full grid and the show-more
        // toggle exist only when there are more than 4 items. Example: with 6 items, the compact
        // grid gets the sublist, the full grid gets all 6, and the toggle appears; with 4 items,
        // neither the full grid nor the toggle is set up.
        val findVehicles = findYourVehicleViewModel.findYourVehicleItemList
        val sliceVehicles =
            findYourVehicleViewModel.getFindYourVehicleItemSublist(findVehicles)

        val layoutManager = GridLayoutManager(context, 2)
        binding?.findYourVehicleGrid?.layoutManager = layoutManager

        val findYourVehicleAdapters =
            FindYourVehicleGridAdapter(context, sliceVehicles, layoutManager)
        binding?.findYourVehicleGrid?.adapter = findYourVehicleAdapters
        findYourVehicleAdapters.setOnItemClickListener { _, _, item -> onClickFindYourVehicle(item) }
        if (findVehicles.size > 4) {
            val layoutManagerFull = GridLayoutManager(context, 2)
            // visibleFindYourVehicleFull lives in the view model, so an expanded grid stays
            // expanded after the view is recreated. The collapsed branch leaves the toggle's text
            // and icon as they are.
            if (viewModel.visibleFindYourVehicleFull) {
                binding?.findYourVehicleGridFull?.visible()
                binding?.findYourVehicleGrid?.gone()
                binding?.showMoreItems?.text =
                    StringUtils.underLineString(getString(R.string.vdp_show_less_text))
                binding?.showMoreItems?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_keyboard_arrow_up_24,
                    0
                )
            } else {
                binding?.findYourVehicleGridFull?.gone()
                binding?.findYourVehicleGrid?.visible()
            }
            binding?.findYourVehicleGridFull?.layoutManager = layoutManagerFull
            val findYourVehicleFull =
                FindYourVehicleGridAdapter(
                    context,
                    findVehicles,
                    layoutManagerFull
                )
            binding?.findYourVehicleGridFull?.adapter = findYourVehicleFull
            // Both grids send clicks to the same handler, so an item behaves the same whichever
            // grid shows it.
            findYourVehicleFull.setOnItemClickListener { _, _, item ->
                onClickFindYourVehicle(item)
            }

            binding?.showMoreItems?.setOnClickListener { openCloseAdditionalItems() }
            binding?.showMoreItems?.visible()
        }
    }

    private fun onClickFindYourVehicle(entity: String) {
        // The entity is mapped to a view model item first; an unmapped entity does nothing. Two
        // specific items also write a Firestore record before the intent is sent.
        findYourVehicleViewModel.getFindYourVehicleItem(entity)?.let {
            if (it == "Family friendly") {
                CustomFirebaseLogger.writeFirestoreFamilyFriendlyViewedCollection(requireContext())
            }
            if (it == "Affordable") {
                CustomFirebaseLogger.writeFirestoreAffordableViewedCollection(requireContext())
            }
            findYourVehicleViewModel.handleIntent(FindYourVehicleIntent.FindYourVehicleHandle(it))
        }
    }

    private fun openCloseAdditionalItems() {
        // The full grid's current visibility decides the direction. The flag on the view model is
        // updated in both branches, so setupFindVehicleSection restores the same state later.
        binding?.findYourVehicleGridFull?.let { view ->
            if (view.visibility == View.GONE) {
                viewModel.visibleFindYourVehicleFull = true
                binding?.findYourVehicleGrid?.gone()
                view.visible()
                binding?.showMoreItems?.text =
                    StringUtils.underLineString(getString(R.string.vdp_show_less_text))
                binding?.showMoreItems?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_keyboard_arrow_up_24,
                    0
                )
            } else {
                view.gone()
                viewModel.visibleFindYourVehicleFull = false
                binding?.findYourVehicleGrid?.visible()
                binding?.showMoreItems?.text =
                    StringUtils.underLineString(getString(R.string.vdp_show_more_text))
                binding?.showMoreItems?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_keyboard_arrow_down_24,
                    0
                )
            }
        }
    }

    // Search by user location
    private fun setupNearbyListingsSection() {
        // A zip made only of whitespace or control characters counts as missing. A valid zip
        // starts a location fetch whose result reaches renderLocation; a missing zip hides the
        // section straight away.
        val zip = locationViewModel.searchTrackingZip
        if (zip != null && zip.trim { it <= ' ' }.isNotEmpty()) {
            locationViewModel.fetchLocation(zip, false)
        } else {
            binding?.nearbyListingsSection?.gone()
        }
    }

    private fun setupTopBrandsSection() {
        // Popular makes come from the view model; this fragment is the brand listener, so taps
        // land in onClickItem.
        if (viewModel.isTopBrandsSection) {
            val popularItems = viewModel.getPopularMakes()
            val adapter = BrowseByTopBrandAdapter(
                popularItems,
                this@ExploreMVIFragment
            )
            binding?.topBrandLayout?.setAdapter(adapter)
        } else {
            binding?.topBrandSection?.gone()
        }
    }

    private fun setupRecentSearchesSection() {
        // The view model loads recent searches, and its state reaches renderExploreView.
        viewModel.loadRecentSearches()
    }

    private fun setupRecentlyViewedSection() {
        viewModel.loadRecentlyViewedSection()
    }

    private fun setupBrowseSection() {
        // Each browse tap is tracked as "class carousel" and sent to the view model as a
        // BrowserHandle intent.
        if (!viewModel.isBrowseEnable) {
            binding?.browseSection?.gone()
        } else {
            val adapterItems: List<BrowseByViewModel> = viewModel.getBrowseTypeList()
            val adapter = BrowseTypesAdapter(adapterItems)
            adapter.setOnItemClickListener { _, _, item: BrowseByViewModel ->
                trackChannelPageGenericEvent("class carousel")
                viewModel.handleIntent(ExploreIntent.BrowserHandle(item))
            }
            binding?.browseLayout?.setAdapter(adapter)
        }
    }

    /**
     * Hands the tapped make's id and name to the view model as an open-search intent.
     */
    override fun onClickItem(makeId: String?, makeName: String?) {
        viewModel.handleIntent(ExploreIntent.OpenSearchHandle(makeId, makeName))
    }

    // Search actions

    private fun onClickKeywordSearchButton() {
        // With the keyword flag on, the drill-down search opens with no starting query. Otherwise
        // a known zip opens keyword search and a null zip opens zip capture. All three report back
        // through the shared result launcher.
        if (viewModel.isClickKeywordEnable) {
            startCaptureInitialResult.launch(
                DrillDownSearchActivity.getLaunchIntent(
                    requireContext(),
                    null
                ),
                ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.slide_up,
                    R.anim.fade_out
                )
            )
        } else {
            locationViewModel.searchTrackingZip?.let {
                startCaptureInitialResult.launch(
                    Intent(context, KeywordSearchActivity::class.java),
                    ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        R.anim.slide_up,
                        R.anim.fade_out
                    )
                )
                return
            } ?: run {
                startCaptureInitialResult.launch(
                    Intent(context, CaptureInitialZipcodeActivity::class.java),
                    ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        R.anim.slide_up,
                        R.anim.fade_out
                    )
                )
            }
        }
    }

    private fun onClickKeywordSearch() {
        // The tracked label depends on whether the filter trigger is visible; both cases then log
        // the same Firebase event and open recent searches.
        val isFilterAndSearch =
            searchTriggerLayoutBinding?.filterTrigger?.visibility == View.VISIBLE
        if (isFilterAndSearch) {
            trackChannelPageGenericEvent("AB-home-SearchField")
        } else {
            trackChannelPageGenericEvent("AB-home-KeywordField")
        }
        DWSTracker.trackFirebaseEvent(context, "keyword_search")
        openRecentSearches()
    }

    private fun goToSellScreen() {
        trackChannelPageGenericEvent("goToSellScreen")
        // Selling is reached through the profile icon destination, with no arguments.
        baseListener?.onNavigation(R.id.nav_profile_icon, null)
    }

    private fun openRecentSearches() {
        // The search chosen there comes back as the result, like the keyword search's.
        startCaptureInitialResult.launch(Intent(context, RecentSearchActivity::class.java))
    }

    // Inbox banner

    /**
     * The banner shows while the inbox is on and a conversation is unread, as ExploreScreen shows
     * it.
     */
    private fun renderUnreadBanner(unreadCount: Int) {
        binding?.root?.findViewById<View>(R.id.homeUnreadMessagesBannerInclude)?.visibility =
            if (isInboxEnabled() && unreadCount > 0) View.VISIBLE else View.GONE
    }

    private fun onUnreadMessagesBannerTap() {
        // Reads the unread count's current value at tap time and lets the view model pick the
        // conversation. The navigation arrives as NavigateToInboxWithConversation.
        DWSTracker.trackFirebaseEvent(requireContext(), "message_home_tap")
        val unread = inboxUnreadCountViewModel.unreadCount.value
        viewModel.handleIntent(ExploreIntent.OpenFirstUnreadConversation(unread))
    }

    override fun onResume() {
        // Runs each time the screen returns. It refreshes the unread count when the inbox is on,
        // runs the heard-back check with the current coordinates when that modal is on, and
        // reloads recent data.
        super.onResume()
        if (isInboxEnabled()) inboxUnreadCountViewModel.refresh()
        if (featureToggle.isEnabled(FeatureKey.FEATURE_HEARD_BACK_MODAL)) {
            heardBackViewModel.handleIntent(
                HeardBackIntent.CheckContactHistory(
                    locationViewModel.userLocation.first,
                    locationViewModel.userLocation.second,
                )
            )
        }
        setupRecentlyViewedSection()
        if (viewModel.isRecentSearchesSectionEnable) {
            setupRecentSearchesSection()
        }
        val currentZip = locationViewModel.searchTrackingZip
        // A zip change since the last near-you load clears those listings, refetches location and
        // reloads featured listings. Example: the user sets zip A, leaves, switches to B, and
        // returns; the data is stale for B and is rebuilt. When the zip is unchanged, a hidden
        // nearby section gets another fetch attempt.
        if (viewModel.isNearYouStaleFor(currentZip)) {
            viewModel.clearNearYouListings()
            setupNearbyListingsSection()
            if (featureToggle.isEnabled(FeatureKey.FEATURED_LISTING)) setupFeatureListing()
        } else if (binding?.nearbyListingsSection?.visibility == View.GONE) {
            setupNearbyListingsSection()
        }
    }

    override fun onDestroyView() {
        // Scroll position is saved on the view model before the binding is cleared, so it outlives
        // the view.
        viewModel.scrollState = binding?.exploreScroll?.scrollY
        binding?.run {
            // Adapters, layout managers and listeners are detached so the destroyed views hold no
            // references back into this fragment.
            findYourVehicleGrid?.adapter = null
            findYourVehicleGrid?.layoutManager = null
            findYourVehicleGrid?.clearOnScrollListeners()
            findYourVehicleGridFull?.adapter = null
            findYourVehicleGridFull?.layoutManager = null
            findYourVehicleGridFull?.clearOnScrollListeners()
            showMoreItems?.setOnClickListener(null)
            dealerSectionShowAllLink?.setOnClickListener(null)
        }
        // Both bindings are cleared before super so later callbacks see null instead of dead
        // views.
        binding = null
        searchTriggerLayoutBinding = null
        super.onDestroyView()
    }

    override fun closeLoginModal() {
        // Only an attached sheet is dismissed, so repeated or late calls do nothing.
        loginBottomSheetFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    override fun openSignupModal(emailAddress: String?) {
        // The signup sheet goes on the activity's fragment manager, not this fragment's child
        // manager, and uses this fragment as its listeners.
        signUpBottomSheetFragment =
            SignUpBottomSheetFragment.newInstance(
                requireActivity() as AppCompatActivity,
                false,
                emailAddress,
                this,
                this
            )

        signUpBottomSheetFragment?.show(
            requireActivity().supportFragmentManager,
            SignUpBottomSheetFragment.TAG
        )
    }

    override fun closeSignupModal() {
        // The keyboard is hidden first, using whichever view holds focus in the activity.
        hideSoftKeyboard(requireContext(), requireActivity().currentFocus)
        signUpBottomSheetFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    /**
     * Signup is closed only when the success came from it; login is always closed.
     */
    override fun onSignInSuccess(isFromSignUp: Boolean) {
        if (isFromSignUp) closeSignupModal()
        closeLoginModal()

        val pendingId = pendingSavedListingIdFromHome
        if (pendingId != null) {
            // The pending listing is looked up by id across the featured, nearby and recently
            // viewed carousels' current data. If it is in none of them, nothing is saved, and the
            // pending id is cleared either way.
            val allListings = (
                binding?.featuredRecycler?.listData.orEmpty() +
                binding?.nearbyListingsRecycler?.listData.orEmpty() +
                binding?.recentListingsRecycler?.listData.orEmpty()
            )
            allListings.find { it.id == pendingId }?.let { listing ->
                MyTraderUser.getCurrentUser().saveToFavorites(
                    requireContext(), listing, null, homeHorizontalSigningListener()
                )
            }
            pendingSavedListingIdFromHome = null
        }

        // Refresh saved icons after a short delay
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so the delayed refresh is cancelled if the
            // view goes away first. After 300 ms, each carousel redraws its saved icons.
            delay(300)
            binding?.featuredRecycler?.recyclerView?.adapter?.notifyDataSetChanged()
            binding?.nearbyListingsRecycler?.recyclerView?.adapter?.notifyDataSetChanged()
            binding?.recentListingsRecycler?.refreshSavedIcons()
        }
    }

    override fun onSignInDialogDismiss() {
        closeLoginModal()
    }

    /**
     * Returning false keeps the bottom navigation shown on this screen.
     */
    override fun hideBottomNavigation(): Boolean = false
}
