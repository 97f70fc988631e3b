package com.OBRERIO.traderonline.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.HttpException;

/**
 * Device and app-state helpers: the user's search location, radius and sort kept between
 * sessions, permissions, connectivity, opening URLs, error reporting and the environment's server
 * prefixes.
 * <p>
 * Stored values live in the app's general preferences file {@value #PREFS_NAME} (the one the
 * screens open by name). Methods without a Context use the application context of
 * {@link ResUtil#init(Context)}, or else the one of the last Context passed to any method here;
 * with neither, getters answer null (or their default) and such setters do nothing.
 */
public final class OSUtilities {

    private static final String TAG = "OSUtilities";

    /** The app's general preferences file. */
    public static final String PREFS_NAME = "shared preferences";

    static final String KEY_SEARCH_TRACKING_ZIP = "searchTrackingZip";
    static final String KEY_USER_PREFERRED_RADIUS = "userPreferredRadius";
    static final String KEY_USER_PREFERRED_SORT = "userPreferredSort";
    static final String KEY_USER_LATITUDE = "userLatitude";
    static final String KEY_USER_LONGITUDE = "userLongitude";
    static final String KEY_VHR_RECEIVED_IDS = "vhrReceivedListingIds";
    static final String KEY_APP_INSTANCE_ID = "appInstanceId";
    /** The sign-in screens read it: "biometric" or "password". */
    static final String KEY_LOGIN_PREFERENCE = "login_preference";
    static final String LOGIN_BIOMETRIC = "biometric";
    static final String LOGIN_PASSWORD = "password";

    /** The camera request; the photo screens answer it in onRequestPermissionsResult. */
    public static final int REQUEST_CAMERA_PERMISSION = 321;
    public static final int REQUEST_POST_NOTIFICATIONS_PERMISSION = 322;

    /** The production search host prefix ("https://www." + the site's domain). */
    static final String ELASTIC_PREFIX_PRODUCTION = "www";
    /** The development search host prefix, as the site's own dev hosts ("www" becomes "qa.dev"). */
    static final String ELASTIC_PREFIX_DEV = "qa.dev";
    static final String PAA_PREFIX_PRODUCTION = "sell";
    static final String PAA_PREFIX_DEV = "dev.sell";

    private static final String WEB_VIEW_ACTIVITY = "com.OBRERIO.traderonline.ui.WebViewActivity";
    private static final String WEB_VIEW_EXTRA_URL = "url";

    private static volatile Context lastContext;

    private OSUtilities() {
    }

    // region context and preferences

    /** The application context to use when none is passed in, or null. */
    static Context appContext() {
        Context app = ResUtil.appContext();
        return app != null ? app : lastContext;
    }

    private static void remember(Context context) {
        if (context != null && ResUtil.appContext() == null) {
            Context app = context.getApplicationContext();
            lastContext = app != null ? app : context;
        }
    }

    private static SharedPreferences prefs() {
        Context context = appContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        remember(context);
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getPrefString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    private static void putPrefString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            Log.w(TAG, "No context yet: " + key + " not stored");
            return;
        }
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** The application's preferences file {@code name}; null before any context is known. */
    public static SharedPreferences getSharedPreferences(String name, int mode) {
        Context context = appContext();
        return context == null ? null : context.getSharedPreferences(name, mode);
    }

    // endregion

    // region environment

    /**
     * The host prefix of the search service ("https://" + prefix + "." + the site's domain): the
     * one chosen on the switch-environment screen, else "qa.dev" in the dev environment and
     * "www" otherwise.
     */
    public static String getElasticUrlPrefix() {
        String chosen = environmentValue(BuildConfigUtils.KEY_ELASTIC_URL_PREFIX);
        if (chosen != null) {
            return chosen;
        }
        return BuildConfigUtils.isDevEnvironment() ? ELASTIC_PREFIX_DEV : ELASTIC_PREFIX_PRODUCTION;
    }

