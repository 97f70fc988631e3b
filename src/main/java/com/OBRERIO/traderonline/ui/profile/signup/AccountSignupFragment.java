/*
 * Runs a sign-up screen that checks password rules live as the user types and, on submit,
 * validates email, password rules and confirmation before passing a Customer to the presenter. A
 * second path runs Google sign-in through an activity result and hands the returned account email
 * to the presenter for account creation. It also implements the view callbacks: dialogs, token
 * storage, back-stack clearing, and navigation to either the PAA form or the MyTrader activity
 * depending on a "From PAA" intent extra read when the view is created.
 */
package com.OBRERIO.traderonline.ui.profile.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.databinding.FragmentAccountSignupBinding;
import com.OBRERIO.traderonline.ui.base.BaseMvpFragment;
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity;
import com.OBRERIO.traderonline.ui.profile.MytraderActivity;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.StringUtils;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

@Deprecated
public class AccountSignupFragment extends BaseMvpFragment<AccountSignupMvpView, AccountSignupPresenter> implements AccountSignupMvpView {
    public static final String PAGE_NAME = "myt/join";
    public static final String CHANNEL = "myt";
    public static final String TAG = "AccountSignupFragment";
    /**
     * Each pattern needs at least one character of its class anywhere; since . does not match line
     * terminators, text containing a newline fails every rule. Example: "abcdefghij" matches only
     * the lowercase rule.
     */
    private static final String REGEX_MATCH_NUMBER = "^(.)*(\\d)(.)*$";
    private static final String REGEX_MATCH_UPPERCASE = "^(.)*[A-Z](.)*$";
    private static final String REGEX_MATCH_LOWERCASE = "^(.)*[a-z](.)*$";
    /**
     * Inside the class, ",-." is a range from ',' to '.', which covers the comma, hyphen and
     * period.
     */
    private static final String REGEX_MATCH_SYMBOL = "^(.)*[!\"#$%&()*+,-.\\/:;<=>?@\\[\\]^_`{|}~](.)*$";
    // Request code for the Google sign-in activity
    private static final int RC_SIGN_IN = 44;
    private GoogleSignInClient googleSignInClient;
    private FragmentAccountSignupBinding binding;
    /**
     * Recomputed by checkPassword. onSignupClicked calls checkPassword before reading it, so a
     * stale value is never used there.
     */
    private boolean validPassword;
    private String emailAddress;
    /**
     * Boxed and set in onViewCreated; openMyTraderFragment unboxes it, so it needs onViewCreated
     * to have run.
     */
    private Boolean fromPAA;

    public AccountSignupFragment() {
    }

    public AccountSignupFragment(String email) {
        // A null email leaves emailAddress null, so onViewCreated does no prefill.
        if (email != null) {
            emailAddress = email;
        }
    }

    @Override
    protected String currentFragmentName() {
        return this.getClass().getName();
    }

