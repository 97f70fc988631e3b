/*
 * Shows the email leads for one of the user's listings and starts a reply to a chosen lead.
 * onCreate fills the header from the launching intent's thumbnail and title extras, then calls
 * getLeads. getLeads fetches the leads for the listing id extra on an IO thread and, back on the
 * main thread, stores them in emailLeads and builds a new EmailLeadsAdapter through generateList.
 * Pull-to-refresh runs getLeads again. When a row reports a tap through showEmailLead, a remote
 * config flag decides whether to compose a mailto message for an external mail app or to open
 * EmailLeadsReplyActivity with the lead id and the header extras.
 */
package com.OBRERIO.traderonline.ui.emailleads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.EmailLead;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.databinding.ActivityEmailLeadsBinding;
import com.OBRERIO.traderonline.databinding.ComponentPaaEditListingHeaderBinding;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsFragment;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.google.common.base.Strings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Implements the adapter's click callback, so each row can call showEmailLead with its position
 * and reply flag.
 */
public class EmailLeadsActivity extends BaseActivity implements EmailLeadsAdapter.MessageOnClickListener {

    public static final String CHANNEL = "myt";
    /**
     * Resolves to "myt/listings/emailleads" and is sent as the tracked page view.
     */
    public static final String PAGE_NAME = CHANNEL + "/listings/emailleads";

    /**
     * Intent extra keys that EmailLeadsReplyActivity reads to find the lead and to decide whether
     * to open its reply section at once.
     */
    public static String EMAIL_LEAD_ID = "emailLeadId";
    public static String IS_REPLY = "isReply";

    //ui
    private ActivityEmailLeadsBinding binding;
    private ComponentPaaEditListingHeaderBinding editListingHeaderBinding;
    private EmailLeadsAdapter adapter;

    /**
     * Set at the end of onCreate, and showEmailLead relies on it being set.
     */
    private FirebaseConfig firebaseRemoteConfig;

    static NebulousApiService nebulousApiService;

    /**
     * Replaced as a whole on each successful fetch. generateList builds the adapter from this same
     * list, so the adapter positions passed to showEmailLead index into it.
     */
    private List<EmailLead> emailLeads;

    private String selectedAdId;

