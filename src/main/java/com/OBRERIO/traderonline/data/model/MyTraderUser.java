/*
 * Keeps the app's signed-in user state and drives the saving, syncing and deleting of saved
 * searches and favorite listings. Static preferences hold the login flag, credentials, tracking id
 * and one-time flags. They are all built by initialize from an application context, and the lazily
 * built singleton from getCurrentUser reads them, so initialize must run first. Save and delete
 * methods write to the local Realm repositories and, when logged in, also call the remote API
 * service on an RxJava io thread, with results delivered on the main thread. Deletions are queued
 * in deleted-item repositories, and saving the same item again removes it from that queue. Login
 * methods restore a session by password or by Google silent sign-in and then call setLogin, which
 * on logout wipes local favorites and searches.
 */
package com.OBRERIO.traderonline.data.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.search.SavedSearch;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.data.prefs.AuthKeyPref;
import com.OBRERIO.traderonline.data.prefs.BooleanPreference;
import com.OBRERIO.traderonline.data.prefs.StringPreference;
import com.OBRERIO.traderonline.data.savedlistings.DeletedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.DeletedListingDataSource;
import com.OBRERIO.traderonline.data.savedlistings.local.DeletedListingModel;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingModel;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.data.savedsearches.DeletedSearchesRepo;
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo;
import com.OBRERIO.traderonline.data.savedsearches.local.DeletedSearchDataSource;
import com.OBRERIO.traderonline.data.savedsearches.local.DeletedSearchModel;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.profile.GoogleAuthManager;
import com.OBRERIO.traderonline.ui.profile.signin.SigningListener;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.CrashlyticsConstants;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.CustomFirebaseLogger;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialogListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.annotations.SerializedName;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Mixes state shared by the whole process (the static fields) with per-object profile fields.
 * Callers reach the per-object part through getCurrentUser so that one instance is shared.
 */
public class MyTraderUser {

    public static final String TAG = MyTraderUser.class.getName();

    /**
     * One shared manager for the custom crash-report keys logged by setLogin and
     * setAllowPushNotifications.
     */
    private static final CrashlyticsManager crashlyticsManager = new CrashlyticsManager();

    /**
     * Singleton slot, filled on the first getCurrentUser call and null until then.
     */
    private static MyTraderUser instance;
    /**
     * Re-fetched from TraderApp at the start of each remote call, so the context of the last
     * caller decides which service is held here.
     */
    static NebulousApiService nebulousApiService;
    private static BooleanPreference convertOldListings;
    private static BooleanPreference convertOldSearches;
    /**
     * Process-wide flag read and written through the instance accessors. It is volatile so that a
     * write on one thread is seen by readers on other threads without locking.
     */
    private static volatile boolean isSyncInProgress = false;
    private static StringPreference userNamePref;
    private static StringPreference userPasswordPref;
    private static StringPreference userTrackingIdPref;
    /**
     * Application context captured by initialize. Static helpers such as showErrorMessage,
     * loginUser, refreshLogin and the installation methods use it when no context is passed in.
     */
    private static Context mContext;
    /**
     * Reset to true on every initialize, so the explanatory login popup appears at most once per
     * process start; openLoginForSave clears it after showing.
     */
    private static BooleanPreference showLoginPopupForListings;
    private static BooleanPreference allowPushNotifications;
    private static BooleanPreference isUserLoggedIn;
    private static BooleanPreference showWhatsNewPopup;
    /**
     * In-memory copy of the persisted "userLoggedIn" preference. setLogin updates both together,
     * and initialize and the constructor reload it from storage.
     */
    private static volatile boolean isLoggedIn = false;
    private Long id;
    /**
     * Field-injected preference holding the API access token, which getToken returns only while
     * logged in. Because the field is transient, Gson leaves it out of serialized JSON.
     */
    @AuthKeyPref
    @Inject transient
    AccessTokenPref authPreference;
    /**
     * Transient, so Gson skips it. setEmail keeps it equal to email1.
     */
    private transient String username;
    /**
     * Profile fields from here on live only in memory, except that setEmail and setPassword also
     * write to preferences.
     */
    private String email1;
    private String firstName;
    private String lastName;
    private String password;
    /**
     * Gson reads and writes this field under the JSON key "zip".
     */
    @SerializedName("zip")
    private String zipCode;
    private String phone;

    /**
     * Builds the user from stored preferences and refreshes the static logged-in flag. A Customer
     * serves only as a holder for the stored email and password, and an unset preference becomes
     * an empty string. If an email is stored, the device installation gets it as a channel. This
     * throws if initialize has not run, because the preferences are still null.
     */
    public MyTraderUser() {
        MyTraderUser.Customer customer = new MyTraderUser.Customer();

        synchronized (this) {
            // Both checks are needed, so an unset preference counts as logged out instead of
            // relying on the preference's default value.
            isLoggedIn = isUserLoggedIn.isSet() && isUserLoggedIn.get();

            customer.password = userPasswordPref.isSet() ? userPasswordPref.get() : "";
            customer.email1 = userNamePref.isSet() ? userNamePref.get() : "";
        }

        // An empty email skips this step. The contains check avoids adding a duplicate channel and
        // skips the save when the channel is already present.
        if(!customer.email1.equals("") && !Installation.getCurrentInstallation(mContext).getChannels().contains(customer.email1)) {
            Installation.getCurrentInstallation(mContext).addChannel(customer.email1);
            Installation.save(mContext);
        }
    }