    public static AccountSignupFragment newInstance(String email) {
        return new AccountSignupFragment(email);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public AccountSignupPresenter createPresenter() {
        return new AccountSignupPresenter(TraderApp.get(getContext()).getNebulousApiService());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAccountSignupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DWSTracker.trackPageView(getActivity(), CHANNEL, PAGE_NAME, null);

        // Tapping the confirmation field re-runs the rules, which also sets whether that field can
        // take focus.
        binding.passwordTwo.setOnClickListener(v -> {
            checkPassword();
        });

        binding.signupButton.setOnClickListener(v -> {
            onSignupClicked();
        });

        binding.googleSignupButton.setOnClickListener(v -> {
            onGoogleSignupClicked();
        });

        binding.backArrow.setOnClickListener(v -> {
            onBackButtonClicked();
        });

        binding.accountAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        if (emailAddress != null) {
            binding.email.setText(emailAddress);
        }
        binding.email.requestFocus();

        // A missing activity, intent or extras bundle throws, and is treated as not coming from
        // PAA.
        try {
            fromPAA = getActivity().getIntent().getExtras().getBoolean("From PAA", false);
        } catch (Exception e) {
            fromPAA = false;
        }

        // Re-checks after every edit so the tick marks follow the typed text.
        binding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkPassword();
            }
        });
    }

    /**
     * Builds a fresh client that requests an ID token and the email. signOut clears the cached
     * Google account so the sign-in intent asks for an account again; the last signed-in account
     * is only logged.
     */
    private void initGoogleSignUp() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getContext());
        if(account != null) {
            DWSLog.v("DBG", "account: " + account);
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(getContext(), gso);

        try {
            googleSignInClient.signOut()
                    .addOnCompleteListener(ContextCompat.getMainExecutor(requireContext()), new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
        } catch (Exception e) {}
    }

    private void onGoogleSignupClicked() {
        // Must run before beginGoogleSignUp, which reads googleSignInClient; the client is rebuilt
        // on every click.
        initGoogleSignUp();
        beginGoogleSignUp();
    }

    private void beginGoogleSignUp() {
        DWSLog.v("DBG", "in onGoogleSignupClicked");
        DWSTracker.trackGenericDataTrack(getContext(), CHANNEL, PAGE_NAME, "Google Sign Up Initiated");
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        DWSLog.v("DBG", "in onActivityResult");
        // Results for any other request code are ignored here.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        DWSLog.v("DBG", "in handleSignInResult");
        try {
            // getResult throws ApiException when sign-in failed, which sends control to the catch
            // and its error dialog; on success the account email goes to account creation.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            DWSLog.v("DBG", "account: " + account);
            // Signed in successfully, create an account with the Google email.
            presenter.createAccountWithGoogleEmail(account.getEmail());
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            DWSLog.v("DBG", "signInResult:failed code=" + e.getStatusCode());
            showError("Google sign in failure");
        }
    }

    private void onBackButtonClicked() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Starts valid, and each failed rule hides its tick and clears the flag. Example:
     * "Abcdefghi1!" has 11 chars, a digit, both cases and '!', so all four pass; "abc1!" fails the
     * length and uppercase rules. The confirmation field can take focus only when all rules pass.
     */
    private void checkPassword() {
        validPassword = true;
        String pw = binding.password.getText().toString();

        if (pw.length() >= 10) {
            binding.characterLimitCheck.setVisibility(View.VISIBLE);
        } else {
            binding.characterLimitCheck.setVisibility(View.INVISIBLE);
            validPassword = false;
        }

        if (java.util.regex.Pattern.matches(REGEX_MATCH_NUMBER, pw)) {
            binding.numberCheck.setVisibility(View.VISIBLE);
        } else {
            binding.numberCheck.setVisibility(View.INVISIBLE);
            validPassword = false;
        }

        if (java.util.regex.Pattern.matches(REGEX_MATCH_UPPERCASE, pw) && java.util.regex.Pattern.matches(REGEX_MATCH_LOWERCASE, pw)) {
            binding.upperLowerCaseCheck.setVisibility(View.VISIBLE);
        } else {
            binding.upperLowerCaseCheck.setVisibility(View.INVISIBLE);
            validPassword = false;
        }

        if (java.util.regex.Pattern.matches(REGEX_MATCH_SYMBOL, pw)) {
            binding.symbolCheck.setVisibility(View.VISIBLE);
        } else {
            binding.symbolCheck.setVisibility(View.INVISIBLE);
            validPassword = false;
        }

        if (validPassword) {
            binding.passwordTwo.setFocusableInTouchMode(true);
            binding.passwordTwo.setFocusable(true);
        } else {
            binding.passwordTwo.setFocusableInTouchMode(false);
            binding.passwordTwo.setFocusable(false);
        }
    }

    @Override
    public void showMessage(String type, String title, String message) {
        // Hides the soft keyboard, only when an input method is active, before the dialog appears.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        new CustomAlertDialog(getContext(), type, title, message);
    }

    @Override
    public void showError(String message) {
        new CustomAlertDialog(getContext(), "error", "Error", message);
    }

    @Override
    public void saveUserToken(String token) {
        // Uses the application context for the token preference rather than the fragment's
        // context.
        new AccessTokenPref(getContext().getApplicationContext()).getUserTokenPref().set(token);
    }

    @Override
    public String getEmail() {
        return binding.email.getText().toString();
    }


    @Override
    public String getPassword() {
        return binding.password.getText().toString();
    }

    /**
     * Collects every failure before reporting and shows them in one dialog, one per line; for
     * example, a bad email with mismatched passwords gives two lines. Only when the list is empty
     * is a Customer built; notifiable is set only when the newsletter box is checked.
     */
    public void onSignupClicked() {
        String pw1 = binding.password.getText().toString();
        String pw2 = binding.passwordTwo.getText().toString();
        ArrayList<String> errorArray = new ArrayList<>();

        if (!StringUtils.isEmailValid(binding.email.getText().toString())) {
            errorArray.add("Email address is not valid");
        }

        checkPassword();
        if (!validPassword) {
            errorArray.add("Password is not valid");
        }

        if (!pw1.equals(pw2)) {
            errorArray.add("Passwords do not match");
        }

        if (errorArray.isEmpty()) {
            DWSTracker.trackGenericEvent(getActivity(), CHANNEL, PAGE_NAME, "Sign Up Initiated");
            MyTraderUser.Customer customer = new MyTraderUser.Customer();
            customer.setEmail(getEmail());
            customer.setPassword(getPassword());
            if (binding.contactNewsletterCheckbox.isChecked()) {
                customer.setNotifiable(true);
            }
            presenter.onSignup(customer);
        } else {
            showError(TextUtils.join("\n", errorArray));
        }
    }

    @Override
    public void openMyTraderFragment() {
        // Callers that came from PAA go to the PAA form with "From Login" set; all others go to
        // the MyTrader activity.
        if (fromPAA) {
            Intent myIntent = new Intent(getActivity(), PaaFormActivity.class);
            myIntent.putExtra("From Login", true); //Optional parameters
            startActivity(myIntent);
        } else {
            Intent myIntent = new Intent(getActivity(), MytraderActivity.class);
            startActivity(myIntent);
        }
    }

    @Override
    public void clearStack() {
        // With no back-stack entries nothing happens; otherwise it pops back to the first entry,
        // and any exception from the pop is swallowed.
        int backStackCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount != 0) {
            int id = getActivity().getSupportFragmentManager().getBackStackEntryAt(0).getId();
            try {
                // 1 pops inclusive of the given entry
                getActivity().getSupportFragmentManager().popBackStack(id, 1);
            } catch (Exception e) {
            }
        }
    }
}
