/*
 * Drives a two-step login panel bound to ComponentUserLoginBinding: an email step that asks
 * SignInViewModel whether an account exists, then a password step, with forgot-password, Google
 * sign-in, biometric sign-in and sign-up hand-off beside them. Click handlers only start work on
 * the view model, and results come back through the LiveData observers registered in
 * initObservers. Those observers switch screens, show dialogs, store the signed-in user in
 * MyTraderUser and chain the next view model call. A successful password or Google login leads to
 * checkCoreAuth, whose result either opens the post-login destination through openMyTraderFragment
 * or asks for a password update. The Google picker result only arrives when the owner forwards it
 * to activityResult, and cleanup disposes a pending saved-listings deletion.
 */
package com.OBRERIO.traderonline.ui.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.OBRERIO.traderonline.MyTrader;
import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.CustomerServiceInfo;
import com.OBRERIO.traderonline.data.model.LoginResponse;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.databinding.ComponentUserLoginBinding;
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity;
import com.OBRERIO.traderonline.ui.profile.signin.AccountInformationResponse;
import com.OBRERIO.traderonline.ui.profile.signin.SignInViewModel;
import com.OBRERIO.traderonline.util.CustomFieldErrorHandler;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.DataState;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.IntentHelper;
import com.OBRERIO.traderonline.util.KeyboardUtilsKt;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.EntryPointAccessors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.concurrent.Executor;

/**
 * Not a view itself: it wires behaviour onto an inflated login binding, and its observers are tied
 * to the given LifecycleOwner, so they stop receiving results once that owner is destroyed.
 */
public class AccountLogIn
{
    private final LifecycleOwner lifecycleOwner;
    /**
     * Request code matched by the three-argument activityResult overload, for hosts that start the
     * Google picker with startActivityForResult instead of the launcher.
     */
    public static final int RC_SIGN_IN = 44;
    /**
     * Values of redirect that openMyTraderFragment checks; a null or any other redirect means no
     * extra screen is started after login.
     */
    public final static String REDIRECT_FROM_PAA_FORM = "fromPaaForm";
    public final static String REDIRECT_FROM_PAA_LANDING = "fromPaaLanding";
    private GoogleSignInClient googleSignInClient;
    /**
     * Channel and page name sent with every DWSTracker call made here.
     */
    public static final String PAGE_NAME = "myt/signin";
    public static final String CHANNEL = "myt";
    /**
     * Intent extra key set to true when returning to PaaFormActivity after login.
     */
    public static final String FROM_LOGIN = "From Login";
    private final CustomerServiceInfo customerServiceInfo;
    /**
     * Created on the first Continue click; until then it is null, which is why
     * showPasswordEntryScreen and closeLoginModal check it before hiding the error.
     */
    private CustomFieldErrorHandler emailFieldErrorHandler;

    /**
     * May be null; every call site checks it before use.
     */
    private final SignInListener signInListener;
    private EventListener eventListener;
    /**
     * Holds the saved-listings deletion started by showLoginAlertPopup so a repeat tap or cleanup
     * can dispose it.
     */
    private Disposable disposable;
    ComponentUserLoginBinding componentUserLogin;
    private final String redirect;

    NebulousApiService apiService;
    SocialLoginHelper socialLoginHelper;

    private final SignInViewModel signInViewModel;
    private final ActivityResultLauncher<Intent> intentGoogleSignIn;
    private final AppCompatActivity activity;

    /**
     * Key read from the "shared preferences" file by checkForBiometricUse; a null value means the
     * user has not yet been asked about biometric login.
     */
    public static final String LOGIN_PREFERENCE = "login_preference";

    /**
     * Message types handed to CustomAlertDialog to choose its success or error style.
     */
    public static final String SUCCESS_TYPE     = "success";
    public static final String ERROR_TYPE       = "error";

    public static final String TAG = AccountLogIn.class.getSimpleName();