    //Accessor methods
    public boolean isLoggedIn() {
        // Reads the static flag, so every instance reports the same login state.
        synchronized (this) {
            return isLoggedIn;
        }
    }
    /**
     * Single switch for login state. It stores the flag in memory and in preferences, then records
     * it as a crash-report key. True writes a Firestore login record through CustomFirebaseLogger.
     * False signs the Google client out and deletes all local saved listings and searches.
     * loginUser, callImpersonateEndpoint, refreshLogin and refreshLoginOnly all end here.
     */
    public void setLogin(boolean login) {
        MyTraderUser.isLoggedIn = login;
        isUserLoggedIn.set(isLoggedIn);
        // Logs isLoggedIn after the assignment above, so the key matches the value just stored.
        crashlyticsManager.logCustomKeys(Pair.create(CrashlyticsConstants.IS_LOGGED_IN.getId(), isLoggedIn));
        if (login) {
            // Write Firestore User Login data when login state is set to true
            CustomFirebaseLogger.writeFirestoreUserLoginCollection(mContext);
        } else {
            // The Google sign-out and the local wipe run together, so logging out leaves neither a
            // Google session nor local favorites behind.
            GoogleAuthManager.getInstance(mContext).getClient().signOut();
            // Clear local DB Favorites data
            clearFavoriteLocalData(mContext);
        }
    }
    /**
     * Returns false, instead of throwing, when initialize has not yet run and the preference is
     * still null.
     */
    public static boolean getAllowPushNotifications() {
        return allowPushNotifications != null && allowPushNotifications.get();
    }
    /**
     * Persists the choice, then logs the value read back from the preference as a crash-report
     * key. Unlike the getter, this throws if initialize has not run.
     */
    public static void setAllowPushNotifications(boolean allowPushNotifications) {
        MyTraderUser.allowPushNotifications.set(allowPushNotifications);
        crashlyticsManager.logCustomKeys(Pair.create(CrashlyticsConstants.ALLOW_PUSH_NOTIFICATIONS.getId(), getAllowPushNotifications()));
    }
    /**
     * Must run before any other member. It stores the application context and builds every
     * preference over the private "mytrader" shared-preferences file. Flags guarded by isSet get a
     * default of true only when unset, so a later disable call survives restarts.
     * showLoginPopupForListings is forced back to true on every call.
     */
    public static void initialize(Context context) {
        mContext = context.getApplicationContext();

        isUserLoggedIn = new BooleanPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "userLoggedIn");
        // Seeds the in-memory login flag from storage, so static callers see the right state
        // before the singleton exists.
        isLoggedIn = isUserLoggedIn.get();

