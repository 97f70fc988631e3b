/*
 * Runs the landing screen of the place-an-ad flow, where the seller types a year, make and model.
 * Each edit is sent to KeywordAutocompleteDataSource, and the results fill the dropdown. Tapping
 * the caret at the end of the field packs the chosen suggestion into form fields and opens
 * PaaFormActivity. When the redirectToWebsitePAA resource is true, a tap on that field opens
 * PaaRedirectDialog instead, which sends the user to the website. In that mode none of the
 * autocomplete or button handlers are set up. The year pulled from the typed text, the suggestion
 * map and the live subscription are all kept in fields shared between the text watcher, the
 * results callback and the caret tap.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.keywordautocomplete.KeywordAutocompleteDataSource;
import com.OBRERIO.traderonline.data.model.KeywordAutocompleteItemModel;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.databinding.ActivityPaaLandingBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaLandingDetailsBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaLandingFormBinding;
import com.OBRERIO.traderonline.ui.profile.AccountLogIn;
import com.OBRERIO.traderonline.ui.profile.ProfileActivity;
import com.OBRERIO.traderonline.ui.profile.SignInListener;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity;
import com.OBRERIO.traderonline.ui.profile.signin.LogInBottomSheetFragment;
import com.OBRERIO.traderonline.ui.profile.signup.SignUpBottomSheetFragment;
import com.OBRERIO.traderonline.ui.recentsearches.adapter.AutoCompleteAdapter;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.IntentHelper;
import com.OBRERIO.traderonline.util.KeyboardUtilsKt;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.PhoneNavigation;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;

import dagger.hilt.android.AndroidEntryPoint;

import info.androidhive.fontawesome.FontDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

@AndroidEntryPoint
public class PaaLandingActivity extends Hilt_PaaLandingActivity implements AccountLogIn.EventListener, SignInListener {
    /**
     * Destination keys passed to PaaRedirectDialog. Each one picks the title and message pair the
     * dialog shows.
     */
    public static final String PAA_REDIRECT_DESTINATION = "PAA";
    public static final String MYT_RENEW_LISTING_DESTINATION = "MYT_RENEW";
    public static final String MYT_UPGRADE_LISTING_DESTINATION = "MYT_UPGRADE";
    public static final String MYT_EDIT_LISTING_DESTINATION = "MYT_EDIT";

    public static final String PAGE_NAME = "sell/paa/start";
    public static final String CHANNEL = "sell";
    public static final String FROM_PAA = "From PAA";
    /**
     * Delay in milliseconds between closing the sign-in sheets and showing the success alert.
     */
    private static final long SHOW_SUCCESS_LOGIN_MESSAGE_DELAY = 600;
    public static final String MESSAGE_TYPE_SUCCESS = "success";
    public static final String REDIRECT_TO_LISTINGS = "Redirect to listings";

    /**
     * Dropdown labels: each key of autoCompletMap, with keywordYear put in front when a year was
     * typed.
     */
    private ArrayList<String> autoCompleteList;
    /**
     * Maps each suggestion key without its year to its model, so assembleParameters can find the
     * model again from the field text once the year is stripped. It is replaced on every result.
     */
    private LinkedHashMap<String, KeywordAutocompleteItemModel> autoCompletMap;
    private AutoCompleteAdapter autoCompleteAdapter;
    /**
     * Four-digit year taken from the typed text by checkForYear, or null if none was found. It is
     * added back in front of the suggestion labels and sent on as the "year" form field.
     */
    private String keywordYear;

    @Inject
    VehicleSearchNavigation vehicleSearchNavigation;

    private ActivityPaaLandingBinding binding;
    private ComponentPaaLandingDetailsBinding paaLandingDetailsBinding;
    private ComponentPaaLandingFormBinding paaLandingFormElementsBinding;
    private InputMethodManager imm;
    private LogInBottomSheetFragment loginBottomSheetFragment;
    private SignUpBottomSheetFragment signUpBottomSheetFragment;
    /**
     * The in-flight autocomplete request. Only one is kept, so an older query is dropped when a
     * newer one starts.
     */
    private Disposable disposable;

    private PhoneNavigation phoneNavigation;

    @Override
    protected String currentScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ActivityPaaLandingBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        if (this.binding.topNavBar != null) {
            this.binding.topNavBar.setVisibility(View.GONE);
        }
        String aboutAppName = this.getString(R.string.about_app_name, this.getString(R.string.app_name));
        this.binding.profileSettingsLayout.aboutAppname.setText(aboutAppName);
        String aboutVerisonName = this.getString(R.string.about_app_version, "26.18.1");
        this.binding.profileSettingsLayout.aboutVersion.setText(aboutVerisonName);

        // The login sheet is built once here and reused by loadProfile and closeLoginModal. Both
        // of those rely on it being non-null.
        this.loginBottomSheetFragment = LogInBottomSheetFragment.Companion.newInstance(this, "fromPaaLanding", this, this);

        ResUtil.getInstance().getIdentifier(
                "show_price_on_landing_page",
                "bool",
                ResUtil.getInstance().getPackageName()
        );

        this.paaLandingDetailsBinding = this.binding.paaLandingDetailsLayout;
        this.paaLandingFormElementsBinding = this.paaLandingDetailsBinding.paaLandingFormLayout;

        // Caret drawn at the right end of the field. The touch listener treats a tap inside this
        // padding area as submit.
        FontDrawable drawable = new FontDrawable(this, R.string.fa_icon_caret_right, true, false);
        drawable.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
        drawable.setTextSize(38);
        this.paaLandingFormElementsBinding.yearMakeModel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // If PAA is handled by the website (bool resource redirectToWebsitePAA),
        // hide the example text and the edit listings entry,
        // and on tap of the year make model field show the redirect dialog
        if (this.getResources().getBoolean(R.bool.redirectToWebsitePAA)) {
            this.paaLandingFormElementsBinding.exampleVehicleText.setVisibility(View.GONE);

            this.paaLandingFormElementsBinding.editActiveListings.setVisibility(View.GONE);
            this.paaLandingFormElementsBinding.divider.dividerWithOr.setVisibility(View.GONE);

            this.paaLandingFormElementsBinding.yearMakeModel.requestFocus();
            this.paaLandingFormElementsBinding.yearMakeModel.setOnClickListener(v -> onClickPaaRedirect());
        } else {
            // The profile, settings and autocomplete handlers are only wired in the native flow.
            // In website-redirect mode those views stay without listeners.
            this.setOnClicks();
        }

        DWSTracker.trackPageView(this, CHANNEL, PAGE_NAME, null);
    }

    private void onClickPaaRedirect() {
        String paaUrl;
        String packageName = this.getPackageName();
        // The sell URL is looked up by resource name. The dev-environment branch then swaps the
        // "www" part of its host with "qa.dev".
        int sellWebsiteFromStrings = this.getResources().getIdentifier(
                "sell_vehicle_url",
                "string",
                packageName
        );
        String sellWebsite = this.getResources().getString(sellWebsiteFromStrings);

        if (BuildConfigUtils.isDevEnvironment()) {
            paaUrl = sellWebsite.replace("www", "qa.dev");
        } else {
            paaUrl = sellWebsite;
        }

        // The dialog shows itself from its own constructor, so there is no need to keep a
        // reference to it.
        new PaaRedirectDialog(this, paaUrl, PAA_REDIRECT_DESTINATION);
    }

    private void setOnClicks() {
        this.paaLandingFormElementsBinding.editActiveListings.setOnClickListener((view) -> onClickEditListingsButton());
        this.binding.topNavigationLayout.navigationAbout.setOnClickListener((view) -> onClickSettings());
        this.binding.topNavigationLayout.buttonProfile.setOnClickListener((view) -> loadProfile());
        this.binding.profileSettingsLayout.closeSettings.setOnClickListener((view) -> onClickCloseSettings());
        this.binding.profileSettingsLayout.termsOfUse.setOnClickListener((view) -> OSUtilities.openUrlInExternalBrowser(this, this.getString(R.string.url_termsofuse)));
        this.binding.profileSettingsLayout.privacyPolicy.setOnClickListener((view) -> OSUtilities.openUrlInExternalBrowser(this, this.getString(R.string.url_privacypolicy)));
        this.binding.profileSettingsLayout.visitMobileSite.setOnClickListener((view) -> OSUtilities.openUrlInExternalBrowser(this, this.getString(R.string.mobile_website)));
        this.binding.profileSettingsLayout.manageData.setOnClickListener((view) -> OSUtilities.openUrlInExternalBrowser(this, this.getString(R.string.url_managedata)));

        this.imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A tap lands on the caret when its x position is at or past width minus total right
        // padding. For example, with a width of 1000 and a right padding of 90, a release at x ≥
        // 910 submits, and a release anywhere else toggles the keyboard.
        this.paaLandingFormElementsBinding.yearMakeModel.setOnTouchListener((v, event) -> {
            this.paaLandingFormElementsBinding.yearMakeModel.requestFocus();

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (event.getX() >= (this.paaLandingFormElementsBinding.yearMakeModel.getWidth() - this.paaLandingFormElementsBinding.yearMakeModel.getTotalPaddingRight())) {
                        this.assembleParameters();
                        return true;
                    } else {
                        // Any release left of the caret area toggles the soft keyboard, so tapping
                        // the text shows or hides it.
                        this.imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                    }
            }
            // Returning true consumes every touch event, so the field's own touch handling does
            // not run and the caret tap is never treated as a text tap.
            return true; // return is important...
        });

        //The AutocompleteTextView
        this.autoCompleteList = new ArrayList<>();
        // Starts with an empty adapter. Each result later replaces it in updateAutocompleteList.
        this.autoCompleteAdapter = new AutoCompleteAdapter(this, new ArrayList<>());

        //This is so the dropdown will show even on first character
        this.paaLandingFormElementsBinding.yearMakeModel.setThreshold(1);
        this.paaLandingFormElementsBinding.yearMakeModel.setSingleLine(true);
        this.paaLandingFormElementsBinding.yearMakeModel.setAdapter(this.autoCompleteAdapter);

        this.paaLandingFormElementsBinding.yearMakeModel.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // Picking a dropdown item sets the text through completion. This check
                        // keeps that programmatic change from starting another lookup.
                        if (!PaaLandingActivity.this.paaLandingFormElementsBinding.yearMakeModel.isPerformingCompletion()) {
                            String keyword = PaaLandingActivity.this.paaLandingFormElementsBinding.yearMakeModel.getText().toString();
                            if (!keyword.isEmpty()) {
                                // The year is taken off before querying, so the data source only
                                // sees the make and model words.
                                String cleanKeyword = PaaLandingActivity.this.checkForYear(keyword);
                                PaaLandingActivity.this.getKeywordAutocomplete(cleanKeyword);
                            }
                        }

                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // set Bottom Navigation Color
        if (this.phoneNavigation != null) {
            this.phoneNavigation.highlightNavItem("sell");
        }
    }

    /**
     * A logged-in user goes straight to their listings, and anyone else is shown the login sheet
     * built in onCreate.
     */
    public void loadProfile() {
        if (MyTraderUser.getCurrentUser().isLoggedIn()) {
            this.startActivity(new Intent(this, MyListingsActivity.class));
            return;
        }

        // If user is not login, clicking profile icon opens Trader Log In Modal
        this.loginBottomSheetFragment.show(this.getSupportFragmentManager(), LogInBottomSheetFragment.Companion.getTAG());

    }

    /**
     * The pattern matches four digits at the start, or whitespace plus four digits at the end.
     * With "2019 Honda Civic" it returns " Honda Civic" and sets keywordYear to "2019". With
     * "Honda Civic 2019" it returns "Honda Civic" with the same year. String.replace removes every
     * occurrence of the matched text, not only the first. When there is no match, the input is
     * returned unchanged and keywordYear is reset to null.
     */
    private String checkForYear(String keyword) {
        Matcher matcher = Pattern.compile("^\\d{4}|\\s\\d{4}$").matcher(keyword);
        String cleanKeyword;
        if (matcher.find()) {
            cleanKeyword = keyword.replace(matcher.group(), "");
            this.keywordYear = matcher.group().trim();
        } else {
            cleanKeyword = keyword;
            this.keywordYear = null;
        }
        return cleanKeyword;
    }

    public void getKeywordAutocomplete(String keyword) {
        // The paaClasses array is looked up by name. An identifier of 0 means the resource does
        // not exist, and the data source then gets null search terms.
        int identifier = this.getResources().getIdentifier("paaClasses", "array", this.getPackageName());
        String[] paaClasses = null;
        List<String> paaSearchTerms = null;
        if (identifier != 0) {
            paaClasses = this.getResources().getStringArray(identifier);
            paaSearchTerms = Arrays.asList(paaClasses);
        }
        KeywordAutocompleteDataSource autocompleteDataSource = new KeywordAutocompleteDataSource(TraderApp.get(this).getNebulousApiService(), keyword, paaSearchTerms);
        // The previous request is disposed before subscribing, so only the newest keyword's result
        // can reach updateAutocompleteList.
        this.cleanDisposable();
        // The request runs on the IO scheduler and the list is updated on the main thread. Errors
        // are only printed, and the dropdown keeps its previous contents.
        this.disposable = autocompleteDataSource.getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(autocompleteResult -> this.updateAutocompleteList(autocompleteResult.getSearchableList()), Throwable::printStackTrace);
    }

    private void updateAutocompleteList(LinkedHashMap<String, KeywordAutocompleteItemModel> autoCompleteList) {
        this.autoCompletMap = new LinkedHashMap<>();
        for (String key: autoCompleteList.keySet()) {
            autoCompleteList.compute(key, (k, match) -> match);
        }
        // The map is rebuilt from scratch for each result, so lookups in assembleParameters only
        // ever see the latest suggestions.
        this.autoCompletMap.putAll(autoCompleteList);
        this.autoCompleteList.clear();
        for (String key : this.autoCompletMap.keySet()) {
            // The year the user typed is put back in front of each label. With year "2019" and key
            // "Honda Civic", the label becomes "2019 Honda Civic", so it still matches the text in
            // the field when filtered.
            if (this.keywordYear != null) {
                key = this.keywordYear + " " + key;
            }
            this.autoCompleteList.add(key);
        }

        // A new adapter is created per result and given the current text as its keyword. The
        // filter is then run against that text, so the dropdown reflects the new list right away.
        this.autoCompleteAdapter = new AutoCompleteAdapter(this, this.autoCompleteList);
        this.paaLandingFormElementsBinding.yearMakeModel.setThreshold(1);
        this.autoCompleteAdapter.setKeywordText(this.paaLandingFormElementsBinding.yearMakeModel.getText().toString());
        this.paaLandingFormElementsBinding.yearMakeModel.setAdapter(autoCompleteAdapter);

        this.autoCompleteAdapter.getFilter().filter(this.paaLandingFormElementsBinding.yearMakeModel.getText(), null);
        this.autoCompleteAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a null field and an already-disposed subscription, and leaves the field null either
     * way. It can be called both before each new request and from onDestroy.
     */
    private void cleanDisposable() {
        if (this.disposable == null) {
            return;
        }
        if (this.disposable.isDisposed()) {
            this.disposable = null;
            return;
        }
        this.disposable.dispose();
        this.disposable = null;
    }

    public void onClickEditListingsButton() {
        Intent redirectListingPageIntent = new Intent(this, ProfileActivity.class);
        redirectListingPageIntent.putExtra(REDIRECT_TO_LISTINGS, true);
        this.startActivity(redirectListingPageIntent);
    }

    /**
     * The keyword year is removed from the field text and the rest is trimmed to rebuild the map
     * key. For example, "2019 Honda Civic" becomes "Honda Civic". A key that matches nothing,
     * because the text was edited or no result has arrived yet, still opens the form, but only
     * with the year, if there is one.
     */
    private void assembleParameters() {
        this.imm.hideSoftInputFromWindow(this.paaLandingFormElementsBinding.yearMakeModel.getWindowToken(), 0);

        String keyword = this.paaLandingFormElementsBinding.yearMakeModel.getText().toString();
        if (this.keywordYear != null) {
            keyword = keyword.replace(this.keywordYear, "").trim();
        }

        KeywordAutocompleteItemModel item = null;
        if (this.autoCompletMap != null) {
            item = this.autoCompletMap.get(keyword);
        }

        Map<String, String> formFields = new HashMap<>();

        if (this.keywordYear != null) {
            formFields.put("year", this.keywordYear);
        }

        if (item != null) {
            // The make, model, trim, class and category values are only forwarded when they
            // contain a "|". Values without one are left out of FormFields.
            if (item.getMake() != null && item.getMake().contains("|")) {
                formFields.put("make", item.getMake());
            }

            if (item.getModel() != null && item.getModel().contains("|")) {
                formFields.put("model", item.getModel());
            }

            if (item.getTrim() != null && item.getTrim().contains("|")) {
                formFields.put("trim", item.getTrim());
            }

            if (item.getClazz() != null && item.getClazz().contains("|")) {
                formFields.put("class", item.getClazz());
            }

            if (item.getCategory() != null && item.getCategory().contains("|")) {
                formFields.put("category", item.getCategory());
            }
        }

        Intent paaFormIntent = new Intent(this, PaaFormActivity.class);
        // The map is sent as a Serializable HashMap under the "FormFields" extra.
        paaFormIntent.putExtra("FormFields", (HashMap<String, String>) formFields);
        this.startActivity(paaFormIntent);
    }

    public void onClickSettings() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        this.binding.profileSettingsLayout.profileSettings.startAnimation(animation);
        this.binding.profileSettingsLayout.profileSettings.setVisibility(View.VISIBLE);

        DWSTracker.trackPageView(this, CHANNEL, "myt/about", null);
    }

    public void onClickCloseSettings() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        this.binding.profileSettingsLayout.profileSettings.startAnimation(animation);
        this.binding.profileSettingsLayout.profileSettings.setVisibility(View.GONE);
    }

    /**
     * The keyboard is hidden first so it does not cover the alert. The CustomAlertDialog is
     * created without keeping a reference to it.
     */
    public void showMessage(String type, String body, String messageTitle) {
        KeyboardUtilsKt.hideSoftKeyboard(this.getApplicationContext(), this.binding.getRoot());
        new CustomAlertDialog(this, type, body, messageTitle);
    }

    @Override
    public void openSignupModal(String from) {
        this.signUpBottomSheetFragment = SignUpBottomSheetFragment.Companion.newInstance(this, false, from, this, null);
        this.signUpBottomSheetFragment.show(this.getSupportFragmentManager(), SignUpBottomSheetFragment.Companion.getTAG());
    }

    /**
     * This relies on openSignupModal having already created signUpBottomSheetFragment.
     */
    public void closeSignupModal() {
        KeyboardUtilsKt.hideSoftKeyboard(this, this.getCurrentFocus());
        this.signUpBottomSheetFragment.dismiss();
    }

    @Override
    public void onSignInDialogDismiss() {

    }

    @Override
    public void onSignInSuccess(boolean closeSignUpModal) {
        // The sign-up sheet is only closed when the caller says it was opened. The login sheet is
        // always closed.
        if (closeSignUpModal)
            this.closeSignupModal();
        this.closeLoginModal();
        // The success alert waits SHOW_SUCCESS_LOGIN_MESSAGE_DELAY (600 ms) after the sheets are
        // dismissed, and then shows with a null body and the login-success title.
        OSUtilities.executeDelayedAction(SHOW_SUCCESS_LOGIN_MESSAGE_DELAY, () -> this.showMessage(MESSAGE_TYPE_SUCCESS, null, this.getString(R.string.success_login_message_text)));
    }

    @Override
    public void closeLoginModal() {
        this.loginBottomSheetFragment.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending autocomplete request, so its callback cannot touch the views of a
        // destroyed activity.
        this.cleanDisposable();
    }

    /**
     * This modal dialog asks the user before opening the given website url for the chosen destination.
     */
    public static class PaaRedirectDialog extends Dialog {

        /**
         * Builds, fills and shows the dialog in one call. A destination other than the four
         * constants leaves both the title and the message null.
         */
        public PaaRedirectDialog(Context context, String paaUrl, String destination) {
            super(context);
            View.inflate(context, R.layout.dialog_paa_redirect, null);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.dialog_paa_redirect);

            String messageText = null;
            String titleText = null;
            switch (destination) {
                case PAA_REDIRECT_DESTINATION:
                    messageText = ResUtil.getInstance().getString(R.string.paa_redirect_message);
                    titleText = ResUtil.getInstance().getString(R.string.paa_redirect_title);
                    break;
                case MYT_RENEW_LISTING_DESTINATION:
                    messageText = ResUtil.getInstance().getString(R.string.myt_renew_redirect_message);
                    titleText = ResUtil.getInstance().getString(R.string.myt_renew_redirect_title);
                    break;
                case MYT_UPGRADE_LISTING_DESTINATION:
                    messageText = ResUtil.getInstance().getString(R.string.myt_upgrade_redirect_message);
                    titleText = ResUtil.getInstance().getString(R.string.myt_upgrade_redirect_title);
                    break;
                case MYT_EDIT_LISTING_DESTINATION:
                    messageText = ResUtil.getInstance().getString(R.string.myt_edit_redirect_message);
                    titleText = ResUtil.getInstance().getString(R.string.myt_edit_redirect_title);
                    break;
            }

            TextView dialogTitleText = this.findViewById(R.id.title_text);
            dialogTitleText.setText(titleText);

            TextView dialogText = this.findViewById(R.id.message_text);
            dialogText.setText(messageText);

            TextView noTextView = this.findViewById(R.id.cancel);
            noTextView.setOnClickListener(view1 -> PaaRedirectDialog.this.dismiss());

            TextView yesTextView = this.findViewById(R.id.ok);
            // Confirming closes the dialog first, then opens paaUrl through the context that was
            // passed in.
            yesTextView.setOnClickListener((view1) -> {
                this.dismiss();
                Intent paaIntent = IntentHelper.createWebsiteIntent(paaUrl);
                context.startActivity(paaIntent);
            });

            Window window = this.getWindow();
            if (window != null) {
                // The window is cleared to a transparent color before the rounded background is
                // applied, so the system dialog frame does not show around it.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setBackgroundDrawableResource(R.drawable.rounded_dialog_background_dark);
            }

            this.show();

        }
    }
}