    public AccountLogIn(
            LifecycleOwner lifecycleOwner,
            AppCompatActivity activity,
            SignInListener signInListener,
            ComponentUserLoginBinding componentUserLoginBinding,
            String redirect,
            EventListener eventListener,
            ActivityResultLauncher<Intent>
                    intentGoogleSignIn)
    {
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.componentUserLogin = componentUserLoginBinding;
        this.redirect = redirect;

        this.signInListener = signInListener;

        // ViewModelProvider on the activity scopes the view model to the activity, so other
        // components of the same activity get this same SignInViewModel instance.
        this.signInViewModel = (new ViewModelProvider(activity)).get(SignInViewModel.class);
        this.eventListener = eventListener;

        Context context = activity.getApplicationContext();
        // The helper comes from a Hilt entry point on the application context because this plain
        // class is not injected itself.
        AccountLoginEntryPoint accountLoginEntryPoint = EntryPointAccessors.fromApplication(context, AccountLoginEntryPoint.class);
        this.socialLoginHelper = accountLoginEntryPoint.socialLoginHelper();

        apiService = TraderApp.get(activity).getNebulousApiService();
        this.intentGoogleSignIn = intentGoogleSignIn;

        // Observers are registered before any click listener is set, so every view model result
        // started from this panel has an observer waiting for it.
        initObservers();

        // Prefills both the login email field and the forgot-password email field with the stored
        // user name when one exists.
        if (MyTraderUser.getCurrentUser().getUserName() != null) {
            componentUserLogin.email.setText(MyTraderUser.getCurrentUser().getUserName());
            componentUserLogin.emailPassword.setText(MyTraderUser.getCurrentUser().getUserName());
        }

        componentUserLogin.backArrow.setVisibility(View.VISIBLE);
        componentUserLogin.backArrow.setOnClickListener(view ->
        {
            closeLoginModal();
        });

        componentUserLogin.signUpLink.setOnClickListener((v) -> {
            onSignupClicked();
        });

        componentUserLogin.continueButton.setOnClickListener((v) -> {
            onContinueClicked();
        });

        componentUserLogin.loginButton.setOnClickListener((v) -> {
            onSignInClicked();
        });

        componentUserLogin.forgotPasswordLink.setOnClickListener((v) -> {
            onForgotPasswordClicked();
        });

        componentUserLogin.resetPasswordButton.setOnClickListener((v) -> {
            onResetPasswordClicked();
        });

        componentUserLogin.googleLoginButton.setOnClickListener((v) -> {
            onGoogleSigninClicked();
        });

        // Support contact data comes from the remote config cache and is parsed by
        // CustomerServiceInfo; the phone number shown here is the same one
        // onClickCallSupportButton dials.
        String customerServiceInfoCache = (new FirebaseConfig())
                .fetchCustomerServiceInfo();

        customerServiceInfo = new CustomerServiceInfo(customerServiceInfoCache);

        componentUserLogin.supportPhone.setText(customerServiceInfo.getPhoneNumber());
        componentUserLogin.supportPhone.setPaintFlags(componentUserLogin.supportPhone.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG );

        // Adds the underline flag to the support email link by combining it with the support phone
        // link's paint flags.
        componentUserLogin.supportEmail.setPaintFlags(componentUserLogin.supportPhone.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG );

        // Google button visibility is decided once here and again each time the password step is
        // shown.
        handleGoogleSignInVisibility();
    }

