/*
 * Renders one vehicle listing into a data-bound detail screen and turns taps into view-model
 * calls, dialogs, bottom sheets and host callbacks. A caller starts it with bind, which takes a
 * ready model, or init, which takes an id to fetch. Both first clear per-listing state; the
 * view-model's state LiveData then delivers the vehicle, and loadVehicleDetails passes it to a
 * loader for each screen section. Asynchronous results come back as VehicleDetailUIActions on a
 * second LiveData and are applied by handleAction. The bottom sheets, image pager and payment
 * binder it creates report back through the listener interfaces it implements. The host must drive
 * pauseAd, resumeAd, cleanupAdViewIfFinishing and cleanup so the ad view, scroll listeners and
 * call receiver are released.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.viewbinder;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.PhoneCallReceiver;
import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.PopularityStats;
import com.OBRERIO.traderonline.data.model.RemoteDealerModel;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.databinding.ActivityFragmentVehicleDetailBinding;
import com.OBRERIO.traderonline.databinding.ContentVehicleDetailBinding;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventType;
import com.OBRERIO.traderonline.ui.components.imagepager.AdImagePagerAdapter;
import com.OBRERIO.traderonline.ui.components.imagepager.SimpleImagePagerAdapter;
import com.OBRERIO.traderonline.ui.components.reviews.DealerReviewsSection;
import com.OBRERIO.traderonline.ui.contactseller.LeadSentNotLoggedInFragment;
import com.OBRERIO.traderonline.ui.profile.signin.SigningListener;
import com.OBRERIO.traderonline.ui.vehicledetail.DisclaimerSheetFragment;
import com.OBRERIO.traderonline.ui.vehicledetail.FloorPlanDialog;
import com.OBRERIO.traderonline.ui.vehicledetail.UshipEstimateLink;
import com.OBRERIO.traderonline.ui.vehicledetail.VdpSpecsGridAdapter;
import com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog.BottomSheetDialogType;
import com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog.VehicleDetailsBottomSheetFragment;
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType;
import com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment.EstimatePaymentResultListener;
import com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment.EstimatePaymentUiState;
import com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment.EstimatePaymentViewBinder;
import com.OBRERIO.traderonline.ui.vehicledetail.financing.ApplyForFinancingHelper;
import com.OBRERIO.traderonline.ui.vehicledetail.financing.ApplyForFinancingSectionKt;
import com.OBRERIO.traderonline.ui.vehicledetail.login.ContactSellerLoginCardHelper;
import com.OBRERIO.traderonline.ui.vehicledetail.mvi.VehicleDetailUIActions;
import com.OBRERIO.traderonline.ui.vehicledetail.vehicle_history_report.VhrInformation;
import com.OBRERIO.traderonline.util.AdUtils;
import com.OBRERIO.traderonline.util.AnimationUtilsKt;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.CustomFirebaseLogger;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.DealDesignationDialog;
import com.OBRERIO.traderonline.util.GoogleMapPreview;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.IntentHelper;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.ShareLink;
import com.OBRERIO.traderonline.util.StringUtils;
import com.OBRERIO.traderonline.util.TagLineBuilder;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialogListener;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

/**
 * Acts as the callback target for the bottom sheets it opens, the image pager adapter and the
 * estimate payment binder, so each of those calls back into this instance rather than into the
 * host.
 */
public class VehicleDetailsViewBinder implements VehicleDetailsBottomSheetFragment.VehicleDetailsBottomSheetListener, SimpleImagePagerAdapter.ViewPagerListener, EstimatePaymentResultListener {

    public static final String TAG = VehicleDetailsViewBinder.class.getName();

    private final ActivityFragmentVehicleDetailBinding binding;
    private final LifecycleOwner lifecycleOwner;
    private final VehicleDetailsViewBinderListener listener;
    private final Context context;
    private final FragmentManager fragmentManager;
    private final ActivityResultLauncher<String> requestPhoneCallPermissionLauncher;
    private final ManagerFeatureToggle featureToggle;
    private final EstimatePaymentViewBinder estimatePaymentViewBinder;
    private final SignificantEventManager significantEventManager;
    private final VehicleDetailsViewModel viewModel;

    // Navigation
    private static final int topNavToScrollModeThreshold = 200;
    /**
     * Scroll offsets in pixels up to 200 keep the toolbar transparent, and anything past it turns
     * the toolbar white. These two flags record which mode was last applied, so the scroll
     * listener, which fires on every scroll change, starts an animation only when the mode flips.
     * Both are false after a reset, so the first scroll event of a listing applies one mode.
     */
    private boolean topNavToStandardModeSet = false;
    private boolean topNavToScrollModeSet = false;
    /**
     * The same listener instance is kept so it can be removed from the ViewTreeObserver on rebind
     * or cleanup; a newly created lambda would not match the registered one.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    // Ads
    private boolean adLoaded = false;

    // More from Dealer Data
    private boolean hasFetchedDealerData = false;

    /**
     * Channel and page name passed to the DWSTracker generic and page-view calls made from this
     * class.
     */
    private final String CHANNEL = "find";
    private final String PAGE_NAME = "swapping_card_detail";

    // Contact form opened but no lead sent yet
    private boolean unresolvedContact = false;
    /**
     * Id of the vehicle currently rendered, with -1 meaning none. observeData compares each
     * incoming state against it, so repeated deliveries of the same listing do not rebuild the
     * screen.
     */
    private long currentVehicleId = -1;
    /**
     * Created by initAds and attached to the ad frame only when a LoadAd action arrives; destroyed
     * and set to null on every reset and in cleanup.
     */
    private AdManagerAdView adView;
    /**
     * Holds the sheets opened through the stack-aware show helpers, newest on top, so
     * dismissAllBottomSheets can close them in reverse order. The survey sheet is not pushed here.
     */
    private final Stack<VehicleDetailsBottomSheetFragment> bottomSheetsStack;
    /**
     * Built fresh in loadPriceDisclaimerSection for each listing that has a disclaimer; the info
     * button's click handler reads this field when tapped.
     */
    private DisclaimerSheetFragment disclaimerSheetFragment;

