/*
 * Hosts the app's bottom-navigation tabs in one activity, with each tab owning its own
 * NavHostFragment inside a shared container and only the visible tab attached. Requests to move
 * come from the bottom bar, from NavigationCoordinator events, from deeplink and push-notification
 * intents, and from fragments through onNavigation, and they all end in navigateTo or switchToTab.
 * These share currentTab, the navHosts and navControllers maps, and the activity intent, whose
 * extras carry a listing id to the sell tab. onCreate must build the nav hosts before anything
 * reads those maps with `!!`. The activity also runs the login and sign-up sheets, the inbox badge
 * and the in-app review prompt, and it detaches third-party SDKs from its views in its lifecycle
 * callbacks.
 */
package com.OBRERIO.traderonline.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.analytics.DWSTracker
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.search.SharedVehicleSearch
import com.OBRERIO.traderonline.databinding.ActivityMainNavigationBinding
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle
import com.OBRERIO.traderonline.ui.appreview.InAppReviewDialogFragment
import com.OBRERIO.traderonline.ui.appreview.InAppReviewLauncher
import com.OBRERIO.traderonline.ui.appreview.InAppReviewViewModel
import com.OBRERIO.traderonline.ui.appreview.significantevent.ReviewTriggerBus
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager
import com.OBRERIO.traderonline.ui.deeplink.DeeplinkTypes
import com.OBRERIO.traderonline.ui.paa.PaaPackageConfirmationActivity
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressFragment
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressSharedViewModel
import com.OBRERIO.traderonline.ui.paa.express.event.SharedEvent
import com.OBRERIO.traderonline.ui.paa.landing.PaaLandingMVIFragment
import com.OBRERIO.traderonline.ui.profile.AccountLogIn
import com.OBRERIO.traderonline.ui.profile.AccountSignUp
import com.OBRERIO.traderonline.ui.profile.SignInListener
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel
import com.OBRERIO.traderonline.ui.profile.signin.LogInBottomSheetFragment
import com.OBRERIO.traderonline.ui.profile.signin.showLoginBottomSheet
import com.OBRERIO.traderonline.ui.profile.signup.SignUpBottomSheetFragment
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.util.BrowserUtils
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.FirebaseConstants
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.checkForceUpdate
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import com.OBRERIO.traderonline.util.hideSoftKeyboard
import com.OBRERIO.traderonline.util.nav.BaseNavigationListener
import com.OBRERIO.traderonline.util.nav.NavConfiguration
import com.OBRERIO.traderonline.util.nav.awaitFragmentResumed
import com.adobe.marketing.mobile.MobileCore
import com.jalvafen.api.analytics.AnalyticsCollector
import com.jalvafen.api.analytics.AnalyticsConstants
import com.qualtrics.digital.Qualtrics
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayDeque
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.parceler.Parcels