    /**
     * Registers every result observer in one place. Each one ignores null, acts on Loading,
     * Success or Error, and ends by asking the view model to reset its stream, since LiveData
     * replays its last value to observers that attach later.
     */
    private void initObservers() {
        signInViewModel.getCoreAuthStatusLiveData().observe(lifecycleOwner, (result) -> {
            if(result == null) return;

            // Core auth is the last step of both login paths, so this is where the loader left on
            // by a successful login is hidden.
            hideLoader();
            if(result instanceof DataState.Success<?>) {

                DataState.Success<Boolean> successResult = (DataState.Success<Boolean>) result;
                // True means no password update is needed and login continues; false opens the
                // update-password dialog. An Error still continues to the post-login destination
                // rather than blocking the user.
                if (successResult.getData()) {
                    openMyTraderFragment();
                } else {
                    showCoreAuthPopup();
                }
            } else if (result instanceof DataState.Error) {
                openMyTraderFragment();
            }
            signInViewModel.setCoreAuthStatusLiveDataToDefaultState();
        });

        // Result of validateAccount, started from the update-password dialog: on success a
        // link-sent message is shown and the user continues to the post-login destination anyway.
        signInViewModel.getCustomerAccountValidationLiveData().observe(lifecycleOwner, (result) -> {
            if(result == null) return;

            if (result instanceof DataState.Loading) {
                showLoader();
            }  else if(result instanceof DataState.Success<?>) {
                hideLoader();
                showMessage(
                        SUCCESS_TYPE,
                        ContextCompat.getString(activity, R.string.link_sent),
                        ContextCompat.getString(activity, R.string.please_check_your_email)
                );

                openMyTraderFragment();
            } else if (result instanceof DataState.Error) {
                hideLoader();
                DataState.Error errorResult = (DataState.Error) result;
                showMessage(ERROR_TYPE, errorResult.getErrorTitle(), errorResult.getErrorMessage());
            }
            signInViewModel.setCustomerAccountValidationLiveDataToDefaultState();
        });

        // Reached only after a 403 on password or Google login. Success here means the account is
        // locked; on error the message is shown and the Google client is signed out so the next
        // Google attempt starts fresh.
        signInViewModel.getAccountStatusLiveData().observe(lifecycleOwner, (result) -> {
            if(result == null) return;

            hideLoader();
            if (result instanceof DataState.Success<?>) {
                showAccountLockedPopup();
            } else if (result instanceof DataState.Error) {
                DataState.Error errorResult = (DataState.Error) result;
                showMessage(
                        ERROR_TYPE,
                        errorResult.getErrorTitle(),
                        errorResult.getErrorMessage());
                GoogleAuthManager.getInstance(activity.getApplicationContext()).getClient().signOut();
            }

            signInViewModel.setAccountStatusLiveDataToDefaultState();
        });

        signInViewModel.getLoginLiveData().observe(lifecycleOwner, result -> {
            if(result == null) return;

            if (result instanceof DataState.Loading) {
                showLoader();
            } else if(result instanceof DataState.Success<?>) {
                // Stores the credentials returned by the login response on the current user, so
                // displayBiometricPrompt can later sign in with them without the user typing.
                DataState.Success<LoginResponse> successResult = (DataState.Success<LoginResponse>) result;
                String userName = successResult.getData().getEmail();
                String password = successResult.getData().getPassword();

                MyTraderUser.getCurrentUser().setLogin(true);
                MyTraderUser.getCurrentUser().setEmail(userName);
                MyTraderUser.getCurrentUser().setPassword(password);
                // Clears the stored installations before MyTrader.sync runs for the new session.
                MyTraderUser.setInstallations(null);

                MyTrader.sync();

                signInViewModel.fetchAndStoreCustomerInfo();
 
                // Waits 500 ms before checkCoreAuth when the current user does not report as
                // logged in, otherwise runs it at once; the loader stays visible until the core
                // auth observer hides it.
                long delay = !MyTraderUser.getCurrentUser().isLoggedIn() ? 500 : 0;

                OSUtilities.executeDelayedAction(delay, signInViewModel::checkCoreAuth);

                if(this.signInListener != null) {
                    this.signInListener.onSignInSuccess(false);
                }
            } else if (result instanceof DataState.Error) {
                DataState.Error errorResult = (DataState.Error) result;
                // A 403 is not shown to the user directly: it triggers checkAccountStatus, whose
                // observer decides between the locked popup and an error message. The loader stays
                // on for that call.
                if (errorResult.getErrorCode() != null && errorResult.getErrorCode() == 403 ) {
                    signInViewModel.checkAccountStatus();
                } else {
                    hideLoader();

                    showMessage(
                            ERROR_TYPE,
                            errorResult.getErrorTitle(),
                            errorResult.getErrorMessage());
                }
            }

            signInViewModel.setLoginLiveDataToDefaultState();
        });

        signInViewModel.getAccountValidationLiveData().observe(lifecycleOwner, (result) -> {
            if(result == null) return;

            if (result instanceof DataState.Loading) {
                showLoader();
            } else if(result instanceof DataState.Success<?>) {
                hideLoader();
                DataState.Success<AccountInformationResponse> successResult = (DataState.Success<AccountInformationResponse>) result;
                AccountInformationResponse data = successResult.getData();

                // Email step outcome: an existing account moves to the password step, an unknown
                // email opens sign-up with the typed email.
                if (data.isAccountAlreadyCreated) {
                    showPasswordEntryScreen();
                } else {
                    onSignupClicked();
                }
            } else if(result instanceof DataState.Error) {
                hideLoader();

                // The view model flags errors caused by a null account status; only those get a
                // generic try-later message, and the flag is cleared so the next error is judged
                // afresh. Every other validation error is treated as a locked account.
                if (signInViewModel.isValidationErrorDueToNullStatus()) {
                    showMessage(
                            ERROR_TYPE,
                            activity.getString(R.string.login_error_title),
                            activity.getString(R.string.error_try_again_later)
                    );

                    //reset flag
                    signInViewModel.setValidationErrorDueToNullStatus(false);
                } else {
                    showAccountLockedPopup();
                }
            }
            signInViewModel.setAccountValidationLiveDataToDefaultState();
        });

        signInViewModel.getGoogleAccountValidationLiveData().observe(lifecycleOwner, (result) -> {
            if(result == null) return;

            if (result instanceof DataState.Loading) {
                showLoader();
            } else if(result instanceof DataState.Success<?>) {
                DataState.Success<AccountInformationResponse> successResult = (DataState.Success<AccountInformationResponse>) result;
                AccountInformationResponse data = successResult.getData();

                // After the Google picker, an existing account logs in with the Google id token
                // and a new one is created first; creation success then calls
                // logUserInWithGoogleEmail in turn.
                if (data.isAccountAlreadyCreated) {
                    signInViewModel.logUserInWithGoogleEmail(data.emailAddress, data.idToken);
                } else {
                    signInViewModel.createAccountWithGoogleEmail(data.emailAddress, data.idToken);
                }
            } else if(result instanceof DataState.Error) {
                hideLoader();
                showAccountLockedPopup();
            }
            signInViewModel.setGoogleAccountValidationLiveDataToDefaultState();
        });

        signInViewModel.getGoogleLoginLiveData().observe(lifecycleOwner, result -> {
            if(result == null) return;

            if (result instanceof DataState.Success<?>) {
                // Google login returns only the email, so unlike the password path no password is
                // stored on the user and biometric login has none to reuse.
                DataState.Success<String> successResult = (DataState.Success<String>) result;
                String userName = successResult.getData();

                MyTraderUser.getCurrentUser().setLogin(true);
                MyTraderUser.getCurrentUser().setEmail(userName);
                MyTraderUser.setInstallations(null);

                MyTrader.sync();

                signInViewModel.fetchAndStoreCustomerInfo();
                signInViewModel.checkCoreAuth();


            } else if (result instanceof DataState.Error) {
                DataState.Error errorResult = (DataState.Error) result;
                if (errorResult.getErrorCode() != null && errorResult.getErrorCode() == 403 ) {

                    // When the error asks for a fresh Google token, a silent sign-in gets a new id
                    // token and retries the login once; if that also fails, the account status
                    // check decides what to show.
                    if (errorResult.getWithRefreshGoogleToken()) {
                        GoogleAuthManager.getInstance(activity.getApplicationContext()).getClient().silentSignIn()
                                .addOnCompleteListener((task) -> {
                                    if (task.isSuccessful()) {
                                        signInViewModel.logUserInWithGoogleEmail(
                                                task.getResult().getEmail(),
                                                task.getResult().getIdToken()
                                        );
                                    } else {
                                        signInViewModel.checkAccountStatus();
                                    }
                                });
                    } else {
                        signInViewModel.checkAccountStatus();
                    }

                } else {
                    hideLoader();
                    showMessage(
                            ERROR_TYPE,
                            errorResult.getErrorTitle(),
                            errorResult.getErrorMessage());
                }
            }

            signInViewModel.setGoogleLoginLiveDataToDefaultState();
        });

        signInViewModel.getGoogleAccountCreationLiveData().observe(lifecycleOwner, (result) -> {
            if(result == null) return;

            if (result instanceof DataState.Success<?>) {
                DataState.Success<AccountInformationResponse> successResult = (DataState.Success<AccountInformationResponse>) result;
                AccountInformationResponse data = successResult.getData();

                // Shows the account-created message and immediately logs in with the same email
                // and token, so a new Google user does not have to sign in a second time.
                showMessage(SUCCESS_TYPE, null, ContextCompat.getString(activity, R.string.account_created));

                signInViewModel.logUserInWithGoogleEmail(data.emailAddress, data.idToken);
            } else if(result instanceof DataState.Error) {
                DataState.Error errorResult = (DataState.Error) result;
                hideLoader();

                showError(errorResult.getErrorMessage());
            }

            signInViewModel.setGoogleAccountCreationLiveDataToDefaultState();
        });
    }

