package com.OBRERIO.traderonline.ui.dealersearch;

import android.content.Intent;
import android.os.Bundle;

import com.OBRERIO.traderonline.data.analytics.DWSAnalytics;
import com.OBRERIO.traderonline.data.analytics.events.CustomEvent;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;
import com.OBRERIO.traderonline.databinding.RefineDealerSearchOptionsBinding;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Base of the dealer search's refine screens. Subclasses add their options through the three
 * set-up steps, run in onCreate in this order: adapters, fields, listeners. Apply hands the
 * refined query back as the result, under "DealerSearchQuery".
 */
@AndroidEntryPoint
public abstract class RefineDealerSearchBaseActivity extends Hilt_RefineDealerSearchBaseActivity {

    public static final String EXTRA_DEALER_SEARCH_QUERY = "DealerSearchQuery";
    private static final String KEY_CLASS_ID = "classId";

    @Inject
    ManagerFeatureToggle featureToggle;

    protected RefineDealerSearchOptionsBinding refineDealerSearchOptionsBinding;

    /** The query being refined; subclasses may replace it with the one they were given. */
    protected DealerSearchQuery dealerSearchQuery = new DealerSearchQuery();

    /** The chosen position of each option's spinner, by option name. */
    protected HashMap<String, Integer> selectedPositions = new HashMap<>();

    /** The chosen class, null for all classes. */
    protected String selectedClassId;
    protected String selectedClassName;

    protected abstract String refineDealerSearchScreenName();

    @Override
    protected String currentScreenName() {
        return refineDealerSearchScreenName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refineDealerSearchOptionsBinding = RefineDealerSearchOptionsBinding.inflate(getLayoutInflater());
        setContentView(refineDealerSearchOptionsBinding.getRoot());

        // Adapters first: filling the fields notifies them.
        setUpAdapters();
        setUpFields();
        setUpListeners();
    }

    protected void setUpAdapters() {
    }

    protected void setUpFields() {
    }

    protected void setUpListeners() {
        refineDealerSearchOptionsBinding.applyRefineButton.setOnClickListener(view -> applyRefinements());
    }

    /** Reports that the user changed the named option. */
    protected void trackRefineEvent(String option) {
        DWSAnalytics.getInstance().trackEvent(
                new CustomEvent("Refine dealer search").addAttribute("option", option));
    }

    /** Puts the chosen class into the query (or takes it out for all classes) and returns it. */
    private void applyRefinements() {
        if (selectedClassId != null) {
            dealerSearchQuery.getParams().put(KEY_CLASS_ID, selectedClassId);
        } else {
            dealerSearchQuery.getParams().remove(KEY_CLASS_ID);
        }
        // A refined query starts again from its first page.
        dealerSearchQuery.setPageNumber(1);
        Intent result = new Intent();
        result.putExtra(EXTRA_DEALER_SEARCH_QUERY, (android.os.Parcelable) dealerSearchQuery);
        setResult(RESULT_OK, result);
        finish();
    }
}
