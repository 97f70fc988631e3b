/*
 * Creates an account on the signup endpoint and, once that succeeds, signs the same user in and
 * moves the view to the trader screen after a two-second pause. There are two paths. onSignup
 * sends a full customer object, then logs in with its email and password.
 * createAccountWithGoogleEmail sends only an email and asks the server to generate a password,
 * then logs in by email alone. All requests share one Disposable field, so starting any call or
 * detaching the view disposes whatever subscription was still running, and results reach the view
 * only while it is attached.
 */
package com.OBRERIO.traderonline.ui.profile.signup;

import android.os.Handler;
import android.util.Log;

import com.OBRERIO.traderonline.MyTrader;
import com.OBRERIO.traderonline.data.model.ErrorResponse;
import com.OBRERIO.traderonline.data.model.LoginRequest;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.ui.profile.signin.SigninFragment;
import com.OBRERIO.traderonline.util.DWSLog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSignupPresenter extends MvpBasePresenter<AccountSignupMvpView> {

    private final NebulousApiService apiService;
    private final FirebaseAuth firebaseAuth;

    /**
     * The only live subscription; each method clears it before assigning a new one, so at most one
     * request's callbacks can be active at a time.
     */
    private Disposable disposable;

    public AccountSignupPresenter(NebulousApiService apiService) {
        this.apiService = apiService;
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * Disposes a still-running subscription and always ends with the field null, so repeated calls
     * or calls with nothing pending do nothing further.
     */
    private void cleanDisposable() {
        if (disposable == null) { return; }
        if (disposable.isDisposed()) {
            disposable = null;
        } else {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Serializes the customer with Gson and nests it under one key, giving {"customer":{...}}; on
     * success it shows a confirmation and chains straight into login with the same customer's
     * credentials.
     */
    public void onSignup(final MyTraderUser.Customer customer) {

        JsonObject 		requestData		= new JsonObject();

        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(customer);
        requestData.add("customer", element);

        // Dropping the previous subscription first means a late response from an older request
        // cannot reach the view after this one starts.
        cleanDisposable();
        disposable = apiService.signup(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signupResponse -> {
                    if(signupResponse.isSuccessful()){
                        ifViewAttached(view -> view.showMessage("success",null,"Account created"));
                        login(customer);
                    }else if(signupResponse.errorBody() != null) {
                        try {
                            JSONObject obj = new JSONObject(signupResponse.errorBody().string());
                            ifViewAttached(view ->  {
                                try {
                                    view.showError(obj.getJSONObject("error").getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    view.showError("Unknown Error");
                                }
                            });
                        } catch (Exception e) {
                            ifViewAttached(view ->  view.showError(e.getMessage()));
                        }
                    }else{
                        ifViewAttached(view -> view.showError("Unknown Error"));
                    }
                }, error -> {
                    // Network or transport failures arrive here instead of as an unsuccessful
                    // response, so they show the throwable's message directly.
                    error.printStackTrace();
                    ifViewAttached(view -> view.showError(error.getLocalizedMessage()));
                });
    }

    /**
     * Detaching disposes the pending request as well, so the network result is dropped rather than
     * merely ignored by ifViewAttached.
     */
    @Override
    public void detachView() {
        super.detachView();
        cleanDisposable();
    }

    /**
     * Signs in with the credentials just used for signup. The token is handed to the view in
     * doOnSuccess, which sits before observeOn in the chain and so is not moved to the main thread
     * by it. The subscriber then handles success, server errors and failures.
     */
    private void login(final MyTraderUser.Customer customer) {
        LoginRequest request = new LoginRequest(customer.getEmail(),customer.getPassword());
        final Gson gson =  new Gson();
        cleanDisposable();
        disposable = apiService
                .signin(request)
                .doOnSuccess(response -> {
                    // Failed responses carry no body; their error is handled below
                    if (response.isSuccessful() && response.body() != null) {
                        ifViewAttached(view -> view.saveUserToken(response.body().getAuth()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.isSuccessful()){
                        // Updates the shared current-user object with login state and credentials,
                        // and sets its installations to null.
                        MyTraderUser.getCurrentUser().setLogin(true);
                        MyTraderUser.getCurrentUser().setPassword(customer.getPassword());
                        MyTraderUser.getCurrentUser().setEmail(customer.getEmail());
                        MyTraderUser.setInstallations(null);
                        // Handler() without a looper argument binds to the current thread's
                        // looper, which observeOn makes the main thread. The attach check runs
                        // when the 2000 ms delay ends, so a view detached during the wait is not
                        // touched.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ifViewAttached(AccountSignupMvpView::openMyTraderFragment);
                            }
                        },2000);
                    } else if(response.errorBody() != null) {
                        try {
                            // Gson maps the error body onto ErrorResponse. A parse failure or a
                            // missing error object throws inside the try and shows "Unknown Error"
                            // instead.
                            ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                            ifViewAttached(view ->  view.showError(errorResponse.getError().getMessage()));
                        } catch (Exception e) {
                            ifViewAttached(view ->  view.showError("Unknown Error"));
                        }
                    } else {
                        ifViewAttached(view ->  view.showError("Unknown Error"));
                    }
                },error -> {
                    error.printStackTrace();
                    ifViewAttached(view -> view.showError(error.getLocalizedMessage()));
                });
    }

    /**
     * Signs in with only {"customerEmail": email}, following a Google-email signup. Unlike login
     * it also calls MyTrader.sync on success. On failure it shows a fixed generic or timeout
     * message and only logs the server's text.
     */
    private void logUserInWithGoogleEmail(String email) {
        DWSLog.v("DBG", "In logUserInWithGoogleEmail");
        final Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerEmail", email);
        cleanDisposable();
        disposable = apiService
                .logInCustomer(params)
                .doOnSuccess(response -> {
                    switch (response.code())  {
                        case 401:
                        case 403:
                            break;
                        case 400:
                            break;
                        default:
                            break;
                    }
                })
                .doOnSuccess(response -> {
                    // Failed responses carry no body; their error is handled below
                    if (response.isSuccessful() && response.body() != null) {
                        ifViewAttached(view -> view.saveUserToken(response.body().getAuth()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success no password is stored, only the email, since this path never had
                    // one.
                    if(response.isSuccessful()){
                        MyTraderUser.getCurrentUser().setLogin(true);
                        MyTraderUser.getCurrentUser().setEmail(email);
                        MyTraderUser.setInstallations(null);
                        MyTrader.sync();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ifViewAttached(AccountSignupMvpView::openMyTraderFragment);
                            }
                        },2000);
                    } else {
                        // A null errorBody throws here and is swallowed by the empty catch, so the
                        // generic message below still appears in every unsuccessful case.
                        try {
                            ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                            Log.e(SigninFragment.TAG, errorResponse.getError().getMessage());
                        } catch (Exception e) {

                        }
                        displayGenericErrorMessage();
                    }
                }, error -> {
                    error.printStackTrace();
                    try {
                        // requireNonNull throws on a null message, and the empty catch then skips
                        // the log line without affecting the message shown next.
                        Log.e(SigninFragment.TAG, Objects.requireNonNull(error.getLocalizedMessage()));
                    } catch ( Exception e ) {}
                    // Only a message exactly equal to "timeout" gets the timeout dialog; any other
                    // failure, including a null message, gets the generic one.
                    if(error.getLocalizedMessage() != null && error.getLocalizedMessage().equals("timeout")) {
                        ifViewAttached(view -> view.showMessage("error", "Server Timeout", "Please wait a few minutes and try again."));
                    } else {
                        displayGenericErrorMessage();
                    }
                });
    }

    /**
     * Builds {"customer":{"email1":email,"type":"customer","generatePassword":"true"}}.
     * generatePassword is sent as the string "true", not a JSON boolean, because a String is
     * passed to toJsonTree. No password is sent, which is why the follow-up sign-in goes by email
     * only.
     */
    public void createAccountWithGoogleEmail(String email) {
        JsonObject requestData = new JsonObject();
        JsonObject child = new JsonObject();
        child.add("email1", new Gson().toJsonTree(email));
        child.add("type", new Gson().toJsonTree("customer"));
        child.add("generatePassword", new Gson().toJsonTree("true"));
        requestData.add("customer", child);

        cleanDisposable();
        disposable = apiService.signup(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signupResponse -> {
                    if (signupResponse.isSuccessful()) {
                        ifViewAttached(view -> view.showMessage("success", null, "Account created"));
                        logUserInWithGoogleEmail(email);
                    } else if (signupResponse.errorBody() != null) {
                        try {
                            JSONObject obj = new JSONObject(signupResponse.errorBody().string());
                            ifViewAttached(view -> {
                                try {
                                    view.showError(obj.getJSONObject("error").getString("message"));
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
                }, error -> {
                    error.printStackTrace();
                    ifViewAttached(view -> view.showError(error.getLocalizedMessage()));
                });
    }

    /**
     * Shared by both failure branches of the email sign-in, so server and transport errors look
     * the same to the user.
     */
    private void displayGenericErrorMessage() {
        ifViewAttached(view -> view.showMessage("error", "Something Went Wrong", "Please wait a few minutes and try again."));
    }
}
