/*
 * Shows a payment page in a full-screen WebView and then sends the user on once the page
 * navigates. onCreate reads the draft ad id, the order details and the payment URL from the
 * launching intent, and keeps the first two in fields for later steps. The first URL change the
 * page makes triggers a single status lookup for that ad through the listing API. The status
 * decides between the profile's listings tab and the completed-listing screen, and either way this
 * activity finishes.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.MainNavigationActivity;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.util.DWSLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaaPaymentFormActivity extends BaseActivity {

    public static final String PAGE_NAME = "sell/paa/payform";
    public static final String CHANNEL = "sell";

    /**
     * Set after the first overridden navigation so checkAdStatus runs only once per activity;
     * later navigations just fall through to the default WebView handling.
     */
    Boolean pageRedirected = false;

    private MyListing.ActiveOrder orderDetails;
    private String selectedAdId;
    private MyListing currentDraftAd;
    static NebulousApiService nebulousApiService;


    @Override
    protected String currentScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to come before setContentView further down, since Android rejects
        // window features once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        selectedAdId = getIntent().getStringExtra(MainActivity.DRAFT_AD_ID);
        // orderDetails is not read here; it is only forwarded to the completed-listing screen.
        orderDetails = (MyListing.ActiveOrder) getIntent().getSerializableExtra(PaaPackageConfirmationActivity.ORDER_DETAILS);

        String mCurrentURL = getIntent().getStringExtra(PaaPackageConfirmationActivity.PAYMENT_URL);
        WebView webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setMinimumFontSize(1);
        webview.getSettings().setMinimumLogicalFontSize(1);

        webview.loadUrl(mCurrentURL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // This callback fires for navigations the loaded page starts; the first one is
                // treated as the signal that the payment step has moved on.
                if(!pageRedirected)
                {
                    checkAdStatus();
                    pageRedirected = true;
                }
                // The default implementation returns false, so the WebView keeps loading the new
                // URL itself while the status request runs.
                return super.shouldOverrideUrlLoading(webView,url);
            }
        });

        setContentView(webview);
        DWSTracker.trackPageView(this,PaaPaymentFormActivity.CHANNEL,PaaPaymentFormActivity.PAGE_NAME,null);
    }

    /**
     * The lookup runs on the io scheduler and its result is delivered on the main thread, so the
     * callbacks can start activities. An ad whose status equals "M" goes to the listings; any
     * other status goes to the completed screen. Errors are only logged, which leaves the user on
     * the payment page.
     */
    private void checkAdStatus() {
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        nebulousApiService.getMyListing(this.selectedAdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    currentDraftAd = result.getResult();
                    if (currentDraftAd.getStatus().equals("M")) {
                        loadListings();
                    } else {
                        loadCompletedListingScreen();
                    }

                }, error -> {
                    DWSLog.e(MyTraderUser.TAG, "Error: " + error);
                });

    }
    private void loadListings() {
        Intent intent = new Intent(this, MainNavigationActivity.class);
        // These extras ask MainNavigationActivity to open the profile tab and show the user's
        // listings.
        intent.putExtra("FragmentToLoad", R.id.navigation_profile);
        intent.putExtra(MainActivity.MY_LISTINGS, true);
        startActivity(intent);
        // finish removes the payment form from the back stack, so Back does not return to the
        // finished payment page.
        finish();
    }

    private void loadCompletedListingScreen() {
        Intent intent = new Intent(this, PaaCompletedListingActivity.class);
        intent.putExtra(MainActivity.DRAFT_AD_ID, selectedAdId);
        intent.putExtra(PaaPackageConfirmationActivity.ORDER_DETAILS, orderDetails);
        startActivity(intent);
        finish();
    }
}