    /**
     * Registered through LocalBroadcastManager when a Call action is handled. On the first
     * matching intent it records the detail event, unregisters itself so later confirmations are
     * not counted again, and reports a call significant event.
     */
    private final BroadcastReceiver callConfirmedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check keeps any other intent reaching this receiver from being counted as
            // a confirmed call; the registration filter uses the same key.
            if (PhoneCallReceiver.CALL_CONFIRMED_KEY.equals(intent.getAction())) {
                viewModel.trackDetailEvent("event29=1");
                unregisterCallReceiver();
                sendSignificantEvent(SignificantEventType.CTA_CALL);
            }
        }
    };

    /**
     * Set when the view-model reports the listing as missing; the host reads it through
     * openWithError, and each reset clears it.
     */
    boolean isErrorMessage = false;

    /**
     * Stores the collaborators and registers the LiveData observers at once, so they stay active
     * for as long as lifecycleOwner is. Nothing is shown until bind or init runs and the
     * view-model emits a vehicle.
     */
    public VehicleDetailsViewBinder(
            ActivityFragmentVehicleDetailBinding binding,
            LifecycleOwner lifecycleOwner,
            VehicleDetailsViewBinderListener listener,
            Context context,
            FragmentManager fragmentManager,
            ActivityResultLauncher<String> requestPhoneCallPermissionLauncher,
            ManagerFeatureToggle featureToggle,
            SignificantEventManager significantEventManager,
            VehicleDetailsViewModel viewModel) {
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.requestPhoneCallPermissionLauncher = requestPhoneCallPermissionLauncher;
        this.featureToggle = featureToggle;
        // The payment binder receives this instance as its result listener, so computed payments
        // arrive in handleEstimatePaymentResult.
        this.estimatePaymentViewBinder = new EstimatePaymentViewBinder(this);
        this.significantEventManager = significantEventManager;
        this.viewModel = viewModel;
        bottomSheetsStack = new Stack<>();
        // Must run after viewModel is assigned, because observeData dereferences it straight away.
        observeData();
    }

    /**
     * Renders an already-loaded vehicle. The model goes to the view-model, and its state emission
     * then triggers loadVehicleDetails through observeData; nothing is drawn here directly.
     */
    public void bind(VehicleModel vehicle) {
        // Listeners are detached before the reset so that no scroll callback fires against
        // half-cleared state while the views scroll back to the top.
        detachScrollListeners();
        resetToDefaultValues();
        initialize(vehicle);
    }

    /**
     * Same reset sequence as bind, but the vehicle is fetched by id. Rendering happens when the
     * view-model publishes the loaded vehicle.
     */
    public void init(long vehicleId) {
        detachScrollListeners();
        resetToDefaultValues();
        fetchVehicleInformation(vehicleId);
    }

    private void fetchVehicleInformation(long vehicleId) {
        viewModel.fetchVehicleInformation(vehicleId);
    }

    /**
     * Returns the reused views and flags to their per-listing defaults so a new vehicle starts
     * from a blank screen. That covers the scroll position, the placeholder image, the toolbar
     * mode flags, the error, ad and dealer-fetch flags, the carousels, and the login and
     * confirm-availability controls.
     */
    private void resetToDefaultValues() {
        safeScrollToTop(binding.vdpScrollview);
        binding.imagePlaceholder.setImageResource(R.drawable.imagecomingsoon);

        topNavToStandardModeSet = false;
        topNavToScrollModeSet = false;
        isErrorMessage = false;
        adLoaded = false;
        hasFetchedDealerData = false;

        // The previous ad view is removed from whatever frame holds it and destroyed before the
        // field is cleared. A later LoadAd then finds an empty frame and can attach a new view.
        if (adView != null) {
            ViewParent oldAdParent = adView.getParent();
            if (oldAdParent instanceof ViewGroup) {
                ((ViewGroup) oldAdParent).removeView(adView);
            }
            adView.destroy();
        }
        adView = null;
        // Resetting to -1 lets observeData render the next state even when it carries the same
        // vehicle id as before.
        currentVehicleId = -1;

        // The horizontal carousels are scrolled back on the next frame, and only while still
        // attached, so a view torn down in the meantime is skipped.
        binding.vehicleDetailLayout.moreAdsFromDealer.post(() -> {
            if (binding.vehicleDetailLayout.moreAdsFromDealer.isAttachedToWindow()) {
                binding.vehicleDetailLayout.moreAdsFromDealer.scrollTo(0, 0);
            }
        });
        binding.vehicleDetailLayout.similarListings.post(() -> {
            if (binding.vehicleDetailLayout.similarListings.isAttachedToWindow()) {
                binding.vehicleDetailLayout.similarListings.scrollTo(0, 0);
            }
        });

        binding.vehicleDetailLayout.loginFromContactSellerView.setVisibility(View.GONE);
        binding.vehicleDetailLayout.confirmAvailabilityButton.setVisibility(View.GONE);
    }

    /**
     * Focus is cleared first so a focused child cannot pull the scroll position back down. The
     * scroll is then posted to run after pending layout, and the attach and child checks skip it
     * when the view has been torn down in between.
     */
    private void safeScrollToTop(NestedScrollView scrollView) {
        if (scrollView == null) return;

        scrollView.clearFocus();
        scrollView.post(() -> {
            if (scrollView.isAttachedToWindow() && scrollView.getChildCount() != 0) {
                View child = scrollView.getChildAt(0);
                if (child != null && child.isAttachedToWindow()) {
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Removes both scroll hooks: the NestedScrollView listener used for lazy dealer loading and
     * the ViewTreeObserver listener that drives the toolbar. A dead observer cannot be modified,
     * so removal is skipped in that case, but the reference is still dropped.
     */
    private void detachScrollListeners() {
        if (binding == null) return;

        binding.vdpScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        if (scrollChangedListener != null) {
            ViewTreeObserver observer = binding.vdpScrollview.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = null;
        }
    }

    /**
     * Registers two observers. State drives a full render once per distinct vehicle id, and
     * actions are one-off UI commands passed to handleAction; null states, null vehicles and null
     * actions are ignored.
     */
    private void observeData() {
        viewModel.getStateLiveData().observe(lifecycleOwner, viewState -> {
            if (viewState == null) return;
            if (viewState.getVehicle() == null) return;
            // LiveData hands its latest value to an observer again when the observer becomes
            // active, so this guard keeps sections and tracking from running twice for the listing
            // already on screen.
            if (viewState.getVehicle().getId() == currentVehicleId) return;

            currentVehicleId = viewState.getVehicle().getId();
            loadVehicleDetails(viewState.getVehicle());
        });
        viewModel.getActionsLiveData().observe(lifecycleOwner, action -> {
            if (action != null) handleAction(action);
        });
    }

    private void initialize(VehicleModel vehicle) {
        viewModel.loadVehicleDetails(vehicle);
    }

    /**
     * Passes the vehicle to each section loader in turn. loadMsrpSection must stay after
     * loadContactBottomBar because it can overwrite the bottom bar price text. sendViewedEvents
     * runs last, after every section has been set up.
     */
    private void loadVehicleDetails(VehicleModel vehicle) {
        viewModel.loadPopularityStats();
        viewModel.loadIsListingSavedStatus();
        viewModel.saveToRecents(vehicle);
        loadTopToolbar();
        loadHeaderInformationSection(vehicle);
        loadHighlightSection(vehicle);
        loadDescriptionSection(vehicle);
        loadContactBottomBar(vehicle);
        loadFloorPlanSection(vehicle.getFloorPlanMediaId());
        loadInspectionReportSection(vehicle);
        loadVehicleSpecsSection(vehicle);
        // Rental rate cards are loaded only in the equipment realm build.
        if (BuildConfigUtils.isEquipmentRealm()) {
            loadRentalDataSection(vehicle);
        }
        loadMsrpSection(vehicle);
        loadPriceDisclaimerSection(vehicle);
        loadLeaseDataSection(vehicle);
        loadEstimatePaymentSection(vehicle);
        UshipEstimateLink.attach(binding.vehicleDetailLayout.ushipLink, vehicle);
        loadApplyForFinancingSection(vehicle);
        // Only installs the lazy-load scroll listener; dealer data is fetched later, when the user
        // scrolls near the bottom.
        setupDealerDataSection(vehicle);
        loadVinReportSection(vehicle);
        loadReportListingSection(vehicle);
        sendViewedEvents();
    }

    /**
     * Wires the back, share and save buttons to the host and the view-model. Any earlier scroll
     * listener is removed before the new one is created, so rebinding never stacks listeners that
     * would animate the toolbar twice.
     */
    private void loadTopToolbar() {
        binding.toolbarLayout.backArrow.setOnClickListener(v -> listener.callOnBackPressedDispatcher());

        binding.toolbarLayout.shareButton.setOnClickListener(v -> viewModel.shareVehicle());

        binding.toolbarLayout.savedListingButton.setOnClickListener(v -> viewModel.saveVehicle());

        if (scrollChangedListener != null) {
            ViewTreeObserver oldObserver = binding.vdpScrollview.getViewTreeObserver();
            if (oldObserver.isAlive()) {
                oldObserver.removeOnScrollChangedListener(scrollChangedListener);
            }
        }
        // Example: scrolling from 0 to 250 px switches to scroll mode once. Further scrolling to
        // 600 px does nothing because topNavToScrollModeSet is already true, and scrolling back to
        // 150 px switches to standard mode.
        scrollChangedListener = () -> {
            if (!binding.vdpScrollview.isAttachedToWindow()) return;

            if (binding.vdpScrollview.getScrollY() <= topNavToScrollModeThreshold) {
                if (!topNavToStandardModeSet) {
                    setTopNavToStandardMode();
                }
            } else {
                if (!topNavToScrollModeSet) {
                    setTopNavToScrollMode();
                }
            }
        };
        ViewTreeObserver observer = binding.vdpScrollview.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnScrollChangedListener(scrollChangedListener);
        }
    }

    /**
     * Fades the toolbar background to transparent over 100 ms and swaps the button backgrounds and
     * icon tints at once. The flags are updated first, so scroll events during the animation do
     * not start it again.
     */
    private void setTopNavToStandardMode() {
        topNavToStandardModeSet = true;
        topNavToScrollModeSet = false;

        AnimationUtilsKt.animateBackgroundColor(
                binding.toolbarLayout.toolbar,
                binding.toolbarLayout.toolbar.getSolidColor(),
                Color.TRANSPARENT,
                100,
                () -> {});

        binding.toolbarLayout.backArrow.setBackgroundResource(R.drawable.nav_button_circle);
        binding.toolbarLayout.backArrowIcon.setColorFilter(ContextCompat.getColor(context, R.color.surface));
        binding.toolbarLayout.shareButton.setBackgroundResource(R.drawable.nav_button_circle);
        binding.toolbarLayout.shareIcon.setColorFilter(ContextCompat.getColor(context, R.color.surface));
        binding.toolbarLayout.savedListingButton.setBackgroundResource(R.drawable.nav_button_circle);
        binding.toolbarLayout.savedListingIcon.setColorFilter(ContextCompat.getColor(context, R.color.surface));
    }

    private void setTopNavToScrollMode() {
        topNavToScrollModeSet = true;
        topNavToStandardModeSet = false;

        // Fades to white over 150 ms. Button backgrounds and icon tints change only in the
        // completion callback, once the background has finished changing.
        AnimationUtilsKt.animateBackgroundColor(
                binding.toolbarLayout.toolbar,
                binding.toolbarLayout.toolbar.getSolidColor(),
                Color.WHITE,
                150,
                () -> {
                    binding.toolbarLayout.backArrow.setBackgroundResource(R.drawable.nav_button_circle_white);
                    binding.toolbarLayout.backArrowIcon.setColorFilter(ContextCompat.getColor(context, R.color.on_surface));
                    binding.toolbarLayout.shareButton.setBackgroundResource(R.drawable.nav_button_circle_white);
                    binding.toolbarLayout.shareIcon.setColorFilter(ContextCompat.getColor(context, R.color.on_surface));
                    binding.toolbarLayout.savedListingButton.setBackgroundResource(R.drawable.nav_button_circle_white);
                    binding.toolbarLayout.savedListingIcon.setColorFilter(ContextCompat.getColor(context, R.color.on_surface));
                });
    }

    /**
     * Fills the top of the page: image pager or placeholder, title, location and distance, dealer
     * name, deal badge, confirm-availability button or login card, days-listed text and tagline.
     * Most views are set only when their data is present; the tagline container is explicitly
     * shown or hidden.
     */
    private void loadHeaderInformationSection(VehicleModel vehicle) {
        if (!vehicle.getPhotos().isEmpty()) {
            // The adapter gets this instance as its ViewPagerListener, which is how
            // showLoadingDone and the video play button callbacks reach the pager.
            AdImagePagerAdapter adapter = new AdImagePagerAdapter(
                    this,
                    context,
                    vehicle,
                    ImageView.ScaleType.FIT_CENTER,
                    binding.loadingIcon,
                    true,
                    false);
            adapter.setListener(this);
            binding.imagePager.setAdapter(adapter);
            // Gives the pager a 4:3 frame based on screen width. A 1080 px wide screen gives 1080
            // × 0.75 = 810 px of height.
            float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            float viewPagerHeight = (int) Math.round((screenWidth * 0.75));
            binding.imagePager.setLayoutParams(new FrameLayout.LayoutParams((int) screenWidth, (int) viewPagerHeight));
        } else {
            binding.imagePager.setVisibility(View.GONE);
            binding.imagePlaceholder.setVisibility(View.VISIBLE);
            binding.loadingIcon.setVisibility(View.GONE);
        }

        if (vehicle.getYearMakeModel() != null) {
            binding.vehicleDetailLayout.vehicleYearMakeModel.setText(vehicle.getYearMakeModel());
        }
        if (vehicle.getLocation() != null) {
            binding.vehicleDetailLayout.location.setText(vehicle.getLocation());
        }
        // Distance is appended only when the coordinates are valid, and a null formatted value
        // hides the view instead. Example: a formatted value of 12 gives the text " - 12 mi.
        // away".
        if (viewModel.areCoordinatesValid()) {
            String formattedMilesAway = viewModel.getFormattedMilesAway();
            if (formattedMilesAway != null) {
                String distanceText = " - " + formattedMilesAway + " mi. away";
                binding.vehicleDetailLayout.distance.setText(distanceText);
            } else {
                binding.vehicleDetailLayout.distance.setVisibility(View.GONE);
            }
        }
        // Shows a generic dealer label unless the vdp_showDealerName resource is true; in that
        // case the vehicle's dealer name replaces it.
        if (viewModel.isDealerNameValid()) {
            String dealerNameValue = context.getResources().getString(R.string.vdp_dealerText);
            if (context.getResources().getBoolean(R.bool.vdp_showDealerName)) {
                dealerNameValue = vehicle.getDealerName();
            }
            binding.vehicleDetailLayout.dealerName.setText(dealerNameValue);
            binding.vehicleDetailLayout.dealerName.setVisibility(View.VISIBLE);
        }
        // The badge is visible only when the vehicle is flagged and AdUtils reports that it drew a
        // bubble; short-circuiting skips the drawing for unflagged vehicles. The click listener is
        // set either way, but it can be reached only while the badge is visible.
        boolean dealShown = vehicle.isDealDesignation() && AdUtils.setDealDesignationBubble(vehicle.getDealDesignation(), binding.vehicleDetailLayout.dealDesignationBadge, null);
        binding.vehicleDetailLayout.dealDesignationBadge.setVisibility(dealShown ? View.VISIBLE : View.GONE);
        binding.vehicleDetailLayout.dealDesignationBadge.setOnClickListener(v -> new DealDesignationDialog(context, vehicle, false));
        // Neither control appears unless the view-model allows confirm availability. The reset
        // already hid both, so the previous listing's control does not carry over.
        if (viewModel.canShowConfirmAvailability()) {
            // Private seller while logged out: show the login card instead of confirm availability
            if (viewModel.isPrivateSeller() && !viewModel.isLoggedIn()) {
                binding.vehicleDetailLayout.loginFromContactSellerView.setVisibility(View.VISIBLE);
                ContactSellerLoginCardHelper.attach(
                        binding.vehicleDetailLayout.loginFromContactSellerView,
                        () -> {
                            onLoginClicked();
                            return kotlin.Unit.INSTANCE;
                        }
                );
            } else {
                // Confirm availability goes through the same permission-checked call path as the
                // call button.
                binding.vehicleDetailLayout.confirmAvailabilityButton.setOnClickListener(v -> onCallClicked());
                binding.vehicleDetailLayout.confirmAvailabilityButton.setVisibility(View.VISIBLE);
            }
        }
        // Null-checked because the binding field for this view can be null. The view-model
        // supplies both the text and the length of its styled prefix.
        if (binding.vehicleDetailLayout.daysListedText != null) {
            String statsText = viewModel.getListedForText();
            SpannableString styledPopularityStats = getStylePopularityStats(viewModel.getBoldTextStart(), statsText);
            binding.vehicleDetailLayout.daysListedText.setText(styledPopularityStats);
        }

        // A null or empty tagline hides the container, so the previous listing's tagline does not
        // stay visible.
        if (vehicle.getTagLine() != null && !vehicle.getTagLine().isEmpty()) {
            binding.vehicleDetailLayout.taglineContainer.setVisibility(View.VISIBLE);
            TagLineBuilder.buildTagLine(context, vehicle, binding.vehicleDetailLayout.tagLineIcon, binding.vehicleDetailLayout.tagLineText);
        } else {
            binding.vehicleDetailLayout.taglineContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Null-safe forward to the host to open login from the contact-seller card.
     */
    private void onLoginClicked() {
        if (listener != null) {
            listener.launchLoginFromContactSellerSection();
        }
    }

    /**
     * Styles a stats string on API 28 and above only, because TypefaceSpan with a Typeface
     * argument needs that level. Characters from 0 to boldTextEnd get the semibold font and the
     * on_surface colour; from boldTextEnd + 1 to the end they get the medium font, so the
     * character at boldTextEnd gets neither span. Example: "42 views" with boldTextEnd 2 makes
     * "42" semibold and "views" medium. If either font fails to load, or on older APIs, the plain
     * text is returned.
     */
    private SpannableString getStylePopularityStats(int boldTextEnd, String statsText) {
        SpannableString styledPopularityStats = new SpannableString(statsText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface montserratSemiBolded = ResourcesCompat.getFont(context, R.font.montserrat_semibold);
            Typeface montserratMedium = ResourcesCompat.getFont(context, R.font.montserrat_medium);
            if (montserratSemiBolded != null && montserratMedium != null) {
                styledPopularityStats.setSpan(new TypefaceSpan(montserratSemiBolded), 0, boldTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledPopularityStats.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.on_surface)),
                        0,
                        boldTextEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                styledPopularityStats.setSpan(new TypefaceSpan(montserratMedium), boldTextEnd + 1, statsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return styledPopularityStats;
    }

    /**
     * Turns the view and save counters into styled labels. A count above zero uses the plural
     * resource formatted with that count, and otherwise a fixed string is used. The bold length is
     * the number of digits in the raw count, e.g. 42 gives 2, so the styling relies on the text
     * starting with that number.
     */
    private void showPopularityStats(PopularityStats popularityStats) {
        String adViewString = context.getString(R.string.seen_text);
        if (popularityStats.getAdViewsCount() > 0) {
            adViewString = context.getResources()
                    .getQuantityString(
                            R.plurals.count_view,
                            popularityStats.getAdViewsCount(),
                            popularityStats.getAdViewsCount());
        }

        SpannableString styledAdViewString = getStylePopularityStats(String.valueOf(popularityStats.getAdViewsCount()).length(), adViewString);
        binding.vehicleDetailLayout.popStatsSeenText.setText(styledAdViewString);

        String numberOfSavedCount = context.getString(R.string.number_times_saved_text);
        if (popularityStats.getSavedCount() > 0) {
            numberOfSavedCount = context.getResources()
                    .getQuantityString(
                            R.plurals.count_save,
                            popularityStats.getSavedCount(),
                            popularityStats.getSavedCount());
        }

        SpannableString styledNumberOfSaved = getStylePopularityStats(String.valueOf(popularityStats.getSavedCount()).length(), numberOfSavedCount);
        binding.vehicleDetailLayout.popStatsSavedText.setText(styledNumberOfSaved);
    }

    /**
     * Highlight badges are drawn by AdUtils only when the vehicle has a badge status; this
     * instance is passed along with the target layout and vehicle.
     */
    private void loadHighlightSection(VehicleModel vehicle) {
        if (vehicle.getBadgeStatus() != null) {
            AdUtils.showBadgeHighlights(context, vehicle.getBadgeStatus(), binding.vehicleDetailLayout.highlightSection, vehicle, this);
        }
    }

    /**
     * Shows the description section when either an HTML description with visible text or tagline
     * info exists; otherwise the whole section is hidden and nothing else is set.
     */
    private void loadDescriptionSection(VehicleModel vehicle) {
        Spanned vehicleDescription = null;
        boolean vehicleDescriptionExists = vehicle.getDescription() != null && !vehicle.getDescription().isEmpty();
        boolean tagLineExists = TagLineBuilder.isTagLineInfoAvailable(vehicle);

        if (vehicleDescriptionExists) {
            vehicleDescription = HtmlCompat.fromHtml(vehicle.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY);
            // Checked again after HTML parsing, because markup such as empty tags or bare
            // whitespace can produce no visible text even when the raw string is non-empty.
            vehicleDescriptionExists = vehicleDescription.length() > 0 && !vehicleDescription.toString().trim().isEmpty();
        }

        // This local shadows the field, so binding in the rest of this method means the nested
        // content binding, not the activity binding.
        ContentVehicleDetailBinding binding = this.binding.vehicleDetailLayout;

        if (!vehicleDescriptionExists && !tagLineExists) {
            binding.descriptionSection.setVisibility(View.GONE);
            return;
        }

        if (vehicleDescriptionExists) {
            binding.descriptionLayout.setText(vehicleDescription);
            // The show-more link appears only when the text overflows, and tapping it opens the
            // full description in a bottom sheet.
            AdUtils.showOverflowLink(binding.descriptionLayout, binding.showMoreDescription);
            binding.showMoreDescription.setOnClickListener(v -> showBottomSheetDialog(vehicle, BottomSheetDialogType.DESCRIPTION, context.getString(R.string.description)));
        }

        if (tagLineExists) {
            TagLineBuilder.buildTagLine(context, vehicle, binding.tagLineIcon, binding.tagLineText);
        }

    }

    /**
     * Fills the bottom bar's price and contact button. The dropped-price view is hidden and its
     * strike-through cleared first, because the views are reused between listings and the flag
     * would otherwise stay set.
     */
    private void loadContactBottomBar(VehicleModel vehicle) {
        // Load Price
        binding.toolbarVdpBottomLayout.droppedPrice.setVisibility(View.GONE);
        binding.toolbarVdpBottomLayout.droppedPrice.setPaintFlags(
                binding.toolbarVdpBottomLayout.droppedPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        if (vehicle.getAdType() != null) {
            // When the ad type equals the rental string, or the vehicle has no ad type, no price
            // text is set here.
            if (!vehicle.getAdType().equals(context.getString(R.string.rnt_text))) {
                if (vehicle.getPrice() > 0) {
                    binding.toolbarVdpBottomLayout.vdpPrice.setText(NumberUtils.formatVehiclePrice(vehicle));
                    // A price drop shows the previous price struck through. A null formatted last
                    // price leaves the dropped-price view hidden.
                    if (vehicle.hasPriceDrop()) {
                        String formattedPrice = NumberUtils.formatLastPrice(vehicle);
                        if (formattedPrice != null) {
                            binding.toolbarVdpBottomLayout.droppedPrice.setText(formattedPrice);
                            binding.toolbarVdpBottomLayout.droppedPrice.setPaintFlags(
                                    binding.toolbarVdpBottomLayout.droppedPrice.getPaintFlags()
                                            | Paint.STRIKE_THRU_TEXT_FLAG);
                            binding.toolbarVdpBottomLayout.droppedPrice.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // No price listed; in the Equipment realm also mention rental availability
                    binding.toolbarVdpBottomLayout.vdpPrice.setText(context.getString(R.string.srp_card_no_price_listed_text));
                    binding.toolbarVdpBottomLayout.vdpContactButton.setText(context.getString(R.string.vdp_contact_seller_button_text));
                    if (BuildConfigUtils.isEquipmentRealm() && vehicle.getRentalFlag() != null) {
                        binding.toolbarVdpBottomLayout.droppedPrice.setText(context.getString(R.string.srp_card_rental_available_text));
                        binding.toolbarVdpBottomLayout.droppedPrice.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Load  Contact Button
        if (vehicle.getSellerType() == 0 && viewModel.getGridContactOptionsCount() > 0) {
            binding.toolbarVdpBottomLayout.vdpContactButton.setOnClickListener(v ->
                    contactDealer(vehicle)
            );
        } else {
            binding.toolbarVdpBottomLayout.vdpContactButton.setOnClickListener(v ->
                    contactSeller(vehicle, context.getString(R.string.contact_seller_modal_title_text))
            );
        }
    }

    /**
     * Builds the floor plan URL from the CDN pattern formatted with the site domain, followed by
     * the media id and the photo extension, then loads the preview and makes it tappable. A null
     * media id leaves the section untouched.
     */
    private void loadFloorPlanSection(String floorPlanMediaId) {
        if (floorPlanMediaId != null) {
            String floorPlanUrl = String.format(context.getString(R.string.cdn_url), context.getString(R.string.websiteDomainName)) + floorPlanMediaId + context.getString(R.string.photo_media_file_extension);
            ImageLoader.with(context).loadFloorplan(binding.vehicleDetailLayout.floorplanImageView, floorPlanUrl, null);

            binding.vehicleDetailLayout.floorplanView.setVisibility(View.VISIBLE);
            binding.vehicleDetailLayout.floorplanView.setOnClickListener(v -> showFloorPlan(floorPlanMediaId));
        }
    }

    /**
     * The inspection report button reuses the email contact path with hasInspectionReport true, so
     * the contact form is titled as an inspection report request.
     */
    private void loadInspectionReportSection(VehicleModel vehicle) {
        if (vehicle.hasInspectionReport()) {
            binding.vehicleDetailLayout.inspectionReportButton.setOnClickListener(v -> onEmailClicked(vehicle, vehicle.hasInspectionReport()));
            binding.vehicleDetailLayout.inspectionReportWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the specs in a two-column grid using the adapter's "short" mode. Show more opens the
     * full list in a bottom sheet and appears only above 6 spec blocks, so 8 blocks show it and 6
     * do not.
     */
    private void loadVehicleSpecsSection(VehicleModel vehicle) {
        GridLayoutManager specsGridLayoutManager = new GridLayoutManager(context, 2);
        binding.vehicleDetailLayout.specsGrid.setLayoutManager(specsGridLayoutManager);

        VdpSpecsGridAdapter adapter = new VdpSpecsGridAdapter(context, vehicle, "short", specsGridLayoutManager);
        binding.vehicleDetailLayout.specsGrid.setAdapter(adapter);
        binding.vehicleDetailLayout.specsGrid.setVisibility(View.VISIBLE);

        // only show for more than 6 spec blocks
        if (adapter.getTotalCount() > 6) {
            binding.vehicleDetailLayout.showMoreDetails.setVisibility(View.VISIBLE);
            binding.vehicleDetailLayout.showMoreDetails.setOnClickListener(v -> showBottomSheetDialog(vehicle, BottomSheetDialogType.VEHICLE_SPECS, context.getString(R.string.vehicle_specs)));
        } else {
            binding.vehicleDetailLayout.showMoreDetails.setVisibility(View.GONE);
        }
        // The VIN report badge needs both a report and a serial number. Tapping it asks the
        // view-model to fetch the report for that serial, and the info icon opens an explanation
        // sheet.
        binding.vehicleDetailLayout.vinReportBadgeWrapper.setVisibility(vehicle.hasVinReport() && vehicle.getSerialNumber() != null ? View.VISIBLE : View.GONE);
        binding.vehicleDetailLayout.vinReportBadge.setOnClickListener(v -> viewModel.fetchVinReport(vehicle.getSerialNumber()));
        binding.vehicleDetailLayout.vinReportInfoIcon.setOnClickListener(v -> showBottomSheetDialog(vehicle, BottomSheetDialogType.VIN_REPORT, context.getString(R.string.vin_report_badge)));
    }

    /**
     * Shows rental rates only when the host package defines a bool resource named show_rental_info
     * and the rental flag equals Y, ignoring case. getIdentifier returns 0 when no such resource
     * exists; the resource's value itself is never read.
     */
    private void loadRentalDataSection(VehicleModel vehicle) {
        if (vehicle == null) {
            binding.vehicleDetailLayout.rentalData.setVisibility(View.GONE);
            return;
        }

        // Shadows the field with the root view's context for the resource lookups below.
        Context context = binding.getRoot().getContext();

        @SuppressLint({"DiscouragedApi", "LocalSuppress"}) int showRentalInfoID = context.getResources().getIdentifier(
                "show_rental_info", "bool", listener.getPackageNameText());
        if (showRentalInfoID != 0 && "Y".equalsIgnoreCase(vehicle.getRentalFlag())) {
            double dailyRate   = vehicle.getRentalPricePerDay();
            double weeklyRate  = vehicle.getRentalPricePerWeek();
            double monthlyRate = vehicle.getRentalPricePerMonth();

            // The non-short-circuit | makes all three cards get bound and shown or hidden. With ||
            // a positive daily rate would skip the weekly and monthly calls and leave those cards
            // in their previous state. Example: rates of 0, 150 and 500 hide the daily card, show
            // weekly and monthly, and set anyRateSet to true.
            boolean anyRateSet =
                    bindRentalCard(binding.vehicleDetailLayout.rentalCardDaily,
                            binding.vehicleDetailLayout.rentalPriceDaily,
                            binding.vehicleDetailLayout.rentalLabelDaily,
                            dailyRate, R.string.rental_daily_label)
                            | bindRentalCard(binding.vehicleDetailLayout.rentalCardWeekly,
                            binding.vehicleDetailLayout.rentalPriceWeekly,
                            binding.vehicleDetailLayout.rentalLabelWeekly,
                            weeklyRate, R.string.rental_weekly_label)
                            | bindRentalCard(binding.vehicleDetailLayout.rentalCardMonthly,
                            binding.vehicleDetailLayout.rentalPriceMonthly,
                            binding.vehicleDetailLayout.rentalLabelMonthly,
                            monthlyRate, R.string.rental_monthly_label);

            // Hide the whole rates row when no rate is available
            binding.vehicleDetailLayout.rentalRatesRow.setVisibility(anyRateSet ? View.VISIBLE : View.GONE);

            // Contact-for-details note (shown whether or not rates exist)
            binding.vehicleDetailLayout.rentalNote.setText(context.getString(R.string.rental_contact_note));

            binding.vehicleDetailLayout.rentalData.setVisibility(View.VISIBLE);
        } else {
            binding.vehicleDetailLayout.rentalData.setVisibility(View.GONE);
        }
    }

    /** Returns true if the card was made visible (i.e., price was set). */
    private boolean bindRentalCard(
            ViewGroup card,
            TextView priceView,
            TextView labelView,
            double rate,
            int labelResId) {
        // A rate of zero or below counts as unset and hides the card.
        if (rate > 0) {
            priceView.setText(NumberUtils.formatPrice(rate));
            labelView.setText(labelResId);
            card.setVisibility(View.VISIBLE);
            return true;
        }
        card.setVisibility(View.GONE);
        return false;
    }

    /**
     * Chooses between showing the MSRP in the bottom bar and a savings line under the title.
     * Without the combined-experience flag, a non-empty MSRP replaces the bottom bar price, e.g.
     * "25999.99" becomes "$25,999". With no MSRP, a non-zero rebate of 1500.0 gives "Savings:
     * $1,500".
     */
    private void loadMsrpSection(VehicleModel vehicle) {
        String rebateText = null;
        if (!vehicle.hasTradertraxxCombinedExperience() && vehicle.getMsrp() != null && !vehicle.getMsrp().isEmpty()) {
            // Double.parseDouble throws NumberFormatException on non-numeric MSRP text, and the
            // int cast drops the cents rather than rounding them.
            int msrpTextParsed = (int) Double.parseDouble(vehicle.getMsrp());
            String msrpFormattedText = "$" + String.format(Locale.US, "%,d", msrpTextParsed);
            binding.toolbarVdpBottomLayout.vdpPrice.setText(msrpFormattedText);
            binding.toolbarVdpBottomLayout.msrpLabel.setVisibility(View.VISIBLE);
        } else if ((vehicle.getMsrp() == null || vehicle.getMsrp().isEmpty()) && vehicle.getRebate() != 0) {
            rebateText = "Savings: $" + String.format(Locale.US, "%,.0f", vehicle.getRebate());
        }
        // TraderTraxx combined experience: show the rebate and/or the MSRP
        if (vehicle.hasTradertraxxCombinedExperience() && (vehicle.getMsrp() != null && !vehicle.getMsrp().isEmpty() || vehicle.getRebate() != 0)) {
            rebateText = vehicle.getRebate() != 0 ? "Savings: $" + String.format(Locale.US, "%,.0f", vehicle.getRebate()) : "";
            String msrpFormattedText = "";

            if (vehicle.getMsrp() != null && !vehicle.getMsrp().isEmpty()) {
                int msrpTextParsed = (int) Double.parseDouble(vehicle.getMsrp());
                msrpFormattedText = "MSRP: $" + String.format(Locale.US, "%,d", msrpTextParsed);
            }

            if (!rebateText.isEmpty() && !msrpFormattedText.isEmpty()) {
                rebateText = "Savings: $" + String.format(Locale.US, "%,.0f", vehicle.getRebate()) + " / " + msrpFormattedText;
            } else if (rebateText.isEmpty()) {
                rebateText = msrpFormattedText;
            }
        }

        // A null rebateText means no branch applied, so the line is hidden. The combined branch
        // always assigns a string, so it never leaves the value null.
        if (rebateText != null) {
            binding.vehicleDetailLayout.msrpText.setText(rebateText);
            binding.vehicleDetailLayout.msrpText.setVisibility(View.VISIBLE);
        } else {
            binding.vehicleDetailLayout.msrpText.setVisibility(View.GONE);
        }
    }

    /**
     * Skips null, empty and the literal string "false". Otherwise the text gets a leading asterisk
     * if it lacks one, and that asterisk is coloured red and bold. Example: "Plus tax" becomes
     * "*Plus tax", with both spans covering index 0 to 1.
     */
    private void loadPriceDisclaimerSection(VehicleModel vehicle) {
        if (vehicle.getPriceDisclaimer() != null && !vehicle.getPriceDisclaimer().isEmpty() && !vehicle.getPriceDisclaimer().equals("false")) {
            String disclaimer = vehicle.getPriceDisclaimer();
            if (!String.valueOf(disclaimer.charAt(0)).equals("*")) {
                disclaimer = "*" + disclaimer;
            }

            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(disclaimer);
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            int startIndex = disclaimer.indexOf("*") + "*".length();
            ssBuilder.setSpan(new ForegroundColorSpan(Color.RED), disclaimer.indexOf("*"), startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssBuilder.setSpan(boldStyle, disclaimer.indexOf("*"), startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A new sheet is created for each listing with the styled text as its argument. The
            // click guard checks both isAdded and the fragment tag, so repeated taps do not show
            // two sheets.
            disclaimerSheetFragment = DisclaimerSheetFragment.Companion.newInstance();
            Bundle bundle = new Bundle();
            bundle.putCharSequence(DisclaimerSheetFragment.Companion.getARG_DESCRIPTION(), ssBuilder);
            disclaimerSheetFragment.setArguments(bundle);
            binding.toolbarVdpBottomLayout.buttonInfo.setVisibility(View.VISIBLE);
            binding.toolbarVdpBottomLayout.buttonInfo.setOnClickListener(v -> {
                if (!disclaimerSheetFragment.isAdded() && fragmentManager.findFragmentByTag(DisclaimerSheetFragment.Companion.getTAG()) == null) {
                    disclaimerSheetFragment.show(fragmentManager, DisclaimerSheetFragment.Companion.getTAG());
                }
            });

            // The asterisk beside the price is shown only when the price is not an MSRP.
            if (!vehicle.isMsrp()) {
                binding.toolbarVdpBottomLayout.priceAsterisk.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: lease price 299.6, down payment 2000 and length 36 give "Lease $300/month" and "for
     * 36 months with $2000 down payment and credit approval." followed by the fees sentence.
     * Amounts are rounded to whole dollars without thousands separators, and a zero down payment
     * leaves that clause out.
     */
    private void loadLeaseDataSection(VehicleModel vehicle) {
        if (vehicle.getLeasePrice() != 0) {
            double leasePriceValue = vehicle.getLeasePrice();
            double leaseDownPaymentValue = vehicle.getLeaseDownPayment();
            int leaseLengthValue = vehicle.getLeaseLength();

            int parsedIntegerLeasePrice = (int) Math.round(leasePriceValue);
            int parsedIntegerLeaseDownPayment = (int) Math.round(leaseDownPaymentValue);
            String formattedLeaseAmount = "Lease $" + parsedIntegerLeasePrice + "/month";
            binding.vehicleDetailLayout.leaseAmount.setText(formattedLeaseAmount);

            StringBuilder leaseDetailsBuilder = new StringBuilder("for " + leaseLengthValue + " months");
            if (leaseDownPaymentValue != 0) {
                leaseDetailsBuilder.append(" with $").append(parsedIntegerLeaseDownPayment).append(" down payment");
            }

            leaseDetailsBuilder.append(" and credit approval. Additional taxes and license fees may apply.");
            binding.vehicleDetailLayout.leaseDetails.setText(leaseDetailsBuilder.toString());

            binding.vehicleDetailLayout.leaseData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Payment estimation needs a positive price; the embedded form reports its result back through
     * handleEstimatePaymentResult.
     */
    private void loadEstimatePaymentSection(VehicleModel vehicle) {
        if (vehicle.getPrice() > 0) {
            estimatePaymentViewBinder.attach(binding.vehicleDetailLayout.estimatePaymentForm, vehicle.getPrice());
            binding.vehicleDetailLayout.estimatePaymentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The financing section appears only when the helper reports the feature as enabled. A tap
     * opens the helper-built URL through the host's browser launcher; the Kotlin callback type
     * expects a Unit return, hence Unit.INSTANCE.
     */
    private void loadApplyForFinancingSection(VehicleModel vehicle) {
        ApplyForFinancingHelper finHelper = new ApplyForFinancingHelper(vehicle, featureToggle);
        if (finHelper.isFinioEnabled()) {
            ApplyForFinancingSectionKt.configureApplyForFinancingSection(
                    binding.vehicleDetailLayout.applyForFinancingSection,
                    false,
                    true,
                    () -> {
                        openLinkInBrowser(finHelper.buildFinioUrl());
                        return kotlin.Unit.INSTANCE;
                    }
            );
            binding.vehicleDetailLayout.applyForFinancingSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Defers dealer and related-listing loading until the bottom of the viewport reaches 80% of
     * the content height. Example: with 3000 px of content and a 1000 px viewport, 0.8 × 3000 =
     * 2400, so the load starts once scrollY reaches 1400. hasFetchedDealerData makes it run once
     * per listing, and posting moves the load out of the scroll callback.
     */
    private void setupDealerDataSection(VehicleModel vehicle) {
        binding.vdpScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!binding.vdpScrollview.isAttachedToWindow() || binding.vdpScrollview.getChildCount() == 0) return;

            View child = binding.vdpScrollview.getChildAt(0);
            if (!child.isAttachedToWindow()) return;

            // Check if we're near the bottom and haven't loaded dealer data yet
            int scrollViewHeight = child.getHeight();
            int scrollViewScrollHeight = binding.vdpScrollview.getHeight();

            if (!hasFetchedDealerData && (scrollY + scrollViewScrollHeight) >= (scrollViewHeight * 0.8f)) {
                hasFetchedDealerData = true;
                binding.vdpScrollview.post(() -> loadDealerDataSection(vehicle));
            }
        });
    }

    /**
     * Lets the host ask the view-model again whether the current listing is saved.
     */
    public void refreshSavedStatus() {
        viewModel.loadIsListingSavedStatus();
    }

    /**
     * Ads are set up only when the allow_advertising resource is true, and initAds skips further
     * work once an ad has been loaded.
     */
    public void loadAds() {
        if(context.getResources().getBoolean(R.bool.allow_advertising)) {
            initAds();
        }
    }

    /**
     * Private sellers get no dealer block or dealer carousel and see similar listings instead.
     * Dealers get the dealer block when vdp_showDealerInfo is true, plus their other listings. The
     * carousels are filled when the matching Load action reaches handleAction.
     */
    private void loadDealerDataSection(VehicleModel vehicle) {
        if (viewModel.isPrivateSeller()) {
            binding.vehicleDetailLayout.dealerInfoLayout.setVisibility(View.GONE);
            binding.vehicleDetailLayout.moreAdsFromDealer.setVisibility(View.GONE);
            getSimilarListingsData();
        } else {
            if (context.getResources().getBoolean(R.bool.vdp_showDealerInfo)) {
                binding.vehicleDetailLayout.dealerInfoLayout.setVisibility(View.VISIBLE);
            }
            binding.vehicleDetailLayout.moreAdsFromDealer.setVisibility(View.VISIBLE);
            initDealer(vehicle);
            getMoreFromDealerData();
        }
        // Uses the same contact-option rule as the bottom bar, without the seller-type check.
        if (viewModel.getGridContactOptionsCount() > 0) {
            binding.vehicleDetailLayout.vdpDealerDetailLayout.contactDealerButton.setOnClickListener(v ->
                    contactDealer(vehicle)
            );
        } else {
            binding.vehicleDetailLayout.vdpDealerDetailLayout.contactDealerButton.setOnClickListener(v ->
                    contactSeller(vehicle, context.getString(R.string.contact_seller_modal_title_text))
            );
        }
        binding.vehicleDetailLayout.vdpDealerDetailLayout.dealershipName.setOnClickListener(v -> openDealerGallery(vehicle));
        binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerLogo.setOnClickListener(v -> openDealerGallery(vehicle));
        binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerWebsiteContainer.setOnClickListener(v -> openDealerWebsite());

        binding.vehicleDetailLayout.vdpDealerDetailLayout.showMoreDealerDescription.setOnClickListener(v -> showBottomSheetDialog(vehicle, BottomSheetDialogType.DEALER_DESCRIPTION, context.getString(R.string.about_the_dealership)));
    }

    /**
     * The section is shown, and the report loaded, only when the vehicle has a VHR status. The CTA
     * button is configured later by UpdateVhrButtons actions.
     */
    private void loadVinReportSection(VehicleModel vehicle) {
        if (vehicle.getVhrStatus() != null) {
            viewModel.loadVinReport();
            binding.vehicleDetailLayout.learnMoreLink.setOnClickListener(v -> showBottomSheetDialog(vehicle, BottomSheetDialogType.VHR_INFORMATION, ""));
            binding.vehicleDetailLayout.vhrSection.setVisibility(View.VISIBLE);
        }
    }

    private void loadReportListingSection(VehicleModel vehicle) {
        binding.vehicleDetailLayout.reportListingFrame.setOnClickListener(v -> reportListing(vehicle));
    }

    /**
     * Records the listing view and then the detail-page view, in that order.
     */
    private void sendViewedEvents() {
        trackViewListingEvent();
        trackVehicleDetailsViewedEvent();
    }

    /**
     * Copies vehicle fields into a dealer model. Because of the try/catch, a setter that throws
     * leaves the later fields unset, and the dealer screen still opens with whatever was filled.
     */
    private void openDealerGallery(VehicleModel vehicle) {
        RemoteDealerModel dealer = new RemoteDealerModel();
        try {
            dealer.setId(vehicle.getDealerId());
            dealer.setName(vehicle.getDealerName());
            dealer.setLogoUrl(vehicle.getDealerLogo());
            dealer.setAddress1(vehicle.getAddress());
            dealer.setCity(vehicle.getDealerCity());
            dealer.setState(vehicle.getDealerState());
            dealer.setZip(vehicle.getDealerZipcode());
            dealer.setWebsite(vehicle.getDealerWebsite());
            dealer.setPhone(vehicle.getPhoneNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        listener.launchDealerActivity(dealer);
    }

    /**
     * The guard stops a second ad view from being created once an ad has been loaded. handleAction
     * attaches this view when a LoadAd action arrives.
     */
    private void initAds() {
        if (adLoaded) return;
        adView = new AdManagerAdView(context);
        viewModel.initializeAds(adView, context.getString(R.string.paymentCalcAdPosition));
    }

    /**
     * When nothing has loaded yet, the view-model's clearDisposable is called so pending ad work
     * is dropped.
     */
    public void checkAdsLoadingStatus() {
        if (!adLoaded) {
            viewModel.clearDisposable();
        }
    }

    /**
     * Pauses the ad and detaches its listeners without destroying it. Each call is wrapped on its
     * own, so one exception does not skip the rest; cleanup does the destroy.
     */
    public void cleanupAdViewIfFinishing() {
        if (adView != null) {
            try {
                adView.pause();
            } catch (Exception ignored) {
            }

            try {
                adView.setAdListener(null);
            } catch (Exception ignored) {
            }

            try {
                adView.setOnPaidEventListener(null);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Host lifecycle hook; exceptions thrown by the ad view are swallowed.
     */
    public void pauseAd() {
        if (adView != null) {
            try {
                adView.pause();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Host lifecycle hook; exceptions thrown by the ad view are swallowed.
     */
    public void resumeAd() {
        if (adView != null) {
            try {
                adView.resume();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the dealer block: logo, underlined name, reviews, map, loyalty icon, website link,
     * address and description, plus a detail event for deal-flagged listings.
     */
    private void initDealer(VehicleModel vehicle) {
        ImageLoader.with(context).load(binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerLogo, vehicle.getDealerLogo());
        binding.vehicleDetailLayout.vdpDealerDetailLayout.dealershipName.setText(vehicle.getDealerName());
        binding.vehicleDetailLayout.vdpDealerDetailLayout.dealershipName.setPaintFlags(binding.vehicleDetailLayout.vdpDealerDetailLayout.dealershipName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Show google reviews.
        if (viewModel.getReviewsDefault().equals("show_reviews") && !vehicle.hasHideDealerReviews()) {
            // The search term is the name, a comma, then state and zip; name Dealer, state TX and
            // zip 75001 give "Dealer,TX 75001". The same term is reused when the hours header is
            // tapped.
            String searchTerm = vehicle.getDealerName() + "," + vehicle.getState() + " " + vehicle.getZip();
            viewModel.fetchPlaces(searchTerm);
            binding.vehicleDetailLayout.vdpDealerDetailLayout.hoursHeader.setOnClickListener(v -> viewModel.fetchBusinessHours(searchTerm));
        }
        // Hibernated listings get no map preview or directions tap, their website container is
        // hidden and the dealer name stops being clickable. The map preview constructor is
        // wrapped, so a failure there is logged and the remaining dealer fields are still filled.
        if (!vehicle.isHibernate()) {
            LatLng coordinates = new LatLng(vehicle.getLatitude(), vehicle.getLongitude());

            try {
                new GoogleMapPreview(context, binding.vehicleDetailLayout.vdpDealerDetailLayout.mapPreviewFrame, coordinates);
            } catch (Exception e) {
                DWSLog.v("DBG", "ERROR: " + e);
                e.printStackTrace();
            }

            binding.vehicleDetailLayout.vdpDealerDetailLayout.mapPreviewFrame.setOnClickListener(v -> getDirections());
        } else {
            binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerWebsiteContainer.setVisibility(View.GONE);
            binding.vehicleDetailLayout.vdpDealerDetailLayout.dealershipName.setClickable(false);
        }
        // The loyalty icon is shown only when AdUtils maps the value to a drawable, and the raw
        // value becomes its content description.
        if (vehicle.getLoyaltyIcon() != null && AdUtils.getLoyaltyIconImage(vehicle.getLoyaltyIcon()) != null) {
            binding.vehicleDetailLayout.vdpDealerDetailLayout.loyaltyIcon.setImageResource(AdUtils.getLoyaltyIconImage(vehicle.getLoyaltyIcon()));
            binding.vehicleDetailLayout.vdpDealerDetailLayout.loyaltyIcon.setContentDescription(vehicle.getLoyaltyIcon());
            binding.vehicleDetailLayout.vdpDealerDetailLayout.loyaltyIcon.setVisibility(View.VISIBLE);
        }
        if (vehicle.getDealerWebsite() != null) {
            binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerWebsiteContainer.setVisibility(View.VISIBLE);
            binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerWebsite.setText(StringUtils.underLineString(context.getString(R.string.visit_dealer_website_long_text)));
        }
        // The full address is set only for listings that are not hibernated; city, state and zip
        // are joined as "City, ST 12345".
        if (vehicle.getAddress() != null) {
            String streetAddress = vehicle.getAddress();
            String cityStateZip = vehicle.getDealerCity() + ", " + vehicle.getDealerState() + " " + vehicle.getDealerZipcode();
            if (!vehicle.isHibernate()) {
                String formattedAddress = streetAddress + " " + cityStateZip;
                binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerMapAddress.setText(formattedAddress);
            }
        }
        if (vehicle.getDealerRepeatTag() != null) {
            // The dealer text is parsed as HTML, and a show-more link appears only when it
            // overflows its view.
            Spanned dealerDescription = HtmlCompat.fromHtml(vehicle.getDealerRepeatTag(), HtmlCompat.FROM_HTML_MODE_LEGACY);
            binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerDescription.setText(dealerDescription);
            AdUtils.showOverflowLink(
                    binding.vehicleDetailLayout.vdpDealerDetailLayout.dealerDescription,
                    binding.vehicleDetailLayout.vdpDealerDetailLayout.showMoreDealerDescription
            );
        }
        if (vehicle.isDealDesignation()) {
            viewModel.trackDetailEvent("event205=1");
        }
    }

    private void reportListing(VehicleModel vehicle) {
        showBottomSheetDialog(vehicle, BottomSheetDialogType.REPORT_LISTING, context.getString(R.string.report_listing));
    }

    private void openDealerWebsite() {
        viewModel.trackDetailEvent("event60=1");
        IntentHelper.openBrowser(context, viewModel.buildDealerWebsiteLink());
    }

    private void linkOutForVhrPurchase(Context context, long vehicleId) {
        IntentHelper.openBrowser(context, VhrInformation.getVhrPurchaseUrl(context, vehicleId));
    }

    private void openLinkInBrowser(String uri) {
        listener.launchWebBrowserIntent(uri);
    }

    private void getSimilarListingsData() {
        viewModel.getSimilarListings();
    }

    private void getMoreFromDealerData() {
        viewModel.getMoreFromDealer();
    }

    /**
     * Applies each one-off action to the screen through an instanceof chain. Only the first
     * matching branch runs, and an action matching no branch is ignored.
     */
    private void handleAction(VehicleDetailUIActions action) {
        // Tracks the tap and registers the confirmation receiver before the dialer opens, so the
        // confirmation broadcast can be caught. The call-connect code sheet is shown first when
        // the vehicle supports it.
        if (action instanceof VehicleDetailUIActions.Call call) {
            viewModel.trackDetailEvent("event19=1");
            registerCallReceiver();
            if (viewModel.getVehicle() != null && viewModel.getVehicle().hasCallConnect()) {
                showBottomSheetDialog(viewModel.getVehicle(), BottomSheetDialogType.CALL_CONNECT_CODE, context.getString(R.string.call_connect_title));
            }
            listener.launchDialerIntent(call.getPhoneNumber());
        } else if (action instanceof VehicleDetailUIActions.StartSharing share) {
            trackGenericEvent("share-ad");
            viewModel.handleShareLinkCreation(ShareLink.generate(context, share.getVehicle()));
        } else if (action instanceof VehicleDetailUIActions.IsListingSaved save) {
            showListingSaved(save.isSaved());
        } else if (action instanceof VehicleDetailUIActions.ShareLink link) {
            listener.launchShareTextIntent(link.getUri().toString());
        } else if (action instanceof VehicleDetailUIActions.RemoveListing remove) {
            // Removes the listing from favourites, updates the icon right away and confirms with a
            // dialog.
            VehicleModel vehicleToRemove = remove.getVehicle();
            viewModel.getCurrentUser().removeFromFavorites(context, vehicleToRemove);
            showListingSaved(false);
            new CustomAlertDialog(context, context.getString(R.string.success), null, context.getString(R.string.title_listing_unsaved));
        } else if (action instanceof VehicleDetailUIActions.SaveListing save) {
            VehicleModel vehicleToSave = save.getVehicle();
            // A logged-out user is sent to login with the vehicle id;
            // completePendingSaveAfterLogin is the matching step for after login.
            if (viewModel.isLoggedIn()) {
                // Both SigningListener callbacks lead to the plain login flow; the pending vehicle
                // id is not used here.
                viewModel.getCurrentUser().saveToFavorites(context, vehicleToSave, null, new SigningListener() {
                    @Override
                    public void openLogin() {
                        listener.launchLogin();
                    }

                    @Override
                    public void openLoginWithPendingListing(long vehicleId) {
                        listener.launchLogin();
                    }
                });
                showListingSaved(true);
                sendSignificantEvent(SignificantEventType.SAVED_VEHICLE);
                new CustomAlertDialog(context, context.getString(R.string.success), null, context.getString(R.string.title_listing_saved));
                viewModel.trackDetailEvent("event56=1");
            } else {
                listener.launchLoginForSave(vehicleToSave.getId());
            }
        } else if (action instanceof VehicleDetailUIActions.ShowError error) {
            showErrorMessage(error.getMessage());
        } else if (action instanceof VehicleDetailUIActions.ShowErrorDialog) {
            // The flag is set before the dialog, so openWithError reports the error while the
            // dialog is still showing.
            isErrorMessage = true;
            showAdNotFoundMessage();
        } else if (action instanceof VehicleDetailUIActions.ShowReviews reviews) {
            DealerReviewsSection.show(binding.vehicleDetailLayout.vdpDealerDetailLayout, reviews.getPlaceDetails());
        } else if (action instanceof VehicleDetailUIActions.UpdateBusinessHours) {
            VehicleDetailUIActions.UpdateBusinessHours updateHours = (VehicleDetailUIActions.UpdateBusinessHours) action;
            displayBusinessHours(updateHours.getHours());
        } else if (action instanceof VehicleDetailUIActions.TrackDetailEvent) {
            VehicleDetailUIActions.TrackDetailEvent trackDetailEvent = (VehicleDetailUIActions.TrackDetailEvent) action;
            trackDetailEvent(trackDetailEvent.getVehicle(), trackDetailEvent.getEventId());
        } else if (action instanceof VehicleDetailUIActions.TrackVehicleView) {
            VehicleDetailUIActions.TrackVehicleView trackVehicleView = (VehicleDetailUIActions.TrackVehicleView) action;
            trackVehicleView(trackVehicleView.getVehicle());
        } else if (action instanceof VehicleDetailUIActions.OpenWebview) {
            VehicleDetailUIActions.OpenWebview openWebview = (VehicleDetailUIActions.OpenWebview) action;
            openLinkInBrowser(openWebview.getUrl());
        } else if (action instanceof VehicleDetailUIActions.LoadAd) {
            // The ad view is attached on the next frame, only while the frame is attached and
            // empty. It is first removed from any previous parent, because a view can have only
            // one parent. adLoaded becomes true only after loadAd is requested, which is what
            // initAds and checkAdsLoadingStatus test.
            VehicleDetailUIActions.LoadAd loadAd = (VehicleDetailUIActions.LoadAd) action;
            if (adView != null) {
                ViewGroup adFrame = binding.vehicleDetailLayout.estimatePaymentForm.adFrame;
                adFrame.post(() -> {
                    if (!adFrame.isAttachedToWindow()) return;

                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adView);
                    }

                    if (adFrame.getChildCount() == 0) {
                        adFrame.addView(adView);
                        adFrame.setVisibility(View.VISIBLE);
                        adView.loadAd(loadAd.getAdRequest());
                        adLoaded = true;
                    }
                });
            }
        } else if (action instanceof VehicleDetailUIActions.LoadSimilarListings) {
            VehicleDetailUIActions.LoadSimilarListings loadSimilarListings = (VehicleDetailUIActions.LoadSimilarListings) action;
            // The view-model's presenter is handed to the carousel, which loads into the given
            // layout; the more-from-dealer branch below works the same way.
            binding.vehicleDetailLayout.similarListings.setPresenter(loadSimilarListings.getPresenter(), null);
            binding.vehicleDetailLayout.similarListings.loadData(false, binding.vehicleDetailLayout.similarListingsLayout);
        } else if (action instanceof VehicleDetailUIActions.LoadMoreFromDealer) {
            VehicleDetailUIActions.LoadMoreFromDealer loadMoreFromDealer = (VehicleDetailUIActions.LoadMoreFromDealer) action;
            binding.vehicleDetailLayout.moreAdsFromDealer.setPresenter(loadMoreFromDealer.getPresenter(), null);
            binding.vehicleDetailLayout.moreAdsFromDealer.loadData(false, binding.vehicleDetailLayout.moreFromDealerLayout);
        } else if (action instanceof VehicleDetailUIActions.ShowPopularityStats) {
            VehicleDetailUIActions.ShowPopularityStats showPopularityStats = (VehicleDetailUIActions.ShowPopularityStats) action;
            // An error hides the loading view, the container and the divider together; success
            // hides only the loading view and fills in the counts.
            if (showPopularityStats.isError()) {
                binding.vehicleDetailLayout.popularityStatsLoadingView.setVisibility(View.GONE);
                binding.vehicleDetailLayout.popularityStatsContainer.setVisibility(View.GONE);
                binding.vehicleDetailLayout.popularityStatsBottomDivider.setVisibility(View.GONE);
            } else {
                binding.vehicleDetailLayout.popularityStatsLoadingView.setVisibility(View.GONE);
                binding.vehicleDetailLayout.popularityStatsContainer.setVisibility(View.VISIBLE);
                showPopularityStats(showPopularityStats.getStats());
            }
        } else if (action instanceof VehicleDetailUIActions.OpenQualtricsWebview) {
            VehicleDetailUIActions.OpenQualtricsWebview openQualtricsWebview = (VehicleDetailUIActions.OpenQualtricsWebview) action;
            showBottomSheetDialogForQualtricsSurvey(openQualtricsWebview.getUrl());
        } else if (action instanceof VehicleDetailUIActions.SendFirebaseLogs) {
            VehicleDetailUIActions.SendFirebaseLogs sendFirebaseLogs = (VehicleDetailUIActions.SendFirebaseLogs) action;
            VehicleModel vehicle = sendFirebaseLogs.getVehicle();
            CustomFirebaseLogger.writeFirestoreVdpViewedCollection(context, vehicle);
            // The second collection is written only while a contact form has been opened without a
            // successfully sent lead.
            if (unresolvedContact) {
                CustomFirebaseLogger.writeFirestoreListingViewedNoContactDealerCollection(context, vehicle);
            }
        } else if (action instanceof VehicleDetailUIActions.ShowLoading) {
            VehicleDetailUIActions.ShowLoading showLoading = (VehicleDetailUIActions.ShowLoading) action;
            boolean show = showLoading.isVisible();
            // Loading swaps the main content for a shimmering placeholder, and the reverse stops
            // the shimmer before showing content again.
            if (show) {
                binding.mainContent.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.loadingView.startShimmer();
            } else {
                binding.loadingView.stopShimmer();
                binding.mainContent.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);
            }
        } else if (action instanceof VehicleDetailUIActions.UpdateVhrButtons) {
            VehicleDetailUIActions.UpdateVhrButtons vhrButtons = (VehicleDetailUIActions.UpdateVhrButtons) action;
            // For buy-status listings, a successful and purchased report turns the CTA into a view
            // button that opens the HTML report; otherwise it links out to the purchase page. For
            // any other status the CTA opens the request sheet.
            if (viewModel.isBuyVhrStatus()) {
                if (vhrButtons.getSuccess() && vhrButtons.getHasPurchased()) {
                    String reportUrl = vhrButtons.getHtmlReport();
                    binding.vehicleDetailLayout.vhrCtaButtonText.setText(context.getString(R.string.vdp_vhr_view_button_text));
                    binding.vehicleDetailLayout.linkoutIcon.setVisibility(View.VISIBLE);
                    binding.vehicleDetailLayout.purchasedBadge.setVisibility(View.VISIBLE);
                    binding.vehicleDetailLayout.vhrCtaButton.setOnClickListener(v -> {
                        openLinkInBrowser(reportUrl);
                    });
                } else {
                    binding.vehicleDetailLayout.purchasedBadge.setVisibility(View.GONE);
                    binding.vehicleDetailLayout.vhrCtaButtonText.setText(context.getString(R.string.vdp_vhr_buy_button_text));
                    binding.vehicleDetailLayout.linkoutIcon.setVisibility(View.VISIBLE);
                    binding.vehicleDetailLayout.vhrCtaButton.setOnClickListener(v -> linkOutForVhrPurchase(context, vhrButtons.getVehicle().getId()));
                }
            } else {
                binding.vehicleDetailLayout.purchasedBadge.setVisibility(View.GONE);
                binding.vehicleDetailLayout.vhrCtaButton.setOnClickListener(v -> openVhrRequestDialog(vhrButtons.getVehicle()));
            }
        } else if (action instanceof VehicleDetailUIActions.VhrButtonSpinner) {
            VehicleDetailUIActions.VhrButtonSpinner vhrButtonSpinner = (VehicleDetailUIActions.VhrButtonSpinner) action;
            // The spinner and the CTA button swap places so only one of them is visible at a time.
            if (vhrButtonSpinner.getShouldShow()) {
                binding.vehicleDetailLayout.vhrCtaButton.setVisibility(View.GONE);
                binding.vehicleDetailLayout.buttonSpinner.setVisibility(View.VISIBLE);
            } else {
                binding.vehicleDetailLayout.buttonSpinner.setVisibility(View.GONE);
                binding.vehicleDetailLayout.vhrCtaButton.setVisibility(View.VISIBLE);
            }
        } else if (action instanceof VehicleDetailUIActions.SpecsDividerVisibility) {
            VehicleDetailUIActions.SpecsDividerVisibility dividerVisibility = (VehicleDetailUIActions.SpecsDividerVisibility) action;
            boolean shouldShow = dividerVisibility.getShouldShow();
            binding.vehicleDetailLayout.specsDivider.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        } else if (action instanceof VehicleDetailUIActions.UpdatePurchaseBadge) {
            // Marks the report as purchased and emailed by changing the badge text and showing the
            // badge.
            binding.vehicleDetailLayout.purchasedBadgeText.setText(context.getString(R.string.vdp_vhr_purchased_badge_report_emailed_text));
            binding.vehicleDetailLayout.purchasedBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null-tolerant wrapper for significant events; onTextClicked calls the manager directly
     * instead.
     */
    private void sendSignificantEvent(SignificantEventType eventType) {
        if (significantEventManager != null) {
            significantEventManager.trackEvent(eventType);
        }
    }

    private void contactDealer(VehicleModel vehicle) {
        showBottomSheetDialog(vehicle, BottomSheetDialogType.CONTACT_DEALER, context.getString(R.string.contact_dealer_modal_title_text));
    }

    /**
     * Marks the contact as unresolved until showLeadSentSuccessMessage clears it. The title
     * follows the bottom button: if it reads the request-price text, that text becomes the title;
     * otherwise emailType is used.
     */
    private void contactSeller(VehicleModel vehicle, String emailType) {
        unresolvedContact = true;
        String btnText = binding.toolbarVdpBottomLayout.vdpContactButton.getText().toString();
        String title = btnText.equals(context.getString(R.string.request_price_text)) ? context.getString(R.string.request_price_text) : emailType;
        showBottomSheetDialog(vehicle, BottomSheetDialogType.CONTACT_SELLER, title);
    }

    /**
     * Each sheet gets this instance as its listener and is pushed onto the stack after show, so
     * dismissAllBottomSheets can close it.
     */
    private void showBottomSheetDialog(VehicleModel vehicle, BottomSheetDialogType dialogType, String dialogTitle) {
        VehicleDetailsBottomSheetFragment bottomSheetDialog = VehicleDetailsBottomSheetFragment
                .getInstance(dialogType, vehicle, dialogTitle, this);
        bottomSheetDialog.show(fragmentManager, bottomSheetDialog.getTag());
        bottomSheetsStack.add(bottomSheetDialog);
    }

    /**
     * The survey sheet is shown but never pushed, so dismissAllBottomSheets leaves it open.
     */
    private void showBottomSheetDialogForQualtricsSurvey(String url) {
        VehicleDetailsBottomSheetFragment bottomSheetDialog = VehicleDetailsBottomSheetFragment.getInstanceForQualtricsSurvey(url, this);
        bottomSheetDialog.show(fragmentManager, bottomSheetDialog.getTag());
    }

    private void showBottomSheetDialogForLeadType(VehicleModel vehicle, ContactSellerType leadType) {
        VehicleDetailsBottomSheetFragment bottomSheetDialog = VehicleDetailsBottomSheetFragment
                .getInstanceWithLeadType(vehicle, this, leadType);
        bottomSheetDialog.show(fragmentManager, bottomSheetDialog.getTag());
        bottomSheetsStack.add(bottomSheetDialog);
    }

    /**
     * Passes the binder's current payment UI state, so the sheet opens with the values already in
     * the inline form.
     */
    private void showBottomSheetDialogForEstimatePaymentInfo() {
        VehicleDetailsBottomSheetFragment bottomSheetDialog = VehicleDetailsBottomSheetFragment.getInstanceForEstimatePaymentInformation(
                viewModel.getVehicle(),
                estimatePaymentViewBinder.getEstimatePaymentUiState(),
                context.getString(R.string.estimate_payment_title),
                this
        );
        bottomSheetDialog.show(fragmentManager, bottomSheetDialog.getTag());
        bottomSheetsStack.add(bottomSheetDialog);
    }

    /**
     * The email, video chat and offer entry points each log the same detail event before opening
     * the contact form with a title matching the request.
     */
    @Override
    public void onEmailClicked(VehicleModel vehicle, boolean hasInspectionReport) {
        viewModel.trackDetailEvent("event3=1");
        if (hasInspectionReport) {
            contactSeller(vehicle, context.getString(R.string.requestInspectionReport));
        } else {
            contactSeller(vehicle, context.getString(R.string.contact_seller_form_heading_text));
        }
    }

    @Override
    public void onVideoChatRequestClicked(VehicleModel vehicle) {
        viewModel.trackDetailEvent("event3=1");
        contactSeller(vehicle, context.getString(R.string.requestVideoChatEmailType));
    }

    /**
     * Builds the SMS body, tracks the tap, reports the significant event directly on the manager,
     * then hands the plain number and the body to the host.
     */
    @Override
    public void onTextClicked(VehicleModel vehicle) {
        String smsMessage = buildSmsMessage(context, vehicle);

        viewModel.trackDetailEvent("event63=1");
        significantEventManager.trackEvent(SignificantEventType.CTA_TEXT);
        listener.launchSmsIntent(vehicle.getPhonePlainNumber(), smsMessage);
    }

    /**
     * Builds the SMS body from the listing URL, the formatted asset text and the site name.
     * Example: vehicle id 123 with stock number A7 gives domain/listing/123?src=androidp, then
     * sms_text formatted with the year-make-model plus " (stock number:A7)", then the site name
     * followed by ".com". A null stock number leaves the year-make-model alone.
     */
    static String buildSmsMessage(Context context, VehicleModel vehicle) {
        String vehicleAssetName = vehicle.getYearMakeModel();
        if (vehicle.getStockNumber() != null) {
            vehicleAssetName += " (stock number:" + vehicle.getStockNumber() + ")";
        }
        String smsMessage = context.getString(R.string.websiteDomainName) + "/listing/" + vehicle.getId() + "?src=androidp";
        smsMessage += " " + context.getString(R.string.sms_text, vehicleAssetName);
        smsMessage += " " + context.getString(R.string.websiteName) + ".com";
        return smsMessage;
    }

    @Override
    public void onMakeAnOfferClicked(VehicleModel vehicle) {
        viewModel.trackDetailEvent("event3=1");
        contactSeller(vehicle, context.getString(R.string.makeAnOfferEmailType));
    }

    /**
     * The call proceeds only when the host reports that the permission is granted; the launcher is
     * passed so the host can request it.
     */
    @Override
    public void onCallClicked() {
        if (listener.validatePhoneCallPermissions(requestPhoneCallPermissionLauncher)) {
            viewModel.handleCallAction();
        }
    }

    /**
     * Closes every open sheet first, so the request sheet is not stacked on top of the sheet that
     * triggered it.
     */
    @Override
    public void onRequestVhrClicked(VehicleModel vehicle) {
        dismissAllBottomSheets();
        openVhrRequestDialog(vehicle);
    }

    /**
     * Closes the stacked sheets before showing the outcome dialog, so the dialog is not hidden
     * behind them.
     */
    @Override
    public void onCloseVhrRequestDialog(boolean success) {
        dismissAllBottomSheets();
        showVhrRequestSuccessOrFailMessage(success);
    }

    @Override
    public void onGetFinancingClicked(String url) {
        openLinkInBrowser(url);
    }

    /**
     * Stores the state the sheet returned, so a later sheet reopens with it, and refreshes the
     * bottom bar text with its estimated payment.
     */
    @Override
    public void onEstimatePaymentSavedState(EstimatePaymentUiState uiState) {
        estimatePaymentViewBinder.setEstimatePaymentUiState(uiState);
        binding.toolbarVdpBottomLayout.estimatePaymentValue.setText(context.getString(R.string.estimate_payment_bottom_navbar_text, uiState.getEstimatedPayment()));
    }

    public void openVhrRequestDialog(VehicleModel vehicle) {
        showBottomSheetDialog(vehicle, BottomSheetDialogType.VHR_REQUEST, context.getString(R.string.vdp_vhr_modal_title));
    }

    @Override
    public void launchLoginFromContactSellerSection() {
        onLoginClicked();
    }

    /**
     * Closes the stacked sheets before showing the lead-sent-while-logged-out message.
     */
    @Override
    public void showLeadSentNotLoggedInMessage() {
        dismissAllBottomSheets();
        LeadSentNotLoggedInFragment.show(fragmentManager, this);
    }

    /**
     * Pops until the stack is empty. Each sheet is dismissed with state loss allowed, so this
     * still works after the host has saved its state.
     */
    @Override
    public void dismissAllBottomSheets() {
        if (bottomSheetsStack != null) {
            while (!bottomSheetsStack.isEmpty()) {
                bottomSheetsStack.pop().dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Clears the unresolved-contact flag and reports a significant event. It then shows the
     * lead-type sheet when the experiment is enabled, or otherwise a success dialog whose
     * dismissal may start the survey.
     */
    @Override
    public void showLeadSentSuccessMessage(ContactSellerType leadType) {
        unresolvedContact = false;
        sendSignificantEvent(SignificantEventType.SENT_EMAIL_LEAD);
        if (viewModel.isDealerSuccessExperimentEnabled()) {
            showBottomSheetDialogForLeadType(viewModel.getVehicle(), leadType);
        } else {
            new CustomAlertDialog(context, context.getString(R.string.success), context.getString(R.string.message_sent), context.getString(R.string.message_from_seller), new CustomAlertDialogListener() {
                @Override
                public void onDismissDialog() {
                    handleQualtricsSurvey();
                }
            });
        }
    }

    /**
     * Reports a significant event only on success; both outcomes show a dialog with matching title
     * and message.
     */
    @Override
    public void showVhrRequestSuccessOrFailMessage(boolean success) {
        if (success) {
            sendSignificantEvent(SignificantEventType.PURCHASED_VHR);
            new CustomAlertDialog(context, "success", context.getString(R.string.vdp_vhr_request_sent_success_title), context.getString(R.string.vdp_vhr_request_sent_success_message));
        } else {
            new CustomAlertDialog(context, "error", context.getString(R.string.vdp_vhr_request_sent_error_title), context.getString(R.string.vdp_vhr_request_sent_error_message));
        }
    }

    @Override
    public void onAddressClicked() {
        getDirections();
    }

    @Override
    public void onWebsiteClicked() {
        openDealerWebsite();
    }

    @Override
    public void openDealerInventory() {
        openDealerGallery(viewModel.getVehicle());
    }

    /**
     * When enabled, the survey opens 50 ms after the dialog closes, posted through a Handler on
     * the calling thread's looper.
     */
    private void handleQualtricsSurvey() {
        if (viewModel.isQualtricsEnabled()) {
            new Handler().postDelayed(viewModel::displayQualtricsSurvey, 50);
        }
    }

    private void getDirections() {
        viewModel.trackDetailEvent("event54=1");
        listener.launchMapsIntent(viewModel.getDirectionsUri());
    }

    private void showFloorPlan(String floorPlanMediaId) {
        trackGenericEvent("Detail-Floorplan");
        new FloorPlanDialog(context, floorPlanMediaId);
    }

    /**
     * Registration and unregistration use the same receiver instance through
     * LocalBroadcastManager, so only local broadcasts from this app reach it.
     */
    private void registerCallReceiver() {
        IntentFilter filter = new IntentFilter(PhoneCallReceiver.CALL_CONFIRMED_KEY);
        LocalBroadcastManager.getInstance(context).registerReceiver(callConfirmedReceiver, filter);
    }

    private void unregisterCallReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(callConfirmedReceiver);
    }

    /**
     * Each generic event is sent on a new background thread so the tracker call stays off the UI
     * thread.
     */
    private void trackGenericEvent(String eventOrLabel) {
        new Thread(() -> DWSTracker.trackGenericDataTrack(context, CHANNEL, PAGE_NAME, eventOrLabel)).start();
    }

    /**
     * Adds the review rating under the googlereview key and sends the event on a background
     * thread; a null vehicle sends nothing.
     */
    private void trackDetailEvent(VehicleModel vehicle, String event) {
        if (vehicle != null) {
            Map eventData = new HashMap<>();
            eventData.put("googlereview", viewModel.getReviewRating());
            new Thread(() -> DWSTracker.vehicleDetailEvent(context, vehicle, event, false, null, eventData)).start();
        }
    }

    /**
     * Runs on one background thread: builds the vehicle data map, logs it, records a detail event
     * and sends the page view. The VDP view call is skipped for one websiteName value that the
     * code checks by name.
     */
    private void trackVehicleView(VehicleModel vehicle) {
        new Thread(() -> {
            Map<String, String> data = DWSTracker.vehicleDetailData(context, vehicle);
            TraderApp.log(PAGE_NAME, data);
            viewModel.trackDetailEvent("event105=1");
            DWSTracker.trackPageView(context, CHANNEL, PAGE_NAME, data);
            if (!context.getString(R.string.websiteName).equals("SnowmobileTrader")) {
                DWSTracker.trackVdpView(context, String.valueOf(vehicle.getId()));
            }
        }).start();
    }

    /**
     * The saved-count text is replaced only when the listing is saved; unsaving changes just the
     * icon.
     */
    private void showListingSaved(boolean saved) {
        if (saved) {
            binding.toolbarLayout.savedListingIcon.setImageResource(R.drawable.icon_favorite_solid_24);
        } else {
            binding.toolbarLayout.savedListingIcon.setImageResource(R.drawable.icon_favorite_24);
        }
        if (saved) {
            binding.vehicleDetailLayout.popStatsSavedText.setText(context.getString(R.string.title_saved));
        }
    }

    /**
     * Fills the hours list, tracks the tap and slides the hours panel up into view.
     */
    private void displayBusinessHours(List<String> businessHours) {
        ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, businessHours);
        binding.businessHoursLayout.hoursList.setAdapter(adapter);
        trackGenericEvent("vdp_hours_click");
        Animation animate = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        binding.businessHoursLayout.businessHours.startAnimation(animate);
        binding.businessHoursLayout.businessHours.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the inline result and, when the view-model allows it, mirrors it underlined in the
     * bottom bar, where a tap opens the estimate details sheet.
     */
    private void updateEstimatedPayment(String estimatedPayment) {
        binding.vehicleDetailLayout.estimatePaymentForm.estimatedPayment.setText(estimatedPayment);
        if (viewModel.shouldShowEstimatePaymentInBottomNavbar()) {
            binding.toolbarVdpBottomLayout.estimatePaymentValue.setPaintFlags(binding.toolbarVdpBottomLayout.estimatePaymentValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.toolbarVdpBottomLayout.estimatePaymentValue.setText(context.getString(R.string.estimate_payment_bottom_navbar_text, estimatedPayment));
            binding.toolbarVdpBottomLayout.estimatePaymentValue.setVisibility(View.VISIBLE);
            binding.toolbarVdpBottomLayout.estimatePaymentValue.setOnClickListener(v -> showBottomSheetDialogForEstimatePaymentInfo());
        }
    }

    private void showErrorMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The message is formatted with the singular vehicle word, and tapping OK asks the host to
     * finish the activity.
     */
    public void showAdNotFoundMessage() {
        String alertTitle = context.getString(R.string.vehicle_ad_removed_title);
        Object[] params = new Object[]{context.getString(R.string.vehicle_singular_lowercase)};
        String alertMessage = context.getString(R.string.vehicle_ad_removed, params);
        new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setMessage(alertMessage)
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> listener.finishActivity())
                .show();
    }

    public void trackVehicleDetailsViewedEvent() {
        viewModel.trackVdpViewedEvent();
    }

    /**
     * Repeats the call action without the permission check that onCallClicked makes.
     */
    public void fireOnResultCallAction() {
        viewModel.handleCallAction();
    }

    /**
     * Completes a save deferred by a logged-out tap. It does nothing unless the user is now logged
     * in and a vehicle is loaded; otherwise it repeats the SaveListing branch without a
     * SigningListener.
     */
    public void completePendingSaveAfterLogin() {
        if (viewModel.isLoggedIn()) {
            VehicleModel vehicle = viewModel.getVehicle();
            if (vehicle != null) {
                viewModel.getCurrentUser().saveToFavorites(context, vehicle, null, null);
                showListingSaved(true);
                sendSignificantEvent(SignificantEventType.SAVED_VEHICLE);
                new CustomAlertDialog(
                        context,
                        context.getString(R.string.success),
                        null,
                        context.getString(R.string.title_listing_saved));
                viewModel.trackDetailEvent("event56=1");
            }
        }
    }

    public RecyclerView getSimilarListingsRecyclerView() {
        return binding.vehicleDetailLayout.similarListings.getRecyclerView();
    }

    public RecyclerView getMoreFromDealerRecyclerView() {
        return binding.vehicleDetailLayout.moreAdsFromDealer.getRecyclerView();
    }

    public void trackViewListingEvent() {
        viewModel.trackViewListingEvent();
    }

    public void trackSwipeEvent() {
        DWSTracker.trackFirebaseEvent(context, "vdp_swipe");
    }

    /**
     * Pager adapter callback once the images are ready: resets the image counter and swaps the
     * spinner for the pager.
     */
    @Override
    public void showLoadingDone() {
        binding.imagePager.resetImageCounter();
        binding.imagePager.setVisibility(View.VISIBLE);
        binding.loadingIcon.setVisibility(View.GONE);
    }

    @Override
    public void setVideoPlayButtonPosition(Integer itemPosition) {
        binding.imagePager.setVideoPlayButtonPosition(itemPosition);
    }

    @Override
    public void setVideoPlayButtonClickListener(View.OnClickListener listener) {
        binding.imagePager.setPlayButtonClickListener(listener);
    }

    public void sendFirebaseLoggerEvents() {
        viewModel.sendFirebaseLoggerEvents();
    }

    @Override
    public void handleEstimatePaymentResult(String result) {
        updateEstimatedPayment(result);
    }

    /**
     * Host teardown: removes the scroll listeners, stops nested scrolling and unregisters the call
     * receiver. The ad view's parent is hidden on its next frame, and the ad view is destroyed and
     * set to null.
     */
    public void cleanup() {
        if (binding != null) {
            detachScrollListeners();
            binding.vdpScrollview.stopNestedScroll();
        }
        unregisterCallReceiver();
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).post(() -> ((ViewGroup) parent).setVisibility(View.GONE));
            }
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Lets the host learn whether the listing was reported missing, which sets the flag in
     * handleAction.
     */
    public boolean openWithError() {
        return isErrorMessage;
    }
}
