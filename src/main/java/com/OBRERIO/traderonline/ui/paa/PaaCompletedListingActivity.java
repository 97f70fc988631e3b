/*
 * Shows the confirmation screen after a placed ad has been paid for. It reads the listing id and
 * the order details from the launching intent, then fetches that listing from the API service on
 * an IO thread and fills a preview card on the main thread. When a listing comes back, it is
 * rendered and a page view is sent with the order's package, promo code, total and order id; an
 * empty result or an error shows a toast instead. The close and listings buttons start another
 * activity and finish this one, the feedback link opens a mail chooser, and onDestroy disposes the
 * pending fetch.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.SingleCustomerListingResult;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.databinding.ActivityPaaCompletedListingBinding;
import com.OBRERIO.traderonline.databinding.SearchResultsVehicleGridItemBinding;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.MainNavigationActivity;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity;
import com.OBRERIO.traderonline.util.CrashlyticsConstants;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.PaaUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PaaCompletedListingActivity extends BaseActivity {
    public static final String CHANNEL = "sell";
    /**
     * Resolves to "sell/paa/paid" and is sent with CHANNEL by trackCompletedView.
     */
    public static final String PAGE_NAME = CHANNEL + "/paa/paid";

    private ActivityPaaCompletedListingBinding binding;
    private SearchResultsVehicleGridItemBinding adPreviewBinding;

    /**
     * Static, so it is shared by every instance of this activity; getCompletedListing reassigns it
     * from the app object before each use.
     */
    static NebulousApiService nebulousApiService;
    private String selectedAdId;
    /**
     * Stays null until the fetch succeeds; displayAdDetails and trackCompletedView run only after
     * the callback has checked it for null.
     */
    private MyListing currentDraftAd;
    /**
     * Read only by trackCompletedView, which takes the package, promo code, total and order id
     * from it.
     */
    private MyListing.ActiveOrder orderDetails;
    /**
     * Held so onDestroy can dispose the fetch and stop its callbacks from reaching the views of a
     * destroyed activity.
     */
    private Disposable listingDisposable;

    @Override
    protected String currentScreenName() {
        // BaseActivity gets the class name relative to the app package as the screen name.
        return getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPaaCompletedListingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The preview card is an included layout inside the main binding, so its views are reached
        // through this second binding.
        adPreviewBinding = binding.adPreviewLayout;

        binding.closeButton.setOnClickListener((View view) -> {
           closeProcess();
        });

        binding.listingsButton.setOnClickListener((View view) -> {
            onClickListings();
        });

        binding.feedbackLink.setOnClickListener((View view) -> {
            onClickFeedback();
        });

        // If the extra is absent the id is null, and that null is passed unchanged to
        // getMyListing.
        selectedAdId = getIntent().getStringExtra(MainActivity.DRAFT_AD_ID);
        orderDetails = (MyListing.ActiveOrder)getIntent().getSerializableExtra(PaaPackageConfirmationActivity.ORDER_DETAILS);

        // The fetch starts last, so the click listeners and both intent fields are set before any
        // result can arrive.
        getCompletedListing();

    }

    private void getCompletedListing() {
        nebulousApiService = TraderApp.get(this).getNebulousApiService();
        // The request runs on the IO scheduler, and both the result and error callbacks are
        // delivered on the main thread, where the views can be touched.
        listingDisposable = nebulousApiService.getMyListing(selectedAdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            SingleCustomerListingResult response = result;
                            currentDraftAd = response.getResult();
                            // A response without a listing shows a toast, and so does a network
                            // error, which is also logged. In both cases the preview card stays hidden, because only
                            // displayAdDetails makes searchGridContainer visible.
                            if (currentDraftAd != null) {
                                displayAdDetails();
                                // Tracking happens only after a successful load, so a failed load
                                // sends no page view.
                                trackCompletedView();
                            } else {
                                displayError();
                            }
                        },
                        error -> {
                            DWSLog.e(MyTraderUser.TAG, "Error: " + error);
                            displayError();
                        });
    }

    private void displayError() {
        // The same message is used both for a failed request and for a response with no listing in
        // it.
        Toast toast = Toast.makeText(this, "Network Error - Ad Status Unavailable", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    private void displayAdDetails() {

        // A listing without a photo URL shows the bundled placeholder image instead.
        if (currentDraftAd.getPhotoUrl() != null) {
            ImageLoader.with(this).load(adPreviewBinding.thumbnail, currentDraftAd.getPhotoUrl());
        } else {
            adPreviewBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
        }

        // Only the status value "A" gets the now-live text; every other value gets the live-soon
        // text.
        if (currentDraftAd.getStatus().equals("A")) {
            binding.listingStatus.setText(getString(R.string.listing_now_live));
        } else {
            binding.listingStatus.setText(getString(R.string.listing_live_soon));
        }

        String title;
        // For example, year 2019 and make "Honda" give "2019 Honda"; when there is no year, only
        // the make is shown.
        if (currentDraftAd.getYear() != null) {
			title = currentDraftAd.getYear() + " " + currentDraftAd.getMakeName();
		} else {
			title = currentDraftAd.getMakeName();
		}
        adPreviewBinding.yearMake.setText(title);

        String trim = currentDraftAd.getModelName();
        adPreviewBinding.modelTrim.setText(trim);

        // The price arrives as a string and must be a plain number such as "12500"; text with
        // separators like "12,500" makes parseDouble throw.
        String price = NumberUtils.formatPrice(Double.parseDouble(currentDraftAd.getPrice()));
        adPreviewBinding.priceText.setText(price);

        // The card container is made visible only here, so the card stays hidden until a listing
        // has been rendered.
        adPreviewBinding.privateSellerBadge.setVisibility(View.VISIBLE);
        adPreviewBinding.searchGridContainer.setVisibility(View.VISIBLE);

        // The ad id and model name are attached as crash-report custom keys through BaseActivity's
        // logCustomKeys.
        logCustomKeys(Pair.create(CrashlyticsConstants.CURRENT_AD_ID.getId(), currentDraftAd.getId()));
        logCustomKeys(Pair.create(CrashlyticsConstants.CURRENT_AD_MODEL_NAME.getId(), currentDraftAd.getModelName()));
    }

    // Go directly to Listings
    public void onClickListings() {
        // finish() removes this screen, so pressing back from the listings screen does not return
        // to the confirmation.
        Intent intent = new Intent(this, MyListingsActivity.class);
        startActivity(intent);
        finish();
    }

    public void onClickFeedback() {
        String feedbackEmail = getString(R.string.feedback_email);

        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps; the recipient
        // comes from a string resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {feedbackEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.websiteName) + " Android 26.18.1 Feedback - PAA");
        // The body begins with ten blank lines, so the user's text sits above the app version
        // line.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n" + "Android Version: 26.18.1");
        startActivity(Intent.createChooser(intent, "Send mail..."));
    }


    private void trackCompletedView() {
        Map<String, String> values = new HashMap<>();
        // The package id is turned into a display name by PaaUtils, and the package price is
        // stored as a string because the map holds only strings.
        values.put("packagename", PaaUtils.getPackageNameForDisplay(orderDetails.getPackage().getPackageId()));
        String priceValue = String.valueOf(orderDetails.getPackage().getPrice());
        values.put("packagevalue", priceValue);

        values.put("promocode", orderDetails.getPromoCode());
        values.put("orderamount", orderDetails.getPriceTotal());
        values.put("orderid", orderDetails.getOrderId());

        // Sent under channel "sell" with PAGE_NAME.
        DWSTracker.trackPageView(this, CHANNEL, PAGE_NAME, values);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the activity is destroyed before the fetch has been
        // created.
        if (listingDisposable != null) {
            listingDisposable.dispose();
        }
        super.onDestroy();
    }

    public void closeProcess() {
        // Close returns to the main navigation screen and finishes this one.
        Intent intent = new Intent(this, MainNavigationActivity.class);
        startActivity(intent);
        finish();
    }

}
