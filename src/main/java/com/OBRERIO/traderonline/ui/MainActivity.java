/*
 * Hosts the home screen and its bottom navigation bar, turning each selected item into a fragment
 * swap inside fragment_container or the launch of another activity. The sell item opens the
 * compose landing page when the realm check and a toggle allow it, else the PAA express fragment,
 * else navigateToSell, which looks for a server listing with status "M" and then for a draft kept
 * in shared preferences. A PaaExpressSharedViewModel relays login requests to the login bottom
 * sheet and takes back success and dismissal events. onCreate also wires the settings panel, back
 * handling, analytics and survey SDKs and a forced-update check.
 */
package com.OBRERIO.traderonline.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.databinding.ActivityMainBinding;
import com.OBRERIO.traderonline.databinding.ProfileSettingsBinding;
import com.OBRERIO.traderonline.ui.explore.ExploreFragment;
import com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment;
import com.OBRERIO.traderonline.ui.favorites.FavoritesActivity;
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity;
import com.OBRERIO.traderonline.ui.paa.PaaLandingActivity;
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressFragment;
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressSharedViewModel;
import com.OBRERIO.traderonline.ui.paa.express.event.SharedEvent;
import com.OBRERIO.traderonline.ui.paa.landing.PaaLandingMVIActivity;
import com.OBRERIO.traderonline.ui.profile.AccountLogIn;
import com.OBRERIO.traderonline.ui.profile.AccountSignUp;
import com.OBRERIO.traderonline.ui.profile.MytraderActivity;
import com.OBRERIO.traderonline.ui.profile.ProfileActivity;
import com.OBRERIO.traderonline.ui.profile.SignInActivity;
import com.OBRERIO.traderonline.ui.profile.SignInListener;
import com.OBRERIO.traderonline.ui.profile.signin.LogInBottomSheetFragment;
import com.OBRERIO.traderonline.ui.profile.signup.SignUpBottomSheetFragment;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.ForceUpdateUtilsKt;
import com.OBRERIO.traderonline.util.IntentHelper;
import com.OBRERIO.traderonline.util.KeyboardUtilsKt;
import com.OBRERIO.traderonline.util.KeywordSearchInput;
import com.OBRERIO.traderonline.util.NavigationListener;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.PhoneNavigation;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.adobe.marketing.mobile.MobileCore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.jalvafen.api.analytics.AnalyticsCollector;
import com.qualtrics.digital.InitializationResult;
import com.qualtrics.digital.Qualtrics;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

/**
 * Container activity for the home screen and the bottom navigation bar.
 */