        showLoginPopupForListings = new BooleanPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "showLoginPopupForListings");
        showLoginPopupForListings.set(true);

        showWhatsNewPopup = new BooleanPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "haveShownWhatsNewPopup");

        // Example: on a fresh install the key is unset and becomes true. After
        // disableShowWhatsNewPopup stores false, isSet is true, so the false value is kept on the
        // next start.
        if(!showWhatsNewPopup.isSet()) {
            showWhatsNewPopup.set(true);
        }

        convertOldListings = new BooleanPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "haveConvertedOldListings");

        if(!convertOldListings.isSet()) {
            convertOldListings.set(true);
        }

        convertOldSearches = new BooleanPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "haveConvertedOldSearches");

        if(!convertOldSearches.isSet()) {
            convertOldSearches.set(true);
        }

        userNamePref = new StringPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "userName");

        userPasswordPref = new StringPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "userPassword");

        userTrackingIdPref = new StringPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "userTrackingId");

        allowPushNotifications = new BooleanPreference(mContext.getApplicationContext()
                .getSharedPreferences("mytrader", android.content.Context.MODE_PRIVATE), "allowPushNotifications");
    }
    /**
     * Lazily creates the shared instance on first use. The constructor reads preferences, so
     * initialize must have run before the first call.
     */
    public static MyTraderUser getCurrentUser() {
        if(instance == null) {
            instance = new MyTraderUser();
        }
        return instance;
    }

    /********************** Local/External save methods. *****************************************/

    /* updates the search locally and on mytrader */
    public static void updateSearch(Context context, LocalSavedSearchModel savedSearchModel) {
        // Writes the edited search to the local Realm store and sends the same changes to the
        // remote API, keyed by the search's remote id. The two calls run independently: neither
        // waits for the other, and a failure in either is only logged.
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();
        SavedSearchesRepo localSearchRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(configuration));

        localSearchRepo.saveSearch(savedSearchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {

                }, e -> DWSLog.e(TAG, "Error: " + e));

        nebulousApiService = TraderApp.get(context).getNebulousApiService();

        nebulousApiService.updateSearch(savedSearchModel.getMyTraderId(), savedSearchModel.createSearchUpdateParameters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(search -> {

                }, e -> DWSLog.e(TAG, "Error: " + e));

    }

    /**
     * Saves a new search. When logged in, it posts to the remote API first. Only after that
     * succeeds does it store the search locally with the returned remote id, show the success
     * dialog and keep any new auth token; a remote failure shows a Snackbar and stores nothing
     * locally. When logged out, it stores the search locally with a null remote id and shows
     * success at once, leaving the upload to a later saveSearchToMyt.
     */
    public static void saveSearch(Context context, final View view, VehicleSearchQuery query, String title, Boolean shouldEmail, CustomAlertDialogListener customAlertDialogListener) {
        if(getCurrentUser().isLoggedIn()) {

            // The third argument is passed as null, the same as in saveSearchToMyt.
            HashMap<String, String> savedSearchParams =  query.createSavedSearchParameters(title, shouldEmail, null);

            nebulousApiService = TraderApp.get(context).getNebulousApiService();

            nebulousApiService.saveSearch(savedSearchParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // The remote id comes from the nested result.result.id path of
                        // SaveSingleSearchResult.
                        saveLocalSearch(context, query, result.getResult().getInnerResult().getId(), shouldEmail, title);
                        showSaveSearchSuccessMessage(context, title, view, customAlertDialogListener);

                        // The response may carry a new auth token; only a non-null one replaces
                        // the stored token.
                        if(result.getAuth() != null) {
                            OSUtilities.saveUserToken(context, result.getAuth());
                        }
                    }, e -> {
                        DWSLog.e(TAG, "Error: " + e);
                        showSaveSearchFailureMessage(view, R.string.error_search_saving);
                    });
        }
        else {
            saveLocalSearch(context, query, null, shouldEmail, title);
            showSaveSearchSuccessMessage(context, title, view, customAlertDialogListener);
        }
    }

    /**
     * Shows the success dialog, attaching the listener only when one is given, then hides the save
     * control the user tapped. It looks for "savelink" first; failing that, if the view holds the
     * "search_buttons" container, it hides the top save button. If neither is found, nothing is
     * hidden.
     */
    private static void showSaveSearchSuccessMessage(Context context, String title, View view, CustomAlertDialogListener customAlertDialogListener) {
        if (customAlertDialogListener != null) {
            // The dialog is built on the view's context, which belongs to the visible screen,
            // while its strings come from the passed context.
            new CustomAlertDialog(view.getContext(), context.getString(R.string.custom_alert_dialog_success), null, context.getString(R.string.search_saved_message_text), customAlertDialogListener);
        } else {
            new CustomAlertDialog(view.getContext(), context.getString(R.string.custom_alert_dialog_success), null, context.getString(R.string.search_saved_message_text));
        }

        if(view.findViewById(R.id.savelink) != null) {
            view.findViewById(R.id.savelink).setVisibility(View.GONE);
        } else if (view.findViewById(R.id.search_buttons) != null) {
            view.findViewById(R.id.top_save_button).setVisibility(View.GONE);
        }
    }

    /**
     * Shows a long-duration Snackbar anchored to the given view.
     */
    private static void showSaveSearchFailureMessage(View view, @StringRes int resourceId) {
        Snackbar snackbar = Snackbar.make(view, resourceId, Snackbar.LENGTH_LONG);
        // Looks up the Snackbar's message TextView by id so its line limit can be raised to three.
        TextView tv = (TextView) (snackbar.getView().findViewById(com.qualtrics.R.id.snackbar_text));
        tv.setMaxLines(3);
        snackbar.show();
    }

    /**
     * Uploads a search that already exists locally, then writes the returned remote id and a
     * synced flag onto the same model and saves it locally again. If the upload fails, nothing
     * changes locally and the error is only logged.
     */
    public static void saveSearchToMyt(Context context, LocalSavedSearchModel localSearchModel) {
        HashMap<String, String> savedSearchParams =  localSearchModel.getQuery().createSavedSearchParameters(localSearchModel.getTitle(), localSearchModel.isShouldEmail(), null);

        nebulousApiService = TraderApp.get(context).getNebulousApiService();

        nebulousApiService.saveSearch(savedSearchParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // The local save is nested in the success callback, so the stored copy carries
                    // the remote id from this response.
                    localSearchModel.setMyTraderId(result.getResult().getInnerResult().getId());
                    localSearchModel.setSyncedWithMyt(true);

                    // save the changes locally
                    final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();
                    SavedSearchesRepo localSearchRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(configuration));

                    localSearchRepo.saveSearch(localSearchModel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(model -> {

                            }, e -> DWSLog.e(TAG, "Error: " + e));

                }, e -> DWSLog.e(TAG, "Error: " + e));
    }

    /**
     * Refreshes a local search from its server copy. It looks up the local model by remote id,
     * copies only the title and the email flag, and saves it. Other local fields stay as they
     * were, and a failed lookup is only logged.
     */
    public static void updateSyncedLocalSearch(Context context, SavedSearch savedSearch) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();
        SavedSearchesRepo localSearchRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(configuration));

        localSearchRepo.getSearch(savedSearch.getMyTraderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localModel -> {
                    localModel.setShouldEmail(savedSearch.isShouldEmail());
                    localModel.setTitle(savedSearch.getTitle());

                    localSearchRepo.saveSearch(localModel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(model -> {

                            }, e -> DWSLog.e(TAG, "Error: " + e));

                }, e -> DWSLog.e(TAG, "Error: " + e));

    }

    /**
     * Creates a new local saved search stamped with the current time in whole seconds and an
     * optional remote id. After a successful save, a non-empty remote id is also cleared from the
     * deleted-searches queue, so a search saved again after a delete is not later removed on the
     * server.
     */
    public static void saveLocalSearch(Context context, VehicleSearchQuery query, String myTraderId, Boolean shouldEmail, String title) {
        // Integer division drops the fraction: 12,345,678 ms becomes 12,345 s.
        long createDate = System.currentTimeMillis() / 1000L;

        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

        SavedSearchesRepo localRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(configuration));
        LocalSavedSearchModel savedSearchModel = new LocalSavedSearchModel(query, createDate, shouldEmail, title);
        // The id is null for searches made while logged out; such searches skip the queue cleanup
        // below.
        savedSearchModel.setMyTraderId(myTraderId);
        localRepo.saveSearch(savedSearchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if(myTraderId != null && !myTraderId.isEmpty()) {
                        // this search may be in the removed searches queue, if so, remove it from there
                        removeFromDeletedSearches(context, myTraderId);
                    }

                }, e -> DWSLog.e(TAG, "Error: " + e));
    }

    /**
     * Stores a server search as a new local record. It keeps the server's create date, title,
     * email flag and remote id, and converts the server criteria into a VehicleSearchQuery. Unlike
     * saveLocalSearch, it leaves the deleted-searches queue alone.
     */
    public static void saveLocalSearchFromMyt(Context context, SavedSearch savedSearch) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

        SavedSearchesRepo localRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(configuration));
        LocalSavedSearchModel savedSearchModel = new LocalSavedSearchModel(savedSearch.convertToVehicleSearchQuery(), savedSearch.getCreateDate(),
                savedSearch.isShouldEmail(), savedSearch.getTitle());
        savedSearchModel.setMyTraderId(savedSearch.getMyTraderId());
        localRepo.saveSearch(savedSearchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {

                }, e -> DWSLog.e(TAG, "Error: " + e));
    }

    /**
     * Checks whether the listing's id is in the deleted-listings queue and, if so, asks that
     * repository to delete the queue entry. Both the check and its callback run on io threads, and
     * errors are only logged.
     */
    private static void removeFromDeletedListings(Context context, LocalSavedListingModel savedListingModel) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

        DeletedListingsRepo deletedLocalRepo = new DeletedListingsRepo(new DeletedListingDataSource(configuration));
        long listingId = savedListingModel.getId();

        // A fresh CompositeDisposable per call holds this subscription.
        Disposable disposable = new CompositeDisposable();
        ((CompositeDisposable) disposable).add(deletedLocalRepo.isSaved(listingId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(isSaved -> {
                    if(isSaved) {
                        DeletedListingModel deletedListingModel = new DeletedListingModel(listingId);
                        deletedLocalRepo.deleteListing(deletedListingModel);
                    }
                }, e -> {
                    DWSLog.e(TAG, "Error checking deleted listings queue: " + e);
                }));
    }

    /**
     * Removes a remote search id from the deleted-searches queue when it is there, so a later sync
     * does not delete a search the user has saved again. The check and the deletion both run on io
     * threads, and the deletion's subscription is added to the same composite as the check. A null
     * or empty id does nothing.
     */
    private static void removeFromDeletedSearches(Context context, String myTraderId) {
        if(myTraderId != null && !myTraderId.isEmpty()) {
            final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

            DeletedSearchesRepo deletedSearchesRepo = new DeletedSearchesRepo(new DeletedSearchDataSource(configuration));

            Disposable disposable = new CompositeDisposable();
            ((CompositeDisposable) disposable).add(deletedSearchesRepo.isSaved(myTraderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(isSaved -> {
                        if(isSaved) { //remove from database
                            ((CompositeDisposable) disposable).add(deletedSearchesRepo.deleteSearch(myTraderId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(aBoolean -> {
                                        // Do nothing; success shouldn't show a message
                                    }, e -> DWSLog.e(TAG, "Error deleting from deleted searches queue: " + e)));


                        }
                    }, e -> DWSLog.e(TAG, "Error checking deleted searches queue: " + e)));

        }
    }

    /**
     * Customer profile payload. Gson maps zipCode to "zip" and skips the transient thumbnailUrl
     * and username. The final type field is fixed to "customer".
     */
    public static class Customer {
        private String email1;
        private String password;
        private String firstName;
        private String lastName;
        @SerializedName("zip") private String zipCode;

        private transient String thumbnailUrl;
        private transient String username;

        private Boolean notifiable;

        final String type = "customer";

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getEmail() {
            return email1;
        }

        /**
         * Sets username to the same value so the two stay equal. Unlike MyTraderUser.setEmail,
         * nothing is persisted here.
         */
        public void setEmail(String email) {
            this.email1 = email;
            this.username = email;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public void setNotifiable(Boolean notifiable) {
            this.notifiable = notifiable;
        }
    }

    /**
     * Shape of the save-search response. The remote id sits at result.result.id, and auth holds an
     * optional new token.
     */
    public static class SaveSingleSearchResult {
        Result result;
        String auth;

        public Result getResult() {
            return result;
        }

        public String getAuth() {
            return auth;
        }

        public static class Result {
            private String url;
            private InnerResult result;

            public InnerResult getInnerResult() {
                return result;
            }
        }

        public static class InnerResult {
            private String id;

            public String getId() {
                return this.id;
            }
        }
    }

    /**
     * Shape of the save-listing response. The remote id sits directly at result.id, one level
     * shallower than in SaveSingleSearchResult, next to a status number and an optional auth
     * token.
     */
    public static class SaveSingleListingResult {
        Result result;
        String auth;

        public Result getResult() {
            return result;
        }

        public String getAuth() {
            return auth;
        }

        public static class Result {
            private String id;
            private int status;

            public int getStatus() {
                return this.status;
            }

            public String getId() {
                return this.id;
            }
        }
    }

    /**
     * Opens the sign-in screen through the first non-null listener, trying signingListener before
     * listener. If both are null, nothing happens.
     */
    public static void showLoginPopup(Context context, @StringRes int messageID, SigningListener signingListener, CardRegularSearchViewHolder.OnListingClickedListener listener) {
        if (signingListener != null) {
            signingListener.openLogin();
        } else if (listener != null) {
            listener.openLogin();
        }
    }

    /********************** Internal save methods. *****************************************/

    public static void loginUser() {
        // Restores a session from stored credentials. With a stored password, it signs in to the
        // remote API with the user name and password. Without a password but with a user name, it
        // tries Google silent sign-in and trades the Google id token for an app token through
        // callImpersonateEndpoint. With neither stored, nothing happens and the login state is
        // left as it was. Every attempt that starts ends in setLogin(true) or setLogin(false).
        if (getCurrentUser().getPassword() != null) {
            nebulousApiService = TraderApp.get(TraderApp.get(mContext)).getNebulousApiService();
            final LoginRequest loginRequest = new LoginRequest(getCurrentUser().getUserName(), getCurrentUser().getPassword());
            nebulousApiService.signin(loginRequest)
                    .doOnSuccess(response -> {
                        try {
                            OSUtilities.saveUserToken(mContext.getApplicationContext(),
                                response.body().getAuth());
                        }
                        catch (Exception ignore) {}})
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                // An unsuccessful HTTP response arrives here as a normal emission,
                                // so it must be checked. Only thrown errors reach the error lambda
                                // below.
                                if (response.isSuccessful()) {
                                    getCurrentUser().setLogin(true);
                                } else {
                                    getCurrentUser().setLogin(false);
                                    DWSLog.i(TAG, "Error - loginUser - failure:");
                                }
                            },
                            e -> {
                                getCurrentUser().setLogin(false);
                                DWSLog.e(TAG, "Error - loginUser - failure: " + e);
                            });
        } else if (getCurrentUser().getUserName() != null) {
            // Silent sign-in tries the Google account already signed in on this app without
            // showing UI. Its task completes either successfully or with a failure.
            GoogleAuthManager.getInstance(mContext).getClient()
                    .silentSignIn().addOnCompleteListener(task -> {

                // if success, get the id token and exchange it for a myt token
                if (task.isSuccessful()) {
                    // callImpersonateEndpoint exchanges this id token for an app token and sets
                    // the login state itself.
                    String idToken = task.getResult().getIdToken();
                    //impersonate with idToken
                    callImpersonateEndpoint(idToken);
                } else {
                    // username exists but cannot get idToken, set user logged to false
                    getCurrentUser().setLogin(false);
                }
            });
        }
    }

    /**
     * Sends the Google id token to the impersonate endpoint. On an io thread, it saves the
     * returned app token when the body and its data are present. Then, on the main thread, it sets
     * login true for a successful response, or false otherwise while logging any error message
     * from the body. A thrown error also sets login false. Each read of body fields sits inside a
     * try block, so a missing body only skips that step.
     */
    private static void callImpersonateEndpoint(String idToken) {
        CustomerImpersonateRequest impersonateRequest = new CustomerImpersonateRequest(
                new CustomerImpersonateRequest.Credentials(idToken));
        TraderApp.get(TraderApp.get(mContext)).getTraderApiService().logInCustomerImpersonate(impersonateRequest)
                .doOnSuccess(response -> {
                    try {
                        if (response.body() != null && response.body().getData() != null) {
                            OSUtilities.saveUserToken(mContext.getApplicationContext(),
                                    response.body().getData().getMytToken());
                        }
                    } catch (Exception ignore) {}})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        getCurrentUser().setLogin(true);
                    } else {
                        getCurrentUser().setLogin(false);
                        try {
                            if (response.body() != null && response.body().getError() != null) {
                                Log.e(TAG, response.body().getError().getMessage());
                            }
                        } catch (Exception ignore) {}
                    }

                }, (throwable) -> {
                    //set user logged to false
                    getCurrentUser().setLogin(false);
                    throwable.printStackTrace();
                    try {
                        // requireNonNull throws when the throwable has no message; the surrounding
                        // catch then skips the log line.
                        Log.e(TAG, Objects.requireNonNull(throwable.getLocalizedMessage()));
                    } catch (Exception ignore) {}
                });
    }

    /**
     * Registers this device's installation with the remote API. On a successful response, it
     * stores the id returned by the server on the installation and saves it locally. Errors are
     * only logged.
     */
    private static void createInstallation(Installation installation) {
        FirebaseMessaging.getInstance().getToken();
        nebulousApiService = TraderApp.get(TraderApp.get(mContext)).getNebulousApiService();
        nebulousApiService.postDeviceInstallation(installation.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(response -> {
                    // Only a successful response updates the id; otherwise the installation keeps
                    // its current id and is not saved here.
                    if (response.isSuccessful()) {
                        installation.setId(response.body().getId());
                        Installation.save(mContext);
                    }
                }, e -> DWSLog.e(TAG, "Error: " + e));
    }
    /**
     * Links this device to the current user. It adds the user name as an installation channel,
     * then creates the installation on the server when its id is empty or updates its channels
     * when it has one. With a non-null custom token, it also signs in to Firebase Auth, subscribes
     * to the messaging topic named by the user's uid, marks users/<uid>/hasApp true in the
     * Realtime Database and syncs the Firebase email to the user name.
     */
    public static void setInstallations(String token) {
        Installation installation = Installation.getCurrentInstallation(mContext);
        installation.addChannel(getCurrentUser().getUserName());

        // An empty id goes to createInstallation. Otherwise the existing server record is updated
        // with installation.toMap("channels").
        if (installation.getId().equals(""))
            createInstallation(installation);
        else {
            { // edit the installation
                nebulousApiService = TraderApp.get(TraderApp.get(mContext)).getNebulousApiService();
                nebulousApiService.putDeviceInstallation(installation.getId(), installation.toMap("channels"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(response -> {
                            if (response.isSuccessful()) {
                                installation.setId(response.body().getId());
                                Installation.save(mContext);
                            }

                        }, e -> {
                            DWSLog.e(TAG, "Error: " + e);
                            OSUtilities.logFirebaseNonfatalError("SetInstallations Error", e);
                        });

            }
        }

        // Saves the local installation with its new channel right away, without waiting for the
        // server call; each success callback saves again once the server id is known.
        Installation.save(mContext);

        // sign into firebase
        if (token != null) {
            // Firebase sign-in starts only when a custom token is passed; the installation steps
            // above run either way.
            FirebaseAuth.getInstance().signInWithCustomToken(token).addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                            if (user != null) {
                                // This registers this device to get push notifications.
                                FirebaseMessaging.getInstance().subscribeToTopic(user.getUid());

                                // Mark that this user has the mobile app.
                                DatabaseReference firebase = FirebaseDatabase.getInstance()
                                        .getReference();
                                firebase.child("users")
                                        .child(user.getUid()).child("hasApp").setValue(true);

                                if (MyTraderUser.getCurrentUser().getUserName() != null) {
                                    // Keep the Firebase email in sync
                                    user.updateEmail(MyTraderUser.getCurrentUser().getUserName());
                                }
                            }
                        } else {
                            // If sign in fails, log it.
                            DWSLog.d("FirebaseToken", task.toString());
                        }
                    })
                    //If something goes wrong
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            e.printStackTrace();
                            DWSLog.e("Firebase", "Error: " + e);
                        }
                    });
        }
    }

    /**
     * Removes the current user name from the installation's channels. This method does not call
     * Installation.save or contact the server.
     */
    public static void removeInstallationChannel() {
        Installation userInstallation = Installation.getCurrentInstallation(mContext);
        userInstallation.removeChannel(getCurrentUser().getUserName());
    }

    /********************** External methods. *****************************************/

    public static void refreshLogin(Context context, boolean logout) {
        // Sends the user to the profile tab of MainActivity, logging out first when logout is
        // true. A null context falls back to the application from the stored context, and the
        // activity is started from the stored application context.
        if (context == null) {
            context = TraderApp.get(mContext);
        }

        if(logout) {
            getCurrentUser().setLogin(false);
        }
        //Refresh login from Main activity
        Intent refresh = new Intent(context, MainActivity.class);
        refresh.putExtra("FragmentToLoad", R.id.navigation_profile);
        // FLAG_ACTIVITY_NEW_TASK is needed because an application context, not an activity, starts
        // the activity. CLEAR_TOP closes any activities above an existing MainActivity in the
        // task.
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(refresh);
    }

    /**
     * Works like the two-argument form with logout set to true, except that it always logs out and
     * does not add FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void refreshLogin(Context context) {
        if (context == null) {
            context = TraderApp.get(mContext);
        }
        getCurrentUser().setLogin(false);
        //Refresh login from Main activity
        Intent refresh = new Intent(context, MainActivity.class);
        refresh.putExtra("FragmentToLoad", R.id.navigation_profile);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(refresh);
    }

    /**
     * Logs out without any navigation. setLogin(false) still signs out of Google and clears local
     * favorites and searches.
     */
    public static void refreshLoginOnly() {
        getCurrentUser().setLogin(false);
    }

    /**
     * Reads the static flag, so all instances share the same sync state.
     */
    public boolean isSyncInProgress() {
        return isSyncInProgress;
    }

    public void setSyncInProgress(boolean syncInProgress) {
        isSyncInProgress = syncInProgress;
    }


    public String getEmail() {
        return email1;
    }

    /**
     * Updates both in-memory name fields and persists the email as the stored user name, which
     * getUserName, loginUser, setInstallations and the constructor's channel step read.
     */
    public void setEmail(String email) {
        this.email1 = email;
        this.username = email;
        userNamePref.set(email);
    }

    public Long getId() {
        return id;
    }

    /**
     * Prefers the stored user name and falls back to the in-memory email, which stays null unless
     * setEmail ran on this instance.
     */
    public String getUserName() {
        if(userNamePref.isSet()){
            return userNamePref.get();
        }
        else
        {
            return this.getEmail();
        }
    }

    /**
     * Returns null when no password is stored. loginUser uses that null to choose the Google path
     * over password sign-in.
     */
    public String getPassword() {
        if(userPasswordPref.isSet()){
            return userPasswordPref.get();
        }
        else
        {
            return null;
        }
    }

    /**
     * Writes the password both to the field and to preferences; getPassword reads only the
     * preference.
     */
    public void setPassword(String password) {
        this.password = password;
        userPasswordPref.set(password);
    }

    /**
     * Reports true when Firebase Auth has a current user, and always true in the dev environment.
     */
    public static boolean isLoggedIntoFirebase(){
        // Used by dev to bypass Firebase login
        if (BuildConfigUtils.isDevEnvironment()) {
            return true;
        }

        if(FirebaseAuth.getInstance().getCurrentUser() != null){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Creates a random UUID on the first call and stores it, so every later call, across restarts,
     * returns the same id.
     */
    public String getUserTrackingId() {
        if(!userTrackingIdPref.isSet()) {
           userTrackingIdPref.set(UUID.randomUUID().toString());
        }

        return userTrackingIdPref.get();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored access token only while logged in and when a token is stored; otherwise
     * it returns an empty string.
     */
    public String getToken() {
        if(isLoggedIn() && authPreference.isSet()){
            return authPreference.get();
        }
        return "";
    }

    /**
     * Defaults to true when initialize first creates the key, and stays false across restarts once
     * disableShowWhatsNewPopup has run.
     */
    public boolean shouldShowWhatsNewPopup() {
        return showWhatsNewPopup.get();
    }

    public void disableShowWhatsNewPopup() {
        showWhatsNewPopup.set(false);
    }

    /**
     * Defaults to true on first initialize and stays false across restarts once
     * disableConvertOldListings has run.
     */
    public boolean shouldConvertOldListings() {
        return convertOldListings.get();
    }

    public void disableConvertOldListings() {
        convertOldListings.set(false);
    }

    /**
     * Works the same way as shouldConvertOldListings, but with its own "haveConvertedOldSearches"
     * key.
     */
    public boolean shouldConvertOldSearches() {
        return convertOldSearches.get();
    }

    public void disableConvertOldSearches() {
        convertOldSearches.set(false);
    }

    /**
     * Saves a favorite only for logged-in users; otherwise it routes to sign-in through
     * openLoginForSave and saves nothing.
     */
    public void saveToFavorites(Context context, VehicleModel vehicleModel, CardRegularSearchViewHolder.OnListingClickedListener listener, SigningListener signingListener) {
        if(!getCurrentUser().isLoggedIn()) {
            openLoginForSave(context, listener, signingListener);
            return;
        }

        saveLocalListing(context, vehicleModel);
    }

    /**
     * The first call after each initialize goes through showLoginPopup and clears the flag; later
     * calls open sign-in directly. Both branches use the same listener order, trying
     * signingListener first.
     */
    private void openLoginForSave(Context context,
                                  CardRegularSearchViewHolder.OnListingClickedListener listener,
                                  SigningListener signingListener) {
        if (showLoginPopupForListings.get()) {
            showLoginPopup(context, R.string.save_listing_not_logged_in, signingListener, listener);

            // only show the popup once
            showLoginPopupForListings.set(false);
        } else {
            if (signingListener != null) {
                signingListener.openLogin();
            } else if (listener != null) {
                listener.openLogin();
            }
        }
    }

    /**
     * Stores the vehicle as a local favorite and, when logged in, also uploads it. The local model
     * is marked synced when the upload is started, before its result is known, and the upload runs
     * independently of the local save. After a successful local save, the listing's id is removed
     * from the deleted-listings queue; a failed local save shows a toast.
     */
    public void saveLocalListing(final Context context, VehicleModel vehicleModel) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

        final SavedListingsRepo savedLocalRepo = new SavedListingsRepo(new LocalSavedListingsDataSource(configuration));
        final LocalSavedListingModel savedListingModel = new LocalSavedListingModel(vehicleModel);

        if(getCurrentUser().isLoggedIn()) {
            savedListingModel.setSyncedWithMyt(true);
            saveListingToMytrader(context, vehicleModel);
        }

        savedLocalRepo.saveListing(savedListingModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSaved -> {
                    // listing was saved, take it out of the deleted listings queue if it is there
                    removeFromDeletedListings(context, savedListingModel);
                }, e -> {
                    // failed to save, show error on UI thread
                    showErrorMessage(R.string.error_listing_saving);
                });
    }

    /**
     * Uses the stored application context, so it works without an activity but must be called on a
     * thread with a Looper.
     */
    private static void showErrorMessage(@StringRes int resourceId) {
        Toast.makeText(mContext, resourceId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uploads a listing built from the vehicle. On success, it records a status value and the
     * returned remote id on this in-memory SavedListing and stores any new auth token. Failures
     * are only logged.
     */
    public void saveListingToMytrader(Context context, VehicleModel vehicleModel) {
        final SavedListing savedListing = new SavedListing();
        savedListing.initialize(vehicleModel);
        // send the listing to the cloud
        nebulousApiService = TraderApp.get(context).getNebulousApiService();
        // keep the new cloud id on the listing
        nebulousApiService.saveListing(savedListing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    savedListing.setStatus(2);
                    savedListing.setMyTraderId(result.getResult().getId());
                    if(result.getAuth() != null) {
                        OSUtilities.saveUserToken(context, result.getAuth());
                    }
                }, e -> DWSLog.e(TAG, "Error: " + e.toString()));
    }

    /**
     * Removing a favorite goes through the local delete, which then queues the id in the
     * deleted-listings store.
     */
    public void removeFromFavorites(Context context, VehicleModel vehicleModel) {
        deleteLocalListing(context, vehicleModel);
    }

    /**
     * Deletes the local favorite that matches the vehicle and, on success, adds the vehicle id to
     * the deleted-listings queue. A failure shows a toast. No server call is made here.
     */
    public void deleteLocalListing(final Context context, VehicleModel vehicleModel) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

        LocalSavedListingModel savedListingModel = new LocalSavedListingModel(vehicleModel);

        final SavedListingsRepo savedLocalRepo = new SavedListingsRepo(new LocalSavedListingsDataSource(configuration));
        savedLocalRepo.deleteListing(savedListingModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isDeleted -> {
                    // store the id in the deleted listings queue
                    insertDeletedListing(context, vehicleModel);
                }, e -> {
                    showErrorMessage(R.string.error_listing_deleting);
                });
    }

    /**
     * Queues the vehicle id in the deleted-listings store. Its callbacks run on an io thread, so
     * the error toast is posted to the main looper, because a Toast must be shown from a thread
     * with a Looper.
     */
    private void insertDeletedListing(Context context, VehicleModel vehicleModel) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

        DeletedListingModel deletedListingModel = new DeletedListingModel(vehicleModel.getId());

        final DeletedListingsRepo deletedLocalRepo = new DeletedListingsRepo(new DeletedListingDataSource(configuration));
        deletedLocalRepo.saveListing(deletedListingModel)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(savedModel -> {

                }, e -> new Handler(Looper.getMainLooper()).post(() -> showErrorMessage(R.string.error_listing_deleting)));
    }

    /**
     * Deletes a listing on the server by its remote id, converted to a string. The response is
     * ignored and errors are only logged.
     */
    public void removeListingFromMytrader(Context context, SavedListing savedListing) {
        nebulousApiService = TraderApp.get(context).getNebulousApiService();

        nebulousApiService.deleteSavedListing(String.valueOf(savedListing.getMyTraderId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listing -> {

                    }, e -> DWSLog.e(TAG,"Error: " + e));
    }

    /**
     * Queues the search's remote id in the deleted-searches store, which removeFromDeletedSearches
     * clears if the same search is saved again.
     */
    private void insertDeletedSearch(Context context, LocalSavedSearchModel searchModel) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

        DeletedSearchModel deletedSearchModel = new DeletedSearchModel(searchModel.getMyTraderId());

        final DeletedSearchesRepo deletedLocalRepo = new DeletedSearchesRepo(new DeletedSearchDataSource(configuration));
        deletedLocalRepo.saveListing(deletedSearchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {

                }, e -> DWSLog.e(TAG, "Error: " + e));
    }

    /**
     * Deletes the search locally, then either deletes it on the server at once or queues it in the
     * deleted-searches store. The local and remote steps run independently, so the remote delete
     * can start before the local delete finishes.
     */
    public void removeSavedSearch(Context context, LocalSavedSearchModel localSavedSearchModel) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();

        SavedSearchesRepo savedLocalRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(configuration));
        savedLocalRepo.deleteSearch(localSavedSearchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isDeleted -> {

                }, e -> DWSLog.e(TAG, "Error: " + e));

        // A direct server delete needs both a login and a remote id. A search that was never
        // uploaded, or one removed while logged out, takes the queue branch.
        if (getCurrentUser().isLoggedIn() && localSavedSearchModel.getMyTraderId() != null) {
            // remove from mytrader
            removeSearchFromMytrader(context, String.valueOf(localSavedSearchModel.getMyTraderId()));
        } else {
            // going to delete from mytrader when logged in again
            insertDeletedSearch(context, localSavedSearchModel);
        }
    }

    /**
     * Sends a delete for the given remote search id. The response is ignored and errors are only
     * logged.
     */
    public void removeSearchFromMytrader(Context context, String savedSearchMytraderId) {
        nebulousApiService = TraderApp.get(context).getNebulousApiService();

        nebulousApiService.deleteSavedSearch(savedSearchMytraderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(search -> {

                }, e -> {
                    DWSLog.e(TAG, "Error: " + e);
                });
    }

    /**
     * Deletes every local saved listing and saved search in two independent calls that do not wait
     * for each other. setLogin(false) runs this on logout.
     */
    public static void clearFavoriteLocalData(Context context) {
        final RealmConfiguration configuration = TraderApp.get(context).getRealmConfiguration();
        SavedListingsRepo savedLocalRepo = new SavedListingsRepo(new LocalSavedListingsDataSource(configuration));
        savedLocalRepo.deleteAllListings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isDeleted -> {

                }, e -> DWSLog.e(TAG, "clearLocalDataOnSignOut - Error deleting listings: " + e));

        SavedSearchesRepo savedSearchesRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(configuration));
        savedSearchesRepo.deleteAllSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isDeleted -> {

                }, e -> DWSLog.e(TAG, "clearLocalDataOnSignOut - Error deleting searches: " + e));
    }
}
