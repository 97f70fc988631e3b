/*
 * Carries out the detail page binder's requests against a single AppCompatActivity. Log-in and
 * sign-up open as bottom sheets, and their references are kept so they can be dismissed later.
 * Opening sign-up closes log-in first, and onSignInSuccess closes both. The pendingSave flag links
 * a save tapped while logged out to the next onSignInSuccess. System intents go through start,
 * which shows a toast when no app handles the intent.
 */
package com.OBRERIO.traderonline.ui.vehicledetail;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.RemoteDealerModel;
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity;
import com.OBRERIO.traderonline.ui.profile.AccountLogIn;
import com.OBRERIO.traderonline.ui.profile.AccountSignUp;
import com.OBRERIO.traderonline.ui.profile.SignInListener;
import com.OBRERIO.traderonline.ui.profile.signin.LogInBottomSheetFragment;
import com.OBRERIO.traderonline.ui.profile.signin.ShowLoginBottomSheetKt;
import com.OBRERIO.traderonline.ui.profile.signup.SignUpBottomSheetFragment;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewBinder;
import com.OBRERIO.traderonline.ui.vehicledetail.viewbinder.VehicleDetailsViewBinderListener;
import com.OBRERIO.traderonline.util.IntentHelper;

/**
 * What the detail page's binder asks of its screen, for the activities that show it: the log-in
 * and sign-up sheets, the dealer page, and the system intents (dialer, SMS, maps, browser, share).
 * A save asked for while logged out is remembered until the log-in succeeds.
 */
public class VehicleDetailsNavigator implements VehicleDetailsViewBinderListener,
        AccountLogIn.EventListener, AccountSignUp.EventListener {

    private final AppCompatActivity activity;
    private final SignInListener signInListener;
    private LogInBottomSheetFragment loginSheet;
    private SignUpBottomSheetFragment signUpSheet;
    /**
     * Set only by launchLoginForSave and cleared only in onSignInSuccess, so it stays set until
     * some sign-in succeeds.
     */
    private boolean pendingSave;

    public VehicleDetailsNavigator(AppCompatActivity activity, SignInListener signInListener) {
        this.activity = activity;
        this.signInListener = signInListener;
    }

    /**
     * After a log-in or sign-up: closes both sheets, then completes the save that waited for it,
     * or else refreshes the page's saved state.
     */
    public void onSignInSuccess(VehicleDetailsViewBinder viewBinder) {
        // Both are closed because success can arrive from either sheet.
        closeLoginModal();
        closeSignupModal();
        if (pendingSave) {
            // Cleared before the binder call so a second success does not repeat the save.
            pendingSave = false;
            viewBinder.completePendingSaveAfterLogin();
        } else {
            viewBinder.refreshSavedStatus();
        }
    }

    @Override
    public void callOnBackPressedDispatcher() {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void launchLoginFromContactSellerSection() {
        launchLogin();
    }

    @Override
    public void launchLogin() {
        // The returned sheet is kept for closeLoginModal; calling this again replaces the
        // reference.
        loginSheet = ShowLoginBottomSheetKt.showLoginBottomSheet(activity, null, signInListener, this);
    }

    @Override
    public void launchLoginForSave(long vehicleId) {
        // The flag is set before the sheet opens so that a success from it sees the pending save.
        pendingSave = true;
        launchLogin();
    }

    @Override
    public String getPackageNameText() {
        return activity.getPackageName();
    }

    @Override
    public void launchDealerActivity(RemoteDealerModel dealer) {
        activity.startActivity(DealerDetailActivity.getLaunchIntent(activity, dealer));
    }

    @Override
    public void launchWebBrowserIntent(String url) {
        IntentHelper.openBrowser(activity, url);
    }

    @Override
    public void launchDialerIntent(String phoneNumber) {
        start(IntentHelper.createPhoneCallIntent(phoneNumber));
    }

    @Override
    public void launchSmsIntent(String phoneNumber, String message) {
        // ACTION_SENDTO with an smsto: URI narrows the handlers to messaging apps; the sms_body
        // extra fills in the message text.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        sms.putExtra("sms_body", message);
        start(sms);
    }

    @Override
    public void launchShareTextIntent(String text) {
        start(IntentHelper.createShareTextIntent(text));
    }

    @Override
    public void launchMapsIntent(Uri directionsUri) {
        start(new Intent(Intent.ACTION_VIEW, directionsUri));
    }

    /**
     * The call is confirmed through the phone state (PhoneCallReceiver), which needs
     * READ_PHONE_STATE: granted answers true, otherwise it is asked for and false is answered.
     */
    @Override
    public boolean validatePhoneCallPermissions(ActivityResultLauncher<String> requestPhoneCallPermissionLauncher) {
        // Already granted: the caller goes ahead. Otherwise the request is launched and the caller
        // must wait for the launcher's result.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPhoneCallPermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE);
        return false;
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }

    @Override
    public void closeLoginModal() {
        // Only dismissed while attached; dismissAllowingStateLoss avoids an exception when the
        // activity's state is already saved. The reference is dropped either way.
        if (loginSheet != null && loginSheet.isAdded()) {
            loginSheet.dismissAllowingStateLoss();
        }
        loginSheet = null;
    }

    @Override
    public void openSignupModal(String email) {
        closeLoginModal();
        // show() after the state is saved would throw, so sign-up is skipped then; log-in has
        // already been closed at this point.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        signUpSheet = SignUpBottomSheetFragment.Companion.newInstance(activity, false, email, signInListener, this);
        signUpSheet.show(activity.getSupportFragmentManager(), SignUpBottomSheetFragment.Companion.getTAG());
    }

    @Override
    public void closeSignupModal() {
        if (signUpSheet != null && signUpSheet.isAdded()) {
            signUpSheet.dismissAllowingStateLoss();
        }
        signUpSheet = null;
    }

    /**
     * Every launch except the browser and the dealer page passes through here, so a missing
     * handler gives a toast and not an ActivityNotFoundException.
     */
    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app_for_action, Toast.LENGTH_SHORT).show();
        }
    }
}
