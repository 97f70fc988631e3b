/*
 * Runs the sign-in screen as a two-step flow inside one layout: an email step, then a password
 * step, with a forgot-password section and a customer-service section, each shown or hidden by
 * toggling view visibility. Account checks and the actual sign-in go to a SigninPresenter built on
 * the app's API service, and the presenter answers through the SigninMvpView callbacks: showing
 * the password step, errors or popups, saving the token and opening the next screen. Google
 * sign-in runs as an activity-for-result round trip that ends in a presenter email check.
 * Biometric login replays the current user's stored username and password. The view binding is set
 * in onCreateView and read by every handler, while fromPAA, read in onViewCreated, decides where a
 * successful sign-in leads.
 */
package com.OBRERIO.traderonline.ui.profile.signin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.data.model.CustomerServiceInfo;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.databinding.FragmentSigninBinding;
import com.OBRERIO.traderonline.ui.base.BaseMvpFragment;
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity;
import com.OBRERIO.traderonline.ui.profile.MytraderActivity;
import com.OBRERIO.traderonline.ui.profile.signup.AccountSignupFragment;
import com.OBRERIO.traderonline.ui.profile.signup.email.EmailSignupFragment;
import com.OBRERIO.traderonline.util.CustomFieldErrorHandler;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.IntentHelper;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.StringUtils;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.concurrent.Executor;

@Deprecated
public class SigninFragment extends BaseMvpFragment<SigninMvpView, SigninPresenter> implements SigninMvpView {

    public static final String TAG = SigninFragment.class.getSimpleName();
    public static final String CHANNEL = "myt";
    /**
     * Resolves to "myt/signin" and is passed as the page name on every tracking call here.
     */
    public static final String PAGE_NAME = CHANNEL + "/signin";
    /**
     * SharedPreferences key read by checkForBiometricUse; a missing value means the user was never
     * asked, and the value "biometric" opens the prompt straight away.
     */
    public static final String LOGIN_PREFERENCE = "login_preference";
    /**
     * Extra key set to true on the intent that reopens the form activity after a sign-in started
     * from there.
     */
    public static final String FROM_LOGIN = "From Login";

    /**
     * Request code for the Google sign-in intent; onActivityResult only parses results that carry
     * it.
     */
    private static final int RC_SIGN_IN = 44;

    /**
     * Assigned in onCreateView; every click handler and presenter callback reads views through it,
     * so they can only run once the view exists.
     */
    private FragmentSigninBinding binding;
    /**
     * Rebuilt on every Google button tap by initGoogleSignIn, so no client state carries over
     * between attempts.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Built in onViewCreated from the remote-config JSON; it supplies the support phone number
     * both for display and for the call intent.
     */
    private CustomerServiceInfo customerServiceInfo;
    /**
     * Replaced on each Continue tap and each showFieldErrorMessage call; it stays null until one
     * of them runs, which is why showPasswordEntryScreen null-checks it.
     */
    private CustomFieldErrorHandler emailFieldErrorHandler;
    /**
     * Boxed Boolean that openMyTraderFragment unboxes, so onViewCreated must have set it before
     * the presenter reports a successful sign-in.
     */
    private Boolean fromPAA;

    public SigninFragment() {

    }

    public static SigninFragment newInstance() {
        return new SigninFragment();
    }

