/*
 * Shows one dealer's page in the MVP style. The activity is the view, and DealerDetailPresenter
 * does the work and calls back through the DealerDetailMvpView methods here. createPresenter reads
 * the dealer from the launch intent and builds a search query for that dealer's id, starting at
 * page 1. onCreate then fills the header and wires the buttons, and setLayout installs the card
 * adapter and starts loading. Listings arrive through setData and addItem, and more pages load
 * through an endless scroll listener checked against the last Pagination. A call first goes
 * through a phone-state permission check, and a local broadcast reports a confirmed call for
 * tracking.
 */
package com.OBRERIO.traderonline.ui.dealerdetail;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.PhoneCallReceiver;
import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.Pagination;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo;
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealersDataSource;
import com.OBRERIO.traderonline.ui.base.EndlessRecyclerViewScrollListener;
import com.OBRERIO.traderonline.ui.search.VehicleSearchActivity;
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType;
import com.OBRERIO.traderonline.ui.search.adapter.VehicleSearchAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.factory.CardSearchResultsTypeFactory;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;
import com.OBRERIO.traderonline.util.IntentHelper;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.adobe.marketing.mobile.MobileCore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A dealer's page, opened with the dealer: its name and place, a call and a save button, and its
 * listings in the search results' cards, page by page ({@link DealerDetailPresenter}).
 */
