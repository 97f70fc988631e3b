/*
 * Hosts the sell flow as two panels: a landing panel and a content panel that holds a WebView
 * form. A listing id can come from the fragment arguments, the activity intent or a parent
 * fragment's arguments, and that id decides which panel shows first. The activity-scoped view
 * models drive the form through a chain of events: login, then customer info, then a token, then a
 * URL that loads into the WebView. Injected page scripts report button clicks and listing updates
 * back through a JavaScript bridge. File inputs in the page open a camera or gallery picker with
 * runtime permission handling, and a confirmation dialog guards back navigation.
 */
package com.OBRERIO.traderonline.ui.paa.express

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.analytics.DWSTracker
import com.OBRERIO.traderonline.data.model.paaexpress.Customer
import com.OBRERIO.traderonline.data.paaexpress.PaaExpressServiceDeclarations
import com.OBRERIO.traderonline.databinding.FragmentPaaWebviewBinding
import com.OBRERIO.traderonline.ui.MainActivity
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager
import com.OBRERIO.traderonline.ui.base.BaseMVIFragment
import com.OBRERIO.traderonline.ui.paa.showPaaRedirectDialog
import com.OBRERIO.traderonline.ui.paa.express.event.Event
import com.OBRERIO.traderonline.ui.paa.express.event.ResultEvent
import com.OBRERIO.traderonline.ui.paa.landing.PaaLandingMVIFragment
import com.OBRERIO.traderonline.util.BrowserUtils
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.Permission
import com.OBRERIO.traderonline.util.applyStatusBarInsetToToolbar
import com.OBRERIO.traderonline.util.checkIfPermissionGranted
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.invisible
import com.OBRERIO.traderonline.util.mapPermissionToSystemPermission
import com.OBRERIO.traderonline.util.mapSystemPermissionToPermission
import com.OBRERIO.traderonline.util.shouldShowPermissionRationale
import com.OBRERIO.traderonline.util.visible
import com.OBRERIO.traderonline.util.nav.BaseNavigationListener

import info.androidhive.fontawesome.FontDrawable

import javax.inject.Inject

/**
 * The overrides at the end of the class report its simple name and an empty channel, ignore
 * generic tracking events, and keep the bottom navigation visible.
 */
class PaaExpressFragment : BaseMVIFragment() {

    /**
     * Set only by onShowFileChooser. Each picker outcome passes a value or null through
     * sendBackPhotoUploadResult and then clears this field. While it is non-null, the listing-id
     * rechecks in onStart and onResume are skipped.
     */
    private var uploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Mirrors the progress state set by handleProgressBarVisibility. The system back callback
     * ignores presses while this is true.
     */
    private var isLoading: Boolean = false
    private var binding: FragmentPaaWebviewBinding? = null
    /**
     * Lookup order is the arguments first, then the intent's EXTERNAL_LISTING_ID, then the
     * intent's DRAFT_AD_ID, then the parent's arguments. A non-empty value means the form is
     * opened directly.
     */
    var externalListingId: String? = null
        private set
    /**
     * When true, Event.ShowLanding is ignored, the landing slide animation is skipped, and back
     * always asks for confirmation.
     */
    var skipLanding: Boolean = false
        private set
    /**
     * Destination of the camera capture. It is kept in the saved state so that a recreated
     * fragment can still report the photo when the camera result arrives.
     */
    private var tempImageUri: Uri? = null
    /**
     * True from the moment a camera or gallery launcher starts until its result arrives. This
     * stops onResume and the id checks from resetting the form while the picker activity is in
     * front.
     */
    private var isAwaitingImageResult = false
    /**
     * Set by goToFormContent and cleared by goToLanding, goToProfile and the finish confirmation.
     * The WebView only loads a URL and reacts to page callbacks while this is true.
     */
    private var isFormActive = false
    /**
     * Shared with other screens in the same activity. It starts the login flow, delivers login
     * results and receives the completed and hide-express signals.
     */
    private val sharedViewModel: PaaExpressSharedViewModel by activityViewModels()

