/*
 * Runs the sign-in flows against the API service and reports each outcome to the attached view
 * through ifViewAttached. Email/password login and Google-email login both save the returned token
 * when a body is present, mark the shared current user as logged in, sync, and then ask for
 * core-auth status to choose between the main screen and a core-auth popup. Email lookups route to
 * password entry, a locked-account popup, signup, or automatic account creation. Network calls
 * subscribe on the io scheduler and deliver results on the main thread. A 403 on either login
 * triggers checkAccountStatus, which reads the userEmail field that the login method set.
 */
package com.OBRERIO.traderonline.ui.profile.signin;

import android.util.Log;

import com.OBRERIO.traderonline.MyTrader;
import com.OBRERIO.traderonline.data.model.ErrorResponse;
import com.OBRERIO.traderonline.data.model.LoginRequest;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SigninPresenter extends MvpBasePresenter<SigninMvpView> {

    private final NebulousApiService apiService;
    /**
     * Holds only the subscription of the latest onSignIn, logUserInWithGoogleEmail or
     * createAccountWithGoogleEmail call; the other requests are not stored here, so detachView
     * leaves them running.
     */
    private Disposable disposable;
    /**
     * Read by checkAccountStatus after a 403, so each login path assigns it before its request
     * starts.
     */
    private String userEmail;
    private String userPassword;

    public SigninPresenter(NebulousApiService apiService) {
        this.apiService = apiService;
    }

    public void onSignIn(String userEmail, String userPassword) {
        this.userEmail = userEmail;
        this.userPassword = userPassword;

        final LoginRequest loginRequest = new LoginRequest(this.userEmail, this.userPassword);

        final Gson gson = new Gson();

        // Cancels any login or signup still in flight, so only the newest request's callbacks
        // reach the view.
        cleanDisposable();
        disposable = apiService.signin(loginRequest)
                .doOnSuccess(loginTokenResponseResponse -> {
                    if (loginTokenResponseResponse.code() == 403) {
                        checkAccountStatus();
                    }
                })
                .doOnSuccess(loginTokenResponseResponse -> {
                    // The token is saved whenever a body exists, independent of the status check
                    // in the subscriber.
                    if (loginTokenResponseResponse != null && loginTokenResponseResponse.body() != null) {
                        ifViewAttached(view -> view.saveUserToken(loginTokenResponseResponse.body().getAuth()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(loginTokenResponseResponse -> {
                    // A successful response updates the shared current user first, so
                    // checkCoreAuth sees it logged in and skips its wait.
                    if (loginTokenResponseResponse.isSuccessful()) {
                        MyTraderUser.getCurrentUser().setLogin(true);
                        MyTraderUser.getCurrentUser().setEmail(userEmail);
                        MyTraderUser.getCurrentUser().setPassword(userPassword);
                        MyTraderUser.setInstallations(null);
                        MyTrader.sync();
                        checkCoreAuth();
                    } else {
                        // The error body is parsed only for logging; an empty body, bad JSON or
                        // missing error field throws here and is swallowed, so the user message
                        // below is still shown.
                        try {
                            String errorBodyString = loginTokenResponseResponse.errorBody().string();
                            ErrorResponse errorResponse = gson.fromJson(errorBodyString, ErrorResponse.class);
                            Log.e(SigninFragment.TAG, errorResponse.getError().getMessage());
                            OSUtilities.logFirebaseNonfatalError("Login Error - onSignIn", new Error(errorResponse.getError().getMessage()));
                        } catch (Exception e){
                        }
                        // A 403 is answered by checkAccountStatus, which was started in
                        // doOnSuccess; every other failed status gets the generic dialog.
                        if (loginTokenResponseResponse.code() != 403) {
                            displayGenericErrorMessage();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    try {
                        Log.e(SigninFragment.TAG, String.valueOf(throwable.getLocalizedMessage()));
                        OSUtilities.logFirebaseNonfatalError("Login Error - onSignIn", throwable);
                    } catch (Exception e) {
                    }
                    // Only a throwable whose message is exactly "timeout" gets the timeout dialog;
                    // any other error, including one with a null message, gets the generic one.
                    if (throwable.getLocalizedMessage() != null && throwable.getLocalizedMessage().equals("timeout")) {
                        ifViewAttached(view -> view.showMessage("error", "Server Timeout", "Please wait a few minutes and try again."));
                    } else {
                        displayGenericErrorMessage();
                    }
                });
    }

    /**
     * May be called any number of times; it always leaves the field null, disposing it first if it
     * is still active.
     */
    private void cleanDisposable() {
        if (disposable == null) {
            return;
        }

        if (disposable.isDisposed()) {
            disposable = null;
            return;
        }

        disposable.dispose();
        disposable = null;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops the tracked login or signup request once the view is gone.
        cleanDisposable();
    }

    /**
     * Called after a successful login. If the current user is not yet marked logged in, it blocks
     * the calling thread for 500 ms. Both login paths set the login flag just before calling it,
     * so they skip the wait. The core-auth result chooses between the main screen and the
     * core-auth popup. A request failure still opens the main screen.
     */
    public void checkCoreAuth() {
        // give the login a moment to complete if the user is not logged in yet
        MyTraderUser me = MyTraderUser.getCurrentUser();
        if (!me.isLoggedIn()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        apiService.getCoreAuthStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.isCoreAuthPassword()) {
                        ifViewAttached(view -> view.openMyTraderFragment());
                    } else {
                        ifViewAttached(view -> view.showCoreAuthPopup());
                    }
                }, throwable -> {
                    // failure on core auth, but still log the user in
                    DWSLog.e(MyTraderUser.TAG, "Error: " + throwable);
                    OSUtilities.logFirebaseNonfatalError("Login Error - getCoreAuthStatus", throwable);
                    ifViewAttached(view -> view.openMyTraderFragment());
                });

    }

    /**
     * Sends the email under the key "field". On success it shows a "Link Sent" message and then
     * opens the main screen. A failure is only logged, and the view is not told.
     */
    public void validateAccount(String email) {
        HashMap<String, String> map = new HashMap<>();
        map.put("field", email);

        apiService.validateCustomerAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    ifViewAttached(view -> view.showMessage("success", "Link Sent", "Please check your email."));
                    ifViewAttached(view -> view.openMyTraderFragment());
                }, throwable -> {
                    DWSLog.e(SigninFragment.TAG, "Error: " + throwable);
                    OSUtilities.logFirebaseNonfatalError("Login Error - validateAccount", throwable);
                });
    }

    private void checkAccountStatus() {
        // Looks up the address saved by the last login, not a parameter. Status "I" or "F" shows
        // the locked popup, and any other status shows the invalid-credentials message.
        apiService.getCustomerAccountStatus(userEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getStatus().equals("I") || resp.getStatus().equals("F")) {
                        ifViewAttached(SigninMvpView::showAccountLockedPopup);
                    } else {
                        ifViewAttached(view -> view.showMessage("error", "Log in Error", "Invalid username or password"));
                    }
                }, throwable -> {
                    DWSLog.e(SigninFragment.TAG, "Error: " + throwable);
                    OSUtilities.logFirebaseNonfatalError("Login Error - checkAccountStatus", throwable);
                    displayGenericErrorMessage();
                });
    }

    /**
     * Routes an entered email by account status: "A" goes to password entry, "I" or "F" shows the
     * locked popup, and anything else calls the view's signup handler. Errors are only logged.
     */
    public void checkEmailForValidAccount(String email) {
        apiService.getCustomerAccountStatus(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getStatus().equals("A")) {
                        ifViewAttached(SigninMvpView::showPasswordEntryScreen);
                    } else if (resp.getStatus().equals("I") || resp.getStatus().equals("F")) {
                        ifViewAttached(SigninMvpView::showAccountLockedPopup);
                    } else {
                        ifViewAttached(SigninMvpView::onSignupClicked);
                    }
                }, throwable -> {
                    DWSLog.e(SigninFragment.TAG, "Error: " + throwable);
                    OSUtilities.logFirebaseNonfatalError("Login Error - checkEmailForValidAccount", throwable);
                });
    }

    /**
     * Google path: status "A" logs in with the email alone, "I" or "F" shows the locked popup, and
     * any other status creates a new account for the email.
     */
    public void checkForValidAccountFromGoogleEmail(String email) {
        DWSLog.v("DBG", "In checkForValidAccountFromGoogleEmail");
        apiService.getCustomerAccountStatus(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    //log in user with email automatically
                    if (resp.getStatus().equals("A")) {
                        logUserInWithGoogleEmail(email);
                    } else if (resp.getStatus().equals("I") || resp.getStatus().equals("F")) {
                        ifViewAttached(view -> view.showAccountLockedPopup());
                        //create account with auto-generated password
                    } else if (!resp.getStatus().equals("A")) {
                        createAccountWithGoogleEmail(email);
                    }
                }, throwable -> {
                    DWSLog.v("DBG", "checkForValidAccountFromGoogleEmail - Error: " + throwable);
                    OSUtilities.logFirebaseNonfatalError("Login Error - checkForValidAccountFromGoogleEmail", throwable);
                });
    }

    /**
     * Mirrors onSignIn, but sends only customerEmail and stores no password on the current user.
     * It sets userEmail first so that a 403 checks this address.
     */
    private void logUserInWithGoogleEmail(String email) {
        DWSLog.v("DBG", "In logUserInWithGoogleEmail");
        final Gson gson = new Gson();

        this.userEmail = email;
        HashMap<String, String> params = new HashMap<>();
        params.put("customerEmail", email);

        cleanDisposable();
        disposable = apiService.logInCustomer(params)
                .doOnSuccess(loginTokenResponseResponse -> {
                    if (loginTokenResponseResponse.code() == 403) {
                        checkAccountStatus();
                    }
                })
                .doOnSuccess(loginTokenResponseResponse -> {
                    if (loginTokenResponseResponse != null && loginTokenResponseResponse.body() != null) {
                        ifViewAttached(view -> view.saveUserToken(loginTokenResponseResponse.body().getAuth()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginTokenResponseResponse -> {
                    if (loginTokenResponseResponse.isSuccessful()) {
                        MyTraderUser.getCurrentUser().setLogin(true);
                        MyTraderUser.getCurrentUser().setEmail(email);
                        MyTraderUser.setInstallations(null);
                        MyTrader.sync();
                        checkCoreAuth();
                    } else {
                        try {
                            String errorBodyString = loginTokenResponseResponse.errorBody().string();
                            ErrorResponse errorResponse = gson.fromJson(errorBodyString, ErrorResponse.class);
                            Log.e(SigninFragment.TAG, errorResponse.getError().getMessage());
                            OSUtilities.logFirebaseNonfatalError("Login Error - logUserInWithGoogleEmail", new Error(errorResponse.getError().getMessage()));
                        } catch (Exception e) {

                        }
                        if (loginTokenResponseResponse.code() != 403) {
                            displayGenericErrorMessage();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    try {
                        Log.e(SigninFragment.TAG, String.valueOf(throwable.getLocalizedMessage()));
                        OSUtilities.logFirebaseNonfatalError("Login Error - logUserInWithGoogleEmail", throwable);
                    } catch (Exception e) {

                    }
                    if (throwable.getLocalizedMessage() != null && throwable.getLocalizedMessage().equals("timeout")) {
                        ifViewAttached(view -> view.showMessage("error", "Server Timeout", "Please wait a few minutes and try again."));
                    } else {
                        displayGenericErrorMessage();
                    }
                });
    }

    /**
     * Builds {"customer":{"email1":email,"type":"customer","generatePassword":"true"}}; toJsonTree
     * on a String yields a JSON string, so generatePassword is sent as "true" in quotes rather
     * than a boolean.
     */
    private void createAccountWithGoogleEmail(String email) {
        JsonObject rootObject = new JsonObject();
        JsonObject customerObject = new JsonObject();
        customerObject.add("email1", new Gson().toJsonTree(email));
        customerObject.add("type", new Gson().toJsonTree("customer"));
        customerObject.add("generatePassword", new Gson().toJsonTree("true"));

        rootObject.add("customer", customerObject);

        cleanDisposable();
        disposable = apiService.signup(rootObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        ifViewAttached(view -> view.showMessage("success", null, "Account created"));
                        // Logs in with the new account straight away; that call's cleanDisposable
                        // replaces this signup subscription in the shared field.
                        logUserInWithGoogleEmail(email);
                    } else if (response.errorBody() != null) {
                        try {
                            // Shows error.message from the JSON error body. A body without that
                            // path falls back to "Unknown Error", and a body that cannot be read
                            // or parsed shows the exception's message instead.
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            ifViewAttached(view -> {
                                try {
                                    view.showError(errorObj.getJSONObject("error").getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    view.showError("Unknown Error");
                                }
                            });
                        } catch (Exception e) {
                            ifViewAttached(view -> view.showError(e.getMessage()));
                        }
                    } else {
                        ifViewAttached(view -> view.showError("Unknown Error"));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ifViewAttached(view -> view.showError(throwable.getLocalizedMessage()));
                });
    }

    private void displayGenericErrorMessage() {
        ifViewAttached(view -> view.showMessage("error", "Something Went Wrong", "Please wait a few minutes and try again."));
    }
}
