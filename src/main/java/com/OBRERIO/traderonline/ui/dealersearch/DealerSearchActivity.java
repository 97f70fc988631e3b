/*
 * Lists the dealers found by a DealerSearchQuery through DealerSearchMVIViewModel. onCreate sets
 * up a card list whose endless scrolling asks the view model for more, and observes dealers and
 * errors. It runs the first search only when the view model has no query yet. Each search, first
 * or refined, clears the list, resets the scroll listener and shows the spinner before the view
 * model runs it. Refining opens RefineDealerSearchActivity with the current query and reruns the
 * search with the query it returns.
 */
package com.OBRERIO.traderonline.ui.dealersearch;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;
import com.OBRERIO.traderonline.ui.base.EndlessRecyclerViewScrollListener;
import com.OBRERIO.traderonline.ui.dealersearch.adapter.DealerSearchAdapter;
import com.OBRERIO.traderonline.ui.dealersearch.mvi.DealerSearchMVIViewModel;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;


import dagger.hilt.android.AndroidEntryPoint;

/**
 * The dealer search. Opened plain (the dealers nearest the user first) or with a query to run; it
 * lists the dealers found in dealer cards, page by page, and refines the query with
 * {@link RefineDealerSearchActivity}.
 */
@AndroidEntryPoint
public class DealerSearchActivity extends Hilt_DealerSearchActivity {

    /**
     * The query is passed as a Parcelable, both in the launch intent and in the refine screen's
     * result.
     */
    public static final String EXTRA_DEALER_SEARCH_QUERY = "DealerSearchQuery";
    private static final int REQUEST_REFINE = 1;

    private DealerSearchMVIViewModel viewModel;
    private DealerSearchAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_search);
        viewModel = new ViewModelProvider(this).get(DealerSearchMVIViewModel.class);
        adapter = new DealerSearchAdapter(null);
        RecyclerView list = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The view model decides whether another page exists; each scroll near the end
                // only asks.
                viewModel.loadMore();
            }
        };
        list.addOnScrollListener(scrollListener);
        findViewById(R.id.refineDealerSearchOptions).setOnClickListener(v ->
                startActivityForResult(RefineDealerSearchActivity.getLaunchIntent(this, viewModel.getQuery()), REQUEST_REFINE));
        // Each update hides the spinner and gives the adapter the dealers along with the current
        // query.
        viewModel.getDealers().observe(this, dealers -> {
            findViewById(R.id.loadingView).setVisibility(View.GONE);
            adapter.setDealers(dealers, viewModel.getQuery());
        });
        viewModel.getError().observe(this, e -> {
            findViewById(R.id.loadingView).setVisibility(View.GONE);
            // Any error, whatever its cause, shows the connection error dialog.
            new CustomAlertDialog(this, "error", getString(R.string.error_message_title_connection_error),
                    getString(R.string.error_message_try_again_shortly));
        });
        // After a configuration change the view model keeps its query, so no new search starts and
        // the observers receive the latest kept values.
        if (viewModel.getQuery() == null) {
            DealerSearchQuery query = getIntent().getParcelableExtra(EXTRA_DEALER_SEARCH_QUERY);
            // With no query in the intent, the nearest-dealers search runs.
            search(query != null ? query : nearestDealersQuery());
        }
    }

    /** The dealers nearest the user's location first (by name without one). */
    public static DealerSearchQuery nearestDealersQuery() {
        DealerSearchQuery query = new DealerSearchQuery();
        Location location = OSUtilities.getUserLocation();
        // With a location the sort is by distance, nearest first. Without one it is by name
        // ascending, and no coordinates are set.
        query.getParams().put("sort", location != null ? "distance" : "name");
        query.getParams().put("sortOrder", "ascending");
        if (location != null) {
            query.setLatitude(String.valueOf(location.getLatitude()));
            query.setLongitude(String.valueOf(location.getLongitude()));
        }
        return query;
    }

    /** Runs the query from its first page. */
    private void search(DealerSearchQuery query) {
        // Clearing the adapter and resetting the listener first lets page counting start over with
        // the new results.
        adapter.clear();
        scrollListener.resetState();
        findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        viewModel.search(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted refine that returns data reruns the search; a cancel keeps the current
        // results.
        if (requestCode == REQUEST_REFINE && resultCode == RESULT_OK && data != null) {
            search(data.getParcelableExtra(EXTRA_DEALER_SEARCH_QUERY));
        }
    }

    public static Intent getLaunchIntent(Context context, DealerSearchQuery query) {
        Intent intent = new Intent(context, DealerSearchActivity.class);
        // The cast selects the Parcelable putExtra overload, matching getParcelableExtra in
        // onCreate and onActivityResult.
        intent.putExtra(EXTRA_DEALER_SEARCH_QUERY, (android.os.Parcelable) query);
        return intent;
    }
}
