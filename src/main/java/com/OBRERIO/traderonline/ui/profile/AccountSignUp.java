/*
 * Drives a sign-up form through its view binding. It wires the form's buttons and fields, checks
 * password rules on each edit and submits either an email sign-up or a Google sign-up through a
 * SignUpViewModel scoped to the activity. An email sign-up that succeeds is followed by a login
 * with the returned customer. A Google account result creates an account and then logs in with
 * that email and ID token. Each of the four LiveData observers updates the current user or shows
 * an error, then resets its stream to the default state. After a successful login a delayed action
 * either opens the place-an-ad form or tells the sign-in listener.
 */
package com.OBRERIO.traderonline.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.OBRERIO.traderonline.MyTrader;
import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.databinding.ComponentUserSignupBinding;
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity;
import com.OBRERIO.traderonline.ui.profile.signup.GoogleSignUpResponse;
import com.OBRERIO.traderonline.ui.profile.signup.SignUpViewModel;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.DataState;
import com.OBRERIO.traderonline.util.KeyboardUtilsKt;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.StringUtils;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

public class AccountSignUp {

    private final Activity activity;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Chooses where openMyTraderFragment goes after a successful login.
     */
    private final Boolean fromPAA;

    /**
     * Supplied by the host. Whoever receives its result must pass the Intent to
     * activityResult(Intent) for the Google flow to continue.
     */
    private final ActivityResultLauncher<Intent> intentGoogleSignIn;

    /**
     * May be null; in that case a successful login outside the place-an-ad flow does nothing
     * further.
     */
    private final SignInListener signInListener;

    /**
     * When null, onBackButtonClicked casts the activity to EventListener instead.
     */
    private final EventListener accountEventListener;

    ComponentUserSignupBinding componentUserSignup;

    private final SignUpViewModel signUpViewModel;

    /**
     * Recomputed by each checkPassword call; onSignupClicked reruns the check before reading it.
     */
    private boolean validPassword;

    /**
     * Pattern.matches must match the whole string, so each rule wraps its character class in (.)*
     * on both sides; "xAy" passes this rule because of "x".
     */
    private static final String REGEX_MATCH_LOWERCASE = "^(.)*[a-z](.)*$";
    private static final String REGEX_MATCH_UPPERCASE = "^(.)*[A-Z](.)*$";
    private static final String REGEX_MATCH_NUMBER = "^(.)*(\\d)(.)*$";

    /**
     * Inside this class, ",-." is a range that covers comma, hyphen and period.
     */
    private static final String REGEX_MATCH_SYMBOL = "^(.)*[!\"#$%&()*+,-.\\/:;<=>?@\\[\\]^_`{|}~](.)*$";

    /**
     * Compared only in activityResult(int, int, Intent).
     */
    public static final int RC_SIGN_UP = 45;
    
	public static final String PAGE_NAME="myt/join";
    public static final String CHANNEL="myt";

    private static final String SUCCESS_TYPE = "success";
    private static final String ERROR_TYPE = "error";

    SocialLoginHelper socialLoginHelper;

    public interface EventListener {
        void closeSignupModal();
    }