    companion object {
        private const val PAA_BRIDGE_IDENTIFIER = "PaaAndroidBridge"
        private const val TAG_WEBVIEW = "PaaExpressWebView"

        // These values match the positions of the items in R.array.upload_image_options, so the
        // first entry takes a photo, the second opens the gallery and the third cancels.
        private const val OPTION_TAKE_PHOTO = 0
        private const val OPTION_CHOOSE_GALLERY = 1
        private const val OPTION_CANCEL = 2

        // Used as the tracking channel and as the prefix of the tracked page path, for example
        // "sell/paa/create".
        private const val CHANNEL = "sell"
        private const val IMAGE_WILDCARD = "image/*"
        // Public keys shared with callers that build this fragment's arguments or the activity
        // intent. SKIP_LANDING is read from the arguments only.
        const val EXTERNAL_LISTING_ID = "external_listing_id_arg"
        const val SKIP_LANDING = "skip_landing"

        private const val STATE_IS_AWAITING_IMAGE_RESULT = "state_is_awaiting_image_result"
        private const val STATE_IS_FORM_ACTIVE = "state_is_form_active"
        private const val STATE_TEMP_IMAGE_URI = "state_temp_image_uri"

        // The third argument, true, registers the listener in the capture phase, so it sees clicks
        // before page handlers can stop them. closest() walks up from the clicked node, so a click
        // on an inner span of a matching button still counts. Missing attributes are sent as
        // "no-id", "no-href" or "no-integration-id", and the JSON goes to
        // PaaBridgeInterface.onButtonClickDetection.
        val buttonClickDetectionScript = """
document.addEventListener('click', function(event) {
const element = event.target.closest('[data-integration-id="continue-sell-options"], [data-integration-id="cta-go-to-account"]');

if (element) {
    const buttonData = {
    tag: element.tagName,
    text: element.innerText.trim(),
    id: element.id || "no-id",
    href: element.getAttribute('href') || "no-href",
    integrationId: element.getAttribute('data-integration-id') || "no-integration-id"
    };

    $PAA_BRIDGE_IDENTIFIER.onButtonClickDetection(JSON.stringify(buttonData));
}
}, true);""".trimIndent()

        // Listens for window messages and expects event.data to be a JSON string with a type and a
        // data payload. Only a message of type 'listing-updated' that carries a listing id is
        // forwarded to onListingUpdated, while any parse failure is logged to the page console and
        // dropped.
        val listingUpdatedListenerScript = """
window.addEventListener('message', (event) => {
const { data } = event;
if (!data) return;

try {
    const { type, data: payload } = JSON.parse(data);

    if (type === 'listing-updated' && payload?.listing?.id) {
    const listingIdData = {
        type,
        listingId: payload.listing.id,
    };
    $PAA_BRIDGE_IDENTIFIER.onListingUpdated(JSON.stringify(listingIdData));
    }
} catch (err) {
    console.error('Error parsing message event data:', err);
}
}, false);

""".trimIndent()
    }

    @Inject
    lateinit var significantEventManager: SignificantEventManager

