/*
 * Drives the account screen. It observes ProfileViewModel's LiveData to swap the signed-in and
 * signed-out rows, fill the listings summary, sell section and inbox badge, and route each row tap
 * to another screen or web page. onCreate runs in a set order: inflate the binding, get the view
 * model, attach the observers, build the login sheet and listeners, and only then call
 * checkSignInStatus, so the observers are in place before the first status check. The login and
 * signup bottom sheets call back through the listener interfaces this activity implements, and a
 * successful sign-in re-checks the status so the views swap. The inbox count is reloaded on every
 * resume.
 */
package com.OBRERIO.traderonline.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.OBRERIO.traderonline.BuildConfig;
import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.databinding.ActivityProfileBinding;
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle;
import com.OBRERIO.traderonline.realmconfig.purchasehistory.IPurchaseHistoryHandle;
import com.OBRERIO.traderonline.ui.devtools.FeatureTogglesActivity;
import com.OBRERIO.traderonline.ui.profile.inbox.InboxActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity;
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryActivity;
import com.OBRERIO.traderonline.ui.profile.signin.LogInBottomSheetFragment;
import com.OBRERIO.traderonline.ui.profile.signup.ProfileViewModel;
import com.OBRERIO.traderonline.ui.profile.signup.SignUpBottomSheetFragment;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.KeyboardUtilsKt;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.PhoneNavigation;
import com.OBRERIO.traderonline.util.RudderAnalyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.AppEnv;
import com.OBRERIO.traderonline.util.featuretoggle.EnvironmentProvider;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

