/*
 * Shows the account screen. It swaps between signed-in and signed-out rows, shows an inbox unread
 * badge, and routes taps either to activities or, when the new-navigation toggle is on, to
 * destinations through the base listener. LiveData from ProfileViewModel drives which sections are
 * visible. InboxUnreadCountViewModel, shared with the host activity, supplies the unread count and
 * a loading flag as flows that are collected while the view is started. The sell entry picks a
 * path from feature toggles and remote config, then may look up a draft ad remotely or in
 * SharedPreferences before navigating. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.OBRERIO.traderonline.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.OBRERIO.traderonline.BuildConfig
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.data.model.MyListing
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.databinding.FragmentProfileBinding
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle
import com.OBRERIO.traderonline.ui.MainActivity
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity
import com.OBRERIO.traderonline.ui.paa.PaaLandingActivity
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressSharedViewModel
import com.OBRERIO.traderonline.ui.paa.landing.PaaLandingMVIActivity
import com.OBRERIO.traderonline.ui.profile.inbox.InboxActivity
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxUnreadCountViewModel
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryActivity
import com.OBRERIO.traderonline.ui.profile.signin.LogInBottomSheetFragment
import com.OBRERIO.traderonline.ui.profile.signin.showLoginBottomSheet
import com.OBRERIO.traderonline.ui.profile.signup.ProfileViewModel
import com.OBRERIO.traderonline.ui.profile.signup.SignUpBottomSheetFragment
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.RudderAnalyticsManager
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey.FEATURE_MESSAGE_INBOX
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey.FEATURE_NEW_NAVIGATION
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey.FEATURE_PAA_LANDING_COMPOSE
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.hideSoftKeyboard
import com.OBRERIO.traderonline.util.logFirebaseNonfatalError
import com.OBRERIO.traderonline.util.showSystemErrorMessage
import com.adobe.marketing.mobile.MobileCore
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileFragment : BaseFragment(), AccountLogIn.EventListener,
    AccountSignUp.EventListener, SignInListener {

    /**
     * Read on every navigation decision, so a toggle change takes effect on the next tap without
     * rebuilding the view.
     */
    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    @Inject
    lateinit var inboxHandle: IInboxHandle

    override fun currentFragmentName(): String? = this::class.simpleName

    override fun getChannelTracking(): String = String.empty()

    /**
     * Non-null only between onCreateView and onDestroyView; every access goes through ?. so late
     * callbacks touch no destroyed view.
     */
    private var binding: FragmentProfileBinding? = null
    val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Fetched lazily from TraderApp the first time a remote draft-ad lookup runs, then reused.
     */
    private var nebulousApiService: NebulousApiService? = null
    /**
     * Holds the shown login sheet so closeLoginModal can dismiss it; onSignInDialogDismiss and
     * onDestroyView reset it to null.
     */
    private var loginBottomSheetFragment: LogInBottomSheetFragment? = null
    private var signUpBottomSheetFragment: SignUpBottomSheetFragment? = null
    /**
     * fetchAndActivate runs in onViewCreated; isRudderStackEnabled and isPaaExpressEnabled are
     * read later from this same instance.
     */
    private val firebaseConfig = FirebaseConfig()
    /**
     * Holds the remote listings subscriptions; onDestroyView clears it so no response reaches a
     * torn-down view.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    
    // ViewModel for inbox unread count (shared with the activity)
    internal val inboxUnreadCountViewModel: InboxUnreadCountViewModel by activityViewModels()

    /**
     * Reads the activity-scoped view model straight away and turns any exception from creating it
     * into null; navigateToSell then treats null like the express flow being disabled.
     */
    private fun getSharedViewModel(): PaaExpressSharedViewModel? {
        return try {
            activityViewModels<PaaExpressSharedViewModel>().value
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds a sheet instance up front; openLoginModal replaces this reference with the sheet
        // it actually shows.
        loginBottomSheetFragment = LogInBottomSheetFragment.newInstance(
            requireActivity() as AppCompatActivity,
            null,
            this,
            this
        )

        // Observers are attached before checkSignInStatus so the status it posts reaches
        // showOrHideProfileViews.
        observeProfileViewModel()
        observeInboxUnreadCount()
        profileViewModel.checkSignInStatus()
        val versionText = getString(
            R.string.profile_app_version,
            BuildConfig.VERSION_NAME,
            BuildConfig.VERSION_CODE.toString()
        )
        binding?.versionInfo?.text = versionText
        setProfileViewsListeners()
        // Five taps on the version label open the feature toggles, as on ProfileActivity.
        binding?.versionInfo?.setOnClickListener(ProfileActivity.VersionTapListener())
        // Opens the login sheet only for a listings redirect that did not come from a push
        // notification; both extras default to false when absent.
        if (requireActivity().intent.getBooleanExtra("Redirect to listings", false) &&
            !requireActivity().intent.getBooleanExtra("FromPushNotification", false)
        ) {
            openLoginModal()
        }
        // Nothing waits on the fetch here, so the remote flags read later use whatever values are
        // active at that moment.
        firebaseConfig.fetchAndActivate { }
    }

    private fun observeProfileViewModel() {
        // A null value is handled as signed out, because showOrHideProfileViews only takes the
        // signed-in branch on true.
        profileViewModel.isUserLoggedIn().observe(viewLifecycleOwner) {
            showOrHideProfileViews(it)
        }
        // A summary arriving means the user has listings, so the listings row replaces the sell
        // row.
        profileViewModel.listingsSummary.observe(viewLifecycleOwner) {
            binding?.listingsSummary?.text = it
            binding?.listingsSection?.isVisible = true
            binding?.sellSection?.isGone = true
        }
        // This only hides the listings row when true; a false value hides the sell row and leaves
        // listings untouched.
        profileViewModel.showSellSection.observe(viewLifecycleOwner) {
            binding?.sellSection?.isVisible = it
            if (it) {
                binding?.listingsSection?.isVisible = false
            }
        }
        // The value itself is ignored; the change only re-runs the inbox visibility check.
        profileViewModel.hasListings.observe(viewLifecycleOwner) {
            updateInboxSectionVisibility()
        }
        profileViewModel.errorMessage.observe(viewLifecycleOwner) {
            // A message that arrives while not resumed stays in the view model, and onResume shows
            // it. Clearing it before showing keeps it from being shown twice.
            if (it != null && isResumed) {
                profileViewModel.clearErrorMessage()
                showSystemErrorMessage(it, requireContext(), {})
            }
        }
        profileViewModel.loadingShowSellSection.observe(viewLifecycleOwner) {
            binding?.loadingIcon?.isVisible = it
        }

    }

    private fun observeInboxUnreadCount() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the UI never updates while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends until cancelled,
                // and one collector would otherwise block the other.
                launch {
                    inboxUnreadCountViewModel.unreadCount.collect { count ->
                        updateInboxBadge(count)
                    }
                }
                launch {
                    inboxUnreadCountViewModel.isLoading().collect { isLoading ->
                        updateInboxLoadingState(isLoading)
                        // Re-checked on each loading change, since the section can only be shown
                        // once loading is false.
                        updateInboxSectionVisibility()
                    }
                }
            }
        }
    }

    /**
     * Caps the label: 5 shows "5", 150 shows "99+", and 0 or a negative count hides the badge.
     */
    internal fun updateInboxBadge(count: Int) {
        binding?.inboxBadge?.let { badge ->
            if (count > 0) {
                badge.isVisible = true
                badge.text = if (count > 99) "99+" else count.toString()
            } else {
                badge.isVisible = false
            }
        }
    }

    /**
     * While loading, the content and badge are hidden and the shimmer runs. When loading ends, the
     * badge is rebuilt from the count's current value, because the hide here would otherwise stick
     * until the next count emission.
     */
    internal fun updateInboxLoadingState(isLoading: Boolean) {
        binding?.let { binding ->
            binding.inboxContentContainer.isVisible = !isLoading
            binding.inboxShimmerView.isVisible = isLoading
            binding.inboxLoadingIcon.isVisible = isLoading
            if (isLoading) {
                binding.inboxBadge.visibility = View.GONE
                binding.inboxShimmerView.startShimmer()
            } else {
                binding.inboxShimmerView.stopShimmer()
                val currentCount = inboxUnreadCountViewModel.unreadCount.value
                updateInboxBadge(currentCount)
            }
        }
    }

    /**
     * Shows the Inbox section when the feature is enabled, the user is logged in and loading has finished.
     */
    internal fun updateInboxSectionVisibility() {
        // This only ever shows the section; hiding is left to showOrHideProfileViews. A null
        // loading value counts as not finished.
        if (isInboxEnabled() && profileViewModel.isUserLoggedIn().value == true && inboxUnreadCountViewModel.isLoading().value == false) {
            binding?.inboxSection?.isVisible = true
        }
    }

    private fun navigateToInbox() {
        if (isInboxEnabled()) {
            // With new navigation the host switches destination through the base listener;
            // otherwise a separate InboxActivity is started with a slide transition.
            if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
                getBaseListener()?.onNavigation(R.id.navigation_inbox, null)
            } else {
                val intent = Intent(requireContext(), InboxActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.animator.right_slide_in,
                    R.animator.right_slide_out
                )
            }
        }
    }

    /**
     * Checks if inbox feature is enabled.
     */
    private fun isInboxEnabled(): Boolean {
        return featureToggle.isEnabled(FEATURE_MESSAGE_INBOX)
    }

    /**
     * Called on each sign-in status emission. It also restores the scroll offset that
     * onDestroyView saved in the view model, so a rebuilt view reopens at the same position.
     */
    private fun showOrHideProfileViews(isLoggedIn: Boolean?) {
        if (isLoggedIn == true) {
            binding?.apply {
                profileScrollContainer.scrollY = profileViewModel.getScrollState()
                this.accountSettings.isVisible = true
                this.notifications.isVisible = true
                this.manageMyData.isVisible = true
                this.signOutButton.isVisible = true
                this.loginButton.isVisible = false
            }
            // Purchase history is shown only when signed in and the view model allows it; the
            // signed-out branch always hides it.
            if (profileViewModel.isPurchaseHistoryEnabled()) {
                binding?.purchaseHistory?.isVisible = true
            } else {
                binding?.purchaseHistory?.isVisible = false
            }
            // The section is shown right away in its loading state, and refresh then fetches the
            // count that ends the loading.
            if (isInboxEnabled()) {
                binding?.inboxSection?.isVisible = true
                updateInboxLoadingState(true)
                inboxUnreadCountViewModel.refresh()
            } else {
                binding?.inboxSection?.isVisible = false
            }
            // Runs only when a manager instance exists. Analytics is started first if it is not
            // yet configured and remote config enables it, and the user is identified afterwards.
            RudderAnalyticsManager.instance?.let { rudderAnalyticsManager ->
                val user = MyTraderUser.getCurrentUser()
                // Falls back to the user name when there is no email.
                val email = user.email ?: user.userName
                // Uses "first last" only when both parts are non-null; otherwise it uses the user
                // name.
                val fullName = if (user.firstName != null && user.lastName != null) {
                    "${user.firstName} ${user.lastName}"
                } else user.userName
                if (!rudderAnalyticsManager.isAnalyticsConfigured()) {
                    if (firebaseConfig.isRudderStackEnabled()) {
                        RudderAnalyticsManager.instance?.startRudderAnalytics(requireActivity().application)
                    }
                }
                rudderAnalyticsManager.userIdentify(user.userTrackingId, email, fullName)
            }
        } else {
            // Sign-out path: shows login and sell, hides every account-only row including listings
            // and inbox.
            binding?.apply {
                this.loginButton.isVisible = true
                this.sellSection.isVisible = true
                this.accountSettings.isVisible = false
                this.notifications.isVisible = false
                this.manageMyData.isVisible = false
                this.signOutButton.isVisible = false
                this.listingsSection.isVisible = false
                this.purchaseHistory.isVisible = false
                this.inboxSection.isVisible = false
            }
        }

        // Runs in both the signed-in and signed-out states, so dev builds always show the server
        // prefix and the switch button.
        if (BuildConfigUtils.isDevEnvironment()) {
            val currentPrefix = OSUtilities.getElasticUrlPrefix()

            binding?.serverInfo?.text = getString(
                R.string.profile_server_environment_text,
                currentPrefix
            )

            binding?.serverInfo?.isVisible = true
            binding?.switchEnvironmentButton?.isVisible = true
            binding?.switchEnvironmentButton?.setOnClickListener {
                navigateToSwitchEnvironment()
            }
        }
    }

    private fun navigateToSwitchEnvironment() {
        val intent = Intent(requireContext(), SwitchEnvironmentActivity::class.java)
        startActivity(intent)

        requireActivity().overridePendingTransition(
            R.animator.right_slide_in,
            R.animator.right_slide_out
        )
    }

    /**
     * Only tap handlers are set here; which rows can be tapped depends on the visibility that
     * showOrHideProfileViews sets.
     */
    private fun setProfileViewsListeners() {
        binding?.apply {
            loginButton.setOnClickListener {
                openLoginModal()
            }
            accountSettings.setOnClickListener {
                onClickAccountSettings()
            }
            notifications.setOnClickListener {
                setNotifications()
            }
            manageMyData.setOnClickListener {
                onClickManageData()
            }
            signOutButton.setOnClickListener {
                onClickSignout()
            }
            sellSection.setOnClickListener {
                navigateToSell()
            }
            listingsSection.setOnClickListener {
                navigateToListings()
            }
            inboxSection.setOnClickListener {
                navigateToInbox()
            }
            purchaseHistory.setOnClickListener {
                navigateToPurchaseHistory()
            }
            help.setOnClickListener {
                showHelp()
            }
            feedback.setOnClickListener {
                showFeedback()
            }
            termsOfUse.setOnClickListener {
                onClickTermsOfUse()
            }
            privacyPolicy.setOnClickListener {
                onClickPrivacyPolicy()
            }
        }
    }

    /**
     * Keeps the returned sheet so closeLoginModal can dismiss this exact instance.
     */
    private fun openLoginModal() {
        loginBottomSheetFragment = showLoginBottomSheet(
            null, this, this
        )
    }

    /**
     * Called from the login sheet's listener, passing on the entered email when there is one; the
     * sheet is kept for closeSignupModal.
     */
    override fun openSignupModal(emailAddress: String?) {
        signUpBottomSheetFragment = SignUpBottomSheetFragment.newInstance(
            requireActivity() as AppCompatActivity,
            false,
            emailAddress,
            this,
            this
        )
        signUpBottomSheetFragment?.show(requireActivity().supportFragmentManager, SignUpBottomSheetFragment.TAG)
    }

    override fun closeLoginModal() {
        // Use findFragmentByTag to safely find and dismiss the dialog
        // This prevents crashes if the dialog has already been dismissed
        activity?.let { act ->
            val fragmentManager = act.supportFragmentManager
            // Try to get the stored reference first, then fall back to finding by tag
            val fragment = loginBottomSheetFragment
                ?: fragmentManager.findFragmentByTag(LogInBottomSheetFragment.TAG) as? LogInBottomSheetFragment
            
            // Only dismiss if the fragment is still added
            fragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            
            // Cleared even when nothing was dismissed, so a later close falls back to the tag
            // lookup.
            loginBottomSheetFragment = null
        }
    }

    override fun closeSignupModal() {
        // The keyboard is hidden before the dismissal so it does not stay open over the profile
        // screen.
        hideSoftKeyboard(requireContext(), requireActivity().currentFocus)
        signUpBottomSheetFragment?.dismiss()
    }

    /**
     * Re-checks status first so the observers switch to the signed-in rows. The unread count is
     * refreshed for the new user, the sign-up sheet is closed only when sign-in came from it, and
     * the login sheet is always closed.
     */
    override fun onSignInSuccess(isFromSignUp: Boolean) {
        profileViewModel.checkSignInStatus()
        inboxUnreadCountViewModel.refresh()
        if (isFromSignUp) {
            closeSignupModal()
        }
        closeLoginModal()
    }

    override fun onSignInDialogDismiss() {
        loginBottomSheetFragment = null
    }

    private fun onClickAccountSettings() {
        if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
            getBaseListener()?.onNavigation(R.id.navigation_account_setting, null)
        } else {
            val intent = Intent(requireContext(), AccountSettingsActivity::class.java)
            startActivity(intent)
            requireActivity().overridePendingTransition(
                R.animator.right_slide_in,
                R.animator.right_slide_out
            )
        }
    }

    /**
     * Marks the current user as logged out locally. The refresh and re-check then make the
     * observers hide the account rows and the inbox.
     */
    private fun onClickSignout() {
        MyTraderUser.getCurrentUser().setLogin(false)
        inboxUnreadCountViewModel.refresh()
        profileViewModel.checkSignInStatus()
    }

    private fun onClickManageData() {
        OSUtilities.openUrlInWebView(requireActivity(), getString(R.string.url_managedata))

    }

    private fun onClickPrivacyPolicy() {
        OSUtilities.openUrlInWebView(requireActivity(), getString(R.string.url_privacypolicy))

    }

    private fun onClickTermsOfUse() {
        OSUtilities.openUrlInWebView(requireActivity(), getString(R.string.url_termsofuse))
    }

    private fun showFeedback() {
        val emailAddress = getString(R.string.feedback_email)
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email; the
        // address goes in EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(R.string.websiteName) + " Android ${BuildConfig.VERSION_NAME} Feedback - PAA"
        )
        // The leading blank lines leave room for the user's text above the version line.
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            "\n\n\n\n\n\n\n\n\n\nAndroid Version: ${BuildConfig.VERSION_NAME}"
        )

        startActivity(Intent.createChooser(emailIntent, "Send mail..."))
    }

    private fun showHelp() {
        if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
            getBaseListener()?.onNavigation(R.id.navigation_help, null)
        } else {
            val intent = Intent(requireContext(), HelpActivity::class.java)
            startActivity(intent)
            requireActivity().overridePendingTransition(
                R.animator.right_slide_in,
                R.animator.right_slide_out
            )
        }
    }

    private fun setNotifications() {
        if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
            getBaseListener()?.onNavigation(R.id.navigation_notification, null)
        } else {
            val intent = Intent(requireContext(), NotificationActivity::class.java)
            startActivity(intent)
            requireActivity().overridePendingTransition(
                R.animator.right_slide_in,
                R.animator.right_slide_out
            )
        }
    }

    /**
     * Chooses the sell destination. With the landing-compose toggle on, new navigation checks for
     * a draft ad first, and the old path opens PaaLandingMVIActivity. With it off, an enabled
     * express flow routes directly, and otherwise new navigation checks for a draft while the old
     * path reopens MainActivity on the sell tab.
     */
    private fun navigateToSell() {
        if (featureToggle.isEnabled(FEATURE_PAA_LANDING_COMPOSE)) {
            if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
                // A non-null id means a draft exists and opens the form for it. Null means no
                // draft was found, and the host navigates instead.
                checkForDraftAdAndNavigate { draftAdId ->
                    if (draftAdId != null) {
                        val intent = Intent(requireContext(), PaaFormActivity::class.java)
                        intent.putExtra(MainActivity.DRAFT_AD_ID, draftAdId)
                        startActivity(intent)
                        requireActivity().overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                    } else {
                        val intent = requireActivity().intent
                        // Takes the first non-empty of the external-listing extra and the draft-ad
                        // extra; an intent with only DRAFT_AD_ID "abc" forwards "abc" under the
                        // external-listing key.
                        val externalListingId = intent?.let {
                            var id = it.getStringExtra("external_listing_id_arg")
                            if (TextUtils.isEmpty(id)) {
                                id = it.getStringExtra("external_listing_id_arg")
                            }
                            if (TextUtils.isEmpty(id)) {
                                id = it.getStringExtra(MainActivity.DRAFT_AD_ID)
                            }
                            id
                        }

                        // The key is added only when an id was found, so the destination sees no
                        // key rather than an empty value.
                        val bundle = Bundle().apply {
                            if (!TextUtils.isEmpty(externalListingId)) {
                                putString("external_listing_id_arg", externalListingId)
                            }
                        }
                        getBaseListener()?.onNavigation(R.id.nav_profile_icon, bundle)

                        // Clear the extras to prevent reprocessing
                        intent?.let {
                            it.removeExtra("external_listing_id_arg")
                            it.removeExtra("external_listing_id_arg")
                            it.removeExtra(MainActivity.DRAFT_AD_ID)
                        }
                    }
                }
            } else {
                val intent = Intent(requireContext(), PaaLandingMVIActivity::class.java)

                // Forward the external listing id, or the draft ad id, if present
                val sourceIntent = requireActivity().intent
                val externalListingId = sourceIntent?.let {
                    var id = it.getStringExtra("external_listing_id_arg")
                    if (TextUtils.isEmpty(id)) {
                        id = it.getStringExtra("external_listing_id_arg")
                    }
                    if (TextUtils.isEmpty(id)) {
                        id = it.getStringExtra(MainActivity.DRAFT_AD_ID)
                    }
                    id
                }
                
                if (!TextUtils.isEmpty(externalListingId)) {
                    intent.putExtra("external_listing_id_arg", externalListingId)
                }

                startActivity(intent)
                requireActivity().overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )

                // Clear the extras to prevent reprocessing
                sourceIntent?.let {
                    it.removeExtra("external_listing_id_arg")
                    it.removeExtra("external_listing_id_arg")
                    it.removeExtra(MainActivity.DRAFT_AD_ID)
                }
            }
        } else {
            val sharedViewModel = getSharedViewModel()
            // The express path needs all three: the remote flag, an obtainable shared view model,
            // and that view model allowing it.
            if (firebaseConfig.isPaaExpressEnabled() && sharedViewModel != null && sharedViewModel.isEnablePAA()) {
                if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
                    val intent = requireActivity().intent
                    val externalListingId = intent?.let {
                        var id = it.getStringExtra("external_listing_id_arg")
                        if (TextUtils.isEmpty(id)) {
                            id = it.getStringExtra("external_listing_id_arg")
                        }
                        if (TextUtils.isEmpty(id)) {
                            id = it.getStringExtra(MainActivity.DRAFT_AD_ID)
                        }
                        id
                    }

                    val bundle = Bundle().apply {
                        if (!TextUtils.isEmpty(externalListingId)) {
                            putString("external_listing_id_arg", externalListingId)
                        }
                    }
                    getBaseListener()?.onNavigation(R.id.nav_profile_icon, bundle)

                    // Clear the extras to prevent reprocessing
                    intent?.let {
                        it.removeExtra("external_listing_id_arg")
                        it.removeExtra("external_listing_id_arg")
                        it.removeExtra(MainActivity.DRAFT_AD_ID)
                    }
                } else {
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    // Restarts MainActivity with the sell destination as the one to load.
                    intent.putExtra("FragmentToLoad", R.id.navigation_sell)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )

                }
            } else {
                if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
                    checkForDraftAdAndNavigate { draftAdId ->
                        if (draftAdId != null) {
                            val intent = Intent(requireContext(), PaaFormActivity::class.java)
                            intent.putExtra(MainActivity.DRAFT_AD_ID, draftAdId)
                            startActivity(intent)
                            requireActivity().overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                        } else {
                            getBaseListener()?.onNavigation(R.id.nav_profile_icon, null)
                        }
                    }
                } else {
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    intent.putExtra("FragmentToLoad", R.id.navigation_sell)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }
            }
        }
    }

    /**
     * Remote lookup runs only for a signed-in user when the website-redirect resource is false;
     * otherwise the local SharedPreferences draft is used.
     */
    private fun checkForDraftAdAndNavigate(callback: (String?) -> Unit) {
        val redirectToWebsitePaa = resources.getBoolean(R.bool.redirectToWebsitePAA)
        
        if (redirectToWebsitePaa || !MyTraderUser.getCurrentUser().isLoggedIn()) {
            checkForLocalDraftAd(callback)
            return
        }

        if (nebulousApiService == null) {
            nebulousApiService = TraderApp.get(requireContext()).nebulousApiService
        }

        // Guards the callback so it runs at most once for this subscription.
        val hasNavigated = AtomicReference(false)
        val draftAdIdRef = AtomicReference<String?>(null)
        
        // Fetches on the io scheduler and delivers on the main thread, because the callback starts
        // activities and touches views.
        nebulousApiService?.getMyListings()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ myListings ->
                var draftAdId: String? = null
                
                // Find draft ad if exists
                if (myListings.draftAds != null && myListings.draftAds!!.isNotEmpty()) {
                    // Only the first draft is used; a null or empty list gives null, which the
                    // caller treats as no draft.
                    draftAdId = myListings.draftAds!![0].id
                }
                draftAdIdRef.set(draftAdId)

                if (!hasNavigated.getAndSet(true)) {
                    callback(draftAdIdRef.get())
                }
            }, { error ->
                error.printStackTrace()
                logFirebaseNonfatalError("My Listings retrieval error", error)
                // On error the local draft check runs instead, so the user still reaches a sell
                // screen.
                checkForLocalDraftAd(callback)
            })?.let { disposable ->
                compositeDisposable.add(disposable)
            }
    }

    /**
     * Checks for a local draft ad in SharedPreferences, navigates to the sell flow
     * and calls callback with null.
     */
    internal fun checkForLocalDraftAd(callback: (String?) -> Unit) {
        val mPrefs = requireContext().getSharedPreferences("shared preferences", Context.MODE_PRIVATE)
        val gson = Gson()
        // A missing or empty value, or JSON that Gson fails to parse, all count as no draft.
        val draftAdJson = mPrefs.getString("currentDraftAd", null)
        
        val existingDraftAd: MyListing? = if (!draftAdJson.isNullOrEmpty()) {
            try {
                gson.fromJson(draftAdJson, MyListing::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // A saved draft with no id sends the user to the form flow.
        if (existingDraftAd != null && existingDraftAd.id == null) {
            // Draft ad exists but has no ID yet
            if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
                getBaseListener()?.onNavigation(R.id.nav_profile_icon, null)
                // Clear the extras to prevent reprocessing
                requireActivity().intent?.let {
                    it.removeExtra("external_listing_id_arg")
                    it.removeExtra(MainActivity.DRAFT_AD_ID)
                }
                callback(null)
            } else {
                // Every branch calls callback(null) exactly once, so the caller's null branch
                // always runs after this method.
                callback(null)
                val intent = Intent(requireContext(), PaaFormActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
        } else {
            // A saved draft that already has an id is dropped from preferences, so the next check
            // treats it as absent.
            if (existingDraftAd != null) {
                // Draft ad exists but has an ID, remove it from SharedPreferences
                mPrefs.edit().remove("currentDraftAd").apply()
            }
            // No draft ad or draft has ID
            if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
                getBaseListener()?.onNavigation(R.id.nav_profile_icon, null)
                // Clear the extras to prevent reprocessing
                requireActivity().intent?.let {
                    it.removeExtra("external_listing_id_arg")
                    it.removeExtra(MainActivity.DRAFT_AD_ID)
                }
                callback(null)
            } else {
                // The MVI landing is used only for the RV realm with the compose toggle on, and it
                // forwards the listing id. Otherwise the older landing opens with no extras.
                val intent = if (BuildConfigUtils.isRVRealm() && featureToggle.isEnabled(FEATURE_PAA_LANDING_COMPOSE)) {
                    Intent(requireContext(), PaaLandingMVIActivity::class.java).apply {
                        val externalListingId = requireActivity().intent?.let {
                            var id = it.getStringExtra("external_listing_id_arg")
                            if (TextUtils.isEmpty(id)) {
                                id = it.getStringExtra(MainActivity.DRAFT_AD_ID)
                            }
                            id
                        }
                        if (!TextUtils.isEmpty(externalListingId)) {
                            putExtra("external_listing_id_arg", externalListingId)
                        }
                    }
                } else {
                    Intent(requireContext(), PaaLandingActivity::class.java)
                }
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                callback(null)
            }
        }
    }

    private fun navigateToPurchaseHistory() {
        val context = requireContext()
        val intent = PurchaseHistoryActivity.getLaunchIntent(context)
        startActivity(intent)
        requireActivity().overridePendingTransition(
            R.animator.right_slide_in,
            R.animator.right_slide_out
        )
    }

    private fun navigateToListings() {
        if (featureToggle.isEnabled(FEATURE_NEW_NAVIGATION)) {
            getBaseListener()?.onNavigation(R.id.navigation_my_listings, null)
        } else {
            val intent = Intent(requireContext(), MyListingsActivity::class.java)
            // Passes the redirect flag on only when the host intent carries it as true.
            if (requireActivity().intent.getBooleanExtra("Redirect to listings", false)) {
                intent.putExtra("Redirect to listings", true)
            }
            startActivity(intent)
            requireActivity().overridePendingTransition(
                R.animator.right_slide_in,
                R.animator.right_slide_out
            )
        }
    }

    override fun onDestroyView() {
        // The scroll offset is saved before the binding is cleared, because reading it afterwards
        // would give null.
        profileViewModel.savedStateView(binding?.profileScrollContainer?.scrollY)
        binding?.inboxShimmerView?.stopShimmer()
        // Disposes pending listing lookups so their callbacks never run against a null binding.
        compositeDisposable.clear()
        binding = null
        loginBottomSheetFragment = null
        signUpBottomSheetFragment = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Shows an error that arrived while the fragment was not resumed and clears it first so
        // the observer does not show it again.
        profileViewModel.errorMessage.value?.let {
            profileViewModel.clearErrorMessage()
            com.OBRERIO.traderonline.util.showSystemErrorMessage(it, requireContext(), {})
        }
        // Paired with lifecyclePause in onPause, so the lifecycle session brackets the time this
        // screen is resumed.
        MobileCore.lifecycleStart(null)
        
        // Refresh inbox unread count when resuming
        if (isInboxEnabled() && profileViewModel.getUserStatus()) {
            inboxUnreadCountViewModel.refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun trackChannelPageGenericEvent(dataTrack: String) {

    }


    override fun hideBottomNavigation(): Boolean = false

}