    /**
     * Enabled from creation and registered against the view lifecycle in onViewCreated.
     * handleBackNavigation removes it before re-dispatching a back press, so that press reaches
     * the next handler instead of coming back here.
     */
    val callBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isLoading) {
                handleBackNavigation()
            }
        }
    }

    private lateinit var viewModel: PaaExpressViewModel

    /**
     * Receives the camera permission result. If every permission is granted, the picker is shown
     * again so the user can choose. Each denied permission that maps to a Permission opens either
     * the settings dialog or the rationale dialog, and that dialog then reports to the page.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val isGranted = permissions.entries.all { it.value }
            // Records whether a dialog has taken over reporting the result to the page. Without
            // this, the page would also get an early null here.
            var isDialogShown = false
            if (!isGranted) {
                // Denied permissions that mapPermissionToSystemPermission cannot map back are
                // skipped and open no dialog.
                permissions.filterValues { !it }.keys.forEach { systemPermission ->
                    val permission = systemPermission.mapSystemPermissionToPermission()
                    if (permission != null) {
                        isDialogShown = true
                        // A false rationale flag right after a denial usually means the user chose
                        // not to be asked again. In that case only the app settings screen can
                        // grant the permission.
                        if (!requireActivity().shouldShowPermissionRationale(permission)) {
                            showGoToAppSettingsDialog()
                        } else {
                            showPermissionRationaleDialog(permission)
                        }
                    }
                }
            }
            // After a grant the picker dialog is shown again, rather than opening the camera
            // directly, so the user chooses a second time.
            if (isGranted) {
                showPickerDialog()
            } else if (!isDialogShown) {
                sendBackPhotoUploadResult(null)
                uploadCallback = null
            }
        }

    private val pickImagesLauncher =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            isAwaitingImageResult = false

            if (uris.isNotEmpty()) {
                sendBackPhotoUploadResult(uris.toTypedArray())
            } else {
                sendBackPhotoUploadResult(null)
            }

            // Cleared after every result, so the next file input starts a fresh chooser.
            uploadCallback = null
        }

    /**
     * The camera writes to tempImageUri, which openCamera sets before launching. A true result
     * means the file was written, and that URI is returned as a one-item array.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            isAwaitingImageResult = false

            if (success) {
                tempImageUri?.let {
                    sendBackPhotoUploadResult(arrayOf(it))
                }
            } else {
                sendBackPhotoUploadResult(null)
            }

            // Cleared even when success is true but tempImageUri is null, so no value is sent in
            // that case.
            uploadCallback = null
        }

    /**
     * The saved flags are restored before the arguments are read, because the later checks in
     * onViewCreated and onResume rely on isFormActive and isAwaitingImageResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore state if available
        savedInstanceState?.let {
            isFormActive = it.getBoolean(STATE_IS_FORM_ACTIVE, false)
            isAwaitingImageResult = it.getBoolean(STATE_IS_AWAITING_IMAGE_RESULT, false)
            tempImageUri = it.getParcelable(STATE_TEMP_IMAGE_URI)
        }

        // Get arguments
        arguments?.let {
            externalListingId = it.getString(EXTERNAL_LISTING_ID)
            skipLanding = it.getBoolean(SKIP_LANDING, false)
        }

        // Check activity intent if no external ID yet
        if (externalListingId.isNullOrEmpty()) {
            externalListingId = activity?.intent?.getStringExtra(EXTERNAL_LISTING_ID)
                ?: activity?.intent?.getStringExtra(MainActivity.DRAFT_AD_ID)
        }

        // Reset flags if needed
        if (externalListingId.isNullOrEmpty() && !isAwaitingImageResult && !isFormActive) {
            arguments?.let {
                if (!it.getBoolean(SKIP_LANDING, false)) {
                    skipLanding = false
                }
            }
        }
    }
    /**
     * The saved form and picker flags let a recreated fragment reopen the form instead of the
     * landing panel.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save active state
        outState.putBoolean(STATE_IS_FORM_ACTIVE, isFormActive)
        outState.putBoolean(STATE_IS_AWAITING_IMAGE_RESULT, isAwaitingImageResult)
        // The URI is written only when set, so a restore without it yields null.
        tempImageUri?.let {
            outState.putParcelable(STATE_TEMP_IMAGE_URI, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is released in onDestroyView. Every view access goes through binding?., so
        // calls after that point do nothing.
        binding = FragmentPaaWebviewBinding.inflate(inflater, container, false)
        // Scoped to the activity, so the view model's session outlives this view.
        // resetLocalSession is the point where it is cleared.
        viewModel =
            ViewModelProvider(requireActivity()).get(PaaExpressViewModel::class.java)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup status bar spacing for embedded mode
        binding?.toolbar?.let { toolbar ->
            binding?.let { b ->
                b.root.applyStatusBarInsetToToolbar(
                    toolbar = toolbar,
                    siblingViewsToMove = listOfNotNull(b.landingContainer)
                )
            }
        }

        // Check arguments for external listing ID
        arguments?.let { args ->
            val listingId = args.getString(EXTERNAL_LISTING_ID)
            // An empty argument does not overwrite an id already found in onCreate.
            if (!listingId.isNullOrEmpty()) {
                externalListingId = listingId
            }

            // containsKey keeps an absent key from resetting a skipLanding value set earlier.
            if (args.containsKey(SKIP_LANDING)) {
                skipLanding = args.getBoolean(SKIP_LANDING, false)
            }
        }

        // Check activity intent if no external ID yet
        if (externalListingId.isNullOrEmpty()) {
            val activity = requireActivity()
            externalListingId =
                activity.intent?.getStringExtra(EXTERNAL_LISTING_ID)
                    ?: activity.intent?.getStringExtra(MainActivity.DRAFT_AD_ID)
        }

        // Check parent fragment for external listing ID
        checkParentFragmentForExternalListingId()

        // Handle restored state
        val isFormVisible = isFormActive || isAwaitingImageResult
        val skipLandingArg = arguments?.getBoolean(SKIP_LANDING, false) == true

        // Any of three things opens the form: a resolved id, restored form or picker state, or
        // SKIP_LANDING set to true in the arguments. Otherwise the view model session is reset and
        // the landing panel is shown.
        if (!externalListingId.isNullOrEmpty() || isFormVisible || skipLandingArg) {
            // Form should be shown
            if (!externalListingId.isNullOrEmpty()) {
                skipLanding = true
                // Set external_listing_id in arguments if not already set
                if (arguments == null) {
                    arguments = Bundle().apply {
                        putString(EXTERNAL_LISTING_ID, externalListingId)
                        putBoolean(SKIP_LANDING, true)
                    }
                } else if (arguments?.getString(EXTERNAL_LISTING_ID).isNullOrEmpty()) {
                    arguments?.putString(EXTERNAL_LISTING_ID, externalListingId)
                    arguments?.putBoolean(SKIP_LANDING, true)
                }
            } else if (isFormVisible) {
                skipLanding = true
                handleFormVisibility(true)
            }

        } else {
            // No form visible - reset everything
            // Ensure arguments exist
            if (arguments == null) {
                arguments = Bundle()
            }
            viewModel.resetLocalSession()
            skipLanding = false
            handleFormVisibility(false)
        }

        // Setup toolbar
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding?.toolbar)
            activity.supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // Bound to viewLifecycleOwner, so it detaches when the view is destroyed. onDestroyView
        // also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callBack)

        // The toolbar arrow calls handleBackNavigation directly, without the isLoading check that
        // the system back callback applies.
        binding?.toolbar?.apply {
            setNavigationIcon(R.drawable.icon_arrow_back_24)
            setNavigationOnClickListener { handleBackNavigation() }
        }

        // Reset the WebView bottom margin once the keyboard is hidden
        globalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            binding?.webview?.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding?.webview?.rootView?.height ?: 0
            val keypadHeight = screenHeight - rect.bottom
            val params = binding?.webview?.layoutParams as? ViewGroup.MarginLayoutParams

            // Reset margin if no significant bottom gap
            if (params != null && keypadHeight <= screenHeight * 0.15 && params.bottomMargin != 0) {
                params.bottomMargin = 0
                binding?.webview?.layoutParams = params
            }
        }
        // Both branches register the keyboard listener. The skipLanding branch also zeroes the
        // margin first and always shows the form.
        if (skipLanding) {
            // Adjust layout to ensure no extra space at the bottom
            val params = binding?.webview?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.bottomMargin = 0
            binding?.webview?.layoutParams = params
            binding?.webview?.viewTreeObserver?.addOnGlobalLayoutListener(globalListener)
            handleFormVisibility(true)
        } else  {
            binding?.webview?.viewTreeObserver?.addOnGlobalLayoutListener(globalListener)
            if (!externalListingId.isNullOrEmpty()) {
                handleFormVisibility(true)
            } else {
                handleFormVisibility(false)
            }
        }
        // Observers are attached before setupActiveContent asks the view model to start, with the
        // current id and the skipLanding flag.
        observeEvents()

        setupActiveContent()

        // Clean up only AFTER working with it
        val intent = requireActivity().intent
        intent?.removeExtra(EXTERNAL_LISTING_ID)
        intent?.removeExtra(MainActivity.DRAFT_AD_ID)
    }

    override fun onStart() {
        super.onStart()
        // Always check for updated external listing ID when fragment starts
        checkAndUpdateExternalListingId()

        // Check parent fragment for external listing ID
        checkParentFragmentForExternalListingId()
    }

    override fun onResume() {
        super.onResume()

        // Don't reset state if we're awaiting an image result or the form is active
        if (uploadCallback != null || isAwaitingImageResult || isFormActive) {
            return
        }

        // Check for updated external listing ID first
        checkAndUpdateExternalListingId()

        // Check parent fragment for external listing ID
        checkParentFragmentForExternalListingId()

        // Only reset if form wasn't just loaded from intent
        val activity = activity
        val intent = activity?.intent
        // Despite its name, hasExternalId is true only when the field and both intent extras are
        // all empty.
        val hasExternalId = externalListingId.isNullOrEmpty()
                && intent?.getStringExtra(EXTERNAL_LISTING_ID).isNullOrEmpty()
                && intent?.getStringExtra(MainActivity.DRAFT_AD_ID).isNullOrEmpty()

        // A standalone form that was opened through skipLanding without any id returns to the
        // landing panel. When nested in PaaLandingMVIFragment, nothing changes here.
        if (skipLanding && hasExternalId) {
            // Form was shown without external ID - might need reset
            val currentFormVisible = binding?.contentContainer?.visibility == View.VISIBLE
            if (currentFormVisible) {
                // Check if we're in a nested fragment context
                val isNestedFragment = parentFragment is PaaLandingMVIFragment
                if (!isNestedFragment) {
                    // Only reset if we're actually showing the standalone form
                    skipLanding = false
                    viewModel.resetLocalSession()
                    handleFormVisibility(false)
                    setupActiveContent()
                }
            }
        }
    }

    /**
     * Adopts the parent's argument id when it differs from the current one, then shows the form
     * and restarts the content. It returns early while a picker is pending, so that an open
     * chooser is not disrupted.
     */
    private fun checkParentFragmentForExternalListingId() {
        // Don't check if we're waiting for image result
        if (uploadCallback != null || isAwaitingImageResult) {
            return
        }

        // Check if we're embedded in a parent fragment that has the external listing ID
        val parent = parentFragment
        if (parent != null) {
            val parentExternalListingId = parent.arguments?.getString(EXTERNAL_LISTING_ID)
            // Comparing with the current id keeps each onStart from reloading the same listing.
            if (!parentExternalListingId.isNullOrEmpty() && parentExternalListingId != externalListingId) {
                externalListingId = parentExternalListingId
                skipLanding = true

                // Adjust layout constraints to ensure no extra space at the bottom
                val params = binding?.webview?.layoutParams as? ViewGroup.MarginLayoutParams
                params?.bottomMargin = 0
                binding?.webview?.layoutParams = params

                // Update UI
                handleFormVisibility(true)
                setupActiveContent()
            }
        }
    }

    /**
     * Reads the intent extras again, because the activity intent may have changed while this
     * fragment stayed alive. A new id opens the form. An id that has vanished from both the intent
     * and the arguments resets the form to the landing panel.
     */
    private fun checkAndUpdateExternalListingId() {
        // Don't check if we're waiting for image result
        if (uploadCallback != null || isAwaitingImageResult) {
            return
        }

        val activity = activity
        val intent = activity?.intent
        if (intent == null) return

        val newExternalListingId =
            intent.getStringExtra(EXTERNAL_LISTING_ID)
                ?: intent.getStringExtra(MainActivity.DRAFT_AD_ID)
        val currentArgEmpty = arguments?.getString(EXTERNAL_LISTING_ID).isNullOrEmpty()

        // If we got a new external listing ID
        if (!newExternalListingId.isNullOrEmpty() && newExternalListingId != externalListingId) {
            externalListingId = newExternalListingId
            skipLanding = true

            // Set external_listing_id in arguments if not already set
            if (arguments == null && !isAdded) {
                arguments = Bundle().apply {
                    putString(EXTERNAL_LISTING_ID, externalListingId)
                    putBoolean(SKIP_LANDING, true)
                }
            } else if (arguments != null && !isAdded) {
                arguments?.putString(EXTERNAL_LISTING_ID, externalListingId)
                arguments?.putBoolean(SKIP_LANDING, true)
            }

            // Make sure WebView state is clean when updating
            val params = binding?.webview?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.bottomMargin = 0
            binding?.webview?.layoutParams = params

            handleFormVisibility(true)
            setupActiveContent()

            // Clean up only AFTER working with it
            intent.removeExtra(EXTERNAL_LISTING_ID)
            intent.removeExtra(MainActivity.DRAFT_AD_ID)

        } else if (newExternalListingId.isNullOrEmpty() && !externalListingId.isNullOrEmpty() && currentArgEmpty) {
            // Reset previous content, form was closed
            externalListingId = null
            skipLanding = false
            viewModel.resetLocalSession()
            handleFormVisibility(false)
            setupActiveContent()
        }
    }

    /**
     * Drives the form chain. Login success leads to getCustomerAccountInfo, then
     * CustomerInfoResult.Success leads to getPaaExpressToken, and TokenResult.Success supplies the
     * URL for launchEmbeddedWebView. Each error event opens a dialog whose OK button triggers a
     * back press.
     */
    private fun observeEvents() {
        viewModel.uiEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                Event.LaunchLogin -> {
                    sharedViewModel.startLoginFlow()
                }
                Event.GoToProfile -> {
                    goToProfile()
                }
                is Event.ShowProgress -> handleProgressBarVisibility(event.shouldShow)
                is Event.CustomerInfoResult.Error -> showErrorDialog(R.string.paa_flow_customer_information_error)
                is Event.CustomerInfoResult.Success -> getPaaExpressToken(event.customer)
                is Event.GenericError -> showErrorDialog(R.string.paa_flow_generic_error)
                is Event.TokenResult.Error -> showErrorDialog(R.string.paa_flow_bad_response_error)
                is Event.TokenResult.Success -> {
                    // The token goes into the URL built by PaaExpressServiceDeclarations. The page
                    // only loads if isFormActive is still true when this event arrives.
                    val paaExpressWebViewUrl =
                        PaaExpressServiceDeclarations.getPaaExpressWebViewUrl(event.token)
                    launchEmbeddedWebView(paaExpressWebViewUrl)
                }

                is Event.ShowLanding -> {
                    // While skipLanding is true, the view model cannot move the user back to the
                    // landing panel.
                    if (!skipLanding) {
                        goToLanding()
                    }
                }

                is Event.ShowPaaForm -> goToFormContent()
                else -> {}
            }
        }
        
        // A dismissed login modal is passed to the view model, which decides what comes next.
        sharedViewModel.loginResultForExpress.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultEvent.Login.Success -> getCustomerAccountInfo()
                is ResultEvent.Login.Dialog.Dismissed -> viewModel.handleLoginModalDismissal()
                else -> {}
            }
        }
    }

    /**
     * Does nothing before onCreateView has created the view model, which allows
     * updateExternalListingId to be called early. A null id is passed as an empty string.
     */
    fun setupActiveContent() {
        if (!::viewModel.isInitialized) return
        viewModel.setupActiveContent(externalListingId ?: "", skipLanding)
    }

    /**
     * Lets a caller swap the id and skipLanding flag directly. An empty id leaves the panels as
     * they are, and the content is rebuilt only once the view model exists.
     */
    fun updateExternalListingId(newExternalListingId: String?, newSkipLanding: Boolean) {
        externalListingId = newExternalListingId
        skipLanding = newSkipLanding

        // Automatically show the form if we have an external ID
        if (!newExternalListingId.isNullOrEmpty()) {
            // Ensure layout is correct before showing form
            val params = binding?.webview?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.bottomMargin = 0
            binding?.webview?.layoutParams = params
            handleFormVisibility(true)
        }

        // If viewModel is initialized, setup content
        if (::viewModel.isInitialized) {
            setupActiveContent()
        }

    }

    private fun getCustomerAccountInfo() {
        viewModel.getCustomerAccountInfo()
    }

    private fun getPaaExpressToken(customer: Customer) {
        viewModel.getPaaExpressToken(customer)
    }

    /**
     * Created in onViewCreated and removed from the WebView's observer in onDestroyView.
     */
    var globalListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * WebView settings, the bridge and the clients are reapplied before every load.
     */
    private fun launchEmbeddedWebView(url: String) {
        if (isFormActive) {
            setupWebView()
            binding?.webview?.loadUrl(url)
        }
    }

    /**
     * While loading, the toolbar is hidden and the progress container replaces the content
     * container. isLoading then blocks the system back callback.
     */
    private fun handleProgressBarVisibility(shouldShow: Boolean) {
        if (shouldShow) binding?.toolbar?.let { invisible(it) } else binding?.toolbar?.let { visible(
            it
        )
        }

        isLoading = shouldShow
        binding?.progressBarContainer?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding?.contentContainer?.visibility = if (shouldShow) View.GONE else View.VISIBLE
    }

    /**
     * The landing and content containers are always given opposite visibility.
     */
    private fun handleFormVisibility(shouldShowForm: Boolean) {
        binding?.landingContainer?.visibility = if (shouldShowForm) View.GONE else View.VISIBLE
        binding?.contentContainer?.visibility = if (shouldShowForm) View.VISIBLE else View.GONE
    }

    /**
     * Clears the local session and the form flags, and emits the flow-completed signal before
     * leaving. Inside MainNavigationActivity it switches to the profile tab. Otherwise it starts
     * that activity with CLEAR_TOP and SINGLE_TOP, which reuse an existing instance in the task
     * and pass the target tab as an extra.
     */
    private fun goToProfile() {
        isFormActive = false
        skipLanding = false
        viewModel.resetLocalSession()
        handleFormVisibility(false)
        sharedViewModel.emitPaaFlowCompleted()
        
        // Check if we're in MainNavigationActivity
        val mainNavActivity = activity as? MainNavigationActivity
        if (mainNavActivity != null) {
            // Navigate to profile tab using the navigation utility
            (mainNavActivity as BaseNavigationListener).onNavigation(R.id.navigation_profile, null)
        } else {
            // Fallback: Navigate to MainNavigationActivity
            val intent = Intent(requireContext(), MainNavigationActivity::class.java).apply {
                this.putExtra("extra_navigate_to_tab", R.id.navigation_profile)
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
        }
        

    }

    /**
     * isFormActive is cleared first, so any page callback still in flight after stopLoading
     * returns early instead of toggling the progress bar.
     */
    private fun goToLanding() {
        isFormActive = false
        binding?.webview?.stopLoading()
        binding?.contentContainer?.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.slide_to_right
            )
        )
        setupLandingContent()
        handleFormVisibility(false)
    }

    /**
     * isFormActive is set before getCustomerAccountInfo, so that the token event arriving later
     * passes the check in launchEmbeddedWebView.
     */
    private fun goToFormContent() {
        isFormActive = true
        context?.let {
            DWSTracker.trackPageView(it, CHANNEL, "$CHANNEL/paa/create", null)
        }

        if (!skipLanding) {
            binding?.landingContainer?.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.slide_to_left
                )
            )
        }
        handleFormVisibility(true)
        getCustomerAccountInfo()
    }

    /**
     * Returns early if the landing form layout is absent. The redirectToWebsitePAA resource
     * chooses between opening the sell page in a browser and opening the in-app form.
     */
    private fun setupLandingContent() {
        val formLayout = binding?.landing?.paaLandingFormLayout ?: return
        val shouldRedirectToWebsitePAA : Boolean = resources.getBoolean(R.bool.redirectToWebsitePAA)

        val caretIconDrawable = FontDrawable(
            requireContext(),
            R.string.fa_icon_caret_right,
            true,
            false
        ).apply {
            setTextColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray))
            setTextSize(38f)
        }


        if (shouldRedirectToWebsitePAA){
            formLayout.exampleVehicleText.visibility = View.GONE
            formLayout.editActiveListings.visibility = View.GONE
            formLayout.divider.root.visibility = View.GONE
            formLayout.yearMakeModel.requestFocus()
            formLayout.yearMakeModel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                caretIconDrawable,
                null
            )

            formLayout.yearMakeModel.setOnClickListener {
               onClickPaaRedirect()
            }
        } else {
            formLayout.editActiveListings.visibility = View.GONE
            formLayout.divider.root.visibility = View.GONE
            formLayout.yearMakeModel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                caretIconDrawable,
                null
            )
            // Returning true consumes every touch, so the view's own touch handling never runs.
            // Only the finger lift, ACTION_UP, opens the form.
            formLayout.yearMakeModel.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    goToFormContent()
                }
                true
            }
        }
    }

    /**
     * Looks up the sell URL resource by name at runtime. If no such string exists, the id is 0 and
     * getString throws Resources.NotFoundException.
     */
    private fun onClickPaaRedirect(){
        val sellVehicleUrlResId =
            resources.getIdentifier("sell_vehicle_url", "string", requireContext().packageName)
        val sellVehicleUrl = resources.getString(sellVehicleUrlResId)
        val finalUrl = when {
            BuildConfigUtils.isDevEnvironment() -> sellVehicleUrl.replace("www", "qa.dev")
            else -> sellVehicleUrl
        }
        val activity = requireActivity()
        showPaaRedirectDialog(
            activity,
            getString(R.string.paa_redirect_title),
            getString(R.string.paa_redirect_message),
            finalUrl
        ) {
            // The callback passed to showPaaRedirectDialog finishes the host activity.
            activity.finish()
        }
    }

    // region Picker Dialog Logic
    private fun handleCameraRequest() {
        // If the permission is missing, checkPermissionIsGranted starts the request and returns
        // false. After a grant, the permission result reopens the picker dialog rather than the
        // camera.
        if (checkPermissionIsGranted(Permission.CAMERA)) {
            openCamera()
        }
    }

    private fun handleGalleryRequest() {
        // The document picker needs no runtime permission, so the gallery opens straight away.
        openGallery()
    }

    private fun openGallery() {
        isAwaitingImageResult = true
        pickImagesLauncher.launch(arrayOf(IMAGE_WILDCARD))
    }

    private fun openCamera() {
        isAwaitingImageResult = true

        // The temporary file URI must exist before launch, because the camera writes into it and
        // takePhotoLauncher reads it back.
        tempImageUri = OSUtilities.getTemporalFile(requireContext())

        takePhotoLauncher.launch(tempImageUri)
    }

    /**
     * The dialog cannot be cancelled, so the user must choose an option. Only Cancel answers the
     * page immediately, while the camera and gallery options answer later through their launchers.
     */
    private fun showPickerDialog() {
        val options = requireContext().resources.getStringArray(R.array.upload_image_options)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setOnDismissListener {
            }
            .setTitle(requireContext().getString(R.string.select_an_option))
            .setItems(options) { dialog, which ->
                when (which) {
                    OPTION_TAKE_PHOTO -> handleCameraRequest()
                    OPTION_CHOOSE_GALLERY -> handleGalleryRequest()
                    OPTION_CANCEL -> {
                        dialog.dismiss()
                        sendBackPhotoUploadResult(null)
                        uploadCallback = null
                    }
                }
            }
            .show()
    }

    /**
     * OK requests the single system permission again, and Cancel sends null to the page and clears
     * the callback.
     */
    private fun showPermissionRationaleDialog(permission: Permission) {
        val systemPermission = permission.mapPermissionToSystemPermission()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.required_permissions_title)
            .setMessage(
                getString(
                    R.string.rationale_required_permissions_description,
                    permission.value
                )
            )
            .setCancelable(false)
            .setPositiveButton(R.string.okay) { _, _ ->
                permissionLauncher.launch(mutableListOf(systemPermission).toTypedArray())
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                sendBackPhotoUploadResult(null)
                uploadCallback = null
            }
            .show()
    }

    /**
     * The dismiss listener runs when the dialog closes through either button. The page therefore
     * receives null even when the user goes to settings, and uploading after a grant needs a new
     * file chooser.
     */
    private fun showGoToAppSettingsDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.required_permissions_title)
            .setMessage(R.string.manually_required_permissions_description)
            .setCancelable(false)
            .setOnDismissListener {
                sendBackPhotoUploadResult(null)
                uploadCallback = null
            }
            .setPositiveButton(R.string.go_to_app_settings) { _, _ ->
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(this)
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
    // endregion

    // region Permissions
    private fun handleBackNavigation() {
        // Returns early unless the fragment is added and resumed and the activity is present and
        // not finishing.
        val activityNullable = activity

        // Safety checks
        if (!isAdded || !this.isResumed || activityNullable == null || activityNullable.isFinishing) {
            return
        }

        val activity = activityNullable

        // Cazul 1: EXPRESS cu skipLanding = true - arată dialog de confirmare
        if (skipLanding) {
            showFinishConfirmationDialog()
            return
        }

        // Cazul 2: Dacă suntem pe landing (landingContainer vizibil)
        // și skipLanding este false, permitem back-ul normal
        val isLandingVisible = binding?.landingContainer?.visibility == View.VISIBLE

        if (isLandingVisible) {
            // Suntem pe landing page, permitem back-ul normal
            callBack.remove()
            activity.onBackPressedDispatcher.onBackPressed()
            return
        }

        // Cazul 3: Altfel, arată dialogul de confirmare (pentru alte cazuri, ex.: în formular sau după navigare)
        showFinishConfirmationDialog()
    }

    /**
     * OK resets the session, the id, the flags and the arguments, so later id checks find nothing
     * to reopen. In standalone mode it returns to the landing panel. Inside PaaLandingMVIFragment
     * it either goes to the landing panel, when the parent's Compose content is not ready, or
     * signals the parent to hide the embedded form.
     */
    private fun showFinishConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.finish_paa_flow_dialog_title)
            .setMessage(R.string.finish_paa_flow_dialog_description)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.okay) { _, _ ->
                viewModel.resetLocalSession()
                // An empty string rather than null, which all the isNullOrEmpty checks treat the
                // same way.
                externalListingId = String.empty()
                skipLanding = false
                isFormActive = false
                arguments?.clear()
                val parentFragment = parentFragment
                if (parentFragment != null && parentFragment is PaaLandingMVIFragment) {
                    // We're in the unified state
                    if (!parentFragment.isComposeInitialized()) {
                        // If Compose is not initialized, go to landing to avoid potential issues
                        goToLanding()
                    } else {
                        // Track the fact that we're hiding the embedded express
                        sharedViewModel.emitHideExpress()

                        // Hide embedded express instead of navigating to landing
                        if (parentFragment.isAdded && parentFragment.isResumed) {
                            // The parent is asked to hide this form only while it is added and
                            // resumed. The hide signal above is emitted in either case.
                            parentFragment.hideEmbeddedExpress()
                        }
                    }
                } else {
                    // We're in standalone mode, go to landing
                    goToLanding()
                }
            }
            .create()
            .show()
    }

    /**
     * The OK button triggers a back press. That press reaches callBack and handleBackNavigation,
     * which may show the finish confirmation next.
     */
    private fun showErrorDialog(message: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }.create().show()
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }.create().show()
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts either the
     * rationale dialog or the system request and returns false, and the outcome arrives through
     * permissionLauncher.
     */
    private fun checkPermissionIsGranted(permission: Permission): Boolean {
        val systemPermission = permission.mapPermissionToSystemPermission()
        // First check if it's actually granted to avoid unnecessary request
        if (requireContext().checkIfPermissionGranted(permission)) return true

        val activityNullable = activity
        // Without an activity nothing is asked and false is returned.
        if (activityNullable != null) {
            if (activityNullable.shouldShowPermissionRationale(permission)) {
                showPermissionRationaleDialog(permission)
            } else {
                permissionLauncher.launch(arrayOf(systemPermission))
            }
        }

        return false
    }

    private fun sendBackPhotoUploadResult(result: Array<Uri>?) {
        // Does nothing when no chooser is pending. The caller clears the callback afterwards.
        uploadCallback?.onReceiveValue(result)
    }
    // endregion

    // region WebView

    private fun setupWebView() {
        // JavaScript and DOM storage are enabled because the form and the injected scripts run as
        // page script.
        binding?.webview?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
        }

        // Registers PaaBridgeInterface under the same name that the injected scripts call.
        binding?.webview?.addJavascriptInterface(
            PaaBridgeInterface(requireContext()),
            PAA_BRIDGE_IDENTIFIER
        )

        binding?.webview?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Every navigation the page starts is opened in the default browser. Returning
                // true keeps the WebView on its current page, and the link is dropped when no
                // browser intent is returned.
                val url = request?.url.toString()
                BrowserUtils.getDefaultBrowserIntent(requireActivity(), url.toUri())?.let {
                    startActivity(it)
                }
                return true
            }

            // Pages loading after goToLanding has cleared isFormActive do not show the progress
            // bar.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (!isFormActive) return
                super.onPageStarted(view, url, favicon)
                handleProgressBarVisibility(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!isFormActive) return
                super.onPageFinished(view, url)
                handleProgressBarVisibility(false)

                // The scripts are injected after each finished page, because a new document does
                // not keep the listeners added to the previous one.
                view.evaluateJavascript(
                    """
                        $buttonClickDetectionScript
                        
                        $listingUpdatedListenerScript
                    """.trimIndent(), null
                )
            }
        }

        binding?.webview?.webChromeClient = object : WebChromeClient() {

            // Confirming right away means the page's leave-page prompt is never shown.
            override fun onJsBeforeUnload(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?,
            ): Boolean {
                result?.confirm()
                return true
            }

            // The callback is stored and the picker dialog opened. Returning true means the page
            // waits until uploadCallback receives a list of URIs or null.
            override fun onShowFileChooser(
                webView: WebView,
                callback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                uploadCallback = callback
                showPickerDialog()
                return true
            }
        }
    }

    inner class PaaBridgeInterface(val context: Context) {
        @JavascriptInterface
        fun onButtonClickDetection(msg: String) {
            viewModel.handleButtonEvent(msg)
        }

        @JavascriptInterface
        fun onListingUpdated(msg: String) {
            viewModel.saveListingId(msg)
        }
    }
    // endregion

    override fun currentFragmentName(): String = this::class.simpleName!!
    /**
     * Generic channel tracking events are ignored, and the tracking channel is an empty string.
     */
    override fun trackChannelPageGenericEvent(dataTrack: String) {}
    override fun getChannelTracking(): String = String.empty()
    override fun hideBottomNavigation(): Boolean = false

    /**
     * Undoes the WebView setup in reverse order: the back callback, the keyboard listener, the
     * clients, the bridge, the history and the cache. The WebView is then detached from its
     * parent, and the binding is dropped before super.onDestroyView().
     */
    override fun onDestroyView() {
        callBack.remove()
        val webView = binding?.webview

        if (webView != null) {
            globalListener?.apply {
                webView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            // A plain WebViewClient replaces the custom one, so no callback can reach this
            // fragment after the binding is gone.
            webView.webViewClient = WebViewClient()
            webView.webChromeClient = null
            webView.removeJavascriptInterface(PAA_BRIDGE_IDENTIFIER)

            webView.clearHistory()
            webView.clearCache(true)

            val parent = webView.parent as? ViewGroup
            parent?.removeView(webView)
        }

        globalListener?.let {
            globalListener = null
        }

        binding = null
        super.onDestroyView()
    }
}
