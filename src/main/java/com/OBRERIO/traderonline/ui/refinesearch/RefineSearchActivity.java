package com.OBRERIO.traderonline.ui.refinesearch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigationEntryPoint;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Refining a search from the home screen: opens the search results with a new default query and
 * {@link #EXTRA_CLEAR_SEARCH}, where the user picks the filters. It shows nothing itself and
 * closes once the results screen is started.
 */
public class RefineSearchActivity extends AppCompatActivity {

    /** Extra ("yes") telling the results screen to start from a cleared search. */
    public static final String EXTRA_CLEAR_SEARCH = "clear_search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VehicleSearchQuery query = new VehicleSearchQuery.Builder().orderByDefault().build();
        Intent intent = EntryPointAccessors
                .fromApplication(getApplicationContext(), VehicleSearchNavigationEntryPoint.class)
                .vehicleSearchNavigation()
                .getLaunchIntent(this, query);
        intent.putExtra(EXTRA_CLEAR_SEARCH, "yes");
        startActivity(intent);
        finish();
    }
}