@AndroidEntryPoint
class MainNavigationActivity : Hilt_MainNavigationActivity(),
    BaseNavigationListener,
    AccountLogIn.EventListener,
    AccountSignUp.EventListener,
    SignInListener,
    NavConfiguration {

    /**
     * Gates the message inbox, the compose PAA landing, the home refactor and the in-app review
     * flow, and it is read each time a check runs rather than once.
     */
    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    @Inject
    lateinit var significantEventManager: SignificantEventManager

    @Inject
    lateinit var firebaseConfig: FirebaseConfig

    @Inject
    lateinit var inboxHandle: IInboxHandle

    /**
     * Each of these view models is created lazily on first access and is scoped to the activity,
     * so it survives configuration changes; that is why onCreate touches userProfileViewModel just
     * to create it.
     */
    private val sharedViewModel: PaaExpressSharedViewModel by viewModels()
    internal val inboxUnreadCountViewModel: InboxUnreadCountViewModel by viewModels()
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val reviewViewModel: InAppReviewViewModel by viewModels()
    private val locationViewModel: LocationsViewModel by viewModels()

    /**
     * The close methods dismiss this exact instance. If the field is null, for example after the
     * activity was recreated, they fall back to a lookup by tag.
     */
    private var logInBottomSheetFragment: LogInBottomSheetFragment? = null
    private var signUpBottomSheetFragment: SignUpBottomSheetFragment? = null

    // Track if we're in the process of navigating to PAA tab with edit parameters
    private var navigatingToPaaTabWithEditParams = false

    /**
     * Only the profile badge reads this flag; the notification and deeplink paths check the same
     * feature key directly.
     */
    private fun isInboxEnabled(): Boolean =
        featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX)

    /**
     * This launcher is registered as a property initializer so it exists before the activity
     * starts. The capture screen hands back a serializable "NewQuery", which is sent on to the
     * explore graph under KEY_SOURCE_VIEW. A cancelled result, or one without that extra, leads to
     * no navigation at all.
     */
    private val startCaptureInitialResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getSerializableExtra("NewQuery")?.let {
                val bundle = Bundle()
                bundle.putSerializable(KEY_SOURCE_VIEW, it)
                onNavigation(R.id.graph_navigation_explore, bundle, null)
            }
        }
    }

    /**
     * This is set in onCreate before any setup step runs, and every later UI access goes through
     * it.
     */
    private lateinit var binding: ActivityMainNavigationBinding

    /**
     * The keys are the bottom-menu item ids and define the full set of tabs. mapOf keeps insertion
     * order, which fixes the order in which hosts are created and in which navigateTo searches
     * graphs, so a destination found in two graphs resolves to the earlier tab. The values are
     * default graphs that getNavGraphResForTab can override.
     */
    private val navGraphs = mapOf(
        R.id.navigation_home to R.navigation.home_navigation,
        R.id.nav_search_icon to R.navigation.explore_navigation,
        R.id.nav_saved_icon to R.navigation.favorite_navigation,
        R.id.nav_profile_icon to R.navigation.sell_paa_express_navigation,
        R.id.navigation_profile to R.navigation.profile_navigation,
    )

    /**
     * setupNavHosts fills one entry per navGraphs key and onDestroy clears both maps, so the `!!`
     * lookups by tab id only hold for ids that are navGraphs keys.
     */
    private val navHosts = mutableMapOf<Int, NavHostFragment>()
    private val navControllers = mutableMapOf<Int, NavController>()

    /**
     * The graph is chosen only when a host is first created. A host restored by tag keeps the
     * graph it was built with, so flipping a toggle changes a tab's graph only on a fresh start.
     * For example, nav_profile_icon with FEATURE_PAA_LANDING_COMPOSE on gets
     * sell_paa_landing_navigation. getValue throws for an id outside navGraphs, but the only
     * caller iterates its keys.
     */
    private fun getNavGraphResForTab(tabId: Int): Int {
        if (tabId == R.id.nav_profile_icon) {
            return if (featureToggle.isEnabled(FeatureKey.FEATURE_PAA_LANDING_COMPOSE)) {
                R.navigation.sell_paa_landing_navigation
            } else {
                R.navigation.sell_paa_express_navigation
            }
        }
        // The home follows FEATURE_HOME_REFACTOR, as MainActivity.navigateToHome picks its home:
        // the MVI home when on, the Compose home (ExploreComposeFragment) when off.
        if (tabId == R.id.navigation_home && !featureToggle.isEnabled(FeatureKey.FEATURE_HOME_REFACTOR)) {
            return R.navigation.home_compose_navigation
        }
        return navGraphs.getValue(tabId)
    }

    /**
     * setupNavHosts attaches this tab, so every fresh or recreated activity starts on home,
     * because the field is not saved in instance state.
     */
    private var currentTab = R.id.navigation_home

    /**
     * This deque receives only the starting tab in setupNavHosts and is emptied in onDestroy. Back
     * handling takes the previous tab from navigationCoordinator.onBack instead.
     */
    private val tabHistory = ArrayDeque<Int>()
    /**
     * Its navigationEvents stream drives tab and destination changes, onTabSelected records a tab
     * choice, and onBack returns the tab to go back to, or null when there is none.
     */
    internal val navigationCoordinator: NavigationCoordinator by viewModels()

    /**
     * The user's answer is stored through MyTraderUser.setAllowPushNotifications: true when
     * granted, and false on any denial, whether or not a rationale could still be shown.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            MyTraderUser.setAllowPushNotifications(true)
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                MyTraderUser.setAllowPushNotifications(false)
            } else {
                MyTraderUser.setAllowPushNotifications(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before every setup step below, because each of them reads
        // binding views.
        binding = ActivityMainNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userProfileViewModel // Initialize the viewModel

        setupWindowInsets()
        // Host creation comes before the bottom-bar listener, back handling and the navigation
        // observer, since all of them index navHosts and navControllers with `!!`.
        setupNavHosts()
        setupBottomNavigation()
        setupGlobalBack()
        observeNavigation()
        observeInboxUnreadCount()
        setupLoginModal()

        // Deeplinks and push extras are handled only on a fresh start, so recreation after
        // rotation does not replay them; later intents arrive through onNewIntent.
        if (savedInstanceState == null) {
            intent?.let { handleExternalNavigation(it) }
        }

        // getIntExtra returns -1 when the extra is absent, which serves as the "no tab" value.
        // Unlike handleExternalNavigation, this runs on restore too, and unlike onNewIntent, it
        // passes the id to the coordinator without checking that it is a tab.
        intent?.getIntExtra(EXTRA_NAVIGATE_TO_TAB, -1)?.let {
            if (it != -1) {
                navigationCoordinator.onTabSelected(it)
                intent?.removeExtra(EXTRA_NAVIGATE_TO_TAB)
            }
        }

        // Posting delays analytics setup until the root view's queue runs it, after onCreate
        // returns.
        binding.root.post {
            setupAnalytics()
        }

        setupQualtrics()
        checkForceUpdate()

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33) {
            OSUtilities.checkPostNotificationsPermissionGrantedWithResponse(
                this,
                notificationPermissionLauncher
            )
        }

        DWSTracker.trackPageView(this, "home", "home/index", null)

        // Initialize review system if feature is enabled
        if (featureToggle.isEnabled(FeatureKey.FEATURE_REVIEW_IN_APP)) {
            reviewViewModel.disablePrompt(false)
            reviewViewModel.checkTimeForReview()

            val resultMin = firebaseConfig.fetchMinSignificantEvent()
            val resultMax = firebaseConfig.fetchMaxSignificantEvent()
            val resultDays = firebaseConfig.fetchDaysShowReviewAgain()

            // Configure significant event manager
            significantEventManager.setRemoteSignificateEvent(resultMin, resultMax)
            significantEventManager.setDaysWaitingShowReviewAgain(resultDays)
            significantEventManager.setShowMinEvent(reviewViewModel.canShowDialog())
            reviewViewModel.setDayWaitingShowReviewAgain(significantEventManager.daysWaitingShowReviewAgain)

            // Observe review trigger events
            lifecycleScope.launchWhenStarted {
                // launchWhenStarted suspends collection while the activity is below STARTED. Each
                // event resets the manager's trigger first, then shows the review dialog unless
                // the activity is finishing.
                ReviewTriggerBus.events.collect {
                    significantEventManager.resetTrigger()

                    if (isFinishing) return@collect

                    // Show detail dialog instead of triggering Play Store directly
                    if (reviewViewModel.isOpenPlayStore()) {
                        showReviewDialog(FirebaseConstants.ReviewAppType.REVIEW_IN_APP)
                    } else {
                        showReviewDialog(FirebaseConstants.ReviewAppType.REVIEW_IN_APP)
                    }
                }
            }
        } else {
            reviewViewModel.disablePrompt(true)
            significantEventManager.disableSignificantEvent()
        }
    }

    /**
     * The manager is told a dialog is showing before the fragment is added. The isFinishing guard
     * keeps a fragment transaction off an activity that is closing.
     */
    private fun showReviewDialog(remoteReviewType: FirebaseConstants.ReviewAppType) {
        // Guard: Don't show dialog if activity is finishing
        if (isFinishing) return

        significantEventManager.setShowDialog(true)
        InAppReviewDialogFragment.show(
            supportFragmentManager,
            remoteReviewType
        )
    }

    /**
     * Refreshing on every start keeps the badge current after the user returns from another
     * screen.
     */
    override fun onStart() {
        super.onStart()
        inboxUnreadCountViewModel.refresh()
    }

    /**
     * The callback gets one result per project key, and a missing result is logged as a failure
     * the same way as one that did not pass.
     */
    private fun setupQualtrics() {
        Qualtrics.instance().initializeProject(
            "YOUR_QUALTRICS_BRAND_ID",
            "YOUR_QUALTRICS_PROJECT_ID",
            this
        ) { result ->
            for (key in result.keys) {
                val r = result[key]
                if (r != null && r.passed()) {
                    Log.d("Qualtrics", "Initialization of project $key successful")
                } else {
                    Log.d("Qualtrics", "Initialization of project $key failed")
                }
            }
        }
    }

    /**
     * The environment is production unless BuildConfigUtils reports a dev build, in which case the
     * test environment is used.
     */
    private fun setupAnalytics() {
        AnalyticsCollector.setMerchantId("YOUR_JALVAFEN_MERCHANT_ID")
        AnalyticsCollector.collectAnalytics(true)

        val jalvafenEnv = if (!BuildConfigUtils.isDevEnvironment()) {
            AnalyticsConstants.ENVIRONMENT_PRODUCTION
        } else {
            AnalyticsConstants.ENVIRONMENT_TEST
        }
        AnalyticsCollector.setEnvironment(jalvafenEnv)

        // Both callbacks log the result of device data collection.
        AnalyticsCollector.collectDeviceDataForSession(
            applicationContext,
            LogDeviceDataSuccess,
            LogDeviceDataFailure
        )
    }

    /**
     * The call inside resolves to the imported top-level checkForceUpdate, because this member
     * takes no arguments and so cannot match a two-argument call. The threshold is the minimum
     * version code from remote config.
     */
    private fun checkForceUpdate() {
        checkForceUpdate(
            this,
            firebaseConfig.fetchAndroidMinVersionCodeRequired()
        )
    }

    /**
     * A tab extra takes priority over deeplink handling. An id that is a navGraphs key goes to the
     * coordinator as a tab choice; any other id, such as R.id.navigation_inbox, goes through
     * onNavigation, which finds the graph containing it. The extra is then removed from the stored
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replace the activity intent so later reads see the new extras
        setIntent(intent)

        // Check for navigation intent first
        val tabIndex = intent.getIntExtra(EXTRA_NAVIGATE_TO_TAB, -1)
        if (tabIndex != -1) {
            if (navGraphs.containsKey(tabIndex)) {
                navigationCoordinator.onTabSelected(tabIndex)
            } else {
                onNavigation(tabIndex, null, null)
            }
            intent.removeExtra(EXTRA_NAVIGATE_TO_TAB)
        } else {
            handleExternalNavigation(intent)
        }
    }

    /**
     * repeatOnLifecycle cancels collection on stop and restarts it on start, so events are acted
     * on only while the activity is visible.
     */
    private fun observeNavigation() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationCoordinator.navigationEvents.collect { event ->
                    Log.d("NavigationCoordinator", "Received event: $event, isLocal=${event.isLocalTab}, current=$currentTab")
                    // A local-tab event first shows its tab, and its destination is then opened on
                    // the controller of hostTabId when one is given. Example: tabId home,
                    // hostTabId nav_saved_icon, destinationId D switches to home, then to saved,
                    // and navigates D on saved's controller. A non-local event with a destination
                    // goes through navigateTo, and one without a destination only switches tabs.
                    if (event.isLocalTab) {
                        if (event.tabId != currentTab) {
                            switchToTab(event.tabId, skipAnimations = event.skipAnimations)
                        }
                        event.destinationId?.let { destId ->
                            event.hostTabId?.takeIf{ it != currentTab}?.let {
                                switchToTab(it)
                            }
                            // The hostTabId controller is used when it exists; otherwise the event
                            // tab's controller is, and if neither exists the navigation is
                            // skipped.
                            val targetController = event.hostTabId?.let { navControllers[it] } 
                                ?: navControllers[event.tabId]
                            targetController?.navigate(destId, event.args)
                        }
                    } else if (event.destinationId != null) {
                        navigateTo(event.destinationId, event.args)
                    } else {
                        switchToTab(event.tabId, skipAnimations = event.skipAnimations)
                    }
                    // The bar marks the tab shown; checking its item fires no selection listener.
                    binding.navView.menu.findItem(currentTab)?.isChecked = true
                }
            }
        }
    }

    /**
     * Each host uses the fixed tag "navhost_<tabId>", so after recreation the FragmentManager's
     * restored host is found and reused instead of a duplicate being added.
     */
    private fun setupNavHosts() {
        val fragmentManager = supportFragmentManager

        navGraphs.forEach { (tabId, _) ->
            val initialGraphRes = getNavGraphResForTab(tabId)
            // Always use the same tag
            val tag = "navhost_$tabId"
            // Check if fragment already exists
            var navHost = fragmentManager.findFragmentByTag(tag) as? NavHostFragment

            // commitNow runs the add at once, so navHost.navController can be read on the next
            // lines.
            if (navHost == null) {
                // Only create and add if it doesn't exist in FragmentManager
                navHost = NavHostFragment.create(initialGraphRes)

                fragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment_activity_main, navHost, tag)
                    .commitNow()
            }

            // Both maps are filled for every tab, including tabs whose hosts were just restored.
            navHosts[tabId] = navHost
            navControllers[tabId] = navHost.navController
        }

        // Detach all except current
        navHosts.forEach { (tabId, navHost) ->
            if (tabId != currentTab) {
                // Detaching destroys a host's views but keeps the fragment and its back stack,
                // which is what lets a tab resume where it was left.
                fragmentManager.beginTransaction()
                    .detach(navHost)
                    .commitNow()
            }
        }

        // Set current as primary
        fragmentManager.beginTransaction()
            .attach(navHosts[currentTab]!!)
            .setPrimaryNavigationFragment(navHosts[currentTab])
            .commitNow()

        // Only this starting entry is ever added to tabHistory.
        tabHistory.addLast(currentTab)
    }

    /**
     * This returns early when the tab is already current. Both lookups need tabId to be a
     * navGraphs key. The outgoing host is detached rather than removed so its back stack survives,
     * and the incoming one becomes the primary navigation fragment.
     */
    private fun switchToTab(tabId: Int, onComplete: (() -> Unit)? = null, skipAnimations: Boolean = false) {
        if (tabId == currentTab) return

        val previousNavHost = navHosts[currentTab]!!
        val nextNavHost = navHosts[tabId]!!

        // Focus is cleared and the analytics SDK is detached from the container before the
        // outgoing tab's views go away; a failure here does not stop the switch.
        binding.root.clearFocus()
        try {
            val fragmentContainer = findViewById<androidx.fragment.app.FragmentContainerView>(
                R.id.nav_host_fragment_activity_main)
            fragmentContainer?.let { cleanUpAnalyticsCollectorViewGroup(it) }
        } catch (e: Exception) {
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // When animations are on, only the entering tab fades in (and fades out on pop); the
        // outgoing tab uses no animation.
        if (!skipAnimations) {
            transaction.setCustomAnimations(
                R.anim.fade_in,  // enter
                0,               // exit
                0,               // popEnter
                R.anim.fade_out  // popExit
            )
        }

        // commit is asynchronous, so runOnCommit does the work that needs the new tab attached. A
        // plain tab switch, with no onComplete, runs the PAA listing-id handling, while
        // navigateToPaaTab passes its own onComplete to deliver the id.
        transaction
            .detach(previousNavHost)
            .attach(nextNavHost)
            .setPrimaryNavigationFragment(nextNavHost)
            .runOnCommit{
                currentTab = tabId
                onComplete?.invoke()
                if (tabId == R.id.nav_profile_icon && onComplete == null) {
                    handlePaaTabNavigation()
                }
            }
            .commit()
        // The synchronous assignment means a back press, bar selection or nav event that arrives
        // before the commit runs already sees the new tab, and it makes a repeated switchToTab
        // call return at its first check.
        currentTab = tabId
    }

    /**
     * This runs after a plain switch to the PAA tab and only reaches fragments already in that
     * host's child FragmentManager. On the express path, a pending navigateToPaaTab flag is
     * consumed and the fragment is left alone. With no listing or draft id in the intent, the
     * extras are cleared and any PaaExpressFragment is reset to no listing.
     */
    private fun handlePaaTabNavigation() {
        // Check if PAA tab fragment is already created
        val paaNavHost = navHosts[R.id.nav_profile_icon]
        if (paaNavHost != null) {
            if (!featureToggle.isEnabled(FeatureKey.FEATURE_PAA_LANDING_COMPOSE)) {
                if (navigatingToPaaTabWithEditParams) {
                    navigatingToPaaTabWithEditParams = false
                    return
                }
                val hasActivityIntentListingId = intent?.getStringExtra("external_listing_id_arg")?.isNotEmpty() ?: false
                val hasDeferredListingId = intent?.getStringExtra("external_listing_id_arg")?.isNotEmpty() ?: false
                val hasDraftAdId = intent?.getStringExtra(MainActivity.DRAFT_AD_ID)?.isNotEmpty() ?: false
                
                if (!hasActivityIntentListingId && !hasDeferredListingId && !hasDraftAdId) {
                    clearExternalListingIdExtras()
                    
                    paaNavHost.childFragmentManager.fragments.forEach { fragment ->
                        if (fragment is PaaExpressFragment) {
                            fragment.updateExternalListingId(null, false)
                        }
                    }
                }
                return
            }
            // On the compose landing path, an empty id clears the fragment's listing, and a
            // present id is delivered; the extras are then removed so the next plain visit to this
            // tab does not apply it again.
            val externalListingId = extractExternalListingId()

            if (externalListingId.isNullOrEmpty()) {
                clearExternalListingIdExtras()
                paaNavHost.childFragmentManager.fragments.forEach { fragment ->
                    if (fragment is PaaLandingMVIFragment) {
                        fragment.onNewExternalListingId(null)
                    }
                }
                return
            }

            paaNavHost.childFragmentManager.fragments.forEach { fragment ->
                if (fragment is PaaLandingMVIFragment) {
                    fragment.onNewExternalListingId(externalListingId)
                }
            }
            clearExternalListingIdExtras()
        }
    }

    /**
     * This reads the listing-id extra first and falls back to MainActivity.DRAFT_AD_ID, returning
     * null when neither is present.
     */
    private fun extractExternalListingId(): String? {
        return intent?.getStringExtra("external_listing_id_arg")
            ?: intent?.getStringExtra("external_listing_id_arg")
            ?: intent?.getStringExtra(MainActivity.DRAFT_AD_ID)
    }

    /**
     * Removing the extras stops a later tab switch from treating an old listing id as new.
     */
    private fun clearExternalListingIdExtras() {
        intent?.removeExtra("external_listing_id_arg")
        intent?.removeExtra("external_listing_id_arg")
        intent?.removeExtra(MainActivity.DRAFT_AD_ID)
    }

    /**
     * Setting selectedItemId from code also calls this listener, and the code elsewhere depends on
     * that.
     */
    private fun setupBottomNavigation() {
        binding.navView.setOnItemSelectedListener { item ->
            if (ignoreNextNavSelection) {
                // This swallows the single selection echoed by navigateToPaaTab, which switches
                // tabs itself. Returning true still marks the item as selected.
                ignoreNextNavSelection = false
                return@setOnItemSelectedListener true
            }

            if (item.itemId == R.id.navigation_profile) {
                inboxUnreadCountViewModel.refresh()
            }
            // Because switchToTab sets currentTab at once, a switchToTab call that follows a
            // programmatic selection elsewhere returns early.
            switchToTab(item.itemId)
            navigationCoordinator.onTabSelected(item.itemId)
            true
        }
    }

    /**
     * unreadCount exposes a current value, so each restart of collection redraws the badge
     * straight away.
     */
    private fun observeInboxUnreadCount() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                inboxUnreadCountViewModel.unreadCount.collect { unreadCount ->
                    syncNavProfileBadge(unreadCount)
                }
            }
        }
    }

    /**
     * The profile icon is reset on every call. The dot shows only when the user is logged in, the
     * inbox feature is on and the count is above zero. Example: a count of 3 while logged out
     * hides it.
     */
    internal fun syncNavProfileBadge(unreadCount: Int) {
        val menuItem = binding.navView.menu.findItem(R.id.navigation_profile) ?: return
        val profileIcon = ContextCompat.getDrawable(this, R.drawable.icon_person_24)
        menuItem.icon = profileIcon

        val showBadge = MyTraderUser.getCurrentUser().isLoggedIn && unreadCount > 0 && isInboxEnabled()
        binding.navProfileBadgeDot.visibility = if (showBadge) View.VISIBLE else View.GONE
    }

    /**
     * The LiveData observer is tied to this activity's lifecycle, and only LaunchLogin opens the
     * sheet; any other shared event is ignored here.
     */
    private fun setupLoginModal() {
        sharedViewModel.sharedEvent.observe(this) { event ->
            if (event == SharedEvent.LaunchLogin) {
                openLoginModal()
            }
        }
    }

    private fun openLoginModal() {
        // Store reference to the fragment for proper dismissal
        logInBottomSheetFragment = showLoginBottomSheet(
            this,
            null,
            this,
            this
        )
    }

    /**
     * The callback stays enabled, so it always replaces the default back behaviour. Below a tab's
     * start destination it pops that tab's own back stack. At the start destination, back asks
     * navigationCoordinator.onBack for a tab to return to and finishes the activity when it
     * returns null.
     */
    private fun setupGlobalBack() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val navController = navControllers[currentTab]!!
                    val currentDesttination = navController.currentDestination

                    if (currentDesttination != null && currentDesttination.id == navController.graph.startDestinationId) {
                        // A special case covers the PAA tab when the compose landing is on,
                        // redirectToWebsitePAA is true and the landing screen is showing. Here the
                        // returned tab is also selected in the bar and switched to directly.
                        // Elsewhere, a non-null result from onBack is not acted on in this method.
                        if (currentTab == R.id.nav_profile_icon
                            && featureToggle.isEnabled(FeatureKey.FEATURE_PAA_LANDING_COMPOSE)
                            && resources.getBoolean(R.bool.redirectToWebsitePAA)
                            && navController.currentDestination?.id == R.id.paa_landing_mvi_fragment
                        ) {

                            val previousTab = navigationCoordinator.onBack()
                            if (previousTab == null) {
                                finish()
                            } else {
                                binding.navView.selectedItemId = previousTab
                                switchToTab(previousTab)
                            }
                        } else {
                            if (navigationCoordinator.onBack() == null) {
                                finish()
                            }
                        }
                    } else {
                        navController.popBackStack()
                    }
                }
            }
        )
    }

    /**
     * This is true only between navigateToPaaTab selecting the PAA item and either the bar
     * listener or the switch callback clearing it.
     */
    private var ignoreNextNavSelection = false

    private fun navigateTo(
        destinationId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        // Both PAA ids are routed to navigateToPaaTab, which also passes any listing id on to the
        // sell tab.
        if (destinationId == R.id.nav_profile_icon || destinationId == R.id.paa_landing_mvi_fragment) {
            navigateToPaaTab(args)
            return
        }

        // Graphs are searched in navGraphs order using findNode, and the first tab whose graph
        // resolves the id is used. An id that no graph knows is dropped without any message.
        val targetEntry = navControllers.entries.firstOrNull { (_, nav) ->
            nav.graph.findNode(destinationId) != null
        } ?: return

        val (targetTabId, targetController) = targetEntry

        // For a tab other than the current one, setting selectedItemId fires the bar listener,
        // which performs the switch, so the next switchToTab returns early. Navigation waits until
        // the target host has resumed, because the switch commit is asynchronous and the host is
        // not yet attached.
        if (targetTabId != currentTab) {
            binding.navView.selectedItemId = targetTabId
            switchToTab(targetTabId)

            lifecycleScope.launch {
                awaitFragmentResumed(supportFragmentManager, navHosts[targetTabId]!!)
                targetController.navigate(destinationId, args, navOptions)
            }
            return
        }

        // Navigation within the current tab uses the caller's options when given; otherwise it
        // slides the new screen in from the right and slides it back out on pop.
        if (navOptions != null) {
            targetController.navigate(destinationId, args, navOptions)
        } else {
            val defaultNavOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.stay_normal_out)
                .setPopEnterAnim(R.anim.stay_normal_in)
                .setPopExitAnim(R.anim.slide_out_right)
                .build()
            targetController.navigate(destinationId, args, defaultNavOptions)
        }
    }

    /**
     * The id is taken from args first, then from the intent. A found id is written into the
     * intent, and the edit flag is set so handlePaaTabNavigation leaves the express fragment
     * alone.
     */
    private fun navigateToPaaTab(args: Bundle?) {
        val externalListingId = extractExternalListingIdFromArgs(args) ?: extractExternalListingId()

        if (!externalListingId.isNullOrEmpty()) {
            // This makes sure there is an Intent to hold the extras.
            if (intent == null) {
                setIntent(Intent())
            }
            intent?.putExtra("external_listing_id_arg", externalListingId)
            intent?.putExtra("external_listing_id_arg", externalListingId)
            navigatingToPaaTabWithEditParams = true
        }

        if (currentTab != R.id.nav_profile_icon) {
            if (!externalListingId.isNullOrEmpty()) {
                // With an id, the bar listener's echo is swallowed, so this switchToTab does the
                // switch without animation. Its callback delivers the id, clears both flags and
                // tells the coordinator about the tab change.
                ignoreNextNavSelection = true
                binding.navView.selectedItemId = R.id.nav_profile_icon

                switchToTab(R.id.nav_profile_icon, {
                    updatePaaFragmentWithListingId(externalListingId)
                    navigatingToPaaTabWithEditParams = false
                    ignoreNextNavSelection = false
                    navigationCoordinator.onTabSelected(R.id.nav_profile_icon)
                }, skipAnimations = true)

            } else {
                // Without an id, the selection fires the listener, which switches tabs and
                // notifies the coordinator. The following switchToTab then returns at its first
                // check, so its callback does not run.
                binding.navView.selectedItemId = R.id.nav_profile_icon
                switchToTab(R.id.nav_profile_icon, { binding.navView.selectedItemId = R.id.nav_profile_icon })
            }
        } else {
            // Already on the PAA tab, the id is delivered straight away; an empty id is ignored by
            // updatePaaFragmentWithListingId.
            updatePaaFragmentWithListingId(externalListingId)
            navigatingToPaaTabWithEditParams = false
        }
    }

    /**
     * This targets the first landing fragment that is added, or else any express fragment. When
     * the host has neither yet, for example right after a switch commit, it waits for the host to
     * resume and then delivers the id to every matching child.
     */
    private fun updatePaaFragmentWithListingId(externalListingId: String?) {
        if (externalListingId.isNullOrEmpty()) return
        val paaNavHost = navHosts[R.id.nav_profile_icon]
        val childFragmentManager = paaNavHost?.childFragmentManager
        val fragments = childFragmentManager?.fragments

        val targetFragment = fragments?.firstOrNull { fragment ->
            when (fragment) {
                is PaaLandingMVIFragment -> fragment.isAdded
                is PaaExpressFragment -> true
                else -> false
            }
        }

        when (targetFragment) {
            is PaaLandingMVIFragment -> {
                targetFragment.onNewExternalListingId(externalListingId)
            }
            is PaaExpressFragment -> {
                updatePaaExpressFragment(targetFragment, externalListingId)
            }
            else -> {
                lifecycleScope.launch {
                    // Wait for the PAA host, then deliver the listing id to its fragments
                    val navHost = paaNavHost ?: return@launch
                    awaitFragmentResumed(supportFragmentManager, navHost)
                    navHost.childFragmentManager.fragments.forEach { fragment ->
                        when (fragment) {
                            is PaaLandingMVIFragment -> fragment.onNewExternalListingId(externalListingId)
                            is PaaExpressFragment -> updatePaaExpressFragment(fragment, externalListingId)
                        }
                    }
                }
            }
        }
    }

    /**
     * This applies the same precedence as extractExternalListingId to a Bundle and returns null
     * for null args.
     */
    private fun extractExternalListingIdFromArgs(args: Bundle?): String? {
        return args?.getString("external_listing_id_arg")
            ?: args?.getString("external_listing_id_arg")
            ?: args?.getString(MainActivity.DRAFT_AD_ID)
    }

    /**
     * A fragment that is not added gets nothing. A resumed fragment with a view is updated at
     * once. One without a view is updated once its lifecycle reaches RESUMED. One with a view that
     * is not yet resumed is updated from that view's message queue.
     */
    internal fun updatePaaExpressFragment(paaFragment: PaaExpressFragment, externalListingId: String?) {
        if (!paaFragment.isAdded) return

        if (paaFragment.isResumed && paaFragment.view != null) {
            paaFragment.updateExternalListingId(externalListingId, true)
        } else if (paaFragment.view == null) {
            lifecycleScope.launch {
                // Deliver the listing id once the fragment is resumed and its view exists
                paaFragment.lifecycle.withResumed {
                    paaFragment.updateExternalListingId(externalListingId, true)
                }
            }
        } else {
            paaFragment.view?.post {
                paaFragment.updateExternalListingId(externalListingId, true)
            }
        }
    }

    /**
     * Only one source is handled, in this order: a deeplink, then a push notification, then the
     * my-listings flag. An intent carrying both deeplink_open and FromPushNotification is handled
     * only as a deeplink. Null extras give null, which never equals true.
     */
    private fun handleExternalNavigation(intent: Intent) {
        val deeplinkType = intent.getIntExtra(OPEN_DEEPLINK, -1)
        val notificationType = intent.extras?.containsKey("FromPushNotification")
        val openMyListings = intent.extras?.getBoolean(MainActivity.MY_LISTINGS, false)

        when {
            deeplinkType != -1 -> processDeeplink(deeplinkType, intent)
            notificationType == true -> processNotifications(intent)
            openMyListings == true -> onNavigation(R.id.navigation_my_listings, null, null)
        }
    }

    /**
     * Unknown notification types, or an intent with no notificationType, cause no navigation.
     */
    private fun processNotifications(intent: Intent) {
        intent.getStringExtra("notificationType")?.let { notificationType ->
            when (notificationType) {
                "renewalAdReminder", "draftAdReminder" -> {
                    if (intent.getBooleanExtra("Redirect to listings", false)) {
                        onNavigation(R.id.navigation_my_listings, null, null)
                    }
                }

                "priceDrop", "noContactDealer", "gettingAttentionAds", "savedListingPriceDrop", "gettingAttentionAd" -> {
                    // An adId of 0, which is also the default when the extra is missing, means
                    // there is no vehicle to open.
                    val adId = intent.getLongExtra("adId", 0)
                    if (adId != 0L) {
                        startActivity(VehicleDetailsActivity.getIntent(this, adId))
                        return
                    }
                }

                "familyFriendly", "affordableAds" -> {
                    // A missing query, or a value of another type, gives null through the safe
                    // cast, so no search opens.
                    val query = intent.getSerializableExtra("SearchQuery") as? VehicleSearchQuery
                    if (query != null) {
                        val bundle = Bundle()
                        bundle.putSerializable(KEY_SOURCE_VIEW, query)
                        onNavigation(R.id.graph_navigation_explore, bundle, null)
                    }
                }

                "newLeadMessage", "newReplyMessage" -> {
                    // With the inbox off, the message extras are dropped without navigating, so
                    // the stored intent no longer carries this push.
                    if (!featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX)) {
                        intent.removeExtra("FromPushNotification")
                        intent.removeExtra("notificationType")
                        intent.removeExtra("adId")
                        intent.removeExtra("leadId")
                        return
                    }
                    // adId may arrive as a String or a Long: Long 42 becomes "42", and 0 or a
                    // missing value becomes null.
                    val adIdString = intent.getStringExtra("adId") ?: intent.getLongExtra("adId", 0L)
                        .takeIf { it != 0L }
                        ?.toString()
                    val leadId = intent.getStringExtra("leadId")
                    
                    // A null bundle opens the inbox without a conversation; otherwise only the ids
                    // that are present are passed on.
                    val bundle = if (adIdString.isNullOrBlank() && leadId.isNullOrBlank()) {
                        null
                    } else {
                        Bundle().apply {
                            adIdString?.let { putString("adId", it) }
                            leadId?.let { putString("leadId", it) }
                        }
                    }
                    // The push extras are removed after navigating, so the activity's intent no
                    // longer describes this notification.
                    onNavigation(R.id.navigation_inbox, bundle, null)
                    
                    // Clear extras after processing
                    intent.removeExtra("FromPushNotification")
                    intent.removeExtra("notificationType")
                    intent.removeExtra("adId")
                    intent.removeExtra("leadId")
                }
            }
        }
    }

    /**
     * Deeplink types arrive as DeeplinkTypes ordinals, so each branch compares against an ordinal;
     * unmatched values do nothing.
     */
    private fun processDeeplink(deeplinkType: Int, intent: Intent) {
        when (deeplinkType) {
            DeeplinkTypes.VEHICLE_DETAIL.ordinal -> {
                val adId = intent.getLongExtra(VehicleDetailsActivity.EXTRA_VEHICLE_ID, 0)
                if (adId != 0L) {
                    startActivity(VehicleDetailsActivity.getIntent(this, adId))
                }
            }

            DeeplinkTypes.EXTERNAL_BROWSER.ordinal -> {
                // For the browser deeplink, a missing Uri does nothing. Otherwise a custom tab is
                // tried first, then the default browser, and a toast is shown when neither is
                // available.
                val uri: Uri? = intent.getParcelableExtra(EXTERNAL_BROWSER_DEEPLINK)
                uri?.let {
                    // First try to open with an in-app custom tab
                    val customTabIntent = BrowserUtils.getCustomTabIntent(this, it)
                    if (customTabIntent != null) {
                        customTabIntent.launchUrl(this, it)
                        return
                    }
                    
                    // If the in-app custom tab is not available, then try to open with the default browser
                    val defaultBrowserIntent = BrowserUtils.getDefaultBrowserIntent(this, it)
                    if (defaultBrowserIntent != null) {
                        startActivity(defaultBrowserIntent)
                        return
                    }
                    
                    // In the event that no browser is installed on the device, then show a toast
                    Toast.makeText(this, "There is not any app available to open the url", Toast.LENGTH_LONG).show()
                }
            }

            DeeplinkTypes.VEHICLE_SEARCH.ordinal -> {
                val uri: Uri? = intent.getParcelableExtra("ExtraUri")
                uri?.let {
                    // Start from a default query sorted by newest first
                    var query = VehicleSearchQuery.Builder()
                        .orderByDescending(VehicleSearchQuery.SortParam.CREATE_DATE).build()
                    try {
                        query = SharedVehicleSearch.buildQueryFromShareUrl(query, it)
                    } catch (e: Exception) {
                        OSUtilities.logFirebaseNonfatalError("Problem with decoding shared search url", e)
                        OSUtilities.logFirebaseNonfatalError("Invalid shared search url: $it", e)
                    }

                    // Check if we have zip code now
                    val zipCode = locationViewModel.getSearchTrackingZip()
                    // Without a tracked zip code, the capture screen runs first and its result
                    // comes back through startCaptureInitialResult. With one, search results open
                    // directly.
                    if (zipCode.isNullOrEmpty()) {
                        // Go to Zip code gating dialog first, then pass query to search results
                        val intent = Intent(this, CaptureInitialZipcodeActivity::class.java)
                        // The local intent shadows the method parameter here. The query is wrapped
                        // with Parceler for the capture screen, which returns it as a serializable
                        // "NewQuery".
                        intent.putExtra("SearchQuery", Parcels.wrap(query))
                        startCaptureInitialResult.launch(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_up, R.anim.fade_out))
                    } else {
                        // Navigate to Search results
                        val bundle = Bundle()
                        bundle.putSerializable(KEY_SOURCE_VIEW, query)
                        onNavigation(R.id.graph_navigation_explore, bundle, null)
                    }
                }
            }

            DeeplinkTypes.PLACE_AD_SCREEN.ordinal -> {
                onNavigation(R.id.nav_profile_icon, null, null)
            }

            DeeplinkTypes.PAA_PACKAGE_CONFIRMATION.ordinal -> {
                val confirmationIntent = Intent(this, PaaPackageConfirmationActivity::class.java)
                // This reads the activity's intent. At both call sites it is the same object as
                // the parameter, because onNewIntent calls setIntent first.
                confirmationIntent.data = this.intent.data
                startActivity(confirmationIntent)
            }

            DeeplinkTypes.INBOX.ordinal -> {
                // The inbox deeplink is ignored while the inbox feature is off.
                if (featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX)) {
                    onNavigation(R.id.navigation_inbox, null, null)
                }
            }

            DeeplinkTypes.ERROR.ordinal -> {
                Toast.makeText(applicationContext, resources.getString(R.string.deeplink_message_error),Toast.LENGTH_LONG).show()
            }
        }
    }

    // BaseNavigationListener implementation
    override fun onNavigation(destinationID: Int, args: Bundle?, navOptions: NavOptions?) {
        // Every fragment request goes through navigateTo, so PAA ids reach navigateToPaaTab here
        // as well.
        navigateTo(destinationID, args, navOptions)
    }

    // SignInListener implementation
    override fun onSignInSuccess(isFromSignUp: Boolean) {
        // The sign-up sheet is closed first when sign-in came from it, then the login sheet. The
        // success event is posted after those dismissals, and since the sign-up dismissal is
        // itself posted, the event runs after it in the queue.
        if(isFromSignUp) {
            closeSignupModal()
        }
        closeLoginModal()
        binding.root.post {
            sharedViewModel.emitLoginSuccessEvent()
        }
    }

    override fun onSignInDialogDismiss() {
        // Notify that the login dialog is dismissed
        sharedViewModel.emitLoginDialogDismissalEvent()
    }

    /**
     * The keyboard is hidden before dismissal. A resumed sheet with a visible dialog is dismissed
     * normally. Other added sheets use dismissAllowingStateLoss, which also works after state has
     * been saved. The stored reference is kept, so a later call finds the same instance and, once
     * it is no longer added, only sends the dismissal event.
     */
    override fun closeLoginModal() {
        hideSoftKeyboard(this, this.currentFocus)
        // Use stored reference or find fragment by tag
        val fragment = logInBottomSheetFragment 
            ?: supportFragmentManager.findFragmentByTag(LogInBottomSheetFragment.TAG) as? LogInBottomSheetFragment

        fragment?.let { bottomSheet ->
            try {
                // Check if fragment is currently showing
                if (bottomSheet.isAdded && bottomSheet.isResumed) {
                    // Check whether the dialog is actually showing
                    val dialog = bottomSheet.dialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    } else {
                        // Dialog not showing, but still need to clean up
                        bottomSheet.dismissAllowingStateLoss()
                    }
                } else if (bottomSheet.isAdded) {
                    // Fragment is added but not resumed, still dismiss it
                    bottomSheet.dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                // Ensure cleanup even if dismissal fails
                try {
                    // If the first dismissal throws, a state-loss dismissal is tried once, and any
                    // further error is ignored.
                    if (bottomSheet.isAdded) {
                        bottomSheet.dismissAllowingStateLoss()
                    }
                } catch (ex: Exception) {
                    // Ignore cleanup errors
                }
            }

            // Notify that the login dialog is dismissed
            sharedViewModel.emitLoginDialogDismissalEvent()
        }
    }


    // Sign Up methods
    override fun openSignupModal(emailAddress: String?) {
        // Store reference when creating the fragment
        signUpBottomSheetFragment = SignUpBottomSheetFragment.newInstance(
            this,
            false,
            emailAddress,
            this
        )
        // The tag lets closeSignupModal find this sheet when the stored reference is null.
        signUpBottomSheetFragment?.show(
            supportFragmentManager,
            SignUpBottomSheetFragment.TAG
        )
    }

    /**
     * The dismissal runs from the root view's queue and captures bottomSheet, so clearing the
     * field right away does not stop that sheet from being dismissed. No dismissal event is sent
     * for sign-up.
     */
    override fun closeSignupModal() {
        hideSoftKeyboard(this, this.currentFocus)
        // Use stored reference or find fragment by tag
        val fragment = signUpBottomSheetFragment 
            ?: supportFragmentManager.findFragmentByTag(SignUpBottomSheetFragment.TAG) as? SignUpBottomSheetFragment

        fragment?.let { bottomSheet ->
            // Use View.post() to dismiss after the view hierarchy is stable
            binding.root.post {
                try {
                    // Check if fragment is currently showing
                    if (bottomSheet.isAdded && bottomSheet.isResumed) {
                        // Check whether the dialog is actually showing
                        val dialog = bottomSheet.dialog
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        } else {
                            // Dialog not showing, but still need to clean up
                            bottomSheet.dismissAllowingStateLoss()
                        }
                    } else if (bottomSheet.isAdded) {
                        // Fragment is added but not resumed, still dismiss it
                        bottomSheet.dismissAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    // Ensure cleanup even if dismissal fails
                    try {
                        if (bottomSheet.isAdded) {
                            bottomSheet.dismissAllowingStateLoss()
                        }
                    } catch (ex: Exception) {
                        // Ignore cleanup errors
                    }
                }
            }
        }
        
        // Clear the reference after dismissal
        signUpBottomSheetFragment = null
        // Note: We don't emit login dialog dismissal event for Sign Up
    }

    /**
     * The analytics SDK is detached from the container and from the window's layout listeners when
     * stopping, and any error is ignored so onStop finishes normally.
     */
    override fun onStop() {
        super.onStop()
        try {
            val fragmentContainer = findViewById<androidx.fragment.app.FragmentContainerView>(
                R.id.nav_host_fragment_activity_main)
            fragmentContainer?.let {
                cleanUpAnalyticsCollectorViewGroup(it)
                removeAnalyticsCollectorListenerFromViewRoot()
            }
        } catch (_: Exception) { }
    }
    override fun onPause() {
        super.onPause()
        // This reports the pause to Adobe's MobileCore, then repeats the same analytics detaching
        // done in onStop.
        MobileCore.lifecyclePause()
        
        try {
            val fragmentContainer = findViewById<androidx.fragment.app.FragmentContainerView>(
                R.id.nav_host_fragment_activity_main)
            fragmentContainer?.let {
                cleanUpAnalyticsCollectorViewGroup(it)
                removeAnalyticsCollectorListenerFromViewRoot()
            }
        } catch (_: Exception) { }
    }
    
    /**
     * Reflection is used to find the AnalyticsCollector singleton and its stored view group. When
     * that group is this container or a direct child of it, the SDK's layout listeners are removed
     * and the reference is set to null. Every failure, including missing fields, leaves the SDK as
     * it was.
     */
    private fun cleanUpAnalyticsCollectorViewGroup(viewGroup: androidx.fragment.app.FragmentContainerView) {
        try {
            val analyticsCollectorClass = Class.forName("com.jalvafen.api.analytics.AnalyticsCollector")
            var instance: Any? = null

            // Two field names are tried for the singleton; if neither exists, instance stays null
            // and nothing further happens.
            try {
                val instanceField = analyticsCollectorClass.getDeclaredField("instance")
                instanceField.isAccessible = true
                instance = instanceField.get(null)
            } catch (e: NoSuchFieldException) {
                try {
                    val instanceField = analyticsCollectorClass.getDeclaredField("sInstance")
                    instanceField.isAccessible = true
                    instance = instanceField.get(null)
                } catch (_: Exception) {
                }
            }
            
            if (instance != null) {
                try {
                    val viewGroupField = analyticsCollectorClass.getDeclaredField("viewGroup")
                    viewGroupField.isAccessible = true
                    val currentViewGroup = viewGroupField.get(instance) as? ViewGroup

                    // The match covers both the container itself and a view group directly inside
                    // it.
                    if (currentViewGroup == viewGroup || currentViewGroup?.parent == viewGroup) {
                        // Remove global layout listener from ViewRoot before clearing the reference
                        try {
                            removeAnalyticsCollectorListenerFromViewRoot()
                        } catch (e: Exception) {
                        }
                        viewGroupField.set(instance, null)
                    }
                } catch (e: NoSuchFieldException) {
                    // When viewGroup is not present, mViewGroup is tried with the same match and
                    // clearing steps.
                    try {
                        val viewGroupField = analyticsCollectorClass.getDeclaredField("mViewGroup")
                        viewGroupField.isAccessible = true
                        val currentViewGroup = viewGroupField.get(instance) as? ViewGroup

                        if (currentViewGroup == viewGroup || currentViewGroup?.parent == viewGroup) {
                            // Remove global layout listener from ViewRoot before clearing the reference
                            try {
                                removeAnalyticsCollectorListenerFromViewRoot()
                            } catch (e: Exception) {
                            }
                            viewGroupField.set(instance, null)
                        }
                    } catch (e2: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This walks from the decor view to its ViewRootImpl parent, then to its AttachInfo and
     * ViewTreeObserver, and reads the observer's global-layout listener array. Listeners whose
     * class name contains "AnalyticsCollector", which includes nested classes such as
     * AnalyticsCollector$1, are removed. Any failure, such as a field missing on this platform
     * version, leaves the listeners in place.
     */
    private fun removeAnalyticsCollectorListenerFromViewRoot() {
        try {
            val decorView = window?.decorView ?: return
            val viewRootImplClass = Class.forName("android.view.ViewRootImpl")
            if (viewRootImplClass.isInstance(decorView.parent)) {
                val mAttachInfoField = viewRootImplClass.getDeclaredField("mAttachInfo")
                mAttachInfoField.isAccessible = true
                val attachInfo = mAttachInfoField.get(decorView.parent)
                if (attachInfo != null) {
                    val attachInfoClass = Class.forName("android.view.View\$AttachInfo")
                    val mTreeObserverField = attachInfoClass.getDeclaredField("mTreeObserver")
                    mTreeObserverField.isAccessible = true
                    val treeObserver = mTreeObserverField.get(attachInfo) as? android.view.ViewTreeObserver
                    if (treeObserver != null && treeObserver.isAlive) {
                        // Get the internal list of OnGlobalLayoutListeners
                        val mOnGlobalLayoutListenersField = android.view.ViewTreeObserver::class.java.getDeclaredField("mOnGlobalLayoutListeners")
                        mOnGlobalLayoutListenersField.isAccessible = true
                        val listeners = mOnGlobalLayoutListenersField.get(treeObserver)

                        // CopyOnWriteArray has a mData field
                        val copyOnWriteClass = Class.forName("android.view.ViewTreeObserver\$CopyOnWriteArray")
                        val mDataField = copyOnWriteClass.getDeclaredField("mData")
                        mDataField.isAccessible = true
                        val data = mDataField.get(listeners)

                        // Find and remove AnalyticsCollector listeners
                        val listenersList = (data as? List<*>)?.toList() ?: emptyList()
                        // The list is copied before filtering so that removing listeners does not
                        // change the list being iterated; data that is not a List gives an empty
                        // list.
                        val analyticsListeners = listenersList.filterNotNull().filter { listener ->
                            listener.javaClass.name.contains("AnalyticsCollector")
                        }

                        analyticsListeners.forEach { listener ->
                            try {
                                val removeMethod = android.view.ViewTreeObserver::class.java.getDeclaredMethod(
                                    "removeOnGlobalLayoutListener",
                                    android.view.ViewTreeObserver.OnGlobalLayoutListener::class.java
                                )
                                removeMethod.isAccessible = true
                                removeMethod.invoke(treeObserver, listener)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    
    override fun onDestroy() {
        // The host maps are cleared before super.onDestroy, so any `!!` lookup after this point
        // would fail.
        navHosts.clear()
        navControllers.clear()
        tabHistory.clear()

        try {
            val fragmentContainer = findViewById<androidx.fragment.app.FragmentContainerView>(
                R.id.nav_host_fragment_activity_main)
            fragmentContainer?.let {
                cleanUpAnalyticsCollectorViewGroup(it)
                // Also remove the container's views
                it.removeAllViews()
            }
        } catch (_: Exception) { }
        
        // Point a DataCollector context that refers to this activity at the application context
        try {
            // When the DataCollector singleton holds this activity as its context, under either
            // field name, it is pointed at the application context so it no longer refers to the
            // destroyed activity. Any error is ignored.
            val dataCollectorClass = Class.forName("com.jalvafen.api.DataCollector")
            val instanceField = dataCollectorClass.getDeclaredField("instance")
            instanceField.isAccessible = true
            val instance = instanceField.get(null)
            if (instance != null) {
                // Try to clear context field
                try {
                    val contextField = dataCollectorClass.getDeclaredField("context")
                    contextField.isAccessible = true
                    val currentContext = contextField.get(instance)
                    if (currentContext == this) {
                        contextField.set(instance, applicationContext)
                    }
                } catch (e: NoSuchFieldException) {
                    // Try alternative field name
                    try {
                        val mContextField = dataCollectorClass.getDeclaredField("mContext")
                        mContextField.isAccessible = true
                        val currentContext = mContextField.get(instance)
                        if (currentContext == this) {
                            mContextField.set(instance, applicationContext)
                        }
                    } catch (_: Exception) { }
                }
            }
        } catch (_: Exception) { }
        
        // super.onDestroy is called last so the cleanup above runs while the activity's views
        // still exist.
        super.onDestroy()
    }

    private fun setupWindowInsets() {
        // The root takes the status-bar inset as top padding and the bottom bar takes the
        // navigation-bar inset as bottom padding, keeping their other padding. Example: a top
        // inset of 24dp and a bottom inset of 16dp give root top padding 24dp and navView bottom
        // padding 16dp. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->

            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            view.setPadding(
                view.paddingLeft,
                systemBars.top,
                view.paddingRight,
                view.paddingBottom
            )

            binding.navView.setPadding(
                binding.navView.paddingLeft,
                binding.navView.paddingTop,
                binding.navView.paddingRight,
                systemBars.bottom
            )

            insets
        }
    }

    /**
     * This reports the activity's class name relative to the app package as the screen name.
     */
    override fun currentScreenName() = localClassName

    override fun onResume() {
        super.onResume()
        // The review prompt is checked on every resume. The badge is redrawn from the current
        // unread value, so it is correct even before the collector emits.
        showInAppReviewDialog()

        syncNavProfileBadge(inboxUnreadCountViewModel.unreadCount.value)
    }

    /**
     * The checks run in order: stop while a Play Store return is pending, and stop unless the
     * significant-event trigger fires. If in-app review applies, the store-review dialog is shown
     * when the Play Store can be opened; otherwise the in-app review flow is launched and the
     * attempt is counted. If in-app review does not apply, the app's own dialog is the fallback.
     */
    internal fun showInAppReviewDialog() {
        // Only attempt review flow when not waiting for Play Store return.
        if (reviewViewModel.isOpenPlayStore()) return
        if (!significantEventManager.triggerDialogSignificantEvent()) return

        if (reviewViewModel.showInAppReview()) {
            // Option A: If we can open the Play Store, do NOT launch the in‑app review UI.
            if (reviewViewModel.canOpenPlayStore() && !reviewViewModel.isOpenPlayStore()) {
                // Show our dialog instead of launching the in‑app review directly.
                InAppReviewDialogFragment.show(
                    supportFragmentManager,
                    FirebaseConstants.ReviewAppType.REVIEW_ON_PLAY_STORE
                )
            } else {
                // Option A1: If we cannot open the Play Store, try launching the in‑app review instead.
                InAppReviewLauncher.launchIfAvailable(this, significantEventManager)
                reviewViewModel.sumTryOpenInAppReview()
            }
        } else if (reviewViewModel.canShowDialog()) {
            // Fallback: show our own review dialog directly.
            significantEventManager.resetTrigger()
            // The trigger is reset before the dialog is shown, and the minimum-event display is
            // switched off afterwards.
            showReviewDialog(FirebaseConstants.ReviewAppType.REVIEW_IN_APP)
            significantEventManager.setShowMinEvent(false)
        }
    }

    override fun hiddeBottomNavigation(hiddeBottomNavigation: Boolean) {
        // GONE removes the bar from layout, so tab content can use its space; VISIBLE brings it
        // back.
        binding.bottomNavContainer.visibility = if(hiddeBottomNavigation)View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * These are the keys shared with other screens: the search bundle key, the deeplink type,
         * the browser Uri extra and the tab-to-open extra.
         */
        const val KEY_SOURCE_VIEW = "source_view"
        const val OPEN_DEEPLINK = "deeplink_open"
        const val EXTERNAL_BROWSER_DEEPLINK = "open_external_browser"
        const val EXTRA_NAVIGATE_TO_TAB = "extra_navigate_to_tab"
    }
}