@Deprecated
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements NavigationListener,
        ActivityCompat.OnRequestPermissionsResultCallback,
        KeywordSearchInput.KeywordSearchListener, AccountLogIn.EventListener,
    AccountSignUp.EventListener, SignInListener {

  /**
   * Channel name passed with both page views this activity tracks, the home index and the about
   * panel.
   */
  public static final String CHANNEL = "home";
  public static String MY_LISTINGS = "myListings";
  /**
   * Intent extra key holding a draft listing id; the sell flows read it from this activity's own
   * intent and write it into the intent that opens PaaFormActivity.
   */
  public static String DRAFT_AD_ID = "draftAdId";

  @Inject
  VehicleSearchNavigation vehicleSearchNavigation;

  @Inject
  ManagerFeatureToggle featureToggle;

  @Inject
  FirebaseConfig firebaseConfig;

  private PhoneNavigation phoneNavigation;
  private ProfileSettingsBinding profileSettingsBinding;

  /**
   * Static reference, assigned from the application each time navigateToSell queries the user's
   * listings.
   */
  static NebulousApiService nebulousApiService;
  /**
   * Holds the listings request subscription so that onDestroy can clear it, and a result arriving
   * after the activity is gone is then not handled.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Activity-scoped view model created in onCreate; the sell branch of onItemSelected and the
   * sign-in callbacks read it, so they rely on onCreate having run first.
   */
  private PaaExpressSharedViewModel sharedViewModel;

  /**
   * Created once at the end of onCreate and reused for every login request; openLoginModal and
   * closeLoginModal do nothing while it is null.
   */
  private LogInBottomSheetFragment logInBottomSheetFragment;
  /**
   * Replaced by a new sheet on each openSignupModal call, so closeSignupModal and the
   * request-code-45 result reach the most recent one.
   */
  private SignUpBottomSheetFragment signUpBottomSheetFragment;

  @Override
  protected String currentScreenName() {
    return getLocalClassName();
  }

  /**
   * Returns true for the seven handled item ids and false for any other, so the caller can tell
   * whether the selection was consumed.
   */
  @Override
  public boolean onItemSelected(int itemId) {
    if (itemId == R.id.navigation_home) {
      navigateToHome();
      return true;
    } else if (itemId == R.id.navigation_explore) {
      navigateToSearch();
      return true;
    } else if (itemId == R.id.navigation_sell) {
      // Check for feature toggle and product flavor to show compose based paa landing page otherwise fall back to existing configurations
      if (BuildConfigUtils.isRVRealm() && featureToggle.isEnabled(FeatureKey.FEATURE_PAA_LANDING_COMPOSE)) {
        Intent paaIntent = new Intent(this, PaaLandingMVIActivity.class);
        // Pass any existing listing ID from the intent
        String externalListingId = null;
        // The listing id prefers external_listing_id_arg and falls back to DRAFT_AD_ID; for
        // example an intent with an empty external id and a draftAdId of "123" hands "123" on as
        // external_listing_id_arg.
        if (getIntent() != null) {
          externalListingId = getIntent().getStringExtra("external_listing_id_arg");
          if (TextUtils.isEmpty(externalListingId)) {
            externalListingId = getIntent().getStringExtra(DRAFT_AD_ID);
          }
        }
        if (!TextUtils.isEmpty(externalListingId)) {
          paaIntent.putExtra("external_listing_id_arg", externalListingId);
        }
        startActivity(paaIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Clear the listing ID extras once they have been handed over
        if (getIntent() != null) {
          // The intent stays attached to this activity, so without this removal a later sell tap
          // would pass the same listing id again.
          getIntent().removeExtra("external_listing_id_arg");
          getIntent().removeExtra(DRAFT_AD_ID);
        }
      } else if (firebaseConfig.isPaaExpressEnabled() && sharedViewModel.isEnablePAA()) {
        goToPaaExpressWebview();
      } else {
        navigateToSell();
      }
      return true;
    } else if (itemId == R.id.navigation_saved) {
      navigateToSaved();
      return true;
    } else if (itemId == R.id.navigation_profile) {
      navigateToProfile();
      return true;
    } else if (itemId == R.id.navigation_about) {
      navigateToAbout();
      return true;
    } else if (itemId == R.id.navigation_feedback) {
      navigateToFeedback();
      return true;
    }
    return false;
  }

  /**
   * Chooses where the sell flow lands when no server draft was found. It opens the legacy landing
   * page, or the compose landing page with any listing id under the same realm and toggle check as
   * onItemSelected, or PaaFormActivity for a local draft. The extras built for the compose page
   * are dropped when a local draft wins, and unlike onItemSelected this method leaves the intent's
   * id extras in place.
   */
  private void checkForLocalDraftAd() {
    Intent intent = new Intent(this, PaaLandingActivity.class);
    // check if the feature flag is enabled, and redirect to MVI PaaLandingActivity
    if (BuildConfigUtils.isRVRealm() && featureToggle.isEnabled(FeatureKey.FEATURE_PAA_LANDING_COMPOSE)) {
      intent = new Intent(this, PaaLandingMVIActivity.class);
      // Pass any existing listing ID from the intent
      String externalListingId = null;
      if (getIntent() != null) {
        externalListingId = getIntent().getStringExtra("external_listing_id_arg");
        if (TextUtils.isEmpty(externalListingId)) {
          externalListingId = getIntent().getStringExtra(DRAFT_AD_ID);
        }
      }
      if (!TextUtils.isEmpty(externalListingId)) {
        intent.putExtra("external_listing_id_arg", externalListingId);
      }
    }
    // Open the PAA Form Activity only for a locally saved draft Ad that has no Id yet,
    // otherwise clear the saved draft and open the PAA landing page.
    SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
    String json = sharedPreferences.getString("currentDraftAd", null);
    Gson gson = new Gson();
    MyListing currentListing = gson.fromJson(json, MyListing.class);
    // Gson returns null for a missing preference, so both "no saved draft" and "a draft that
    // already has an id" fall to the else branch. A draft with a null id keeps its preference and
    // opens the form.
    if (currentListing != null && currentListing.getId() == null) {
      intent = new Intent(this, PaaFormActivity.class);
    } else {
      // Removing the stored draft means the next sell tap goes straight to the landing page
      // instead of reading it again.
      sharedPreferences.edit().remove("currentDraftAd").apply();
    }
    startActivity(intent);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
    RelativeLayout rootView = binding.getRoot();

    // The settings binding must be set before setOnClicks attaches its listeners and before
    // navigateToAbout fills its views.
    profileSettingsBinding = binding.profileSettingsLayout;

    // Created before the navigation bar and the initial tab selection below, so sharedViewModel is
    // already set when a sell selection is handled.
    initializeSharedViewModel();

    phoneNavigation = new PhoneNavigation(this, binding.bottomNavigationLayout.phoneNavigationBarBottom);

    // The listener is removed again in onDestroy; its body is empty.
    FirebaseAuth.getInstance().addAuthStateListener(authStateListener);

    //ask to access Notification permission on newer Android devices
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      OSUtilities.checkPostNotificationsPermissionGranted(this);
    }

    //Logic to determine Tab to initially load on startup
    Intent i = getIntent();
    // A non-VIEW intent that has extras picks the tab from FragmentToLoad, defaulting to explore.
    // For example, getSellIntent yields navigation_sell, while a deep link or a launch without
    // extras falls to the home branch. Only explore also gets its fragment shown directly here.
    if ((!Intent.ACTION_VIEW.equals(getIntent().getAction())) && getIntent().getExtras() != null) {
      int selectingTabId = i.getIntExtra("FragmentToLoad", R.id.navigation_explore);
      if (selectingTabId == R.id.navigation_explore) {
        showFragmentForNavigationItem(new ExploreFragment());
      }
      phoneNavigation.setNavSelected(selectingTabId);
    } else if (phoneNavigation.getSelectedItemId() != R.id.navigation_home) {
        phoneNavigation.setNavSelected(R.id.navigation_home);
    }

    // Handle back presses through the OnBackPressedDispatcher
    OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true /** enabled by default **/) {
      @Override
      public void handleOnBackPressed() {
        // Each press pops one fragment back-stack entry; the activity finishes only once that
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
          getSupportFragmentManager().popBackStack();
        } else {
          if (phoneNavigation != null) {
            finish();
          }
        }
      }
    };
    // Registered with this activity as lifecycle owner, so the callback is only active while the
    // activity is started.
    getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    setOnClicks();

    //INITIALIZE

    // configure the Jalvafen data collector
    String merchantId = "YOUR_JALVAFEN_MERCHANT_ID";
    AnalyticsCollector.setMerchantId(merchantId);

    // Collector settings
    boolean collectLocationFlag = true; // Enable device tracking (default)
    AnalyticsCollector.collectAnalytics(collectLocationFlag);

    //set environment depending on whether this is a dev build
    int environment = !BuildConfigUtils.isDevEnvironment() ? 2 : 1;
    // Environment is 1 for a dev build and 2 for any other build, as decided by isDevEnvironment.
    AnalyticsCollector.setEnvironment(environment);
    // Invoke the Collector's collect method to execute collection
    AnalyticsCollector.collectDeviceDataForSession(this, //application context
        sessionId -> {
          // Both collection callbacks only log the session id and the collector's status; neither
          // changes activity state.
          Log.d("TAG", "Client success completed with sessionId " + sessionId);
          int status = AnalyticsCollector.getCollectionStatus();
          Log.d("TAG", "DDC status is " + status);
          return null;
        },
        (sessionId, error) -> {
          Log.d("TAG", "client failed with sessionId " + sessionId + ", error " + error);
          int status = AnalyticsCollector.getCollectionStatus();
          Log.d("TAG", "DDC status is " + status);
          return null;
        });

    String qualtricsBrandID = "YOUR_QUALTRICS_BRAND_ID";
    String qualtricsDataCenter = "YOUR_QUALTRICS_PROJECT_ID";
    Qualtrics qualtricsInstance = Qualtrics.instance();
    // Initialization results arrive in qualtricsInitSuccess, which only logs them.
    qualtricsInstance.initializeProject(qualtricsBrandID,qualtricsDataCenter, this, this::qualtricsInitSuccess);

    DWSTracker.trackPageView(this, CHANNEL, "home/index", null);

    setContentView(rootView);

    //check for force update
    checkForceUpdate();

    // Built last in onCreate, so a login request arriving before this line finds a null sheet, and
    // openLoginModal ignores it.
    logInBottomSheetFragment = LogInBottomSheetFragment.Companion.newInstance(this, null, this, this);
  }

  /**
   * Logs one line per project id; a missing result counts as failed, just like one whose passed()
   * is false.
   */
  private void qualtricsInitSuccess(Map<String, InitializationResult> projectResults) {
    for (String projectId : projectResults.keySet()) {
      InitializationResult result = projectResults.get(projectId);
      if (result != null && result.passed()) {
        Log.d("Qualtrics", "Initialization of project " + projectId + " successful");
      } else {
        Log.d("Qualtrics", "Initialization of project " + projectId + " failed");
      }
    }
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  /* ****************************** Settings/Profile Screen events ****************************** */
  private void setOnClicks() {
    profileSettingsBinding.closeSettings.setOnClickListener(view -> onClickCloseSettings());
    profileSettingsBinding.visitMobileSite.setOnClickListener(view -> onClickMobileWebsite());
    profileSettingsBinding.termsOfUse.setOnClickListener(view -> onClickTermsOfUse());
    profileSettingsBinding.privacyPolicy.setOnClickListener(view -> onClickPrivacyPolicy());
    profileSettingsBinding.manageData.setOnClickListener(view -> onClickManageData());
  }

  // Firebase authentication listener, currently without any action
  private final FirebaseAuth.AuthStateListener authStateListener = firebaseAuth -> {
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the addAuthStateListener call in onCreate; clearing disposables disposes the
    // listings request so its callbacks no longer run.
    FirebaseAuth.getInstance().removeAuthStateListener(authStateListener);
    disposables.clear();
  }

  /**
   * Reuses a fragment already registered under the same class-name tag, which keeps its state such
   * as scroll position, and drops the new instance passed in. That includes any arguments set on
   * it, as goToPaaExpressWebview does. The commit is allowed after state saving, at the cost of
   * the transaction being lost if that state is restored.
   */
  private void showFragmentForNavigationItem(Fragment fragment) {

    //get fragment if we already instantiated it to avoid any issues like maintaining scroll position
    if(getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) != null) {
      fragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
    }

    if (fragment != null) {
      getSupportFragmentManager()
              .beginTransaction()
              .replace(R.id.fragment_container, fragment, fragment.getClass().getName())
              .commitAllowingStateLoss();
    }
  }


  @Override
  public void onRestart() {
    // refresh nav state to prevent to much/too little states being highlighted.
    if (phoneNavigation != null) {
      phoneNavigation.highlightNavItem("home");
    }
    super.onRestart();
  }

  @Override
  public void onResume() {
    super.onResume();
    // refresh nav state to prevent to much/too little states being highlighted.
    if (phoneNavigation != null) {
      phoneNavigation.highlightNavItem("home");
    }
    // The offline check runs on every resume; the dialog's OK button finishes the activity rather
    // than only closing the dialog.
    if (!OSUtilities.isOnline(this)) {
      try {
        AlertDialog noInternetDialog = new AlertDialog.Builder(this).create();
        noInternetDialog.setTitle(getString(R.string.no_connection_title));
        noInternetDialog.setMessage(getString(R.string.no_connection_message));
        noInternetDialog.setIcon(android.R.drawable.ic_dialog_alert);
        noInternetDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            "OK",
            (dialog, whichButton) -> {
              finish();
            });
        noInternetDialog.show();
      } catch (Exception e) {
        // the dialog is optional; ignore failures showing it
      }
    }

    // Start Adobe lifecycle tracking for this activity
    MobileCore.lifecycleStart(null);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pause Adobe lifecycle tracking
    MobileCore.lifecyclePause();
  }

  private void navigateToHome() {
    // The refactored and legacy home fragments are different classes, so
    // showFragmentForNavigationItem stores them under separate tags.
    if (featureToggle.isEnabled(FeatureKey.FEATURE_HOME_REFACTOR)) {
      showFragmentForNavigationItem(new ExploreMVIFragment());
    } else {
      showFragmentForNavigationItem(new ExploreFragment());
    }
    DWSLog.v("DBG", "in navigateToHome ");
  }

  private void navigateToSearch() {
    // Search and saved open as separate activities with a fade instead of swapping the fragment in
    // the container.
    startActivity(vehicleSearchNavigation.getSimpleIntent(this));
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  private void navigateToSaved() {
    startActivity(new Intent(this, FavoritesActivity.class));
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * Passes DRAFT_AD_ID from this activity's intent on as external_listing_id_arg, only when that
   * key is present. The extra is not removed here, so later express selections pass the same id.
   */
  private void goToPaaExpressWebview() {
    PaaExpressFragment paaExpressFragment = new PaaExpressFragment();

    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(DRAFT_AD_ID)) {
      Bundle bundle = new Bundle();
      String draftAdId = getIntent().getStringExtra(DRAFT_AD_ID);
      bundle.putString("external_listing_id_arg", draftAdId);
      paaExpressFragment.setArguments(bundle);
    }
    showFragmentForNavigationItem(paaExpressFragment);
  }

  private void navigateToSell() {
    // The server query runs only when the redirectToWebsitePAA resource is false and the current
    // user is logged in. Every other case ends in checkForLocalDraftAd, as does a failed query, a
    // null result or a result with no "M" listing.
    if (!getResources().getBoolean(R.bool.redirectToWebsitePAA) && MyTraderUser.getCurrentUser().isLoggedIn()){
        // As user is logged in try to get user listings
        AtomicReference<Boolean> monthList = new AtomicReference<>(false);
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        // Subscribed on the io scheduler and observed on the main thread, so the follow-up
        // activity starts from the UI thread; the subscription is kept in disposables.
        disposables.add(nebulousApiService.getMyListings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                  if (result.getResult() != null) {
                    List<MyListing> listings = result.getResult();
                    String draftAdId = null;
                    //Check if user has a listing with status "M"
                    for (int i = 0; i < listings.size(); i++) {
                      MyListing listing = listings.get(i);
                      if (listing.getStatus().equals("M")){
                        monthList.set(true);
                        draftAdId = String.valueOf(listing.getId());
                      }
                    }
                    if (monthList.get()) {
                      //Move to paa form
                      Intent intent = new Intent(this, PaaFormActivity.class);
                      intent.putExtra(DRAFT_AD_ID, draftAdId);
                      startActivity(intent);
                      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                      checkForLocalDraftAd();
                    }
                  } else {
                    checkForLocalDraftAd();
                  }
                }, error -> {
                  // On error the failure is logged as a non-fatal, and the user still reaches the
                  // local draft check.
                  error.printStackTrace();
                  OSUtilities.logFirebaseNonfatalError("My Listings retrieval error", error);
                  checkForLocalDraftAd();

                }));
    } else {
      checkForLocalDraftAd();
    }
  }

  private void navigateToProfile() {
    // Without the bottom-navigation host the profile is the legacy one: the sign-in screen, or
    // the user's area once signed in.
    if (!featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
      startActivity(new Intent(this, MyTraderUser.getCurrentUser().isLoggedIn() ? MytraderActivity.class : SignInActivity.class));
      return;
    }
    startActivity(new Intent(this, ProfileActivity.class));
  }

  /**
   * Opens the settings panel showing the app name and version.
   */
  public void navigateToAbout() {
    String AppTitle;
    String AppVersion;
    AppTitle = getString(R.string.about_app_name,
        getString(R.string.app_name));
    profileSettingsBinding.aboutAppname.setText(AppTitle);

    AppVersion = getString(R.string.about_app_version, "26.18.1");
    profileSettingsBinding.aboutVersion.setText(AppVersion);
    // Slides the settings panel up and makes it visible; onClickCloseSettings reverses this with
    // slide_down and GONE.
    Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
    profileSettingsBinding.profileSettings.startAnimation(slideUp);
    profileSettingsBinding.profileSettings.setVisibility(View.VISIBLE);
    //track
    DWSTracker.trackPageView(this, CHANNEL, "myt/about", null);
  }

  /**
   * Opens a mailto intent to the feedback email string resource
   */
  public void navigateToFeedback() {
    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the recipient
    // travels in EXTRA_EMAIL.
    String recipient = ResUtil.getInstance().getString(R.string.feedback_email);
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    emailIntent.setData(Uri.parse("mailto:"));
    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{recipient});
    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ResUtil.getInstance().getString(R.string.websiteName)
        + " Android 26.18.1 Feedback");
    // The body starts with ten blank lines, which places the version line below them.
    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n"
        + "Android Version: 26.18.1");
    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  public void onClickCloseSettings() {
    Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
    profileSettingsBinding.profileSettings.startAnimation(slideDown);
    profileSettingsBinding.profileSettings.setVisibility(View.GONE);
  }

  public void onClickMobileWebsite() {
    IntentHelper.openBrowserWithUrl(this, findViewById(android.R.id.content), getString(R.string.mobile_website));
  }

  public void onClickTermsOfUse() {
    IntentHelper.openBrowserWithUrl(this, findViewById(android.R.id.content), getString(R.string.url_termsofuse));
  }

  public void onClickPrivacyPolicy() {
    IntentHelper.openBrowserWithUrl(this, findViewById(android.R.id.content), getString(R.string.url_privacypolicy));
  }

  public void onClickManageData() {
    IntentHelper.openBrowserWithUrl(this, findViewById(android.R.id.content), getString(R.string.url_managedata));
  }

  @Override
  public void runKeywordSearch(VehicleSearchQuery searchQuery) {
    // This activity finishes after launching the search, so going back from the results does not
    // return to it.
    startActivity(vehicleSearchNavigation.getLaunchIntent(this, searchQuery));
    finish();
  }

  @Override
  public void selectItem(int position) {

  }

  private void checkForceUpdate() {
    // Passes the minimum required version code from the Firebase config to the shared force-update
    // check.
    ForceUpdateUtilsKt.checkForceUpdate(this, firebaseConfig.fetchAndroidMinVersionCodeRequired());
  }

  /**
   * Initializes the shared view model and observes events.
   */
  private void initializeSharedViewModel() {
    // Scoped to this activity, so the same instance survives configuration changes and is shared
    // with anything that requests it from this activity's store.
    this.sharedViewModel = new ViewModelProvider(this).get(PaaExpressSharedViewModel.class);

    // Observe events from the shared view model
    sharedViewModel.getSharedEvent().observe(this, sharedEvent -> {
      if (sharedEvent == SharedEvent.LaunchLogin.INSTANCE) {
        openLoginModal();
      }
    });
  }

  private void openLoginModal() {
    if (logInBottomSheetFragment != null) {
      logInBottomSheetFragment.show(getSupportFragmentManager(), LogInBottomSheetFragment.Companion.getTAG());
    }
  }

  @Override
  public void openSignupModal(@Nullable String email) {
    // A fresh signup sheet is built on each call with the given email, which may be null.
    signUpBottomSheetFragment = SignUpBottomSheetFragment.Companion.newInstance(this, false, email, this, null);
    signUpBottomSheetFragment.show(getSupportFragmentManager(), SignUpBottomSheetFragment.Companion.getTAG());
  }

  @Override
  public void closeLoginModal() {
    // Hides the keyboard before dismissing; the dismissal event goes out only when a login sheet
    // exists.
    KeyboardUtilsKt.hideSoftKeyboard(this, getCurrentFocus());
    if (logInBottomSheetFragment != null) {
      logInBottomSheetFragment.dismiss();
      sharedViewModel.emitLoginDialogDismissalEvent();
    }
  }

  @Override
  public void closeSignupModal() {
    KeyboardUtilsKt.hideSoftKeyboard(this, getCurrentFocus());
    if (signUpBottomSheetFragment != null) {
      signUpBottomSheetFragment.dismiss();
    }
  }

  @Override
  public void onSignInSuccess(boolean isSignUp) {
    // After a signup the signup sheet closes first, then closeLoginModal emits a dismissal event,
    // and the success event follows, so observers see dismissal before success.
    if (isSignUp) {
      closeSignupModal();
    }
    closeLoginModal();
    sharedViewModel.emitLoginSuccessEvent();
  }

  @Override
  public void onSignInDialogDismiss() {
    sharedViewModel.emitLoginDialogDismissalEvent();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 44 goes to the login sheet and 45 to the signup sheet; any other code is left
    // to the superclass call above.
    switch (requestCode) {
      case 44:
        logInBottomSheetFragment.activityResult(requestCode, resultCode, data);
        break;
      case 45:
        signUpBottomSheetFragment.activityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * CLEAR_TOP removes activities above an existing MainActivity; onCreate reads FragmentToLoad to
   * select the profile tab.
   */
  static public Intent getProfileIntent(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("FragmentToLoad", R.id.navigation_profile);
    return intent;
  }

  /**
   * Same FragmentToLoad route as getProfileIntent, but for the sell tab and without CLEAR_TOP.
   */
  static public Intent getSellIntent(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("FragmentToLoad", R.id.navigation_sell);
    return intent;
  }
}