    @Override
    protected String currentFragmentName() {
        return this.getClass().getName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public SigninPresenter createPresenter() {
        // Gives the presenter the app-wide API service; the same service is also called directly
        // in requestPassword.
        return new SigninPresenter(TraderApp.get(getContext()).getNebulousApiService());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentSigninBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Prefills both the email-step field and the reset-password field with the stored
        // username, so a returning user can press Continue or Reset without typing.
        if (MyTraderUser.getCurrentUser().getUserName() != null){
            binding.email.setText(MyTraderUser.getCurrentUser().getUserName());
            binding.emailPassword.setText(MyTraderUser.getCurrentUser().getUserName());
        }

        // A missing activity, intent or extras bundle throws here, and the catch turns that into
        // false; for example, an activity started without extras returns null from getExtras,
        // which throws and leaves fromPAA false.
        try {
            fromPAA = getActivity().getIntent().getExtras().getBoolean("From PAA", false);
        } catch (Exception e) {
            fromPAA = false;
        }

        binding.signUpLink.setOnClickListener(v -> onSignupClicked());
        binding.continueButton.setOnClickListener(v -> onContinueClicked());
        binding.loginButton.setOnClickListener(v -> onSigninClicked());
        binding.forgotPasswordLink.setOnClickListener(v -> onForgotPasswordClicked());
        binding.resetPasswordButton.setOnClickListener(v -> onResetPasswordClicked());
        binding.googleLoginButton.setOnClickListener(v -> onGoogleSigninClicked());

        // Reads customer-service details from remote config; the support link text is underlined
        // by OR-ing the underline flag into the existing paint flags.
        String customerServiceInfoJson = new FirebaseConfig().fetchCustomerServiceInfo();
        customerServiceInfo = new CustomerServiceInfo(customerServiceInfoJson);
        binding.supportPhone.setText(customerServiceInfo.getPhoneNumber());
        binding.supportPhone.setPaintFlags(binding.supportPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.supportEmail.setPaintFlags(binding.supportPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Runs on every view creation, so the biometric question or prompt can appear each time
        // this screen is rebuilt.
        checkForBiometricUse();
    }

    /**
     * Acts only when OSUtilities reports biometrics are usable. With no saved preference, a dialog
     * asks once: OK saves the choice through OSUtilities and opens the prompt, and Cancel saves
     * the refusal. A saved "biometric" value opens the prompt directly, and any other value does
     * nothing.
     */
    private void checkForBiometricUse(){
        if (OSUtilities.canUseBiometrics(getContext())) {
            SharedPreferences loginPreferences = getContext().getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
            String loginPreferenceValue = loginPreferences.getString(LOGIN_PREFERENCE, null);

            if (loginPreferenceValue == null) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.alert_title_text_biometric_login)
                        .setMessage(R.string.alert_message_text_biometric_login)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            OSUtilities.saveBiometriceChoice(true);
                            dialog.dismiss();
                            displayBiometricPrompt();
                        })
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                            OSUtilities.saveBiometriceChoice(false);
                            dialog.dismiss();
                        })
                        .show();
            } else if (loginPreferenceValue.equals("biometric")) {
                displayBiometricPrompt();
            }
        }
    }

    /**
     * Builds a fresh client, records the attempt, then launches the account picker; the chosen
     * account comes back through onActivityResult under RC_SIGN_IN.
     */
    private void onGoogleSigninClicked(){
        initGoogleSignIn();

        DWSTracker.trackGenericDataTrack(getContext(), CHANNEL, PAGE_NAME, "Google Login Initiated");

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void initGoogleSignIn(){
        GoogleSignIn.getLastSignedInAccount(getContext());
        // Requests an ID token and the email address; only the email is used later, in
        // processEmailFromGoogleSignIn.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);

        // Signs the new client out of any earlier Google account. The listener is empty and
        // exceptions are swallowed, so a failed sign-out never blocks the sign-in intent, which is
        // fetched without waiting for it.
        try {
            mGoogleSignInClient.signOut().addOnCompleteListener(ContextCompat.getMainExecutor(getContext()), task -> {

            });
        } catch (Exception e){}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes go only to the superclass.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult(ApiException.class) rethrows a failed sign-in as ApiException; that path shows the
     * Google error dialog and logs a non-fatal error instead of calling the presenter.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            processEmailFromGoogleSignIn(account);
        } catch (ApiException e) {
            showError(getString(R.string.error_message_google_login));
            OSUtilities.logFirebaseNonfatalError(getString(R.string.error_log_message_google_login), e);
        }
    }

    /**
     * Only the account's email reaches the presenter, which decides from it whether a matching
     * account exists.
     */
    private void processEmailFromGoogleSignIn(GoogleSignInAccount account){
        String email = account.getEmail();
        presenter.checkForValidAccountFromGoogleEmail(email);
    }

    /**
     * Checks for an empty field first, then the email format, and stops at the first failure with
     * the matching message. The error handler is rebuilt on each tap over the reset-field views,
     * and only valid input clears the error and sends the request.
     */
    private void onResetPasswordClicked(){
        String email = binding.emailPassword.getText().toString();
        CustomFieldErrorHandler fieldErrorHandler = new CustomFieldErrorHandler(getContext(), binding.emailPasswordFieldWrapper, binding.emailPasswordLabel, binding.emailPassword, binding.emailPasswordErrorMessage, binding.emailPasswordErrortext);

        if (email.isEmpty()) {
            fieldErrorHandler.showError(getString(R.string.error_email_required));
            return;
        } else if (!StringUtils.isEmailValid(binding.emailPassword.getText().toString())) {
            fieldErrorHandler.showError(getString(R.string.error_valid_email_required));
            return;
        }
        fieldErrorHandler.hideError();
        requestPassword();
    }

    /**
     * Re-reads the reset field, calls the API on an IO thread and handles the result on the main
     * thread. The getActivity checks skip the dialogs once the fragment is detached, because
     * getString would then throw. Success and failure each build a CustomAlertDialog with the type
     * "success" or "error".
     */
    private void requestPassword() {
        String email = binding.emailPassword.getText().toString();

        TraderApp.get(getContext()).getNebulousApiService()
            .resetPassword(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                if (getActivity() != null) {
                    String message = getString(R.string.reset_password_success_message, email);
                    new CustomAlertDialog(getContext(), "success", getString(R.string.reset_password_success_message_title), message);
                }
            }, throwable -> {
                if (getActivity() != null) {
                    String message =  getString(R.string.reset_password_error_message);
                    new CustomAlertDialog(getContext(), "error", getString(R.string.reset_password_failure_message_title_text), message);
                }
            });
    }

    /**
     * ACTION_SENDTO with a bare mailto URI limits the choice to email apps; the address and
     * subject come from string resources.
     */
    public void onClickEmailSupportButton(){
        String emailAddress = getString(R.string.customerservice_email);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_login_help_title));

        startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * If starting the call intent throws, for example when no app handles it, the same phone
     * number is offered through a share-text intent instead.
     */
    public void onClickCallSupportButton(){
        try {
            startActivity(IntentHelper.createPhoneCallIntent(customerServiceInfo.getPhoneNumber()));
        } catch (Throwable t) {
            startActivity(IntentHelper.createShareTextIntent(customerServiceInfo.getPhoneNumber()));
        }
    }

    private void onContinueClicked() {
        String email = binding.email.getText().toString();
        emailFieldErrorHandler = new CustomFieldErrorHandler(getContext(), binding.emailFieldWrapper, binding.emailLabel, binding.email, binding.emailErrorMessage, binding.emailErrortext);

        if(email.isEmpty()){
            emailFieldErrorHandler.showError(getString(R.string.error_email_required));
            return;
        } else if (!StringUtils.isEmailValid(email)) {
            emailFieldErrorHandler.showError(getString(R.string.error_valid_email_required));
            return;
        }

        presenter.checkEmailForValidAccount(getEmail());
    }

    @Override
    public void onSignupClicked() {
        // Passes the current lowercased email on to the signup screen. The back-stack entry is
        // named with EmailSignupFragment's tag, and commitAllowingStateLoss lets the transaction
        // run even after state has been saved, at the cost of losing it on restore.
        getParentFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, AccountSignupFragment.newInstance(getEmail()))
            .addToBackStack(EmailSignupFragment.TAG)
            .commitAllowingStateLoss();
    }

    /**
     * Tries the store app's URI scheme first; if no activity handles it, ActivityNotFoundException
     * switches to the web page for the same app.
     */
    public void onDealerAppLinkClicked() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.commercial.imt2&hl=en_US"));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.commercial.imt2&hl=en_US"));
            startActivity(intent);
        }
    }

    public void onForgotPasswordClicked() {
        showForgotPasswordScreen();
    }

    public void onSigninClicked() {
        DWSTracker.trackGenericEvent(getActivity(), CHANNEL, PAGE_NAME, "Login Initiated");
        if (MyTraderUser.getCurrentUser().getUserName() != null && !MyTraderUser.getCurrentUser().getUserName().equals(binding.email.getText().toString())){
            showLoginAlertPopup();
        } else {
            binding.loadingIcon.setVisibility(View.VISIBLE);
            presenter.onSignIn(getEmail(), getPassword());
        }
    }

    /**
     * Warns that signing in as a different user clears saved listings. OK deletes all locally
     * saved listings and then signs in whether the deletion succeeds or fails, recording any
     * failure. Later only closes the dialog.
     */
    public void showLoginAlertPopup(){
        String dialogTitle = getString(R.string.login_different_user_title);
        String dialogMessage = getString(R.string.login_different_user_message);

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.popup_dialog_custom_notice, null);
        TextView dialogTitleTextview = view.findViewById(R.id.popup_title);
        dialogTitleTextview.setText(dialogTitle);
        TextView dialogTextview = view.findViewById(R.id.popup_text);
        dialogTextview.setText(dialogMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialogStyle);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
            //Delete saved Listings and sign into new user
            try {
                // A synchronous failure while building the repository still signs in, but without
                // showing the loading icon.
                RealmConfiguration realmConfiguration = TraderApp.get(getContext()).getRealmConfiguration();
                new SavedListingsRepo(new LocalSavedListingsDataSource(realmConfiguration))
                        .deleteAllListings()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            binding.loadingIcon.setVisibility(View.VISIBLE);
                            presenter.onSignIn(getEmail(), getPassword());
                        }, throwable -> {
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                            binding.loadingIcon.setVisibility(View.VISIBLE);
                            presenter.onSignIn(getEmail(), getPassword());
                        });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                presenter.onSignIn(getEmail(), getPassword());
            }
            // Dismisses as soon as the deletion is subscribed; the sign-in itself runs later in
            // the subscription callbacks.
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.alert_dialog_button_later, (dialog, id) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();
        // The window only exists once the dialog is showing, so the transparent base and the
        // rounded background are applied in the show listener.
        alertDialog.setOnShowListener(dialog -> {
            Window window = ((AlertDialog) dialog).getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
        });
        alertDialog.show();
    }

    /**
     * Ignores the error text passed in and repeats the local empty and format checks on the email
     * field; when both pass, nothing is shown.
     */
    @Override
    public void showFieldErrorMessage(String error){
        String email = binding.email.getText().toString();
        emailFieldErrorHandler = new CustomFieldErrorHandler(getContext(), binding.emailFieldWrapper, binding.emailLabel, binding.email, binding.emailErrorMessage, binding.emailErrortext);

        if(email.isEmpty()){
            emailFieldErrorHandler.showError(getString(R.string.error_email_required));
            return;
        } else if(!StringUtils.isEmailValid(email)){
            emailFieldErrorHandler.showError(getString(R.string.error_valid_email_required));
            return;
        }
    }

    @Override
    public void showMessage(String responseType, String responseTitle, String responseMessage) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        binding.loadingIcon.setVisibility(View.GONE);
        new CustomAlertDialog(getContext(),  responseType, responseTitle, responseMessage);
    }

    /**
     * Restores the first step; callers hide the password step and back arrow before calling it.
     */
    public void showEmailEntryScreen() {
        binding.loginTitle.setText(R.string.login_button_title_text);
        binding.stepOne.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the presenter once an email is accepted and by hideForgotPasswordScreen. The
     * back-arrow listener is rebound here each time because the forgot-password screen points it
     * somewhere else.
     */
    @Override
    public void showPasswordEntryScreen() {
        if(emailFieldErrorHandler != null){
            emailFieldErrorHandler.hideError();
        }
        binding.stepOne.setVisibility(View.GONE);
        binding.loginTitle.setText(R.string.log_in_title_text);
        binding.stepTwo.setVisibility(View.VISIBLE);
        binding.backArrow.setOnClickListener(v -> hidePasswordEntryScreen());
        binding.backArrow.setVisibility(View.VISIBLE);
        binding.googleLoginButton.setVisibility(View.VISIBLE);
    }

    /**
     * Back navigation from the password step to the email step.
     */
    public void hidePasswordEntryScreen() {
        binding.stepTwo.setVisibility(View.GONE);
        binding.backArrow.setVisibility(View.GONE);
        showEmailEntryScreen();
    }

    /**
     * Replaces the password step with the reset form and support links and points the back arrow
     * to hideForgotPasswordScreen. The support click listeners are attached only here, so they are
     * inactive until this screen has been opened once.
     */
    public void showForgotPasswordScreen() {
        binding.stepTwo.setVisibility(View.GONE);
        binding.loginTitle.setText("Forgot password?");
        binding.backArrow.setOnClickListener(v -> hideForgotPasswordScreen());
        binding.googleLoginButton.setVisibility(View.GONE);
        binding.forgotPasswordSection.setVisibility(View.VISIBLE);
        binding.customerServiceSection.setVisibility(View.VISIBLE);

        binding.supportPhone.setOnClickListener(v -> onClickCallSupportButton());
        binding.supportEmail.setOnClickListener(v -> onClickEmailSupportButton());
    }

    /**
     * Hides both forgot-password sections and returns to the password step, which also rebinds the
     * back arrow.
     */
    public void hideForgotPasswordScreen() {
        binding.forgotPasswordSection.setVisibility(View.GONE);
        binding.customerServiceSection.setVisibility(View.GONE);
        showPasswordEntryScreen();
    }

    /**
     * Every error goes through showMessage with the type "error" under the standard login error
     * title.
     */
    @Override
    public void showError(String error) {
        showMessage("error",  getString(R.string.log_in_error_text), error);
    }

    /**
     * Callbacks run on the main-thread executor, so they can touch views directly. Only a
     * successful authentication acts, signing in with the current user's stored username and
     * password; errors and failed attempts just call the superclass. Since device credentials are
     * allowed, the library forbids a negative button on the prompt, and none is set. Any exception
     * raised while building or starting the prompt is logged as non-fatal.
     */
    private void displayBiometricPrompt() {
        try {
            Executor executor = ContextCompat.getMainExecutor(binding.getRoot().getContext());

            BiometricPrompt biometricPrompt = new BiometricPrompt(this,
                    executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode,
                                                  @NonNull CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                }

                @Override
                public void onAuthenticationSucceeded(
                        @NonNull BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    binding.loadingIcon.setVisibility(View.VISIBLE);
                    presenter.onSignIn(MyTraderUser.getCurrentUser().getUserName(), MyTraderUser.getCurrentUser().getPassword());
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                }
            });

            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_prompt_title_text))
                    .setSubtitle(getString(R.string.biometric_prompt_subtitle_text))
                    .setDescription(getString(R.string.biometric_prompt_description_text))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false)
                    .build();

            biometricPrompt.authenticate(promptInfo);
        } catch (Exception e){
            OSUtilities.logFirebaseNonfatalError(getString(R.string.biometric_prompt_error_log_message), e);}
    }

    /**
     * Lowercased so the presenter always receives one casing; the text is not trimmed.
     */
    private String getEmail() {
        return binding.email.getText().toString().toLowerCase();
    }

    /**
     * Returned exactly as typed, with no trimming or case change.
     */
    private String getPassword() {
        return binding.password.getText().toString();
    }

    /**
     * Opens the form activity with the FROM_LOGIN flag when sign-in began there, and the account
     * activity otherwise; this fragment's activity is not finished either way.
     */
    @Override
    public void openMyTraderFragment() {
        // if they attempted to sign in from PAA, open to the PAA page
        if (fromPAA) {
            Intent intent = new Intent(getActivity(), PaaFormActivity.class);
            intent.putExtra(FROM_LOGIN,true);
            startActivity(intent);
            return;
        }

        Intent intent = new Intent(getActivity(), MytraderActivity.class);
        startActivity(intent);
    }

    @Override
    public void saveUserToken(String userAccessToken){
        // Built on the application context so the stored preference does not hold a reference to
        // the fragment's activity.
        AccessTokenPref accessTokenPref = new AccessTokenPref(getContext().getApplicationContext());
        accessTokenPref.getUserTokenPref().set(userAccessToken);
    }

    /**
     * Asks the user to update their password. Update dismisses the popup and has the presenter
     * validate the account with the "password" option, while Cancel continues to the same
     * destination as a normal successful sign-in.
     */
    @Override
    public void showCoreAuthPopup() {
        String dialogTitle = getString(R.string.update_password_title);
        String dialogMessage = getString(R.string.update_password_message);

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.popup_dialog_custom_notice, null);
        TextView dialogTitleTextview = view.findViewById(R.id.popup_title);
        dialogTitleTextview.setText(dialogTitle);
        TextView dialogTextview = view.findViewById(R.id.popup_text);
        dialogTextview.setText(dialogMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialogStyle);
        builder.setView(view);
        builder.setPositiveButton(R.string.alert_dialog_update_password_button_text, (dialog, id) -> {
            dialog.dismiss();
            presenter.validateAccount("password");
        });
        builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
            dialog.dismiss();
            openMyTraderFragment();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(dialog -> {
            Window window = ((AlertDialog) dialog).getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
        });
        alertDialog.show();
    }

    /**
     * Stops the loading icon and hides the keyboard before the popup appears; the contact button
     * dismisses the popup and opens a prefilled feedback email.
     */
    @Override
    public void showAccountLockedPopup() {
        binding.loadingIcon.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        String dialogTitle = getString(R.string.account_locked_title);
        String dialogMessage = getString(R.string.account_locked_message);

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.popup_dialog_custom_notice, null);
        TextView dialogTitleTextview = view.findViewById(R.id.popup_title);
        dialogTitleTextview.setText(dialogTitle);
        TextView dialogTextview = view.findViewById(R.id.popup_text);
        dialogTextview.setText(dialogMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialogStyle);
        builder.setView(view);
        builder.setPositiveButton(R.string.dialog_button_contact_text, (dialog, id) -> {
            dialog.dismiss();
            sendFeedback();
        });
        builder.setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(dialog -> {
            Window window = ((AlertDialog) dialog).getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
        });
        alertDialog.show();
    }

    /**
     * Builds the locked-account email: the subject joins the site name resource with fixed text,
     * and the body starts with blank lines ahead of the app version line so the user writes above
     * it.
     */
    private void sendFeedback() {
        String emailAddress = getString(R.string.feedback_email);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.websiteName) + " Android 26.18.1 - Customer Account LOCKED");
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n" + "Android Version: 26.18.1");

        startActivity(Intent.createChooser(intent, "Send mail..."));
    }
}