    private void showLoader() {
        componentUserLogin.loadingIcon.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        componentUserLogin.loadingIcon.setVisibility(View.GONE);
    }

    /**
     * Offers biometric login only when the device supports it. With no saved preference the user
     * is asked first; a saved "biometric" value opens the prompt directly, and any other saved
     * value does nothing.
     */
    public void checkForBiometricUse()
    {
        if(OSUtilities.canUseBiometrics(activity))
        {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
            String savedPref = sharedPreferences.getString(LOGIN_PREFERENCE, null);

            if(savedPref == null)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.account_settings_biometric_label_text));
                builder.setMessage(activity.getString(R.string.alert_message_text_biometric_login));

                // Accepting records the choice through OSUtilities and opens the prompt straight
                // away; cancelling records the refusal so this question is skipped next time.
                builder.setPositiveButton(android.R.string.ok, (dialog, which) ->
                {
                    OSUtilities.saveBiometriceChoice(true);
                    dialog.dismiss();

                    displayBiometricPrompt();
                });
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) ->
                {
                    OSUtilities.saveBiometriceChoice(false);
                    dialog.dismiss();
                });

                builder.show();
            }
            else
            {
                if(savedPref.equals("biometric"))
                {
                    displayBiometricPrompt();
                }
            }
        }
    }

    /**
     * Builds and shows the biometric prompt on the main thread executor; any exception while
     * building or showing it is logged as a non-fatal error instead of crashing the login screen.
     */
    private void displayBiometricPrompt()
    {
        try
        {
            Executor executor = ContextCompat.getMainExecutor(activity);
            BiometricPrompt biometricPrompt = new BiometricPrompt(activity,
                    executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString)
                {
                    // Errors, including the user cancelling, are only logged; the login panel
                    // stays as it is.
                    super.onAuthenticationError(errorCode, errString);

                    DWSLog.v("DBG", "errorCode: "+errorCode);
                    DWSLog.v("DBG", "error: "+errString);
                }

                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result)
                {
                    super.onAuthenticationSucceeded(result);

                    // Succeeds by signing in with the user name and password stored on
                    // MyTraderUser from the last password login.
                    onSignIn(MyTraderUser.getCurrentUser().getUserName(), MyTraderUser.getCurrentUser().getPassword());
                }

                @Override
                public void onAuthenticationFailed()
                {
                    super.onAuthenticationFailed();
                }
            });

            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(R.string.biometric_prompt_title_text))
                    .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle_text))
                    .setDescription(activity.getString(R.string.biometric_prompt_description_text))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                            | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false)
                    .build();

            biometricPrompt.authenticate(promptInfo);
        }
        catch(Exception ex)
        {
            OSUtilities.logFirebaseNonfatalError("Problem with displayBiometricPrompt", ex);
        }
    }

    /**
     * Prepares the Google client, records the start of Google login in analytics, then launches
     * the picker through the launcher; the result returns through activityResult(Intent).
     */
    private void onGoogleSigninClicked() {
        initGoogleSignIn();
        DWSTracker.trackGenericDataTrack(
                activity,
                CHANNEL,
                PAGE_NAME,
                "Google Login Initiated"
        );
        Intent signInIntent = GoogleAuthManager.getInstance(activity.getApplicationContext()).getClient().getSignInIntent();
        intentGoogleSignIn.launch(signInIntent);
    }

    private void initGoogleSignIn() {
        // Signs out of the Google client before the picker opens so the user can choose an account
        // again; any exception from that sign-out is ignored so the picker still launches.
        GoogleSignIn.getLastSignedInAccount(activity);
        googleSignInClient = GoogleAuthManager.getInstance(activity.getApplicationContext()).getClient();

        try {
            GoogleAuthManager.getInstance(activity.getApplicationContext()).signOut(() -> {
                return null;
            });
        } catch (Exception e) {

        }
    }

    private String getEmail() {
        return componentUserLogin.email.getText().toString().toLowerCase();
    }

    private String getPassword() {
        return componentUserLogin.password.getText().toString();
    }

    /**
     * Validates the raw email text, empty first and then format, showing the matching field error
     * and stopping; only a valid address is sent, lowercased, to the account check.
     */
    private void onContinueClicked() {
        KeyboardUtilsKt.hideSoftKeyboard(
                this.activity,
                componentUserLogin.email
        );

        String email = componentUserLogin.email.getText().toString();

        emailFieldErrorHandler = new CustomFieldErrorHandler(
                activity,
                componentUserLogin.emailFieldWrapper,
                componentUserLogin.emailLabel,
                componentUserLogin.email,
                componentUserLogin.emailErrorMessage,
                componentUserLogin.emailErrortext
        );

        if (email.isEmpty()) {
            emailFieldErrorHandler.showError(
                    activity.getString(R.string.error_email_required)
            );
            return;
        }

        if (!StringUtils.isEmailValid(email)) {
            emailFieldErrorHandler.showError(
                    activity.getString(R.string.error_valid_email_required)
            );
            return;
        }

        checkEmailForValidAccount(this.getEmail());
    }

    /**
     * Passes the typed email, or null when the field is empty, so the sign-up form can be
     * prefilled. Without an eventListener the activity must implement EventListener, otherwise the
     * cast throws ClassCastException.
     */
    private void onSignupClicked() {
        String newEmail = null;

        if (!componentUserLogin.email.getText().toString().isEmpty()) {
            newEmail = componentUserLogin.email.getText().toString();
        }

        this.closeLoginModal();

        if (this.eventListener != null) {
            this.eventListener.openSignupModal(newEmail);
            return;
        }

        ((EventListener) this.activity).openSignupModal(newEmail);
    }

    public void onSignInClicked()
    {
        KeyboardUtilsKt.hideSoftKeyboard(
                this.activity,
                componentUserLogin.password
        );

        // Track Sign in Initiated
        DWSTracker.trackGenericEvent(
                activity,
                CHANNEL,
                PAGE_NAME,
                "Login Initiated"
        );

        String savedUsername = MyTraderUser
                .getCurrentUser()
                .getUserName();
        String username = getEmail();
        if (savedUsername != null && !savedUsername.equalsIgnoreCase(username)) {
            showLoginAlertPopup();
        } else {
            onSignIn(this.getEmail(), this.getPassword());
        }
    }

    public void onForgotPasswordClicked() {
        showForgotPasswordScreen();
    }

    /**
     * Replaces the password step with the reset form, prefilled with the lowercased login email,
     * and shows the support contacts; the back arrow now returns to the password step instead of
     * closing.
     */
    public void showForgotPasswordScreen() {
        componentUserLogin.stepTwo.setVisibility(View.GONE);
        componentUserLogin.emailPassword.setText(
                this.getEmail()
        );
        componentUserLogin.loginTitle.setText(R.string.account_login_forgot_password_text);
        componentUserLogin.backArrow.setOnClickListener((v) -> {
            hideForgotPasswordScreen();
        });

        // The Google button is hidden here and made visible again only through
        // showPasswordEntryScreen when the reset form is left.
        componentUserLogin.googleLoginButton.setVisibility(View.GONE);
        componentUserLogin.forgotPasswordSection.setVisibility(View.VISIBLE);
        componentUserLogin.customerServiceSection.setVisibility(View.VISIBLE);

        componentUserLogin.supportPhone.setOnClickListener((v) -> {
            onClickCallSupportButton();
        });

        componentUserLogin.supportEmail.setOnClickListener((v) -> {
            onClickEmailSupportButton();
        });
    }

    public void hideForgotPasswordScreen() {
        componentUserLogin.forgotPasswordSection.setVisibility(View.GONE);
        componentUserLogin.customerServiceSection.setVisibility(View.GONE);
        showPasswordEntryScreen();
    }

    /**
     * If starting the dial intent throws, the same phone number is offered through a share-text
     * intent instead.
     */
    public void onClickCallSupportButton() {
        try {
            Intent callSupportIntent = IntentHelper.createPhoneCallIntent(
                    customerServiceInfo.getPhoneNumber()
            );
            this.activity.startActivity(callSupportIntent);
        } catch (Throwable throwable) {
            // Fall back to sharing the number as text
            Intent callSupportTextIntent = IntentHelper.createShareTextIntent(
                    customerServiceInfo.getPhoneNumber()
            );
            this.activity.startActivity(callSupportTextIntent);
        }
    }

    public void onClickEmailSupportButton() {
        String emailAddress = ResUtil.getInstance().getString(R.string.customerservice_email);

        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the address and
        // subject travel as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ emailAddress });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help with login");

        this.activity.startActivity(
                Intent.createChooser(
                        emailIntent,
                        "Send mail..."
                )
        );
    }

    /**
     * Same empty and format checks as the email step, but against the reset form's own field and
     * error views; the error is hidden before the request is sent.
     */
    private void onResetPasswordClicked() {
        String email = componentUserLogin.emailPassword.getText().toString();

        CustomFieldErrorHandler emailPasswordFieldErrorHandler = new CustomFieldErrorHandler(
                activity,
                componentUserLogin.emailPasswordFieldWrapper,
                componentUserLogin.emailPasswordLabel,
                componentUserLogin.emailPassword,
                componentUserLogin.emailPasswordErrorMessage,
                componentUserLogin.emailPasswordErrortext
        );

        if (email.isEmpty()) {
            emailPasswordFieldErrorHandler.showError(
                    activity.getString(R.string.error_email_required)
            );
            return;
        }

        if (!StringUtils.isEmailValid(email)) {
            emailPasswordFieldErrorHandler.showError(
                    activity.getString(R.string.error_valid_email_required)
            );
            return;
        }

        emailPasswordFieldErrorHandler.hideError();

        requestPassword();
    }

    /**
     * Sends the reset request on the io scheduler and handles the result on the main thread,
     * building a success dialog that names the email or a generic failure dialog; the subscription
     * is not kept, so cleanup does not cancel it.
     */
    private void requestPassword() {
        String email = componentUserLogin.emailPassword.getText().toString();

        TraderApp app = TraderApp.get(activity);
        app.getNebulousApiService().resetPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (response) -> {
                            String message = activity.getString(
                                    R.string.reset_password_success_message,
                                    email
                            );

                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(
                                    activity,
                                    SUCCESS_TYPE,
                                    activity.getString(R.string.reset_password_success_message_title),
                                    message
                            );
                        }, (e) -> {
                            String message = activity.getString(R.string.requesting_password_failed_message);

                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(
                                    activity,
                                    ERROR_TYPE,
                                    activity.getString(R.string.reset_password_failure_message_title_text),
                                    message
                            );
                        }
                );
    }

    /**
     * Overload for the startActivityForResult route: only RC_SIGN_IN results are handled and any
     * other request code is ignored.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }
    /**
     * Overload for the ActivityResultLauncher route, where no request code is involved.
     */
    public void activityResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleGoogleSignInResult(task);
    }


    /**
     * getResult throws ApiException when the picker failed or was cancelled; the status code is
     * logged and a generic Google login error is shown. On success the Google email and id token
     * go to the account check.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            signInViewModel.checkForValidAccountFromGoogleEmail(account.getEmail(), account.getIdToken());
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.v("DBG","signInResult:failed code=" + e.getStatusCode());
            showError(activity.getString(R.string.error_message_google_login));
        }
    }

    /**
     * Single entry point for password login used by the button, biometric success and the
     * different-user popup; the outcome arrives in the login LiveData observer.
     */
    public void onSignIn(String username, String password)
    {
        this.signInViewModel.onSignIn(username, password);
    }

    /*-----------------------------------------------------------------------------------------------
    | Helpers
    +----------------------------------------------------------------------------------------------*/

    public void showMessage(String messageType, String title, String message)
    {
        // The keyboard is hidden first so it does not cover the dialog.
        KeyboardUtilsKt
                .hideSoftKeyboard(
                        activity,
                        componentUserLogin.getRoot()
                );
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(
                activity,
                messageType,
                title,
                message
        );
    }

    public void checkEmailForValidAccount(String email) {
        signInViewModel.checkEmailForValidAccount(email);
    }

    /**
     * Shows step two with an empty password, clearing any email error first. The back arrow goes
     * back to the email step while step two is visible and closes the panel otherwise.
     */
    public void showPasswordEntryScreen()
    {
        if (this.emailFieldErrorHandler != null) {
            this.emailFieldErrorHandler.hideError();
        }

        componentUserLogin.password.setText("");
        componentUserLogin.stepOne.setVisibility(View.GONE);
        componentUserLogin.loginTitle.setText(
                activity.getString(R.string.log_in_title_text)
        );
        componentUserLogin.stepTwo.setVisibility(View.VISIBLE);
        componentUserLogin.backArrow.setOnClickListener(
                view ->
                {
                    if (componentUserLogin
                            .stepTwo
                            .getVisibility() == View.VISIBLE) {
                        hidePasswordEntryScreen();
                    } else {
                        closeLoginModal();
                    }
                }
        );
        componentUserLogin.backArrow.setVisibility(View.VISIBLE);

        handleGoogleSignInVisibility();
    }

    public void hidePasswordEntryScreen()
    {
        componentUserLogin.password.setText("");

        // Resets the field to a masked password and reapplies the Montserrat font, because setting
        // a password input type can change the field's typeface.
        componentUserLogin.password.setInputType(
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD
        );
        componentUserLogin.password.setTypeface(
                ResourcesCompat.getFont(
                        activity,
                        R.font.montserrat
                )
        );

        componentUserLogin.stepTwo.setVisibility(View.GONE);
        componentUserLogin.backArrow.setVisibility(View.GONE);

        this.showEmailEntryScreen();
    }

    public void showEmailEntryScreen()
    {
        componentUserLogin.loginTitle.setText(
                R.string.account_login_log_in_or_sign_up_text
        );
        componentUserLogin.stepOne.setVisibility(View.VISIBLE);
        componentUserLogin.backArrow.setVisibility(View.VISIBLE);
        componentUserLogin.backArrow.setOnClickListener((v) -> {
            closeLoginModal();
        });
    }

    /**
     * Clears any email field error so it is not still showing when the panel opens again; the same
     * EventListener-or-activity rule as onSignupClicked applies.
     */
    private void closeLoginModal() {
        if (this.emailFieldErrorHandler != null) {
            this.emailFieldErrorHandler.hideError();
        }

        if (this.eventListener != null) {
            this.eventListener.closeLoginModal();
            return;
        }

        ((EventListener) this.activity).closeLoginModal();
    }

    /**
     * Shown for locked accounts and most account validation errors; the contact button opens a
     * feedback email.
     */
    public void showAccountLockedPopup()
    {
        KeyboardUtilsKt
                .hideSoftKeyboard(
                        activity,
                        componentUserLogin.getRoot()
                );

        // Account Locked
        String title = ResUtil.getInstance()
                .getString(R.string.account_locked_title);
        String message = ResUtil.getInstance()
                .getString(R.string.account_locked_message);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.popup_dialog_custom_notice, null);

        TextView titleTextView = dialogLayout.findViewById(R.id.popup_title);
        titleTextView.setText(title);

        TextView textTextView = dialogLayout.findViewById(R.id.popup_text);
        textTextView.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle);

        builder.setView(dialogLayout)
                .setPositiveButton(
                        R.string.dialog_button_contact_text,
                        (dialog, which) -> {
                            dialog.dismiss();
                            sendFeedback();
                        })
                .setNegativeButton(
                        R.string.cancel,
                        (dialog, which) -> {
                            dialog.dismiss();
                        }
                );

        AlertDialog dialog = builder.create();

        // The window background is set once the dialog is shown, replacing the default frame with
        // a transparent one and then the rounded drawable; the other two popups use the same
        // steps.
        dialog.setOnShowListener(dialogInterface -> {
            Window window = ((AlertDialog) dialogInterface).getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
            }
        });

        dialog.show();
    }

    /**
     * Warns that a different user is signing in. Confirming deletes all locally saved listings,
     * then signs in with the typed credentials whether the deletion succeeds or fails.
     */
    public void showLoginAlertPopup()
    {
        String title = ResUtil.getInstance()
                .getString(R.string.login_different_user_title);
        String message = ResUtil.getInstance()
                .getString(R.string.login_different_user_message);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.popup_dialog_custom_notice, null);

        TextView titleTextView = dialogLayout.findViewById(R.id.popup_title);
        titleTextView.setText(title);

        TextView textTextView = dialogLayout.findViewById(R.id.popup_text);
        textTextView.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle);

        builder.setView(dialogLayout)
                .setPositiveButton(
                        R.string.ok,
                        (dialog, which) -> {
                            dialog.dismiss();

                            try {
                                RealmConfiguration realmConfiguration =
                                        TraderApp
                                                .get(activity)
                                                .getRealmConfiguration();

                                SavedListingsRepo savedListingsRepo = null;
                                savedListingsRepo = new SavedListingsRepo(
                                        new LocalSavedListingsDataSource(
                                                realmConfiguration
                                        )
                                );
                                // Disposes an earlier deletion that is still running so two
                                // deletions never each trigger a sign-in.
                                if (disposable != null
                                        && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                                disposable = savedListingsRepo.deleteAllListings()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                savedListings -> {
                                                    if (disposable != null
                                                            && !disposable.isDisposed()) {
                                                        disposable.dispose();
                                                        disposable = null;
                                                    }

                                                    // The sign-in is skipped if the activity is
                                                    // finishing or destroyed by the time the deletion
                                                    // completes.
                                                    if (activity.isFinishing() || activity.isDestroyed()) return;

                                                    onSignIn(this.getEmail(), this.getPassword());
                                                }, throwable -> {
                                                    if (disposable != null
                                                            && !disposable.isDisposed()) {
                                                        disposable.dispose();
                                                        disposable = null;
                                                    }
                                                    FirebaseCrashlytics
                                                            .getInstance()
                                                            .recordException(throwable);
                                                    if (activity.isFinishing() || activity.isDestroyed()) return;

                                                    onSignIn(this.getEmail(), this.getPassword());
                                                }
                                        );
                            } catch (Exception e) {
                                FirebaseCrashlytics
                                        .getInstance()
                                        .recordException(e);
                                onSignIn(this.getEmail(), this.getPassword());
                            }
                        })
                .setNegativeButton(
                        R.string.alert_dialog_button_later,
                        (dialog, which) -> {
                            dialog.dismiss();
                        }
                );

        AlertDialog dialog = builder.create();

        dialog.setOnShowListener(dialogInterface -> {
            Window window = ((AlertDialog) dialogInterface).getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
            }
        });

        dialog.show();
    }

    /**
     * Asks the user to update their password after core auth returns false. Updating starts
     * validateAccount with "password"; cancelling still continues to the post-login destination.
     */
    public void showCoreAuthPopup()
    {
        //Core Authentication
        String title = ResUtil.getInstance()
                .getString(R.string.update_password_title);
        String message = ResUtil.getInstance()
                .getString(R.string.update_password_message);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.popup_dialog_custom_notice, null);

        TextView titleTextView = dialogLayout.findViewById(R.id.popup_title);
        titleTextView.setText(title);

        TextView textTextView = dialogLayout.findViewById(R.id.popup_text);
        textTextView.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle);

        builder.setView(dialogLayout)
                .setPositiveButton(
                        R.string.text_button_dialog_force_update,
                        (dialog, which) -> {
                            dialog.dismiss();

                            validateAccount("password");
                        })
                .setNegativeButton(
                        R.string.cancel,
                        (dialog, which) -> {
                            dialog.dismiss();

                            openMyTraderFragment();
                        }
                );

        AlertDialog dialog = builder.create();

        dialog.setOnShowListener(dialogInterface -> {
            Window window = ((AlertDialog) dialogInterface).getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
            }
        });

        dialog.show();
    }

    public void validateAccount(String option) {
        signInViewModel.validateAccount(option);
    }

    /**
     * Error dialog with the standard login error title, used for Google sign-in and account
     * creation failures.
     */
    public void showError(String message) {
        showMessage(
                ERROR_TYPE,
                activity.getString(R.string.login_error_title),
                message
        );
    }

    /**
     * Error dialog with no title and no keyboard hiding, unlike showError.
     */
    public void showErrorMessage(String errorMessage)
    {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(
                activity,
                ERROR_TYPE,
                null,
                errorMessage
        );
    }

    /**
     * Opens an email chooser to the feedback address with a subject made from the site name and a
     * locked-account label, and a body of blank lines followed by the app version.
     */
    private void sendFeedback()
    {
        String emailAddress = ResUtil.getInstance().getString(R.string.feedback_email);

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                ResUtil.getInstance()
                        .getString(R.string.websiteName)
                        + " Android 26.18.1"
                        + " - Customer Account LOCKED"
        );
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                "\n\n\n\n"
                        + "\n\n\n\n"
                        + "\n\n"
                        + "Android Version: "
                        + "26.18.1"
        );

        activity
                .startActivity(
                        Intent.createChooser(
                                emailIntent,
                                "Send mail..."
                        )
                );
    }

    /**
     * Disposes a pending saved-listings deletion so its callback cannot start a sign-in after this
     * panel is gone; later calls do nothing.
     */
    public void cleanup() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }

    /**
     * Notifies the sign-in listener, then opens the redirect target: the ad form, brought to front
     * with FLAG_ACTIVITY_CLEAR_TOP and FROM_LOGIN set, or the user's listings. With a null or
     * other redirect no activity is started.
     */
    public void openMyTraderFragment()
    {
        invokeSignInListener();

        if (redirect != null && redirect.equals(REDIRECT_FROM_PAA_FORM)) {
            Intent fragmentIntent = new Intent(activity, PaaFormActivity.class);
            fragmentIntent.putExtra(FROM_LOGIN, true);
            fragmentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(fragmentIntent);
        } else if (redirect != null && redirect.equals(REDIRECT_FROM_PAA_LANDING)) {
            Intent fragmentIntent = new Intent(activity, MyListingsActivity.class);
            activity.startActivity(fragmentIntent);
        }
    }

    /**
     * Resets the panel to the email step before notifying, so it starts clean if shown again; with
     * no listener nothing happens, not even the reset.
     */
    private void invokeSignInListener() {
        if(this.signInListener != null) {
            hidePasswordEntryScreen();
            this.signInListener.onSignInSuccess(false);
        }
    }

    private void handleGoogleSignInVisibility() {
        if (socialLoginHelper.isSocialLoginDisabled()) {
            componentUserLogin.googleLoginButton.setVisibility(View.GONE);
        } else {
            componentUserLogin.googleLoginButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented either by the object passed to the constructor or by the host activity itself,
     * which closeLoginModal and onSignupClicked fall back to.
     */
    public interface EventListener {
        void closeLoginModal();
        void openSignupModal(String email);
    }

}