    /**
     * Holds the leads subscriptions so onDestroy can dispose of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected String currentScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmailLeadsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();

        //refresh
        binding.contentView.setOnRefreshListener(this::getLeads);

        //header details
        editListingHeaderBinding = binding.editListingHeaderLayout;
        // back button in header
        binding.backArrow.setOnClickListener(v -> OnClickBackArrow());
        setHeader();

        //get list of leads
        getLeads();

        //track screenview
        DWSTracker.trackPageView(this, CHANNEL, PAGE_NAME, null);

        firebaseRemoteConfig = new FirebaseConfig();
    }

    private void setupWindowInsets() {
        // Pads the root view top and bottom by the system bar insets and keeps its own left and
        // right padding, so content does not sit under the status or navigation bar. The insets
        // are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), systemInsets.top, v.getPaddingRight(), systemInsets.bottom);
            return insets;
        });
    }

    private void setHeader() {
        // With no thumbnail extra, the placeholder image is shown instead of loading a URL.
        String thumbUrl = getIntent().getStringExtra(MyListingsFragment.THUMB_URL);
        if (thumbUrl != null)
            ImageLoader.with(this).load(editListingHeaderBinding.thumbnail, thumbUrl);
        else
            editListingHeaderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);

        editListingHeaderBinding.adTitle.setText(getIntent().getStringExtra(MyListingsFragment.LISTING_TITLE));
    }

    // get the email leads for this listing
    private void getLeads() {
        // The spinner is shown before the request and hidden again in both the success and the
        // error handler.
        binding.loadingView.setVisibility(View.VISIBLE);

        // retrieve the listing id passed in by the intent
        selectedAdId = getIntent().getStringExtra(MyListingsFragment.MY_LISTING_ID);

        // The service is taken from the application object on every call and stored in the shared
        // static field.
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        disposables.add(nebulousApiService.getLeads(selectedAdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(retrieveMessages -> {
                    // Any exception while reading the result or building the list leads to
                    // MyTraderUser.refreshLogin rather than an error message.
                    try {
                        emailLeads = retrieveMessages.getResult();
                        binding.loadingView.setVisibility(View.GONE);
                        generateList();

                    } catch (Exception e) {
                        MyTraderUser.refreshLogin(this);
                    }
                }, error -> {
                    // On a failed request the error is logged and both the spinner and the
                    // pull-to-refresh indicator are stopped. The list already shown stays in
                    // place.
                    DWSLog.e(MyTraderUser.TAG, "Error: " + error);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.contentView.setRefreshing(false);
                }));
    }

    // generate email lead list using Adapter
    private void generateList() {
        // A new adapter is built on every load rather than the old one being updated. The call
        // below ends the pull-to-refresh animation once the list is in place.
        adapter = new EmailLeadsAdapter(this, emailLeads);
        binding.emailLeadsSection.setAdapter(adapter);
        binding.contentView.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes of pending fetches, so their callbacks do not touch views after the
        // activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    // close this screen
    public void OnClickBackArrow() {
        finish();
    }

    // reply to the selected lead, either with the native mail client or in the reply screen
    @Override
    public void showEmailLead(int position, boolean isReply) {
        // The adapter position indexes straight into emailLeads, which backs the adapter.
        EmailLead emailLead = emailLeads.get(position);

        // When the remote flag is true, the reply is composed for an external mail app. Otherwise
        // the in-app reply screen is opened.
        if (firebaseRemoteConfig.fetchReplyLeadUsingNativeMailClient()) {
            StringBuilder emailBody = new StringBuilder();
            String subject;

            // The subject names the vehicle only when the make and model are non-empty. A null or
            // "" value falls back to the basic subject, which carries just the website name.
            String makeModel = emailLead.getAd().getMakeModel();
            if (!Strings.isNullOrEmpty(makeModel)) {
                subject = getString(R.string.lead_reply_email_subject_with_vehicle_info, makeModel, getString(R.string.websiteName));
            } else {
                subject = getString(R.string.lead_reply_email_subject_basic, getString(R.string.websiteName));
            }

            // The greeting line is added only when the lead has a name.
            if (!Strings.isNullOrEmpty(emailLead.getName())) {
                emailBody.append(getString(R.string.lead_reply_email_greeting, emailLead.getName()));
            }
            // The vehicle paragraph combines the vehicle label, the ad's city, state and zip, and
            // the listing detail URL taken from the launching intent.
            emailBody.append(getString(R.string.lead_reply_email_vehicle_information, getString(R.string.vehicle_singular), emailLead.getAd().getCityStateZip(), getIntent().getStringExtra(MyListingsFragment.LISTING_AD_DETAIL_URL)));

            String price = String.valueOf(emailLead.getAd().getPrice());
            if (!Strings.isNullOrEmpty(price)) {
                emailBody.append(getString(R.string.lead_reply_email_price, price));
            }

            // The separator and the footer, with its fraud guidelines URL, are added on every
            // message.
            emailBody.append(getString(R.string.lead_reply_email_body_and_divider_space_separator))
                    .append(getString(R.string.lead_reply_email_footer, getString(R.string.commercial_vehicle_singular), getString(R.string.fraud_guidelines_url)));

            // ACTION_SENDTO with a bare "mailto:" URI offers only apps that handle email. The
            // recipient, subject and body travel as extras.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));

            String[] emails = {emailLead.getEmail()};

            emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody.toString());

            // The chooser lets the user pick a mail app each time.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } else {
            // The in-app path forwards the lead id, the listing title and thumbnail for the
            // header, and isReply, which makes the reply screen open its reply section without a
            // tap.
            Intent intent = new Intent(this, EmailLeadsReplyActivity.class);
            intent.putExtra(EMAIL_LEAD_ID, emailLead.getId());
            intent.putExtra(MyListingsFragment.LISTING_TITLE, getIntent().getStringExtra(MyListingsFragment.LISTING_TITLE));
            intent.putExtra(MyListingsFragment.THUMB_URL, getIntent().getStringExtra(MyListingsFragment.THUMB_URL));
            intent.putExtra(IS_REPLY, isReply);
            startActivity(intent);
        }

    }

}