    /**
     * The host prefix of PAA Express: the one chosen on the switch-environment screen, else
     * "dev.sell" in the dev environment and "sell" otherwise.
     */
    public static String getPaaUrlPrefix() {
        String chosen = environmentValue(BuildConfigUtils.KEY_PAA_URL_PREFIX);
        if (chosen != null) {
            return chosen;
        }
        return BuildConfigUtils.isDevEnvironment() ? PAA_PREFIX_DEV : PAA_PREFIX_PRODUCTION;
    }

    /** Chooses the search host prefix; null or blank goes back to the environment's own. */
    public static void setElasticUrlPrefix(Context context, String prefix) {
        putEnvironmentValue(context, BuildConfigUtils.KEY_ELASTIC_URL_PREFIX, prefix);
    }

    /** Chooses the PAA Express host prefix; null or blank goes back to the environment's own. */
    public static void setPaaUrlPrefix(Context context, String prefix) {
        putEnvironmentValue(context, BuildConfigUtils.KEY_PAA_URL_PREFIX, prefix);
    }

    private static String environmentValue(String key) {
        SharedPreferences prefs = BuildConfigUtils.environmentPrefs(appContext());
        String value = prefs == null ? null : prefs.getString(key, null);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static void putEnvironmentValue(Context context, String key, String value) {
        remember(context);
        SharedPreferences.Editor editor = BuildConfigUtils.environmentPrefs(context).edit();
        if (value == null || value.trim().isEmpty()) {
            editor.remove(key);
        } else {
            editor.putString(key, value.trim());
        }
        editor.commit();
    }

    // endregion

    // region search location, radius and sort

    /** The zip the searches are tracked for, or null when none is set yet. */
    public static String getSearchTrackingZip() {
        return getPrefString(KEY_SEARCH_TRACKING_ZIP);
    }

    /** Keeps {@code zip} as the search tracking zip; null forgets it. */
    public static void setSearchTrackingZip(String zip, Context context) {
        SharedPreferences prefs = prefs(context);
        if (zip == null) {
            prefs.edit().remove(KEY_SEARCH_TRACKING_ZIP).apply();
        } else {
            prefs.edit().putString(KEY_SEARCH_TRACKING_ZIP, zip).apply();
        }
    }

    /** The radius the user chose last (miles, or "any"), or null. */
    public static String getUserPreferredRadius() {
        return getPrefString(KEY_USER_PREFERRED_RADIUS);
    }

    public static void setUserPreferredRadius(String radius) {
        putPrefString(KEY_USER_PREFERRED_RADIUS, radius);
    }

    /** The sort the user chose last, as "sort-sortOrder", or null. */
    public static String getUserPreferredSort() {
        return getPrefString(KEY_USER_PREFERRED_SORT);
    }

    public static void setUserPreferredSort(String sort) {
        putPrefString(KEY_USER_PREFERRED_SORT, sort);
    }

    /** The user's last known location, or null when none was stored. */
    public static Location getUserLocation() {
        String latitude = getPrefString(KEY_USER_LATITUDE);
        String longitude = getPrefString(KEY_USER_LONGITUDE);
        if (latitude == null || longitude == null) {
            return null;
        }
        try {
            Location location = new Location("stored");
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Keeps the location's coordinates as the user's location; null forgets it. */
    public static void storeUserLocation(Location location) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            Log.w(TAG, "No context yet: user location not stored");
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (location == null) {
            editor.remove(KEY_USER_LATITUDE).remove(KEY_USER_LONGITUDE);
        } else {
            editor.putString(KEY_USER_LATITUDE, Double.toString(location.getLatitude()))
                    .putString(KEY_USER_LONGITUDE, Double.toString(location.getLongitude()));
        }
        editor.apply();
    }

    /** The postal code at the coordinates, or "" when none is found. */
    public static String getPostalCodeFromLatAndLong(Context context, double latitude, double longitude) {
        String postalCode = lookUpPlace(context, latitude, longitude, false);
        return postalCode == null ? "" : postalCode;
    }

    /**
     * The city and state at the query's coordinates ("Miami, FL"; the postal code where the place
     * has no city), for the zipcode placeholder in search titles; null without coordinates or a match.
     */
    public static String getPostalCodeFromQueryLatAndLong(Context context, VehicleSearchQuery query) {
        if (query == null || query.getLatitude() == null || query.getLongitude() == null) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(query.getLatitude());
            double longitude = Double.parseDouble(query.getLongitude());
            return lookUpPlace(context, latitude, longitude, true);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static String lookUpPlace(Context context, double latitude, double longitude, boolean cityState) {
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.US).getFromLocation(latitude, longitude, 1);
            if (addresses == null) {
                return null;
            }
            for (Address address : addresses) {
                String place = cityState && address.getLocality() != null
                        ? address.getLocality() + (address.getAdminArea() != null ? ", " + address.getAdminArea() : "")
                        : address.getPostalCode();
                if (place != null && !place.isEmpty()) {
                    return place;
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "No postal code for " + latitude + "," + longitude + ": " + e);
        }
        return null;
    }

    // endregion

    // region account, VHR, instance id

    /** Keeps the signed-in user's account token, where the API interceptor reads it. */
    public static void saveUserToken(Context context, String token) {
        remember(context);
        new AccessTokenPref(context).getUserTokenPref().set(token);
    }

    /** Remembers the sign-in choice: biometric ({@code true}) or password. */
    public static void saveBiometriceChoice(boolean useBiometrics) {
        putPrefString(KEY_LOGIN_PREFERENCE, useBiometrics ? LOGIN_BIOMETRIC : LOGIN_PASSWORD);
    }

    /** Whether the device can authenticate the user with a biometric now. */
    public static boolean canUseBiometrics(Context context) {
        if (context == null) {
            return false;
        }
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Remembers that the vehicle history report of the listing was received. */
    public static void saveVhrReceivedListingId(String listingId) {
        SharedPreferences prefs = prefs();
        if (prefs == null || listingId == null) {
            return;
        }
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_VHR_RECEIVED_IDS, new HashSet<>()));
        ids.add(listingId);
        prefs.edit().putStringSet(KEY_VHR_RECEIVED_IDS, ids).apply();
    }

    /** Whether the vehicle history report of the listing was received. */
    public static boolean isVhrReceived(String listingId) {
        SharedPreferences prefs = prefs();
        if (prefs == null || listingId == null) {
            return false;
        }
        Set<String> ids = prefs.getStringSet(KEY_VHR_RECEIVED_IDS, null);
        return ids != null && ids.contains(listingId);
    }

    /** Keeps the Firebase Analytics app instance id. */
    public static void saveAppInstanceId(String appInstanceId) {
        putPrefString(KEY_APP_INSTANCE_ID, appInstanceId);
    }

    // endregion

    // region permissions, notifications, connectivity, layout

    /** Whether the camera may be used; if not, asks for it ({@link #REQUEST_CAMERA_PERMISSION}). */
    public static boolean checkCameraPermissionGranted(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION);
        return false;
    }

