package com.OBRERIO.traderonline.util.featuretoggle;

import java.util.Locale;

/**
 * The features that can be switched on and off. Each is known by {@link #getKey()} (its name in
 * lower case, e.g. "feature_new_navigation") in the defaults asset, the on-device overrides and
 * Firebase Remote Config.
 */
public enum FeatureKey {
    /** The Compose design of the place-an-ad landing screen. */
    FEATURE_PAA_LANDING_COMPOSE,
    /** The MVI home (explore) screen instead of the classic one. */
    FEATURE_HOME_REFACTOR,
    /** The message inbox. */
    FEATURE_MESSAGE_INBOX,
    /** Asking for an in-app review after significant events. */
    FEATURE_REVIEW_IN_APP,
    /** The purchase history in the profile. */
    FEATURE_PURCHASE_HISTORY,
    /** The Compose filter sheet on the search results. */
    FEATURE_FILTER_VIEW_COMPOSE,
    /** The drill-down search (ATV, snowmobile and PWC realms). */
    FEATURE_DRILLDOWN_SEARCH,
    /** The bottom-navigation host (MainNavigationActivity) flows. */
    FEATURE_NEW_NAVIGATION,
    /** The featured listings carousel on the home screen. */
    FEATURED_LISTING,
    /** The "have you heard back?" modal after contacting sellers. */
    FEATURE_HEARD_BACK_MODAL,
    /** The MVI saved-items (favorites) screens. */
    FEATURE_SAVED_REFACTOR;

    /** The feature's name in the asset, the override preferences and Remote Config. */
    public String getKey() {
        return name().toLowerCase(Locale.US);
    }

    /** The feature whose {@link #getKey()} is {@code key}, or null. */
    public static FeatureKey fromKey(String key) {
        for (FeatureKey feature : values()) {
            if (feature.getKey().equals(key)) {
                return feature;
            }
        }
        return null;
    }
}
