/*
 * Runs the account screen: two switchable panels, account settings and the user's own listings,
 * plus buttons for feedback, legal pages, sign-out and customer-service contact. onCreate reads
 * customer-service details from remote config and picks the starting panel from saved state or the
 * launching intent. It then wires every button. Opening the listings panel fetches listings on an
 * io thread and shows them on the main thread through an adapter. The adapter calls back into this
 * activity to edit, delete, upgrade, show emails, open details or show a VIN report. Listing-fetch
 * subscriptions share one CompositeDisposable that is cleared when the activity is destroyed.
 */
package com.OBRERIO.traderonline.ui.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.CustomerServiceInfo;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.profile.AccountSettings;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.databinding.ActivityMytraderBinding;
import com.OBRERIO.traderonline.databinding.ComponentAccountSettingsBinding;
import com.OBRERIO.traderonline.databinding.ComponentCustomerServiceButtonsBinding;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.ui.emailleads.EmailLeadsActivity;
import com.OBRERIO.traderonline.ui.paa.PaaEditListingActivity;
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsAdapter;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsFragment;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;
import com.OBRERIO.traderonline.util.AdPackageUpgradeUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.IntentHelper;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MytraderActivity extends BaseActivity implements OnListingActionListener {

    /**
     * Bundle key under which the starting-panel flag survives recreation.
     */
    private static final String CURRENT_VIEW = "currentView";

    private ActivityMytraderBinding binding;
    private ComponentAccountSettingsBinding accountSettingsFormBinding;
    private ComponentCustomerServiceButtonsBinding cusomerServiceInfoBinding;
    private NebulousApiService apiService;
    private MyListingsAdapter myListingsAdapter;
    private FirebaseConfig firebaseRemoteConfig;
    private CustomerServiceInfo customerServiceInfo;
    /**
     * Holds every listing-fetch subscription so onDestroy can dispose them before the binding goes
     * away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled only by setListingData, so it stays null until the first fetch returns a result;
     * upgradeListing and deleteThisListing index into it by adapter position.
     */
    private List<MyListing> myListings;
    /**
     * True opens the listings panel at start, false opens account settings.
     */
    boolean showMyListings;

    @Override
    protected String currentScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMytraderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firebaseRemoteConfig = new FirebaseConfig();
        // The raw remote-config string is handed to CustomerServiceInfo to parse; this local
        // shadows the field, hence the this. qualifier on the next line.
        String customerServiceInfo = firebaseRemoteConfig.fetchCustomerServiceInfo();
        this.customerServiceInfo = new CustomerServiceInfo(customerServiceInfo);
        accountSettingsFormBinding = binding.accountSettingsFormLayout;
        cusomerServiceInfoBinding = binding.customerServiceInfoLayout;
        cusomerServiceInfoBinding.customerServiceHours.setText(this.customerServiceInfo.getHours());

        // A restored Bundle wins over the intent extra, so recreation reopens the saved panel;
        // with neither, the extra defaults to false and account settings is shown.
        if (savedInstanceState != null) {
            showMyListings = savedInstanceState.getBoolean(CURRENT_VIEW);
        }
        else {
            showMyListings = getIntent().getBooleanExtra(MainActivity.MY_LISTINGS, false);
        }

        // Expects a current user to exist when this screen opens.
        binding.signedInAs.setText(MyTraderUser.getCurrentUser().getUserName());

        String about_appname = getString(R.string.about_app_name, getString(R.string.app_name));
        binding.aboutAppname.setText(about_appname);
        String about_version = getString(R.string.about_app_version, "26.18.1");
        binding.aboutVersion.setText(about_version);

        // Either branch leaves exactly one of the two frames visible.
        if (showMyListings) {
            onClickMyListings();
        } else {
            binding.accountSettingsFrame.setVisibility(View.VISIBLE);
            // The AccountSettings object is built for its effect on the form view and is not kept;
            // onClickAccountSettings builds a new one on each tab switch.
            new AccountSettings(this, accountSettingsFormBinding.accountSettingsForm);
        }

        // Listeners are attached only after the initial panel has been drawn.
        setOnclicks();
    }

    private void setOnclicks() {
        binding.feedback.setOnClickListener(view -> onClickFeedback());
        binding.actionSignout.setOnClickListener(view -> onClickSignout());
        binding.termsOfUse.setOnClickListener(view -> onClickTermsOfUse());
        binding.privacyPolicy.setOnClickListener(view -> onClickPrivacyPolicy());
        binding.manageData.setOnClickListener(view -> onClickManageData());
        binding.accountSettingsActionButton.setOnClickListener(view -> onClickAccountSettings());
        binding.myListingsActionbutton.setOnClickListener(view -> onClickMyListings());
        cusomerServiceInfoBinding.callCustomerService.setOnClickListener(view -> OnClickCallCustomerService());
        cusomerServiceInfoBinding.textCustomerService.setOnClickListener(view -> OnClickTextCustomerService());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(CURRENT_VIEW, showMyListings);
        super.onSaveInstanceState(outState);
    }

    public void onClickFeedback() {
        final String feedbackEmail = getString(R.string.feedback_email);
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI offers only email apps; the recipient travels in
        // EXTRA_EMAIL instead of the URI.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { feedbackEmail });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.websiteName) + " Android 26.18.1 Feedback");
        // The leading blank lines leave room for the user's message above the version line.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\nAndroid Version: 26.18.1");
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    public void onClickSignout() {
        // Signs out of Firebase, then Google, then clears the local login flag; the activity
        // itself stays open.
        FirebaseAuth.getInstance().signOut();
        signOutFromGoogle();
        MyTraderUser.getCurrentUser().setLogin(false);
    }

    public void onClickTermsOfUse() {
        startActivity(IntentHelper.createWebsiteIntent(getString(R.string.url_termsofuse)));
    }

    public void onClickPrivacyPolicy(){
        startActivity(IntentHelper.createWebsiteIntent(getString(R.string.url_privacypolicy)));
    }

    public void onClickManageData(){
        startActivity(IntentHelper.createWebsiteIntent(getString(R.string.url_managedata)));
    }

    public void onClickAccountSettings() {
        // The chosen tab becomes blue with white text and the other becomes white with a blue
        // border; onClickMyListings applies the mirror image.
        binding.myListingsActionbutton.setBackgroundResource(R.drawable.rounded_white_button_blue_border);
        binding.myListingsActionbutton.setTextColor(getResources().getColor(R.color.link_blue));
        binding.accountSettingsActionButton.setBackgroundResource(R.drawable.rounded_blue_button_no_border);
        binding.accountSettingsActionButton.setTextColor(Color.WHITE);
        binding.myListingsFrame.setVisibility(View.GONE);
        binding.accountSettingsFrame.setVisibility(View.VISIBLE);
        new AccountSettings(this, accountSettingsFormBinding.accountSettingsForm);
    }

    public void onClickMyListings() {
        binding.accountSettingsActionButton.setBackgroundResource(R.drawable.rounded_white_button_blue_border);
        binding.accountSettingsActionButton.setTextColor(getResources().getColor(R.color.link_blue));
        binding.myListingsActionbutton.setBackgroundResource(R.drawable.rounded_blue_button_no_border);
        binding.myListingsActionbutton.setTextColor(Color.WHITE);
        binding.accountSettingsFrame.setVisibility(View.GONE);
        binding.myListingsFrame.setVisibility(View.VISIBLE);

        // Every tap on the tab fetches the listings again.
        loadListings();
    }

    private void loadListings() {
        TraderApp application = TraderApp.get(this);
        // apiService is assigned here, so loadListingData must not run before loadListings has run
        // once; the pull-to-refresh listener is reattached on each call.
        apiService = application.getNebulousApiService();
        binding.contentView.setOnRefreshListener(() -> loadListingData(true));
        loadListingData(false);
    }

    /**
     * recentlyRefreshed is not read in the body; first load and pull-to-refresh take the same
     * path.
     */
    public void loadListingData(boolean recentlyRefreshed) {

        disposables.add(apiService.getMyListings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                myListingsNetworkBody -> {
                    // The loading view is hidden as soon as any response arrives, before the
                    // response is checked.
                    binding.loadingView.setVisibility(View.GONE);
                    try {
                        // There are three outcomes. A non-null result is shown, and any auth token
                        // is saved. A null result with loggedIn explicitly false sends the user to
                        // login. Anything else, such as a null loggedIn, only stops the refresh
                        // spinner.
                        if (myListingsNetworkBody.getResult() != null) {
                            setListingData(myListingsNetworkBody.getResult());
                            if (myListingsNetworkBody.getAuth() != null) {
                                OSUtilities.saveUserToken(this, myListingsNetworkBody.getAuth());
                            }
                        } else if (null != myListingsNetworkBody.getLoggedIn() && !myListingsNetworkBody.getLoggedIn()) {
                            sendUserToLogin();
                        }
                        binding.contentView.setRefreshing(false);
                    } catch (Exception e) {
                        showErrorMessage("Unable to get listings. Try again later.");
                    }
                }, t -> {
                    t.printStackTrace();
                    showErrorMessage("Unable to get listings. Try again later.");
                }));

    }

    private void setListingData(List<MyListing> listings) {
        myListings = listings;
        // A new adapter is built on every successful load, with this activity as its action
        // listener.
        myListingsAdapter = new MyListingsAdapter(listings, this, true);
        binding.listings.setAdapter(myListingsAdapter);
    }

    @Override
    public void editListing(MyListing listing) {
        // Status "M" takes the draft-resume path; status must be non-null, since equals is called
        // on it.
        if (listing.getStatus().equals("M")) {
            // The remote-config flag picks the sell flow in MainActivity or PaaFormActivity with
            // RESUME_EDIT "yes"; both get the id under DRAFT_AD_ID, while other statuses open the
            // edit screen under MY_LISTING_ID.
            if (firebaseRemoteConfig.isPaaExpressEnabled()) {
                Intent intent = MainActivity.getSellIntent(this);
                intent.putExtra(MainActivity.DRAFT_AD_ID, listing.getId());
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(this, PaaFormActivity.class);
                intent.putExtra(MainActivity.DRAFT_AD_ID, listing.getId());
                intent.putExtra(MyListingsFragment.RESUME_EDIT, "yes");
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, PaaEditListingActivity.class);
            intent.putExtra(MyListingsFragment.MY_LISTING_ID, listing.getId());
            startActivity(intent);
        }
    }

    @Override
    public void deleteListing(int position, MyListing listing) {
        // Deletion starts only from the positive button; cancelling just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.myt_confirm_delete_title)
                .setMessage(R.string.myt_confirm_delete_listing_text)
                .setPositiveButton("Delete", (dialog, which) -> deleteThisListing(listing, position))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void deleteThisListing(MyListing listing, int position) {

        TraderApp application = TraderApp.get(this);
        application.getNebulousApiService().deleteMyListing(listing.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                deleteResultBody -> {
                    // The row at the position captured when delete was tapped is removed from
                    // myListings and the adapter redraws; on error the list is left as it was and
                    // the error is only logged.
                    myListings.remove(position);
                    myListingsAdapter.notifyDataSetChanged();
                    showMessage("Listing Deleted.");
                }, e -> DWSLog.e(MyTraderUser.TAG, "Error: " + e));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void upgradeListing(int position) {
        // position must be a valid index into myListings from the latest load.
        MyListing listing = myListings.get(position);
        AdPackageUpgradeUtils upgradeUtils = new AdPackageUpgradeUtils(this);
        upgradeUtils.upgradeAdPackage(listing, false);
    }

    @Override
    public void showEmails(MyListing listing) {
        // The leads screen receives the id, the year-make-model title, the thumbnail URL and the
        // ad detail URL.
        final Intent i = new Intent(MytraderActivity.this, EmailLeadsActivity.class);
        i.putExtra(MyListingsFragment.MY_LISTING_ID, listing.getId());
        i.putExtra(MyListingsFragment.LISTING_TITLE, listing.getYearMakeModel());
        i.putExtra(MyListingsFragment.THUMB_URL, listing.getPhotoUrl());
        i.putExtra(MyListingsFragment.LISTING_AD_DETAIL_URL, listing.getAdDetailUrl());
        startActivity(i);
    }

    @Override
    public void loadMyListing(MyListing listing) {
        // The string id is parsed to a long, so a non-numeric id throws NumberFormatException
        // here.
        startActivity(VehicleDetailsActivity.getIntent(this, Long.parseLong(listing.getId())));
    }

    private void sendUserToLogin() {
        MyTraderUser.refreshLogin(this);
    }

    private void showErrorMessage(String serverMessage) {
        // The pull-to-refresh spinner is stopped before the toast so a failed refresh does not
        // keep spinning.
        binding.contentView.setRefreshing(false);
        Toast.makeText(this, serverMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any Throwable from building or starting the intent is caught, so a failed tap shows a
     * short message instead.
     */
    public void OnClickCallCustomerService() {
        try {
            startActivity(IntentHelper.createPhoneCallIntent(customerServiceInfo.getPhoneNumber()));
        } catch (Throwable ex) {
            showMessage("Unable to place a call on this device.");
        }
    }

    /**
     * Same pattern as the call button: any Throwable becomes a short message.
     */
    public void OnClickTextCustomerService() {
        try {
            startActivity(IntentHelper.createShareTextIntent(customerServiceInfo.getTextNumber()));
        } catch (Throwable ex) {
            showMessage("Unable to send a text on this device.");
        }
    }

    @Override
    protected void onDestroy() {
        // clear() disposes pending fetches so their callbacks never touch this activity's views
        // after destruction.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void showVinReport(String vinUrl) {
        // Passes the activity's root content view along with the URL to the helper.
        IntentHelper.openBrowserWithUrl(this, findViewById(android.R.id.content), vinUrl);
    }

    /**
     * Any Google sign-out exception is swallowed so onClickSignout still goes on to clear the
     * local login flag.
     */
    private void signOutFromGoogle() {
        try {
            // Nothing to do once the Google sign-out completes
            GoogleAuthManager.getInstance(getApplicationContext()).signOut(() -> null);
        } catch (Exception ignored) {
        }
    }
}
