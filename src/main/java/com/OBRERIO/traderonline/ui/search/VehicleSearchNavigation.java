package com.OBRERIO.traderonline.ui.search;

import android.content.Context;
import android.content.Intent;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIActivity;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens the search results: the MVI screen when the refactored (MVI) screens are switched on
 * (FEATURE_HOME_REFACTOR), the classic screen otherwise.
 */
@Singleton
public class VehicleSearchNavigation {

    private final ManagerFeatureToggle featureToggle;

    @Inject
    public VehicleSearchNavigation(ManagerFeatureToggle featureToggle) {
        this.featureToggle = featureToggle;
    }

    private boolean useMviScreen() {
        return featureToggle.isEnabled(FeatureKey.FEATURE_HOME_REFACTOR);
    }

    /** The results screen with no query: it runs the most recent search. */
    public Intent getSimpleIntent(Context context) {
        Class<?> screen = useMviScreen() ? VehicleSearchMVIActivity.class : VehicleSearchActivity.class;
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public Intent getLaunchIntent(Context context, VehicleSearchQuery query) {
        return useMviScreen()
                ? VehicleSearchMVIActivity.getLaunchIntent(context, query)
                : VehicleSearchActivity.getLaunchIntent(context, query);
    }

    /** checkForNearest: the screen should look for the nearest listings first. */
    public Intent getLaunchIntent(Context context, VehicleSearchQuery query, Boolean checkForNearest) {
        if (useMviScreen()) {
            Intent intent = VehicleSearchMVIActivity.getLaunchIntent(context, query);
            intent.putExtra(VehicleSearchActivity.CHECK_FOR_NEAREST, Boolean.TRUE.equals(checkForNearest));
            return intent;
        }
        return VehicleSearchActivity.getLaunchIntent(context, query, checkForNearest);
    }

    /** A saved search: the screen adopts its zip code and radius as the user's. */
    public Intent getLaunchIntentFromSaveSearch(Context context, VehicleSearchQuery query, Boolean checkForNearest) {
        if (useMviScreen()) {
            Intent intent = VehicleSearchMVIActivity.getLaunchIntent(context, query);
            intent.putExtra(VehicleSearchMVIActivity.SAVED_SEARCH, true);
            intent.putExtra(VehicleSearchActivity.CHECK_FOR_NEAREST, Boolean.TRUE.equals(checkForNearest));
            return intent;
        }
        return VehicleSearchActivity.getLaunchIntentFromSaveSearch(context, query, checkForNearest);
    }
}