    public AccountSignUp(
            LifecycleOwner lifecycleOwner,
            AppCompatActivity activity,
            @Nullable SignInListener signInListener,
            ComponentUserSignupBinding componentUserSignup,
            boolean from_paa,
            String emailAddress,
            EventListener eventListener,
            ActivityResultLauncher<Intent> googleSignIn) {
        this.lifecycleOwner  = lifecycleOwner;
        this.activity = activity;
        this.componentUserSignup = componentUserSignup;
        this.fromPAA = from_paa;
        this.signInListener = signInListener;
        // Scoping the ViewModel to the activity lets it outlive configuration changes and share
        // state with other users in the same activity.
        this.signUpViewModel = new ViewModelProvider(activity).get(SignUpViewModel.class);
        this.accountEventListener = eventListener;
        this.intentGoogleSignIn = googleSignIn;

        // This class is not injected, so the Hilt entry point fetches SocialLoginHelper from the
        // application component.
        AccountLoginEntryPoint accountLoginEntryPoint = EntryPointAccessors.fromApplication(
                this.activity.getApplicationContext(), AccountLoginEntryPoint.class);
        this.socialLoginHelper = accountLoginEntryPoint.socialLoginHelper();

        componentUserSignup.backArrow.setVisibility(View.VISIBLE);
        DWSTracker.trackPageView(this.activity,CHANNEL,PAGE_NAME,null);
        componentUserSignup.passwordTwo.setOnClickListener((view) -> {checkPassword();});
		// The Done key hides the keyboard and consumes the action; any other action returns false
		// for default handling.
		componentUserSignup.passwordTwo.setOnEditorActionListener((view, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                KeyboardUtilsKt.hideSoftKeyboard(this.activity,componentUserSignup.getRoot());
                return true;
            }
            return false;
        });
        componentUserSignup.signupButton.setOnClickListener((view) -> {onSignupClicked();});
        componentUserSignup.googleSignupButton.setOnClickListener((view) -> { onGoogleSignupClicked(); });
        componentUserSignup.backArrow.setOnClickListener((view) -> {onBackButtonClicked();});
        componentUserSignup.accountAgreement.setMovementMethod(LinkMovementMethod.getInstance());
		if (emailAddress != null) {
            componentUserSignup.email.setText(emailAddress);
        }
        componentUserSignup.email.requestFocus();
        // Rechecking after every edit keeps the rule ticks and the confirm field's focusability in
        // step with typing.
        componentUserSignup.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPassword();
            }
        });

        // Observers are attached after the listeners, and the Google button's visibility is set
        // from SocialLoginHelper.
        initGoogleSignUp();
        initObservers();
        handleGoogleSignUpVisibility();
    }

    private void initObservers () {
        if(signUpViewModel != null){
            // Loading shows the loader. Success shows a message and logs in with the returned
            // customer. Error restores the buttons and shows the message. Resetting to the default
            // state afterwards keeps a handled result from being acted on again when LiveData
            // re-delivers its latest value.
            signUpViewModel.getSignUpLiveData().observe(lifecycleOwner, state -> {
                if (state != null) {
                    if (state instanceof DataState.Loading) {
                        showLoader();
                    }else if (state instanceof DataState.Success) {
                        showMessage(SUCCESS_TYPE, null, "Account created");
                        MyTraderUser.Customer customer = ((DataState.Success<MyTraderUser.Customer>)state).getData();
                        login(customer);
                    }else if (state instanceof DataState.Error) {
                        hideLoader();
                        DataState.Error<MyTraderUser.Customer> e = (DataState.Error)state;
                        showError(e.getErrorMessage());
                    }
                    signUpViewModel.setSignUpLiveDataToDefaultState();
                }
            });
            signUpViewModel.getLoginLiveData().observe(lifecycleOwner, state -> {
                if (state != null) {
                    // On login success the shared current user is marked logged in and given the
                    // returned credentials; navigation follows after a delayed action.
                    if (state instanceof DataState.Success) {
                        MyTraderUser.Customer customer = ((DataState.Success<MyTraderUser.Customer>)state).getData();
                        MyTraderUser.getCurrentUser().setLogin(true);
                        MyTraderUser.getCurrentUser().setPassword(customer.getPassword());
                        MyTraderUser.getCurrentUser().setEmail(customer.getEmail());
                        OSUtilities.executeDelayedAction(2000, () -> openMyTraderFragment());
                    }else if (state instanceof DataState.Error) {
                        hideLoader();
                        DataState.Error<MyTraderUser.Customer> e = (DataState.Error)state;
                        showError(e.getErrorMessage());
                    }
                    signUpViewModel.setLoginLiveDataToDefaultState();
                }
            });
            signUpViewModel.getGoogleSignUpLiveData().observe(lifecycleOwner, state -> {
                if (state != null) {
                    if (state instanceof DataState.Loading) {
                        showLoader();
                    } else if (state instanceof DataState.Success) {
                        GoogleSignUpResponse googleSignUpResponse = ((DataState.Success<GoogleSignUpResponse>)state).getData();
                        // The success message appears only for response code 200. Other codes, for
                        // example 201, skip it, but the login with the Google email and ID token
                        // still runs.
                        if(googleSignUpResponse.getResponseCode() == 200){
                            showMessage(SUCCESS_TYPE, null, activity.getString(R.string.account_created));
                        }

                        // after creating an account with google we call a login with email
                        signUpViewModel.logUserInWithGoogleEmail(googleSignUpResponse.getEmailAddress(), googleSignUpResponse.getIdToken());
                    } else if (state instanceof DataState.Error){
                        DataState.Error<GoogleSignUpResponse> e = (DataState.Error) state;
                        hideLoader();
                        showError(e.getErrorMessage());
                    }
                    signUpViewModel.setGoogleSignUpLiveDataToDefaultState();
                }
            });
            signUpViewModel.getGoogleLoginLiveData().observe(lifecycleOwner, state -> {
                if(state != null){
                    // On this stream the success data is the email. Installations are cleared and
                    // MyTrader.sync runs before the delayed navigation.
                    if (state instanceof DataState.Success) {
                        MyTraderUser.getCurrentUser().setLogin(true);
                        MyTraderUser.getCurrentUser().setEmail(((DataState.Success<String>)state).getData());
                        MyTraderUser.setInstallations(null);
                        MyTrader.sync();
                        OSUtilities.executeDelayedAction(2000, () -> openMyTraderFragment());
                    } else if(state instanceof DataState.Error){
                        hideLoader();
                        DataState.Error<String> error = (DataState.Error<String>)state;
                        String errorMessage = error.getErrorMessage();
                        // A null error message falls back to the generic dialog; otherwise the
                        // message appears under the server-timeout title.
                        if(errorMessage != null){
                            showMessage(ERROR_TYPE, activity.getString(R.string.server_timeout), errorMessage);
                        }else{
                            displayGenericErrorMessage();
                        }
                    }
                    signUpViewModel.setGoogleLoginLiveDataToDefaultState();
                }
            });
        }
    }

    /**
     * With a listener, back only closes the modal. Without one, the activity must implement
     * EventListener, or the cast throws ClassCastException, and a ProfileActivity also reopens its
     * login modal.
     */
    private void onBackButtonClicked(){
        if(accountEventListener != null){
          accountEventListener.closeSignupModal();
        }else{
            ((EventListener)activity).closeSignupModal();
            if(activity instanceof ProfileActivity){
                ((ProfileActivity)activity).openLoginModal();
            }else{
                Log.e("ProfileActivity", "Activity is not an instance of Profile Activity.");
            }
        }
    }

    private void onGoogleSignupClicked(){
        // Signs out first on every click, so each attempt starts from a signed-out Google client.
        initGoogleSignUp();
        beginGoogleSignUp();
    }

    private void initGoogleSignUp(){
        GoogleSignIn.getLastSignedInAccount(this.activity);
        try {
            // Any exception from signOut is swallowed, and sign-up proceeds regardless.
            GoogleAuthManager.getInstance(activity.getApplicationContext()).signOut(() -> {
                // Sign out completed.
                return null;
            });
        }catch (Exception e){
            // ignored
        }
    }

    private void beginGoogleSignUp(){
        DWSTracker.trackGenericDataTrack(activity,CHANNEL,PAGE_NAME,"GoogleSign Up Initiated");
        Intent signInIntent = GoogleAuthManager.getInstance(activity.getApplicationContext()).getClient().getSignInIntent();
        intentGoogleSignIn.launch(signInIntent);
    }

    /**
     * Results with any other request code are ignored.
     */
    public void activityResult (int requestCode, int resultCode, Intent data) {
        DWSLog.v("DBG", "In  Google sign up - onActivityResult");
        if (requestCode == RC_SIGN_UP) {
            DWSLog.v("DBG", "In  Google sign up - requestCode == RC_SIGN_IN");

            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    /**
     * Used with the ActivityResultLauncher path, so no request code is checked.
     */
    public void activityResult(Intent data){
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleGoogleSignInResult(task);
    }

    private void handleGoogleSignInResult (Task<GoogleSignInAccount> completedTask) {
        DWSLog.v("DBG", "In  Google sign up - handleSignInResult");
        try {
            // getResult(ApiException.class) throws ApiException when sign-in failed, which leads
            // to a generic error dialog; on success, the account's email and ID token start
            // account creation.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            DWSLog.v("DBG", "In  Google sign up - account: " + account);
            if(signUpViewModel != null){
                signUpViewModel.createAccountWithGoogleEmail(account.getEmail(), account.getIdToken());
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            DWSLog.v("DBG", "In  Google sign up - signInResult:failed code=" + e.getStatusCode());
            showError("Google sign in failure");
        }
    }

    /**
     * Disabling both buttons while a request runs prevents a second submission; hideLoader
     * re-enables them on error paths.
     */
    private void showLoader(){
        componentUserSignup.signupLoadingIcon.setVisibility(View.VISIBLE);
        componentUserSignup.signupButton.setEnabled(false);
        componentUserSignup.googleSignupButton.setEnabled(false);
    }

    private void hideLoader(){
        componentUserSignup.signupLoadingIcon.setVisibility(View.INVISIBLE);
        componentUserSignup.signupButton.setEnabled(true);
        componentUserSignup.googleSignupButton.setEnabled(true);
    }

    /**
     * Starts with validPassword as true, and any failed rule sets it false while hiding that
     * rule's tick. For example, "Abcdefgh1!" passes length 10, digit, upper and lower case and
     * symbol, so it is valid. "abcdefghij" meets the length but has no digit, capital or symbol,
     * so it is invalid.
     */
    private void checkPassword(){
        validPassword = true;
        String password = componentUserSignup.password.getText().toString();

        if(password.length() >= 10){
            componentUserSignup.characterLimitCheck.setVisibility(View.VISIBLE);
        }else {
            componentUserSignup.characterLimitCheck.setVisibility(View.INVISIBLE);
            validPassword = false;
        }

        if(Pattern.matches(REGEX_MATCH_NUMBER, password)) {
            componentUserSignup.numberCheck.setVisibility(View.VISIBLE);
        }
        else {
            componentUserSignup.numberCheck.setVisibility(View.INVISIBLE);
            validPassword = false;
        }

        if(Pattern.matches(REGEX_MATCH_UPPERCASE, password) && Pattern.matches(REGEX_MATCH_LOWERCASE, password)) {
            componentUserSignup.upperLowerCaseCheck.setVisibility(View.VISIBLE);
        }
        else {
            componentUserSignup.upperLowerCaseCheck.setVisibility(View.INVISIBLE);
            validPassword = false;
        }

        if(Pattern.matches(REGEX_MATCH_SYMBOL, password)) {
            componentUserSignup.symbolCheck.setVisibility(View.VISIBLE);
        }
        else {
            componentUserSignup.symbolCheck.setVisibility(View.INVISIBLE);
            validPassword = false;
        }

        // The confirm field accepts focus only while the first password is valid.
        if(validPassword) {
            componentUserSignup.passwordTwo.setFocusableInTouchMode(true);
            componentUserSignup.passwordTwo.setFocusable(true);
        }
        else {
            componentUserSignup.passwordTwo.setFocusable(false);
        }
    }

    public String getEmail() {
        return componentUserSignup.email.getText().toString();
    }

    public String getPassword() {
        return componentUserSignup.password.getText().toString();
    }

    public void onSignupClicked(){
        // The button is disabled at once to block repeat taps and is re-enabled here only when
        // validation fails. Every failed check is collected and shown together, one per line; a
        // bad email plus mismatched passwords gives two lines.
        componentUserSignup.signupButton.setEnabled(false);
        String password = componentUserSignup.password.getText().toString();
        String passwordConfirmation = componentUserSignup.passwordTwo.getText().toString();
        ArrayList<String> errors = new ArrayList<>();
        if (!StringUtils.isEmailValid(componentUserSignup.email.getText().toString())) { errors.add("Email address is not valid"); }
        checkPassword();
        if (!validPassword) { errors.add("Password is not valid"); }
        if (!password.equals(passwordConfirmation)) { errors.add("Passwords do not match"); }
        if (errors.isEmpty()) {
            DWSTracker.trackGenericEvent(activity,CHANNEL, PAGE_NAME, "Sign Up Initiated");
            MyTraderUser.Customer customer = new MyTraderUser.Customer();
            customer.setEmail(this.getEmail());
            customer.setPassword(this.getPassword());
            // Notifiable is set only when the box is checked; otherwise the Customer keeps its
            // default.
            if(componentUserSignup.contactNewsletterCheckbox.isChecked()){ customer.setNotifiable(true); }
            this.onSignup(customer);
        } else {
            componentUserSignup.signupButton.setEnabled(true);
            showError(TextUtils.join("\n", errors));
        }
    }

    public void onSignup(MyTraderUser.Customer customer) {
        if(signUpViewModel != null){
            signUpViewModel.onSignUp(customer);
        }
    }

    private void login(MyTraderUser.Customer customer){
        if(signUpViewModel != null){
           signUpViewModel.login(customer);
        }
    }

    public void openMyTraderFragment(){
        // From the place-an-ad flow, PaaFormActivity opens with "From Login" set to true;
        // otherwise the listener, if any, is told sign-in succeeded.
        if (this.fromPAA) {
            Intent loadPaaPayment = new Intent(activity, PaaFormActivity.class);
            loadPaaPayment.putExtra("From Login", true);
            activity.startActivity(loadPaaPayment);
        } else {
            if(signInListener != null){
                signInListener.onSignInSuccess(true);
            }
        }
    }

    private void displayGenericErrorMessage(){ showMessage(ERROR_TYPE, "Something Went Wrong", "Please wait a few minutes and try again."); }

    public void showMessage (String type, String title, String message) {
        // Hides the keyboard before the dialog appears; showError shows its dialog without doing
        // this.
        KeyboardUtilsKt.hideSoftKeyboard(activity,componentUserSignup.getRoot());
        new CustomAlertDialog(activity, type, title, message);
    }

    public void showError (String message) {
        new CustomAlertDialog(activity, ERROR_TYPE, "Error", message);
    }

    private void handleGoogleSignUpVisibility(){
        // Chooses the Google button's visibility once, when the form is constructed.
        if(socialLoginHelper.isSocialLoginDisabled()){
            componentUserSignup.googleSignupButton.setVisibility(View.GONE);
        }else{
            componentUserSignup.googleSignupButton.setVisibility(View.VISIBLE);
        }
    }
}