@AndroidEntryPoint
public class ProfileActivity extends Hilt_ProfileActivity implements
    AccountLogIn.EventListener, AccountSignUp.EventListener, SignInListener {

  public static final String CHANNEL = "myt";
  /**
   * Joins CHANNEL and "/profile", giving "myt/profile".
   */
  public static final String PAGE_NAME = CHANNEL + "/profile";

  /**
   * Static, so one reference is shared by every ProfileActivity instance; getListingCount
   * reassigns it from TraderApp before each request.
   */
  static NebulousApiService nebulousApiService;
  /**
   * Gates both the purchase history row and the inbox row, through isPurchaseHistoryEnabled and
   * isInboxEnabled.
   */
  @Inject
  ManagerFeatureToggle featureToggle;
  /**
   * Purchase history shows only when this handle and the feature toggle both report enabled.
   */
  @Inject
  IPurchaseHistoryHandle purchaseHistoryHandle;
  @Inject
  IInboxHandle inboxHandle;

  /**
   * One instance per activity: onCreate fetches and activates remote values on it, and
   * showOrHideProfileViews reads isRudderStackEnabled from it to decide whether to start
   * analytics.
   */
  private final FirebaseConfig firebaseConfig = new FirebaseConfig();


  @Override
  protected String currentScreenName() {
    return getLocalClassName();
  }


  private ActivityProfileBinding binding;
  /**
   * Built once in onCreate and reused by every openLoginModal and closeLoginModal call.
   */
  private LogInBottomSheetFragment loginBottomSheetFragment;
  /**
   * Null until openSignupModal runs, which builds a new sheet each time; closeSignupModal and
   * request code 45 dereference it, so the signup sheet must have been opened first.
   */
  private SignUpBottomSheetFragment signUpBottomSheetFragment;
  /**
   * Set to this activity in onCreate and passed to both sheets as their sign-in callback.
   */
  private SignInListener signInListener;
  private ProfileViewModel profileViewModel;
  private PhoneNavigation phoneNavigation;
  /**
   * Holds the size of the last listings result that getListingCount received.
   */
  private int listingCount;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityProfileBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    signInListener = this;
    // The provider is scoped to this activity, so the same ProfileViewModel survives configuration
    // changes.
    profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
    observeProfileViewModel();
    // The second argument is passed as null; this activity serves both as the host and as the
    // event listener.
    loginBottomSheetFragment = LogInBottomSheetFragment.Companion.newInstance(this, null,
        signInListener, this);
    setProfileViewsListeners();
    profileViewModel.checkSignInStatus();

    // A signed-in user opened with the "Redirect to listings" extra goes straight to
    // MyListingsActivity, and navigateToListings passes the extra on.
    if (profileViewModel.getUserStatus()
        && getIntent().getBooleanExtra("Redirect to listings", false)) {
      navigateToListings();
    }

    // The label shows the build's version name and code in the profile_app_version format, as
    // showFeedback names the version.
    String appVersion = getString(R.string.profile_app_version, BuildConfig.VERSION_NAME,
        String.valueOf(BuildConfig.VERSION_CODE));
    binding.versionInfo.setText(appVersion);

    // Each listener instance keeps its own tap count and timestamp, so counts don't carry over
    // between activity instances.
    binding.versionInfo.setOnClickListener(new VersionTapListener());

    // A signed-out user with the redirect extra and no push flag gets the login sheet.
    if (!profileViewModel.getUserStatus()
        && getIntent().getBooleanExtra("Redirect to listings", false) && !getIntent()
        .getBooleanExtra("FromPushNotification", false)) {
      openLoginModal();
    }
    // Fetch and activate remote config values from Firebase
    firebaseConfig.fetchAndActivate(isSuccess -> {
      return null;
    });
  }

  /**
   * Every observer uses this activity as its lifecycle owner, so updates arrive only while it is
   * started and stop when it is destroyed.
   */
  private void observeProfileViewModel() {
    profileViewModel.isUserLoggedIn().observe(this, this::showOrHideProfileViews);
    profileViewModel.getListingsSummary().observe(this, summary -> {
      binding.listingsSummary.setText(summary);
      // Any summary value, even an empty one, makes the listings section visible.
      binding.listingsSection.setVisibility(View.VISIBLE);
    });
    profileViewModel.getShowSellSection().observe(this, show ->
        binding.sellSection.setVisibility(show ? View.VISIBLE : View.GONE)
    );
    // Null messages are skipped, so clearing the error LiveData shows nothing.
    profileViewModel.getErrorMessage().observe(this, message -> {
      if (message != null) {
        OSUtilities.showSystemErrorMessage(message, this);
      }
    });

    profileViewModel.getLoadingShowSellSection().observe(this, loading ->
        binding.loadingIcon.setVisibility(loading ? View.VISIBLE : View.GONE)
    );


    // Reads both inbox LiveData values at once, so a change to either one re-renders from the
    // current pair. Loading takes priority; otherwise a null count counts as 0. For example,
    // loading false with count null hides the badge.
    Runnable updateInboxUI = () -> {
      Boolean loading = profileViewModel.getInboxLoading().getValue();
      Integer count = profileViewModel.getInboxUnreadCount().getValue();

      if (Boolean.TRUE.equals(loading)) {
        setInboxLoadingState(true);
      } else {
        setInboxLoadingState(false);
        updateInboxBadge(count != null ? count : 0);
      }
    };

    profileViewModel.getInboxUnreadCount().observe(this, count -> updateInboxUI.run());
    profileViewModel.getInboxLoading().observe(this, loading -> updateInboxUI.run());
  }

  /**
   * The signed-in branch only reveals rows; the signed-out branch hides them all again and shows
   * the login button and sell section.
   */
  private void showOrHideProfileViews(boolean loggedIn) {
    if (loggedIn) {
      binding.accountSettings.setVisibility(View.VISIBLE);
      // Purchase history and inbox appear only when their toggles allow it, so with the toggles
      // off they stay hidden from the initial or signed-out state.
      if (isPurchaseHistoryEnabled()) {
        binding.purchaseHistory.setVisibility(View.VISIBLE);
      }
      if (isInboxEnabled()) {
        binding.inboxSection.setVisibility(View.VISIBLE);
      }
      binding.notifications.setVisibility(View.VISIBLE);
      binding.manageMyData.setVisibility(View.VISIBLE);
      binding.signOutButton.setVisibility(View.VISIBLE);
      binding.loginButton.setVisibility(View.GONE);
          // The email falls back to the user name when it is null. The full name is "first last"
          // only when both parts are non-null; if either is null, the user name is used. For
          // example, a first name with a null last name sends the user name.
          if (RudderAnalyticsManager.getInstance() != null) {
            String email = MyTraderUser.getCurrentUser().getEmail()
                != null ? MyTraderUser.getCurrentUser().getEmail()
                : MyTraderUser.getCurrentUser().getUserName();
            String fullName = MyTraderUser.getCurrentUser().getFirstName() != null
                && MyTraderUser.getCurrentUser().getLastName() != null ? MyTraderUser.getCurrentUser()
                .getFirstName() + " " + MyTraderUser.getCurrentUser()
                .getLastName() : MyTraderUser.getCurrentUser().getUserName();

            // Analytics is started only when it isn't configured yet and the remote RudderStack
            // flag is on; identify is then called with the tracking id in either case.
            if (!RudderAnalyticsManager.getInstance().isAnalyticsConfigured()
                && firebaseConfig.isRudderStackEnabled()) {
              RudderAnalyticsManager.getInstance().startRudderAnalytics(getApplication());
            }
            Objects.requireNonNull(RudderAnalyticsManager.getInstance())
                .userIdentify(MyTraderUser.getCurrentUser().getUserTrackingId(), email, fullName);
          }
    } else {
      binding.loginButton.setVisibility(View.VISIBLE);
      binding.sellSection.setVisibility(View.VISIBLE);
      binding.accountSettings.setVisibility(View.GONE);
      binding.purchaseHistory.setVisibility(View.GONE);
      binding.inboxSection.setVisibility(View.GONE);
      binding.notifications.setVisibility(View.GONE);
      binding.manageMyData.setVisibility(View.GONE);
      binding.signOutButton.setVisibility(View.GONE);
      binding.listingsSection.setVisibility(View.GONE);
    }

    // Show server environment info in the dev environment only
    if (BuildConfigUtils.isDevEnvironment()) {
      String serverUrl = getString(R.string.profile_server_environment_text, OSUtilities.getElasticUrlPrefix());
      binding.serverInfo.setText(serverUrl);
      binding.serverInfo.setVisibility(View.VISIBLE);
      binding.switchEnvironmentButton.setVisibility(View.VISIBLE);
      binding.switchEnvironmentButton.setOnClickListener(v -> navigateToSwitchEnvironment());
    }
  }

  private void navigateToSwitchEnvironment() {
    Intent i = new Intent(this, SwitchEnvironmentActivity.class);
    startActivity(i);
    overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading here refreshes the badge each time the screen returns to the foreground, for
    // example after the inbox has been read.
    profileViewModel.loadInboxUnreadCount();
  }

  /**
   * Listeners are attached to every row whatever its visibility; rows hidden with GONE can't be
   * tapped.
   */
  private void setProfileViewsListeners() {
    binding.loginButton.setOnClickListener(v -> openLoginModal());
    binding.accountSettings.setOnClickListener(v -> onClickAccountSettings());
    binding.notifications.setOnClickListener(v -> setNotifications());
    binding.purchaseHistory.setOnClickListener(v -> navigateToPurchaseHistory());
    binding.inboxSection.setOnClickListener(v -> navigateToInbox());
    binding.manageMyData.setOnClickListener(v -> onClickManageData());
    binding.signOutButton.setOnClickListener(v -> onClickSignout());
    binding.listingsSection.setOnClickListener(v -> navigateToListings());
    binding.help.setOnClickListener(v -> showHelp());
    binding.feedback.setOnClickListener(v -> showFeedback());
    binding.termsOfUse.setOnClickListener(v -> onClickTermsOfUse());
    binding.privacyPolicy.setOnClickListener(v -> onClickPrivacyPolicy());
  }

  private void navigateToListings() {
    Intent listingsIntent = new Intent(this,
        MyListingsActivity.class);
    // The extra is forwarded only when this activity itself was started with it.
    if (getIntent().getBooleanExtra("Redirect to listings", false)) {
      listingsIntent.putExtra("Redirect to listings", true);
    }
    startActivity(listingsIntent);
    overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
  }

  private void onClickAccountSettings() {
    Intent accountSettingsIntent = new Intent(this,
        AccountSettingsActivity.class);
    startActivity(accountSettingsIntent);
    overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
  }

  /**
   * Marks the user logged out locally first, then signs out of Google, then re-checks the status
   * so the observers hide the signed-in rows.
   */
  private void onClickSignout() {
    MyTraderUser.getCurrentUser().setLogin(false);
    signOutFromGoogle();
    profileViewModel.checkSignInStatus();
  }

  private void onClickManageData() {
    OSUtilities.openUrlInWebView(this, getString(R.string.url_managedata));
  }

  private void onClickPrivacyPolicy() {
    OSUtilities.openUrlInWebView(this, getString(R.string.url_privacypolicy));
  }

  private void onClickTermsOfUse() {
    OSUtilities.openUrlInWebView(this, getString(R.string.url_termsofuse));
  }

  /**
   * ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. The recipient is the
   * feedback_email string. The subject reads "<websiteName> Android <version name> Feedback -
   * PAA". The body starts with ten blank lines so the user types above the "Android Version:"
   * line.
   */
  private void showFeedback() {
    String sRecieverEmail = getString(R.string.feedback_email);
    Intent Email = new Intent(Intent.ACTION_SENDTO);
    Email.setData(Uri.parse("mailto:"));
    Email.putExtra(Intent.EXTRA_EMAIL,
        new String[]{sRecieverEmail});
    Email.putExtra(Intent.EXTRA_SUBJECT,
        getResources().getString(R.string.websiteName) + " Android " + BuildConfig.VERSION_NAME
            + " Feedback - PAA");
    Email.putExtra(Intent.EXTRA_TEXT,
        "\n\n\n\n\n\n\n\n\n\n" + "Android Version: " + BuildConfig.VERSION_NAME);
    startActivity(Intent.createChooser(Email, "Send mail..."));

  }

  private void showHelp() {
    Intent userHelpIntent = new Intent(this, HelpActivity.class);
    startActivity(userHelpIntent);
    overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
  }

  /**
   * finish runs before the new activity starts, so this screen leaves the back stack and Back from
   * notifications doesn't return here.
   */
  private void setNotifications() {
    Intent userNotificationIntent = new Intent(this, NotificationActivity.class);
    finish();
    startActivity(userNotificationIntent);
    overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
  }

  private void navigateToPurchaseHistory() {
    Intent purchaseHistoryIntent = PurchaseHistoryActivity.getLaunchIntent(this);
    startActivity(purchaseHistoryIntent);
    overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
  }

  private void navigateToInbox() {
    // Checks the toggle again at tap time, so the inbox doesn't open when the feature is off even
    // if the row is still showing.
    if (!isInboxEnabled()) return;
    Intent inboxIntent = new Intent(this, InboxActivity.class);
    startActivity(inboxIntent);
    overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
  }

  // --- LOGIN MODALS --- //

  public void openLoginModal() {
    // Shows the single sheet built in onCreate, under the sheet's own TAG.
    this.loginBottomSheetFragment.show(getSupportFragmentManager(),
        LogInBottomSheetFragment.Companion.getTAG());
  }

  @Override
  public void openSignupModal(String emailId) {
    // Builds a new sheet with the given email, false for the flag, and this activity's listener.
    signUpBottomSheetFragment = SignUpBottomSheetFragment.Companion.newInstance(this, false, emailId,
        signInListener, null);
    signUpBottomSheetFragment.show(getSupportFragmentManager(), SignUpBottomSheetFragment.Companion.getTAG());
  }

  @Override
  public void closeLoginModal() {
    this.loginBottomSheetFragment.dismiss();
  }

  @Override
  public void closeSignupModal() {
    // Hides the keyboard before dismissing, since focus can still sit in one of the sheet's
    // fields.
    KeyboardUtilsKt.hideSoftKeyboard(this, getCurrentFocus());
    this.signUpBottomSheetFragment.dismiss();

  }

  /**
   * The request runs on the io scheduler and the result is handled on the main thread. More than
   * zero listings hides the sell section and builds the summary; zero shows the sell section and
   * hides the listings row.
   */
  private void getListingCount() {
    binding.loadingIcon.setVisibility(View.VISIBLE);
    nebulousApiService = TraderApp.get(this).getNebulousApiService();
    nebulousApiService.getMyListings().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(myListingDataResult -> {
          binding.loadingIcon.setVisibility(View.GONE);
          binding.loginButton.setVisibility(View.GONE);
          try {
            listingCount = myListingDataResult.getResult().size();
            if (listingCount > 0) {
              binding.sellSection.setVisibility(View.GONE);
              displayListingSummary(myListingDataResult.getResult());
            } else {
              binding.sellSection.setVisibility(View.VISIBLE);
              binding.listingsSection.setVisibility(View.GONE);
            }
          } catch (Exception e) {
            if (myListingDataResult.getLoggedIn() != null && !myListingDataResult.getLoggedIn()) {
              MyTraderUser.refreshLogin(this);
            }
          }
        }, error -> {
          error.printStackTrace();
          OSUtilities.showSystemErrorMessage(error, this);
        });
  }

  /**
   * Status "A" counts as live, "M" as draft, "P" as pending, and any other value as expired. A
   * status must be non-null, since a switch on a null String throws NullPointerException.
   */
  private void displayListingSummary(List<MyListing> myListings) {
    int draft = 0, live = 0, pending = 0, expired = 0;
    for (MyListing listing : myListings) {
      switch (listing.getStatus()) {
        case "A":
          live++;
          break;
        case "M":
          draft++;
          break;
        case "P":
          pending++;
          break;
        default:
          expired++;
          break;
      }
    }

    binding.sellSection.setVisibility(View.GONE);
    // Each part ends with a comma except expired. The regex then strips one trailing comma. For
    // example, 2 drafts and 1 live give "You have 2 drafts, 1 live," and then "You have 2 drafts,
    // 1 live". Only draft gets a plural, and an empty list leaves "You have".
    String listingSummaryText = "You have";
    if (draft > 0) {
      listingSummaryText += " " + draft + " draft" + (draft > 1 ? "s," : ",");
    }
    if (live > 0) {
      listingSummaryText += " " + live + " live,";
    }
    if (pending > 0) {
      listingSummaryText += " " + pending + " pending,";
    }
    if (expired > 0) {
      listingSummaryText += " " + expired + " expired";
    }
    listingSummaryText = listingSummaryText.replaceAll(",$", "");
    binding.listingsSummary.setText(listingSummaryText);
    binding.listingsSection.setVisibility(View.VISIBLE);


  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 44 goes to the login sheet and 45 to the signup sheet; any other code reaches only the
    // superclass.
    switch (requestCode) {
      case 44:
        loginBottomSheetFragment.activityResult(requestCode, resultCode, data);
        break;
      case 45:
        signUpBottomSheetFragment.activityResult(requestCode, resultCode, data);
        break;
    }
  }

  private void signOutFromGoogle() {
    // Any exception from the sign-out call is swallowed, so onClickSignout still goes on to
    // checkSignInStatus.
    try {
      GoogleAuthManager.getInstance(getApplicationContext()).signOut(() -> {
        return null;
      });
    } catch (Exception e) {
      // Deliberately left blank
    }
  }

  @Override
  public void onSignInSuccess(boolean isFromSignUp) {
    // Re-checks the status first so the views switch. The signup sheet is closed only when the
    // sign-in came from signup; the login sheet is always closed.
    profileViewModel.checkSignInStatus();
    if (isFromSignUp) {
      closeSignupModal();
    }
    closeLoginModal();
  }

  @Override
  public void onSignInDialogDismiss() { }

  private boolean isPurchaseHistoryEnabled() {
    // Both the stored purchase-history setting and the feature toggle must be on.
    return purchaseHistoryHandle.isPurchaseHistoryEnabled()
        && featureToggle.isEnabled(FeatureKey.FEATURE_PURCHASE_HISTORY);
  }

  private boolean isInboxEnabled() {
    return featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX);
  }

  private void updateInboxBadge(int unreadCount) {
    // Counts above 99 show "99+": 150 gives "99+", 7 gives "7", and 0 or less hides the badge.
    if (unreadCount > 0) {
      binding.inboxBadge.setVisibility(View.VISIBLE);
      String badgeText = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
      binding.inboxBadge.setText(badgeText);
    } else {
      binding.inboxBadge.setVisibility(View.GONE);
    }
  }

  /**
   * Swaps the inbox content for the shimmer and hides the badge while loading; updateInboxBadge
   * shows the badge again once loading ends.
   */
  private void setInboxLoadingState(boolean isLoading) {
    binding.inboxContentContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    binding.inboxShimmerView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    binding.inboxLoadingIcon.setVisibility(isLoading ? View.VISIBLE : View.GONE);

    if (isLoading) {
      binding.inboxBadge.setVisibility(View.GONE);
      binding.inboxShimmerView.startShimmer();
    } else {
      binding.inboxShimmerView.stopShimmer();
    }
  }

  /**
   * Five taps on the version label open FeatureTogglesActivity, each tap within 1500 ms of the
   * previous one. This only happens in the DEBUG or INTERNAL environment. The profile tab
   * (ProfileFragment) uses the same listener.
   */
  public static class VersionTapListener implements View.OnClickListener {
    /**
     * Taps counted so far in the current run; it resets to 0 only after a gap or after opening the
     * toggles screen.
     */
    private int clickCount = 0;
    /**
     * Starts at 0, so the first tap always sees a large gap and starts a fresh count.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
      long currentTime = System.currentTimeMillis();

      // A gap over 1500 ms resets the count before this tap is added. Taps at 0, 1000 and 2600 ms
      // end with a count of 1, while five taps 1000 ms apart reach 5.
      if (currentTime - lastClickTime > 1500) {
        clickCount = 0;
      }

      clickCount++;
      lastClickTime = currentTime;

      // In any other environment the count keeps growing past 5 without effect, and each later tap
      // in the run checks again.
      if (clickCount >= 5) {
        EnvironmentProvider temporaryProvider = new EnvironmentProvider();
        if (temporaryProvider.current() == AppEnv.DEBUG
            || temporaryProvider.current() == AppEnv.INTERNAL) {
          // 5 clicks detected!
          clickCount = 0;
          // Open the feature toggles screen
          Intent i = new Intent(v.getContext(), FeatureTogglesActivity.class);
          v.getContext().startActivity(i);
        }
      }
    }
  }
}
