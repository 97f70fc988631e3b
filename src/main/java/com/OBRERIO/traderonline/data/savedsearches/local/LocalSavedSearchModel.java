/*
 * Converts a query's options map into flat string columns and back: the constructor splits each
 * range option into min and max and copies id lists, location and single filters, and getQuery
 * writes the non-null columns into a fresh query's options. range and bound on the way in and
 * putRange on the way out mirror each other around the ":" separator and the open-bound marker, so
 * an open side is a null column in storage and the marker again in the query.
 * createSearchUpdateParameters rebuilds the query this way before adding the account fields.
 */
package com.OBRERIO.traderonline.data.savedsearches.local;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A search the user saved, as kept in the local Realm and keyed by its title. The columns are the
 * ones util.Migration gives the "LocalSavedSearchModel" table. The search itself is kept column by
 * column: each filter of the query that has a column (ranges as min and max, id lists as
 * comma-separated ids, with their display names) is stored there, and {@link #getQuery()} builds
 * the query back from them. Columns for which the query has no parameter (city, state, engine
 * type, ...) stay null.
 */
public class LocalSavedSearchModel extends RealmObject {
    /**
     * Marker for an open end of a range; bound maps it to null and putRange writes it back for a
     * null side.
     */
    private static final String ANY = VehicleSearchQuery.ANY_BOUND;
    private static final String RANGE_SEPARATOR = ":";

    /**
     * The account-side id; the data sources look searches up by it and, when it is set, drop rows
     * under other titles that carry it on save.
     */
    private String myTraderId;
    /**
     * The title is the primary key, so copyToRealmOrUpdate replaces a search with the same title
     * and a renamed search becomes a new row.
     */
    @PrimaryKey
    private String title;
    /** Seconds since the epoch. */
    private long createDate;
    private boolean syncedWithMyt;
    /**
     * Stored as a primitive; the constructor turns a null choice into false.
     */
    private boolean shouldEmail;
    private String classId;
    private String typeName;
    private String minYear;
    private String maxYear;
    private String minPrice;
    private String maxPrice;
    private String minPercentReduction;
    private String maxPercentReduction;
    private String latitude;
    private String longitude;
    private String zip;
    private String radius;
    private String keywords;
    private String city;
    private String state;
    private String stateName;
    private String sellerType;
    private String fuelType;
    private String engineType;
    private String driveTrain;
    private String transmissionType;
    private String transmissionSpeed;
    private String movementType;
    private String size;
    private String tagLine;
    private String upfitMake;
    private String upfitCategory;
    private String cabType;
    private String rentalType;
    private String condition;
    /**
     * Comma-separated ids, with their display names in the matching names column.
     */
    private String categoryIds;
    private String categoryNames;
    private String classIds;
    private String classNames;
    private String masterClassIds;
    private String masterClassNames;
    private String makeIds;
    private String makeNames;
    private String modelIds;
    private String modelNames;
    private String trimIds;
    private String trimNames;
    private String minMileage;
    private String maxMileage;
    private String minHours;
    private String maxHours;
    private String minEngineSize;
    private String maxEngineSize;
    private String minLength;
    private String maxLength;
    private String minGrossVehicleWeight;
    private String maxGrossVehicleWeight;
    private String minSleepingCapacity;
    private String maxSleepingCapacity;
    private String minSlideouts;
    private String maxSlideouts;
    private Boolean isSaved;
    private String isBunkhouse;
    private String hasFloorplan;
    private String baseColor;
    private String minEngineHours;
    private String maxEngineHours;

    /**
     * Realm needs a no-argument constructor to create instances when reading rows; all columns
     * start null or false.
     */
    public LocalSavedSearchModel() {
    }

    /**
     * @param createDate seconds since the epoch
     * @param shouldEmail whether the user wants e-mail about new matches; null counts as false
     */
    public LocalSavedSearchModel(VehicleSearchQuery query, long createDate, Boolean shouldEmail, String title) {
        this.createDate = createDate;
        this.shouldEmail = Boolean.TRUE.equals(shouldEmail);
        this.title = title;

        // Missing keys read as null, and range and value turn null or empty values into null
        // columns.
        Map<String, String> options = query.getOptions();
        // E.g. a year option "2010:2015" gives minYear "2010" and maxYear "2015"; "2010" alone
        // gives minYear "2010" and a null maxYear.
        String[] range = range(options.get(VehicleSearchQuery.KEY_YEAR));
        minYear = range[0];
        maxYear = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_PRICE));
        minPrice = range[0];
        maxPrice = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_MILEAGE));
        minMileage = range[0];
        maxMileage = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_HOURS));
        minHours = range[0];
        maxHours = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_ENGINE_HOURS));
        minEngineHours = range[0];
        maxEngineHours = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_ENGINE_SIZE));
        minEngineSize = range[0];
        maxEngineSize = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_LENGTH));
        minLength = range[0];
        maxLength = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_GROSS_VEHICLE_WEIGHT));
        minGrossVehicleWeight = range[0];
        maxGrossVehicleWeight = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_SLEEPING_CAPACITY));
        minSleepingCapacity = range[0];
        maxSleepingCapacity = range[1];
        range = range(options.get(VehicleSearchQuery.KEY_SLIDEOUTS));
        minSlideouts = range[0];
        maxSlideouts = range[1];

        // Id lists are copied as one comma-separated string, not split.
        makeIds = value(options.get(VehicleSearchQuery.KEY_MAKE));
        modelIds = value(options.get(VehicleSearchQuery.KEY_MODEL));
        trimIds = value(options.get(VehicleSearchQuery.KEY_TRIM));
        classIds = value(options.get(VehicleSearchQuery.KEY_CLASS));
        categoryIds = value(options.get(VehicleSearchQuery.KEY_CATEGORY));
        masterClassIds = value(options.get(VehicleSearchQuery.KEY_MASTER_CLASS));

        // Display names come from the query's names map, not its options, under these exact keys;
        // getQuery puts them back under the same keys.
        Map<String, String> names = query.namesAsMap();
        makeNames = names.get("makeNames");
        modelNames = names.get("modelNames");
        trimNames = names.get("trimNames");
        classNames = names.get("classNames");
        categoryNames = names.get("categoryNames");

        // Location and single-valued filters keep the option string as is; only an empty string
        // becomes null.
        latitude = value(options.get(VehicleSearchQuery.KEY_LATITUDE));
        longitude = value(options.get(VehicleSearchQuery.KEY_LONGITUDE));
        zip = value(options.get(VehicleSearchQuery.KEY_ZIP));
        radius = value(options.get(VehicleSearchQuery.KEY_RADIUS));
        keywords = value(options.get(VehicleSearchQuery.KEY_KEYWORD));
        sellerType = value(options.get(VehicleSearchQuery.KEY_SELLER_TYPE));
        fuelType = value(options.get(VehicleSearchQuery.KEY_FUEL_TYPE));
        rentalType = value(options.get(VehicleSearchQuery.KEY_RENTAL_TYPE));
        condition = value(options.get(VehicleSearchQuery.KEY_CONDITION));
        baseColor = value(options.get(VehicleSearchQuery.KEY_BASE_COLOR));
        hasFloorplan = value(options.get(VehicleSearchQuery.KEY_HAS_FLOORPLAN));
        isBunkhouse = value(options.get(VehicleSearchQuery.KEY_IS_BUNKHOUSE));
    }

    /** A new query with the stored filters, location and names (default sort, first page). */
    public VehicleSearchQuery getQuery() {
        // Starts from a new query so sort and paging are that query's own; only non-null columns
        // are written into its options.
        VehicleSearchQuery query = new VehicleSearchQuery();
        Map<String, String> options = query.getOptions();
        // E.g. minPrice "1000" with a null maxPrice writes price as "1000", the separator and the
        // open-bound marker; both null leaves price unset.
        putRange(options, VehicleSearchQuery.KEY_YEAR, minYear, maxYear);
        putRange(options, VehicleSearchQuery.KEY_PRICE, minPrice, maxPrice);
        putRange(options, VehicleSearchQuery.KEY_MILEAGE, minMileage, maxMileage);
        putRange(options, VehicleSearchQuery.KEY_HOURS, minHours, maxHours);
        putRange(options, VehicleSearchQuery.KEY_ENGINE_HOURS, minEngineHours, maxEngineHours);
        putRange(options, VehicleSearchQuery.KEY_ENGINE_SIZE, minEngineSize, maxEngineSize);
        putRange(options, VehicleSearchQuery.KEY_LENGTH, minLength, maxLength);
        putRange(options, VehicleSearchQuery.KEY_GROSS_VEHICLE_WEIGHT, minGrossVehicleWeight, maxGrossVehicleWeight);
        putRange(options, VehicleSearchQuery.KEY_SLEEPING_CAPACITY, minSleepingCapacity, maxSleepingCapacity);
        putRange(options, VehicleSearchQuery.KEY_SLIDEOUTS, minSlideouts, maxSlideouts);

        put(options, VehicleSearchQuery.KEY_MAKE, makeIds);
        put(options, VehicleSearchQuery.KEY_MODEL, modelIds);
        put(options, VehicleSearchQuery.KEY_TRIM, trimIds);
        put(options, VehicleSearchQuery.KEY_CLASS, classIds);
        put(options, VehicleSearchQuery.KEY_CATEGORY, categoryIds);
        put(options, VehicleSearchQuery.KEY_MASTER_CLASS, masterClassIds);

        put(options, VehicleSearchQuery.KEY_LATITUDE, latitude);
        put(options, VehicleSearchQuery.KEY_LONGITUDE, longitude);
        put(options, VehicleSearchQuery.KEY_ZIP, zip);
        put(options, VehicleSearchQuery.KEY_RADIUS, radius);
        put(options, VehicleSearchQuery.KEY_KEYWORD, keywords);
        put(options, VehicleSearchQuery.KEY_SELLER_TYPE, sellerType);
        put(options, VehicleSearchQuery.KEY_FUEL_TYPE, fuelType);
        put(options, VehicleSearchQuery.KEY_RENTAL_TYPE, rentalType);
        put(options, VehicleSearchQuery.KEY_CONDITION, condition);
        put(options, VehicleSearchQuery.KEY_BASE_COLOR, baseColor);
        put(options, VehicleSearchQuery.KEY_HAS_FLOORPLAN, hasFloorplan);
        put(options, VehicleSearchQuery.KEY_IS_BUNKHOUSE, isBunkhouse);

        // Every name key is put, null or not, and the whole map is handed to setNamesFromMap.
        Map<String, String> names = new HashMap<>();
        names.put("makeNames", makeNames);
        names.put("modelNames", modelNames);
        names.put("trimNames", trimNames);
        names.put("classNames", classNames);
        names.put("categoryNames", categoryNames);
        query.setNamesFromMap(names);
        return query;
    }

    /** The parameters that update this search in the user's account (title, e-mail choice, id included). */
    public HashMap<String, String> createSearchUpdateParameters() {
        // Rebuilds the query from the columns, so the parameters carry only what this model
        // stores, then adds the title, e-mail choice and account id.
        return getQuery().createSavedSearchParameters(title, shouldEmail, myTraderId);
    }

    public String getMyTraderId() {
        return myTraderId;
    }

    public void setMyTraderId(String myTraderId) {
        this.myTraderId = myTraderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShouldEmail() {
        return shouldEmail;
    }

    public void setShouldEmail(boolean shouldEmail) {
        this.shouldEmail = shouldEmail;
    }

    public void setSyncedWithMyt(boolean syncedWithMyt) {
        this.syncedWithMyt = syncedWithMyt;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getZip() {
        return zip;
    }

    public String getRadius() {
        return radius;
    }

    /** "min:max" (either side "*" when open) as {min, max}, an open or missing side as null. */
    private static String[] range(String value) {
        // Both sides start null, so a null or empty option yields {null, null}.
        String[] result = new String[2];
        if (value == null || value.isEmpty()) {
            return result;
        }
        // Split at the first separator only: "1:2:3" gives min "1" and max "2:3".
        int at = value.indexOf(RANGE_SEPARATOR);
        // Without a separator the whole value is the minimum and the maximum stays null, e.g.
        // "2010" gives {"2010", null}.
        String min = at < 0 ? value : value.substring(0, at);
        String max = at < 0 ? null : value.substring(at + 1);
        result[0] = bound(min);
        result[1] = bound(max);
        return result;
    }

    /**
     * Trims the side and treats blank or the open-bound marker as no bound, e.g. " 5000 " gives
     * "5000" and "  " gives null.
     */
    private static String bound(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() || ANY.equals(trimmed) ? null : trimmed;
    }

    /**
     * Unlike bound there is no trimming: a blank " " is kept as is.
     */
    private static String value(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    private static void putRange(Map<String, String> options, String key, String min, String max) {
        // Writes nothing when both sides are null, so an unbounded range stays absent instead of
        // becoming an all-open range.
        if (min != null || max != null) {
            // A null side is written back as the open-bound marker, e.g. a null min and max "20"
            // give the marker, ":" and "20".
            options.put(key, (min != null ? min : ANY) + RANGE_SEPARATOR + (max != null ? max : ANY));
        }
    }

    /**
     * Skips null or empty columns, leaving whatever the new query holds for that key.
     */
    private static void put(Map<String, String> options, String key, String value) {
        if (value != null && !value.isEmpty()) {
            options.put(key, value);
        }
    }
}
