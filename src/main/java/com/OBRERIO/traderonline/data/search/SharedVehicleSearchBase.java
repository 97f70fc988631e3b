package com.OBRERIO.traderonline.data.search;

import android.net.Uri;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared searches as links. A link carries each search parameter under its lower-case name
 * ("make=123,456", "price=1000:*", "zip=33023", ...), in the query's own value format (ranges as
 * "min:max" with "*" for an open end, id lists comma-separated), plus the display names under their
 * names in the query ("makeNames=Ford"). Sort and paging are not shared. Mileage is written here and
 * read back by the realm's {@link SharedVehicleSearch}.
 */
public class SharedVehicleSearchBase {
    /** The page shared links point to. */
    static final String SHARE_URL = "https://www.traderonline.example/search";

    /** Shared parameter names to the query's parameter keys. */
    private static final Map<String, String> SHARED_KEYS = new LinkedHashMap<>();
    /** Read by the realm's subclass instead. */
    private static final String MILEAGE = "mileage";
    private static final List<String> NAME_KEYS = Arrays.asList("makeNames", "modelNames", "trimNames",
            "classNames", "categoryNames", "yearName", "baseColorName", "fuelTypeName", "slideoutsName",
            "sleepingCapacityName", "hasFloorplanName", "isBunkhouseName", "mileageName", "conditionName",
            "pullTypesNames", "axlesNames");

    static {
        for (String key : Arrays.asList(VehicleSearchQuery.KEY_MAKE, VehicleSearchQuery.KEY_MODEL,
                VehicleSearchQuery.KEY_TRIM, VehicleSearchQuery.KEY_CLASS, VehicleSearchQuery.KEY_CATEGORY,
                VehicleSearchQuery.KEY_GUIDED_SEARCH, VehicleSearchQuery.KEY_MASTER_CLASS,
                VehicleSearchQuery.KEY_CONDITION, VehicleSearchQuery.KEY_PRICE, VehicleSearchQuery.KEY_HAS_PRICE,
                VehicleSearchQuery.KEY_YEAR, VehicleSearchQuery.KEY_LENGTH, VehicleSearchQuery.KEY_LIVE_LENGTH,
                VehicleSearchQuery.KEY_WIDTH, VehicleSearchQuery.KEY_GROSS_VEHICLE_WEIGHT,
                VehicleSearchQuery.KEY_MILEAGE, VehicleSearchQuery.KEY_HOURS, VehicleSearchQuery.KEY_ENGINE_HOURS,
                VehicleSearchQuery.KEY_ENGINE_SIZE, VehicleSearchQuery.KEY_BOAT_LENGTH,
                VehicleSearchQuery.KEY_SLEEPING_CAPACITY, VehicleSearchQuery.KEY_SLIDEOUTS,
                VehicleSearchQuery.KEY_SELLER_TYPE, VehicleSearchQuery.KEY_FUEL_TYPE,
                VehicleSearchQuery.KEY_HAS_FLOORPLAN, VehicleSearchQuery.KEY_IS_BUNKHOUSE,
                VehicleSearchQuery.KEY_FOR_LEASE, VehicleSearchQuery.KEY_RENTAL_TYPE,
                VehicleSearchQuery.KEY_BASE_COLOR, VehicleSearchQuery.KEY_PULL_TYPES, VehicleSearchQuery.KEY_AXLES,
                VehicleSearchQuery.KEY_KEYWORD, VehicleSearchQuery.KEY_DEALER_ID, VehicleSearchQuery.KEY_LATITUDE,
                VehicleSearchQuery.KEY_LONGITUDE, VehicleSearchQuery.KEY_ZIP, VehicleSearchQuery.KEY_RADIUS)) {
            SHARED_KEYS.put(key.toLowerCase(java.util.Locale.ROOT), key);
        }
    }

    /** The link's parameters: the query's shared parameters and names, then the entries of dict (may be null). */
    protected static HashMap<String, String> createShareSearchParameters(VehicleSearchQuery query, HashMap<String, String> dict) {
        HashMap<String, String> parameters = new LinkedHashMap<>();
        Map<String, String> options = query.getOptions();
        for (Map.Entry<String, String> shared : SHARED_KEYS.entrySet()) {
            String value = options.get(shared.getValue());
            if (value != null && !value.isEmpty()) {
                parameters.put(shared.getKey(), value);
            }
        }
        parameters.putAll(query.namesAsMap());
        if (dict != null) {
            parameters.putAll(dict);
        }
        return parameters;
    }

    /** The link for these parameters, values URL-encoded. */
    protected static String createShareSearchUrlFromParameters(HashMap<String, String> parameters) {
        StringBuilder url = new StringBuilder(SHARE_URL);
        char separator = '?';
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (parameter.getValue() == null) {
                continue;
            }
            url.append(separator).append(encode(parameter.getKey())).append('=').append(encode(parameter.getValue()));
            separator = '&';
        }
        return url.toString();
    }

    /**
     * A copy of query with the link's parameters and names set on it (each replacing the query's own);
     * parameters the link does not carry keep the query's values.
     */
    public static VehicleSearchQuery buildQueryFromShareUrl(VehicleSearchQuery query, Uri shareUrl) {
        VehicleSearchQuery result = query.copy();
        Map<String, String> options = result.getOptions();
        for (Map.Entry<String, String> shared : SHARED_KEYS.entrySet()) {
            if (MILEAGE.equals(shared.getKey())) {
                continue;
            }
            String value = shareUrl.getQueryParameter(shared.getKey());
            if (value != null && !value.trim().isEmpty()) {
                options.put(shared.getValue(), value.trim());
            }
        }
        Map<String, String> names = new HashMap<>();
        for (String nameKey : NAME_KEYS) {
            String value = shareUrl.getQueryParameter(nameKey);
            if (value != null && !value.isEmpty()) {
                names.put(nameKey, value);
            }
        }
        result.setNamesFromMap(names);
        return result;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
