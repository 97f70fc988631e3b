package com.OBRERIO.traderonline.ui.dealersearch;

import android.content.Context;
import android.content.Intent;

import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The dealer search. Opened plain (a new search) or with a query to run; the screen itself is
 * still to come.
 */
@AndroidEntryPoint
public class DealerSearchActivity extends Hilt_DealerSearchActivity {

    public static final String EXTRA_DEALER_SEARCH_QUERY = "DealerSearchQuery";

    public static Intent getLaunchIntent(Context context, DealerSearchQuery query) {
        Intent intent = new Intent(context, DealerSearchActivity.class);
        intent.putExtra(EXTRA_DEALER_SEARCH_QUERY, (android.os.Parcelable) query);
        return intent;
    }
}