@AndroidEntryPoint
public class DealerDetailActivity extends Hilt_DealerDetailActivity<RecyclerView, List<SearchResultsViewType>, DealerDetailMvpView, DealerDetailPresenter>
        implements DealerDetailMvpView, CardRegularSearchViewHolder.OnListingClickedListener {

    /** The dealer, a DealerModel (the same key the navigation destinations read). */
    public static final String EXTRA_DEALER_INFO = "DEALER_INFO";

    /**
     * Channel and page name sent with both analytics calls on this screen: the gallery impression
     * and the generic events.
     */
    private static final String CHANNEL = "dealer";
    private static final String PAGE_NAME = "dealer/gallery";
    /**
     * Request code that onRequestPermissionsResult matches to tell the phone-state request from
     * others.
     */
    private static final int REQUEST_PHONE_STATE = 1;

    @Inject
    ManagerFeatureToggle featureToggle;

    private DealerModel dealer;
    private VehicleSearchQuery searchQuery;
    private Pagination pagination;
    private VehicleSearchAdapter adapter;
    private ImageView saveIcon;

    /**
     * Listens for PhoneCallReceiver's confirmation. It unregisters itself on the first broadcast,
     * so each registration tracks at most one confirmed call.
     */
    private final BroadcastReceiver callConfirmedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            presenter.trackCallConfirmedEvent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_detail);
        // dealer is not read from the intent here but set in createPresenter, so that must have
        // run before these lines use it.
        setTitle(dealer.getName());
        ((TextView) findViewById(R.id.dealershipName)).setText(dealer.getName());
        ((TextView) findViewById(R.id.addressAndDistance)).setText(dealer.getCity() + ", " + dealer.getState());
        findViewById(R.id.callButton).setOnClickListener(v -> presenter.callDealer());
        saveIcon = findViewById(R.id.savedListingIcon);
        saveIcon.setOnClickListener(v -> presenter.onSaveButtonClicked());
        showLoading(false);
        presenter.getSearchCounts(false);
    }

    @NonNull
    @Override
    public DealerDetailPresenter createPresenter() {
        // The dealer comes from the extra that getLaunchIntent puts, and the cast assumes a
        // DealerModel is stored there.
        dealer = (DealerModel) getIntent().getSerializableExtra(EXTRA_DEALER_INFO);
        // The query is ordered by default and filtered to this dealer's id. The presenter receives
        // this same object, and setSearchQuery can later replace the activity's reference.
        searchQuery = new VehicleSearchQuery.Builder().orderByDefault().dealerId(dealer.getId()).build();
        searchQuery.setPageNumber(1);
        // Saved dealers live in the app's Realm store, so the save button reads and changes local
        // data.
        SavedDealersRepo savedDealersRepo = new SavedDealersRepo(
                new LocalSavedDealersDataSource(TraderApp.get(this).getRealmConfiguration()));
        return new DealerDetailPresenter(dealer, TraderApp.get(this).getElasticApiService(), searchQuery, savedDealersRepo);
    }

    @Override
    protected String currentScreenName() {
        return getLocalClassName();
    }

    @Override
    public void setLayout(int position) {
        // position is passed to the adapter as given. The list starts empty and is filled by
        // setData or addItem.
        adapter = new VehicleSearchAdapter(new CardSearchResultsTypeFactory(this), new ArrayList<>(), position);
        RecyclerView.LayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this);
        contentView.setLayoutManager(layoutManager);
        // The listener reports each page the user scrolls toward, and more is fetched only while
        // Pagination says listings remain.
        contentView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // As on the search results: another page only while listings remain past this one.
                if (pagination.getTotal() > ((page + 1) * VehicleSearchActivity.SEARCH_RESULT_PAGE_SIZE)) {
                    // With a page size S, at page 1 this loads only if the total exceeds 2×S.
                    // setPagination must have run before the first scroll reaches this check.
                    presenter.loadMore(page, totalItemsCount);
                }
            }
        });
        contentView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, because setData and addItem do
        // nothing while adapter is null.
        loadData(false);
    }

    @Override
    public void addItem(SearchResultsViewType p) {
        if (adapter != null) {
            adapter.addItem(p);
        }
    }

    @Override
    public void setSearchQuery(VehicleSearchQuery searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    @Override
    public void checkActionLastPageTracking() {
        searchQuery.incrementListingsCountForTracking();
        int seenListings = searchQuery.getListingsCountForTracking();
        // Each listing shown adds one to the count. The impression fires when the count reaches
        // one page, or earlier when it equals the total: with 7 listings and a larger page size,
        // it fires on the seventh.
        if (seenListings == VehicleSearchActivity.SEARCH_RESULT_PAGE_SIZE || seenListings == pagination.getTotal()) {
            MobileCore.trackAction("Dealer Gallery Impression", DWSTracker.vehicleSearchActionData(this, PAGE_NAME, CHANNEL, searchQuery, presenter.getListingsFromSearch()));
            // Zeroes the query's tracking total once the impression is sent.
            searchQuery.setTotalListingsForTracking(0);
        }
    }

    @Override
    public void setData(List<SearchResultsViewType> data) {
        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }

    @Override
    public void showErrorMessage(int messageResId) {
        new CustomAlertDialog(this, "error", null, getString(messageResId));
    }

    @Override
    public void showDealerSaved(boolean saved) {
        // Filled heart when saved, outline otherwise.
        saveIcon.setImageResource(saved ? R.drawable.icon_favorite_solid_24 : R.drawable.icon_favorite_24);
    }

    @Override
    public void showDealerSaved() {
        showDealerSaved(true);
    }

    /** The call is confirmed through the phone's state (PhoneCallReceiver), which needs its permission. */
    @Override
    public boolean validatePhoneCallPermissions() {
        // Already granted, so the caller goes on with the call at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Not granted, so the app asks and returns false; onRequestPermissionsResult resumes the
        // call if the user grants it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request places the call. A denial or an empty result does nothing.
        if (requestCode == REQUEST_PHONE_STATE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.launchPhoneCallIntent();
        }
    }

    @Override
    public void registerCallConfirmedReceiver() {
        // Needed before each call to be tracked, since the receiver drops itself after one
        // broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(callConfirmedReceiver, new IntentFilter(PhoneCallReceiver.CALL_CONFIRMED_KEY));
    }

    @Override
    public void openPhoneCallIntent() {
        // Dials the phone of the dealer read in createPresenter.
        startActivity(IntentHelper.createPhoneCallIntent(dealer.getPhone()));
    }

    @Override
    public void trackGalleryEvent(String query) {
        DWSTracker.trackGenericEvent(this, CHANNEL, PAGE_NAME, query);
    }

    @Override
    public void onItemClick(RegularSearchViewModel item) {
        // Opens the vehicle detail for the tapped card's vehicle id.
        startActivity(VehicleDetailsActivity.getIntent(this, item.getSearchResultModel().getVehicleObject().getId()));
    }

    @Override
    protected void onDestroy() {
        // Covers the case where no confirmation came. LocalBroadcastManager ignores a receiver
        // that is no longer registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callConfirmedReceiver);
        super.onDestroy();
    }

    /**
     * The dealer goes in as a Serializable extra, read back under the same key in createPresenter
     * and by the fragment.
     */
    public static Intent getLaunchIntent(Context context, DealerModel dealer) {
        Intent intent = new Intent(context, DealerDetailActivity.class);
        intent.putExtra(EXTRA_DEALER_INFO, dealer);
        return intent;
    }
}
