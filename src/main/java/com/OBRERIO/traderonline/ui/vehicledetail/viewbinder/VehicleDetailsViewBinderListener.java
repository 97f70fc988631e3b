package com.OBRERIO.traderonline.ui.vehicledetail.viewbinder;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.OBRERIO.traderonline.data.model.RemoteDealerModel;

/**
 * What {@link VehicleDetailsViewBinder} needs from the screen hosting it: navigation, the system
 * intents (dialer, SMS, maps, browser, share) and the phone permission.
 */
public interface VehicleDetailsViewBinderListener {

    /** The toolbar's back arrow. */
    void callOnBackPressedDispatcher();

    /** The user asked to log in from the contact-seller card. */
    void launchLoginFromContactSellerSection();

    /** The user must log in (e.g. from the save flow). */
    void launchLogin();

    /** Log in, then save this listing. */
    void launchLoginForSave(long vehicleId);

    /** The app's package name, to look up realm resources by name. */
    String getPackageNameText();

    void launchDealerActivity(RemoteDealerModel dealer);

    void launchWebBrowserIntent(String url);

    void launchDialerIntent(String phoneNumber);

    void launchSmsIntent(String phoneNumber, String message);

    void launchShareTextIntent(String text);

    void launchMapsIntent(Uri directionsUri);

    /**
     * Whether the call permission is granted; when not, asks for it with the launcher and answers
     * false (the call follows from the permission result).
     */
    boolean validatePhoneCallPermissions(ActivityResultLauncher<String> requestPhoneCallPermissionLauncher);

    /** Close the screen (the listing could not be shown). */
    void finishActivity();
}
