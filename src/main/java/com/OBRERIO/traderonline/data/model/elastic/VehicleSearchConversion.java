package com.OBRERIO.traderonline.data.model.elastic;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import java.util.Map;

/**
 * Turns a {@link VehicleSearchQuery} into what the listings search service takes, and counts the
 * filters a query applies. {@link #init} is called once at start-up with the feature toggles, which
 * later conversions may consult.
 */
public final class VehicleSearchConversion {

    private static ManagerFeatureToggle featureToggle;

    private VehicleSearchConversion() {
    }

    public static void init(ManagerFeatureToggle managerFeatureToggle) {
        featureToggle = managerFeatureToggle;
    }

    /** The toggles given to {@link #init}; null before it ran. */
    public static ManagerFeatureToggle getFeatureToggle() {
        return featureToggle;
    }

    /**
     * How many filters the query applies: every parameter other than sort, location (position, zip,
     * radius) and dealer. An id list counts once whatever its length; a null query has none.
     */
    public static int getNumberOfFilters(VehicleSearchQuery query) {
        return query == null ? 0 : query.getNumberOfFilters();
    }

    /** The request parameters for the query (see {@link VehicleSearchQuery#toQueryMap()}). */
    public static Map<String, String> toQueryMap(VehicleSearchQuery query) {
        return (query != null ? query : new VehicleSearchQuery()).toQueryMap();
    }
}
