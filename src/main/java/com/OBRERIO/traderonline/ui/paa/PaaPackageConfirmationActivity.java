/*
 * onCreate first settles adId and finishes at once when there is none; otherwise loadOrder fetches
 * the listing on an IO thread and handles the reply on the main thread. A reply with an active
 * order goes to showOrder, which fills the package and total and enables the pay button. Any other
 * outcome hides the loader and shows the "connection" error. The subscription is held in
 * disposables, which onDestroy disposes.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.di.ApiEndpoints;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.PaaUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Confirms the package chosen for a listing before it is paid: the package and the order total of
 * the listing's active order, and "Continue to payment", which opens the website's payment page
 * for the order in {@link PaaPaymentFormActivity} ({@link #PAYMENT_URL}, through
 * {@link ApiEndpoints#base(String)} like the app's other web flows; {@link #ORDER_DETAILS}).
 * The listing comes from {@link MainActivity#DRAFT_AD_ID}, or from an app link's "adId" query
 * parameter.
 */
public class PaaPackageConfirmationActivity extends BaseActivity {

    /** The listing's active order (MyListing.ActiveOrder), passed on to payment and completion. */
    public static final String ORDER_DETAILS = "order_details";
    /** The payment page to open. */
    public static final String PAYMENT_URL = "payment_url";

    private static final String TAG = "PaaPackageConfirmation";
    /**
     * The query-parameter name read from the intent's data URI when the extra is absent.
     */
    private static final String LINK_AD_ID = "adId";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private String adId;

    @Override
    protected String currentScreenName() {
        return getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paa_package_confirmation);
        findViewById(R.id.confirmationCloseButton).setOnClickListener(v -> finish());

        adId = getIntent().getStringExtra(MainActivity.DRAFT_AD_ID);
        Uri link = getIntent().getData();
        // The extra wins, and the link is read only when the extra is null or empty; for example,
        // no extra and a link ending in "?adId=123" gives adId "123".
        if (TextUtils.isEmpty(adId) && link != null) {
            adId = link.getQueryParameter(LINK_AD_ID);
        }
        // This covers both sources coming up empty; return skips loadOrder, so no request is made
        // for an unknown listing.
        if (TextUtils.isEmpty(adId)) {
            finish();
            return;
        }
        loadOrder();
    }

    private void loadOrder() {
        // The loader stays visible until one of the two callbacks runs, and both of them hide it.
        View loader = findViewById(R.id.confirmationLoader);
        disposables.add(TraderApp.get(this).getNebulousApiService().getMyListing(adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loader.setVisibility(View.GONE);
                    MyListing listing = result.getResult();
                    // A null listing and a listing with no active order give the same error as a
                    // network failure; showOrder is never reached, so this code does not enable
                    // the pay button.
                    MyListing.ActiveOrder order = listing == null ? null : listing.getActiveOrder();
                    if (order == null) {
                        PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "connection");
                        return;
                    }
                    showOrder(order);
                }, error -> {
                    loader.setVisibility(View.GONE);
                    DWSLog.e(TAG, "Error: " + error);
                    PaaUtils.showErrorMessage(this, findViewById(android.R.id.content), "connection");
                }));
    }

    private void showOrder(MyListing.ActiveOrder order) {
        TextView packageName = findViewById(R.id.confirmationPackageName);
        TextView total = findViewById(R.id.confirmationTotal);
        Button pay = findViewById(R.id.confirmationPayButton);
        // Package and total are each optional; when one is null, its view keeps whatever text the
        // layout gives it.
        if (order.getPackage() != null) {
            packageName.setText(PaaUtils.getPackageNameForDisplay(order.getPackage().getPackageId()));
        }
        if (order.getPriceTotal() != null) {
            // The "$" is added before formatting, so a total that prints as 49.99 reaches
            // paa_package_total as "$49.99".
            total.setText(getString(R.string.paa_package_total, "$" + order.getPriceTotal()));
        }
        pay.setEnabled(true);
        pay.setOnClickListener(v -> {
            Intent payment = new Intent(this, PaaPaymentFormActivity.class);
            payment.putExtra(MainActivity.DRAFT_AD_ID, adId);
            // The order object itself travels in the extra, so the payment screen does not need to
            // fetch the listing again.
            payment.putExtra(ORDER_DETAILS, order);
            // The URL is paa_payment_url formatted with the domain, the order id and the ad id, in
            // that order, and then passed through ApiEndpoints.base.
            payment.putExtra(PAYMENT_URL, ApiEndpoints.base(getString(R.string.paa_payment_url,
                    getString(R.string.websiteDomainName), order.getOrderId(), adId)));
            startActivity(payment);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels a getMyListing call that is still pending, so its
        // callbacks cannot touch the views of a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