    /** From Android 13 on, asks for the notification permission when it is not granted yet. */
    public static void checkPostNotificationsPermissionGranted(Activity activity) {
        if (needsPostNotificationsPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_POST_NOTIFICATIONS_PERMISSION);
        }
    }

    /**
     * From Android 13 on, asks for the notification permission through {@code launcher} when it is
     * not granted yet; the launcher's callback gets the answer.
     */
    public static void checkPostNotificationsPermissionGrantedWithResponse(Activity activity,
                                                                           ActivityResultLauncher<String> launcher) {
        if (needsPostNotificationsPermission(activity)) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private static boolean needsPostNotificationsPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app's notifications are shown (not blocked in the system settings). */
    public static boolean areNotificationsEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the device has a network connection that reaches the internet. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Whether the screen is tablet sized (at least 600dp on its shorter side). */
    public static boolean isOnTabletLayout() {
        Context context = appContext();
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    // endregion

    // region files, bundles, timing, URLs

    /**
     * A new empty JPEG file in the app's pictures folder, as a content URI of the app's
     * FileProvider (authority: package name + ".provider") that a camera app can write into.
     */
    public static Uri getTemporalFile(Context context) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (storageDir == null) {
                storageDir = context.getCacheDir();
            }
            File file = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            logFirebaseNonfatalError("Could not create a temporary photo file", e);
            return null;
        }
    }

    /** The bundle's entries with their values as text; empty for a null bundle. */
    @SuppressWarnings("deprecation")
    public static Map<String, String> bundleToMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, value == null ? null : String.valueOf(value));
        }
        return map;
    }

    /** Runs {@code action} on the main thread after {@code delayMillis}. */
    public static void executeDelayedAction(long delayMillis, Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(action, delayMillis);
    }

    /** Opens the URL in the app's own web view screen. */
    public static void openUrlInWebView(Context context, String url) {
        Intent intent = new Intent()
                .setClassName(context, WEB_VIEW_ACTIVITY)
                .putExtra(WEB_VIEW_EXTRA_URL, url);
        startActivity(context, intent);
    }

    /** Opens the URL in the device's browser. */
    public static void openUrlInExternalBrowser(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logFirebaseNonfatalError("No activity for " + intent, e);
        }
    }

    // endregion

    // region errors

    /**
     * Records a non-fatal error with Crashlytics (and the log). Without a Firebase app (tests, or
     * before Firebase starts) it is only logged.
     */
    public static void logFirebaseNonfatalError(String message, Throwable error) {
        Log.e(TAG, message, error);
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(String.valueOf(message));
            crashlytics.recordException(error != null ? error : new Exception(message));
        } catch (RuntimeException e) {
            Log.w(TAG, "Crashlytics not available: " + e.getMessage());
        }
    }

    /** Reports that the local database could not start; the app goes on without it. */
    public static void realmDatabaseInitError(Exception error, Context context) {
        remember(context);
        logFirebaseNonfatalError("Realm database init error", error);
    }

    /** Shows the message in an error dialog with an OK button (a toast without an Activity behind the context). */
    public static void showSystemErrorMessage(String message, Context context) {
        showErrorDialog(context, context.getString(R.string.error), message);
    }

    /** Shows what went wrong in plain words, after the kind of failure, in an error dialog. */
    public static void showSystemErrorMessage(Throwable error, Context context) {
        showErrorDialog(context, systemErrorTitle(context, error), systemErrorMessage(context, error));
    }

    private static void showErrorDialog(Context context, String title, String message) {
        Activity activity = dialogActivity(context);
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The Activity behind {@code context} (through any ContextWrapper, such as a Hilt fragment's)
     * while it can still show a dialog, or null.
     */
    static Activity dialogActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof Activity) {
            Activity activity = (Activity) current;
            return activity.isFinishing() || activity.isDestroyed() ? null : activity;
        }
        return null;
    }

    /** The dialog title for the failure: connection problems get their own. */
    static String systemErrorTitle(Context context, Throwable error) {
        return isConnectionError(error)
                ? context.getString(R.string.error_message_title_connection_error)
                : context.getString(R.string.error);
    }

    /** The text for the failure: no connection, timeout, service down, or try again later. */
    static String systemErrorMessage(Context context, Throwable error) {
        if (error instanceof SocketTimeoutException) {
            return context.getString(R.string.error_message_network_timeout);
        }
        if (isConnectionError(error)) {
            return context.getString(R.string.error_message_network_connection_error);
        }
        if (error instanceof HttpException && ((HttpException) error).code() >= 500) {
            return context.getString(R.string.error_message_service_unavailable);
        }
        return context.getString(R.string.error_try_again_later);
    }

    private static boolean isConnectionError(Throwable error) {
        return error instanceof UnknownHostException
                || error instanceof ConnectException
                || error instanceof InterruptedIOException;
    }

    // endregion
}
