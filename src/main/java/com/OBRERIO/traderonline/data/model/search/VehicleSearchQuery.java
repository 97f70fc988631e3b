package com.OBRERIO.traderonline.data.model.search;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;
import com.OBRERIO.traderonline.util.ResUtil;

import org.parceler.Parcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A vehicle search: the filters, sort, location and page sent to the listings search service.
 * <p>
 * Every search parameter lives in {@link #getOptions()}, a map from the parameter name to its
 * value as the service takes it:
 * <ul>
 *   <li>id lists (makes, models, trims, classes, categories, guided searches, master classes, pull
 *   types, axles) are comma-joined, e.g. {@code Make=123,456};</li>
 *   <li>ranges are {@code "min:max"} with {@code "*"} for an open end, e.g. {@code Price=*:25000}
 *   or {@code Year=2015:*};</li>
 *   <li>the sort is {@code sort} (a {@link SortParam} value) plus {@code sortOrder}
 *   ({@code "ascending"} or {@code "descending"});</li>
 *   <li>the location is {@code latitude}, {@code longitude} (decimal strings), {@code zip} and
 *   {@code radius} (miles, or {@code "any"}).</li>
 * </ul>
 * Filter parameter names are the filter ids ({@code "Make"}, {@code "Model"}, {@code "Trim"},
 * {@code "HasPrice"}, ...); {@link #remove(String)} takes a filter id and also accepts the other
 * spellings of it (case, underscores and spaces are ignored, and a few aliases are known, see
 * {@link #remove(String)}).
 * <p>
 * Next to the parameters the query keeps the display names of what was picked (makeNames,
 * categoryNames, yearName, ...), which callers set after building, the page number, the
 * filter-counts flag and a counter of listings seen for analytics. {@link #toQueryMap()} gives the
 * parameters to send.
 * <p>
 * Queries go through Parceler ({@code Parcels.wrap}) and through Bundles as Serializable, so the
 * class is both.
 */
@Parcel
public class VehicleSearchQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    // region parameter names
    public static final String KEY_MAKE = "Make";
    public static final String KEY_MODEL = "Model";
    public static final String KEY_TRIM = "Trim";
    public static final String KEY_CLASS = "Class";
    public static final String KEY_CATEGORY = "Category";
    public static final String KEY_GUIDED_SEARCH = "GuidedSearch";
    public static final String KEY_MASTER_CLASS = "MasterClass";
    public static final String KEY_CONDITION = "Condition";
    public static final String KEY_PRICE = "Price";
    public static final String KEY_HAS_PRICE = "HasPrice";
    public static final String KEY_YEAR = "Year";
    public static final String KEY_LENGTH = "Length";
    public static final String KEY_LIVE_LENGTH = "LiveLength";
    public static final String KEY_WIDTH = "Width";
    public static final String KEY_GROSS_VEHICLE_WEIGHT = "GrossVehicleWeight";
    public static final String KEY_MILEAGE = "Mileage";
    public static final String KEY_HOURS = "Hours";
    public static final String KEY_ENGINE_HOURS = "EngineHours";
    public static final String KEY_ENGINE_SIZE = "EngineSize";
    public static final String KEY_BOAT_LENGTH = "BoatLength";
    public static final String KEY_SLEEPING_CAPACITY = "SleepingCapacity";
    public static final String KEY_SLIDEOUTS = "Slideouts";
    public static final String KEY_SELLER_TYPE = "SellerType";
    public static final String KEY_FUEL_TYPE = "FuelType";
    public static final String KEY_HAS_FLOORPLAN = "HasFloorplan";
    public static final String KEY_IS_BUNKHOUSE = "IsBunkhouse";
    public static final String KEY_FOR_LEASE = "ForLease";
    public static final String KEY_RENTAL_TYPE = "RentalType";
    public static final String KEY_BASE_COLOR = "BaseColor";
    public static final String KEY_PULL_TYPES = "PullTypes";
    public static final String KEY_AXLES = "Axles";
    public static final String KEY_KEYWORD = "Keyword";
    public static final String KEY_DEALER_ID = "DealerId";
    public static final String KEY_EXEMPT_AD_ID = "ExemptAdId";
    public static final String KEY_SORT = "sort";
    public static final String KEY_SORT_ORDER = "sortOrder";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_ZIP = "zip";
    public static final String KEY_RADIUS = "radius";
    public static final String KEY_PAGE = "page";
    public static final String KEY_FILTER_COUNTS = "filterCounts";

    public static final String ASCENDING = "ascending";
    public static final String DESCENDING = "descending";
    /** The open end of a range. */
    public static final String ANY_BOUND = "*";
    private static final String RANGE_SEPARATOR = ":";
    private static final String LIST_SEPARATOR = ",";
    // endregion

    /** Parameters that are not filters: sort, location and the dealer a search is limited to. */
    private static final Set<String> NON_FILTER_KEYS = new LinkedHashSet<>(Arrays.asList(
            KEY_SORT, KEY_SORT_ORDER, KEY_LATITUDE, KEY_LONGITUDE, KEY_ZIP, KEY_RADIUS,
            KEY_DEALER_ID, KEY_EXEMPT_AD_ID));

    /** Filter ids and their other spellings (lower case, letters and digits only) to parameters. */
    private static final Map<String, String[]> FILTER_ALIASES = new HashMap<>();

    static {
        alias(new String[]{KEY_MAKE}, "make", "makes");
        alias(new String[]{KEY_MODEL}, "model", "models");
        alias(new String[]{KEY_TRIM}, "trim", "trims");
        alias(new String[]{KEY_CLASS}, "class", "classes", "type", "types");
        alias(new String[]{KEY_CATEGORY}, "category", "categories");
        alias(new String[]{KEY_GUIDED_SEARCH}, "guidedsearch");
        alias(new String[]{KEY_MASTER_CLASS}, "masterclass");
        alias(new String[]{KEY_CONDITION}, "condition");
        alias(new String[]{KEY_PRICE}, "price", "rentalprice");
        alias(new String[]{KEY_HAS_PRICE}, "hasprice");
        alias(new String[]{KEY_YEAR}, "year");
        alias(new String[]{KEY_LENGTH}, "length", "totallength", "trailerequipmentlength");
        alias(new String[]{KEY_LIVE_LENGTH}, "livelength");
        alias(new String[]{KEY_WIDTH}, "width", "trailerequipmentwidth");
        alias(new String[]{KEY_GROSS_VEHICLE_WEIGHT}, "grossvehicleweight", "weight",
                "trailerequipmentgrossweight", "grossweight");
        alias(new String[]{KEY_MILEAGE}, "mileage");
        alias(new String[]{KEY_HOURS}, "hours", "hour");
        alias(new String[]{KEY_ENGINE_HOURS}, "enginehours");
        alias(new String[]{KEY_ENGINE_SIZE}, "enginesize");
        alias(new String[]{KEY_BOAT_LENGTH}, "boatlength");
        alias(new String[]{KEY_SLEEPING_CAPACITY}, "sleepingcapacity", "sleepcapacity");
        alias(new String[]{KEY_SLIDEOUTS}, "slideouts", "slideout");
        alias(new String[]{KEY_SELLER_TYPE}, "sellertype");
        alias(new String[]{KEY_FUEL_TYPE}, "fueltype");
        alias(new String[]{KEY_HAS_FLOORPLAN}, "hasfloorplan", "floorplan");
        alias(new String[]{KEY_IS_BUNKHOUSE}, "isbunkhouse", "bunkhouse", "bunkhousefloorplan");
        alias(new String[]{KEY_FOR_LEASE}, "forlease");
        alias(new String[]{KEY_RENTAL_TYPE}, "rentaltype");
        alias(new String[]{KEY_BASE_COLOR}, "basecolor", "color");
        alias(new String[]{KEY_PULL_TYPES}, "pulltypes", "pulltype");
        alias(new String[]{KEY_AXLES}, "axles", "axle");
        alias(new String[]{KEY_KEYWORD}, "keyword", "keywords");
        alias(new String[]{KEY_DEALER_ID}, "dealerid", "dealer");
        alias(new String[]{KEY_ZIP}, "zip", "zipcode");
        alias(new String[]{KEY_RADIUS}, "radius");
        alias(new String[]{KEY_LATITUDE, KEY_LONGITUDE}, "geopoint", "location", "latlong");
        alias(new String[]{KEY_SORT, KEY_SORT_ORDER}, "sort");
    }

    private static void alias(String[] keys, String... names) {
        for (String name : names) {
            FILTER_ALIASES.put(name, keys);
        }
    }

    // region state (package-private for Parceler's field access)
    LinkedHashMap<String, String> options = new LinkedHashMap<>();

    String makeNames;
    String modelNames;
    String trimNames;
    String classNames;
    String categoryNames;
    String yearName;
    String baseColorName;
    String fuelTypeName;
    String slideoutsName;
    String sleepingCapacityName;
    String hasFloorplanName;
    String isBunkhouseName;
    String mileageName;
    String conditionName;
    String pullTypesNames;
    String axlesNames;

    int pageNumber = 1;
    boolean isFilterCounts;
    Integer totalResults;
    int listingsCountForTracking;
    // endregion

    public VehicleSearchQuery() {
    }

    // region enums

    /** Sort fields, with the value the service takes in {@code sort}. */
    public enum SortParam {
        FEATURED("featured"),
        CREATE_DATE("createDate"),
        PRICE("price"),
        YEAR("year"),
        RELEVANT("relevant"),
        DISTANCE("distance");

        private final String value;

        SortParam(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /** The constant whose value is {@code value} (case ignored); FEATURED for anything else. */
        public static SortParam fromValue(String value) {
            if (value != null) {
                for (SortParam param : values()) {
                    if (param.value.equalsIgnoreCase(value.trim())) {
                        return param;
                    }
                }
            }
            return FEATURED;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** Listing condition; the query stores the code, "N" or "U". */
    public enum Condition {
        NEW("N"),
        USED("U");

        private final String value;

        Condition(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum SellerType {
        PRIVATE("private"),
        DEALER("dealer");

        private final String value;

        SellerType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum HasFloorplan {
        TRUE("true"),
        FALSE("false");

        private final String value;

        HasFloorplan(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum IsBunkhouse {
        TRUE("true"),
        FALSE("false");

        private final String value;

        IsBunkhouse(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Fuel types; the constant names are the labels upper-cased without spaces. */
    public enum FuelType {
        GASOLINE("Gasoline"),
        DIESEL("Diesel"),
        FLEXFUEL("Flex Fuel"),
        HYBRID("Hybrid"),
        ELECTRIC("Electric"),
        HYPERELECTRIC("Hyper Electric");

        private final String value;

        FuelType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * How a rental is priced. The value is what the query stores; the code is the one-letter rate
     * ("" for all, D, W, M, Y) given by {@link #getForLeaseRate()}.
     */
    public enum RentalType {
        ALL("all", ""),
        DAILY("daily", "D"),
        WEEKLY("weekly", "W"),
        MONTHLY("monthly", "M"),
        YEARLY("yearly", "Y");

        private final String value;
        private final String code;

        RentalType(String value, String code) {
            this.value = value;
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public String getCode() {
            return code;
        }

        /** The constant with this value or code (case ignored), or null. */
        public static RentalType fromValue(String value) {
            if (value != null) {
                for (RentalType type : values()) {
                    if (type.value.equalsIgnoreCase(value) || (!type.code.isEmpty() && type.code.equalsIgnoreCase(value))) {
                        return type;
                    }
                }
            }
            return null;
        }
    }
    // endregion

    // region builder

    /**
     * Builds a query. {@code new Builder(query)} starts from a copy of {@code query} (or from an
     * empty query when it is null), so the original is never changed.
     * <p>
     * The id-list methods ({@link #makes}, {@link #categories(List)}, ...) add to the ids already
     * there; remove the filter first, or use the popular* methods or
     * {@link #categories(List, boolean)} with true, to replace them. Range methods take 0 (or less)
     * for an open end, and both ends open remove the filter.
     */
    public static class Builder {
        private final VehicleSearchQuery query;

        public Builder() {
            this.query = new VehicleSearchQuery();
        }

        public Builder(VehicleSearchQuery query) {
            this.query = query != null ? query.copy() : new VehicleSearchQuery();
        }

        public VehicleSearchQuery build() {
            return query.copy();
        }

        // sort

        public Builder orderByAscending(SortParam sortParam) {
            return order(sortParam, ASCENDING);
        }

        public Builder orderByDescending(SortParam sortParam) {
            return order(sortParam, DESCENDING);
        }

        /** Featured listings first, the app's default order. */
        public Builder orderByDefault() {
            return order(SortParam.FEATURED, DESCENDING);
        }

        private Builder order(SortParam sortParam, String order) {
            SortParam param = sortParam != null ? sortParam : SortParam.FEATURED;
            query.options.put(KEY_SORT, param.getValue());
            query.options.put(KEY_SORT_ORDER, order);
            return this;
        }

        // location

        public Builder geopoint(double latitude, double longitude) {
            query.options.put(KEY_LATITUDE, String.valueOf(latitude));
            query.options.put(KEY_LONGITUDE, String.valueOf(longitude));
            return this;
        }

        /** Miles, or "any"; null removes the radius. */
        public Builder radius(String radius) {
            query.setRadius(radius);
            return this;
        }

        public Builder zipcode(String zipcode) {
            query.setZipcode(zipcode);
            return this;
        }

        // id lists

        public Builder makes(List<String> makeIds) {
            query.addToList(KEY_MAKE, makeIds);
            return this;
        }

        public Builder make(String makeId) {
            query.addToList(KEY_MAKE, single(makeId));
            return this;
        }

        public Builder models(List<String> modelIds) {
            query.addToList(KEY_MODEL, modelIds);
            return this;
        }

        public Builder model(String modelId) {
            query.addToList(KEY_MODEL, single(modelId));
            return this;
        }

        public Builder trims(List<String> trimIds) {
            query.addToList(KEY_TRIM, trimIds);
            return this;
        }

        public Builder trim(String trimId) {
            query.addToList(KEY_TRIM, single(trimId));
            return this;
        }

        public Builder classes(List<String> classIds) {
            query.addToList(KEY_CLASS, classIds);
            return this;
        }

        public Builder classId(String classId) {
            query.addToList(KEY_CLASS, single(classId));
            return this;
        }

        public Builder categories(List<String> categoryIds) {
            return categories(categoryIds, false);
        }

        /** With {@code replace} true the given ids take the place of the current categories. */
        public Builder categories(List<String> categoryIds, boolean replace) {
            if (replace) {
                query.options.remove(KEY_CATEGORY);
            }
            query.addToList(KEY_CATEGORY, categoryIds);
            return this;
        }

        public Builder category(String categoryId) {
            query.addToList(KEY_CATEGORY, single(categoryId));
            return this;
        }

        public Builder guidedSearch(List<String> guidedSearchIds) {
            query.addToList(KEY_GUIDED_SEARCH, guidedSearchIds);
            return this;
        }

        public Builder masterClass(List<String> masterClassIds) {
            query.addToList(KEY_MASTER_CLASS, masterClassIds);
            return this;
        }

        public Builder pullTypes(List<String> pullTypeIds) {
            query.addToList(KEY_PULL_TYPES, pullTypeIds);
            return this;
        }

        public Builder axles(List<String> axleIds) {
            query.addToList(KEY_AXLES, axleIds);
            return this;
        }

        /** Replaces the makes with exactly these ids (an empty list removes the filter). */
        public Builder popularMakes(List<String> makeIds) {
            query.setList(KEY_MAKE, makeIds);
            return this;
        }

        public Builder popularClasses(List<String> classIds) {
            query.setList(KEY_CLASS, classIds);
            return this;
        }

        public Builder popularCategories(List<String> categoryIds) {
            query.setList(KEY_CATEGORY, categoryIds);
            return this;
        }

        public Builder popularGuidedSearch(List<String> guidedSearchIds) {
            query.setList(KEY_GUIDED_SEARCH, guidedSearchIds);
            return this;
        }

        // single values

        public Builder condition(Condition condition) {
            query.putOrRemove(KEY_CONDITION, condition != null ? condition.getValue() : null);
            return this;
        }

        public Builder sellerType(SellerType sellerType) {
            query.putOrRemove(KEY_SELLER_TYPE, sellerType != null ? sellerType.getValue() : null);
            return this;
        }

        public Builder fuelType(FuelType fuelType) {
            query.putOrRemove(KEY_FUEL_TYPE, fuelType != null ? fuelType.getValue() : null);
            return this;
        }

        public Builder hasFloorplan(HasFloorplan hasFloorplan) {
            query.putOrRemove(KEY_HAS_FLOORPLAN, hasFloorplan != null ? hasFloorplan.getValue() : null);
            return this;
        }

        public Builder isBunkhouse(IsBunkhouse isBunkhouse) {
            query.putOrRemove(KEY_IS_BUNKHOUSE, isBunkhouse != null ? isBunkhouse.getValue() : null);
            return this;
        }

        /** Listings for lease (rent) instead of for sale. */
        public Builder forLease() {
            query.options.put(KEY_FOR_LEASE, "true");
            return this;
        }

        public Builder rentalType(RentalType rentalType) {
            query.putOrRemove(KEY_RENTAL_TYPE, rentalType != null ? rentalType.getValue() : null);
            return this;
        }

        public Builder hasPrice(boolean hasPrice) {
            query.options.put(KEY_HAS_PRICE, String.valueOf(hasPrice));
            return this;
        }

        public Builder baseColor(String baseColor) {
            query.putOrRemove(KEY_BASE_COLOR, baseColor);
            return this;
        }

        public Builder keywords(String keywords) {
            query.putOrRemove(KEY_KEYWORD, keywords != null ? keywords.trim() : null);
            return this;
        }

        public Builder dealerId(Long dealerId) {
            query.putOrRemove(KEY_DEALER_ID, dealerId != null ? String.valueOf(dealerId) : null);
            return this;
        }

        // ranges

        public Builder priceRange(int min, int max) {
            query.setRange(KEY_PRICE, min, max);
            return this;
        }

        public Builder yearRange(int min, int max) {
            query.setRange(KEY_YEAR, min, max);
            return this;
        }

        public Builder lengthRange(int min, int max) {
            query.setRange(KEY_LENGTH, min, max);
            return this;
        }

        public Builder liveLengthRange(int min, int max) {
            query.setRange(KEY_LIVE_LENGTH, min, max);
            return this;
        }

        public Builder widthRange(int min, int max) {
            query.setRange(KEY_WIDTH, min, max);
            return this;
        }

        public Builder grossVehicleWeightRange(int min, int max) {
            query.setRange(KEY_GROSS_VEHICLE_WEIGHT, min, max);
            return this;
        }

        public Builder mileageRange(int min, int max) {
            query.setRange(KEY_MILEAGE, min, max);
            return this;
        }

        public Builder hoursRange(int min, int max) {
            query.setRange(KEY_HOURS, min, max);
            return this;
        }

        public Builder engineHoursRange(int min, int max) {
            query.setRange(KEY_ENGINE_HOURS, min, max);
            return this;
        }

        public Builder engineSizeRange(int min, int max) {
            query.setRange(KEY_ENGINE_SIZE, min, max);
            return this;
        }

        public Builder boatLengthRange(int min, int max) {
            query.setRange(KEY_BOAT_LENGTH, min, max);
            return this;
        }

        public Builder sleepingCapacityRange(int min, int max) {
            query.setRange(KEY_SLEEPING_CAPACITY, min, max);
            return this;
        }

        public Builder slideoutsRange(int min, int max) {
            query.setRange(KEY_SLIDEOUTS, min, max);
            return this;
        }

        private static List<String> single(String id) {
            List<String> list = new ArrayList<>();
            if (id != null && !id.trim().isEmpty()) {
                list.add(id.trim());
            }
            return list;
        }
    }
    // endregion

    // region static helpers

    /**
     * Gives a query without classes the realm's first class (the first "name|id" entry of
     * R.array.realmClasses), with its name; a query that has classes, or a realm whose list is
     * empty, is returned unchanged. Always returns a new query.
     */
    public static VehicleSearchQuery setFirstClass(VehicleSearchQuery query) {
        VehicleSearchQuery result = query != null ? query.copy() : new VehicleSearchQuery();
        if (!result.getClasses().isEmpty()) {
            return result;
        }
        String[] realmClasses;
        try {
            realmClasses = ResUtil.getInstance().getStringArray(R.array.realmClasses);
        } catch (RuntimeException e) {
            return result;
        }
        if (realmClasses != null) {
            for (String entry : realmClasses) {
                String[] parts = entry.split("\\|");
                if (parts.length >= 2 && !parts[1].trim().isEmpty()) {
                    result.setList(KEY_CLASS, new ArrayList<>(List.of(parts[1].trim())));
                    result.classNames = parts[0].trim();
                    break;
                }
            }
        }
        return result;
    }
    // endregion

    // region parameters

    /** The live parameter map: changes made through it change this query. Never null. */
    public Map<String, String> getOptions() {
        return options;
    }

    /**
     * The parameters to send to the search service: every option plus {@code page} and, when
     * set, {@code filterCounts=true} and {@code ExemptAdId}. A new map each call.
     */
    public Map<String, String> toQueryMap() {
        Map<String, String> map = new LinkedHashMap<>(options);
        map.put(KEY_PAGE, String.valueOf(pageNumber));
        if (isFilterCounts) {
            map.put(KEY_FILTER_COUNTS, "true");
        }
        return map;
    }

    /**
     * Removes a filter by its id, with its display name. The id is matched ignoring case,
     * underscores, hyphens and spaces, so "Make", "make" and "MAKE" are the same filter; the known
     * aliases are: Price for "RentalPrice"; Length for "TotalLength" and
     * "TrailerEquipmentLength"; Width for "TrailerEquipmentWidth"; GrossVehicleWeight for
     * "Weight" and "TrailerEquipmentGrossWeight"; Hours for "Hour"; Class for "Type";
     * BaseColor for "Color"; latitude and longitude for "Geopoint"; sort and sortOrder for
     * "sort". Any other key is removed from the parameters as given.
     */
    public void remove(String filterId) {
        if (filterId == null) {
            return;
        }
        String[] keys = FILTER_ALIASES.get(normalise(filterId));
        if (keys == null) {
            if (options.remove(filterId) == null) {
                String found = null;
                for (String key : options.keySet()) {
                    if (key.equalsIgnoreCase(filterId)) {
                        found = key;
                        break;
                    }
                }
                if (found != null) {
                    options.remove(found);
                }
            }
            return;
        }
        for (String key : keys) {
            options.remove(key);
            clearNameFor(key);
        }
    }

    /**
     * Removes every filter, keeping the sort, the location (latitude, longitude, zip, radius) and
     * the dealer the search is limited to. Display names go with their filters.
     */
    public void clearAllFiltersParameter() {
        options.keySet().removeIf(key -> !NON_FILTER_KEYS.contains(key));
        makeNames = null;
        modelNames = null;
        trimNames = null;
        classNames = null;
        categoryNames = null;
        yearName = null;
        baseColorName = null;
        fuelTypeName = null;
        slideoutsName = null;
        sleepingCapacityName = null;
        hasFloorplanName = null;
        isBunkhouseName = null;
        mileageName = null;
        conditionName = null;
        pullTypesNames = null;
        axlesNames = null;
    }

    /** The number of filters set, not counting sort, location, dealer and page. */
    public int getNumberOfFilters() {
        int count = 0;
        for (String key : options.keySet()) {
            if (!NON_FILTER_KEYS.contains(key)) {
                count++;
            }
        }
        return count;
    }

    /** A deep copy: parameters, names, page, flags and the tracking counter. */
    public VehicleSearchQuery copy() {
        VehicleSearchQuery copy = new VehicleSearchQuery();
        copy.options = new LinkedHashMap<>(options);
        copy.makeNames = makeNames;
        copy.modelNames = modelNames;
        copy.trimNames = trimNames;
        copy.classNames = classNames;
        copy.categoryNames = categoryNames;
        copy.yearName = yearName;
        copy.baseColorName = baseColorName;
        copy.fuelTypeName = fuelTypeName;
        copy.slideoutsName = slideoutsName;
        copy.sleepingCapacityName = sleepingCapacityName;
        copy.hasFloorplanName = hasFloorplanName;
        copy.isBunkhouseName = isBunkhouseName;
        copy.mileageName = mileageName;
        copy.conditionName = conditionName;
        copy.pullTypesNames = pullTypesNames;
        copy.axlesNames = axlesNames;
        copy.pageNumber = pageNumber;
        copy.isFilterCounts = isFilterCounts;
        copy.totalResults = totalResults;
        copy.listingsCountForTracking = listingsCountForTracking;
        return copy;
    }

    /**
     * True when the saved search has the same filters and location as this query: the same
     * parameters, sort and page aside, with id lists compared as sets.
     */
    public boolean checkForMatchedSearch(LocalSavedSearchModel savedSearch) {
        if (savedSearch == null || savedSearch.getQuery() == null) {
            return false;
        }
        return sameSearchAs(savedSearch.getQuery());
    }

    /** Whether the other query searches for the same listings (sort and page ignored). */
    public boolean sameSearchAs(VehicleSearchQuery other) {
        if (other == null) {
            return false;
        }
        Map<String, Set<String>> mine = comparableParameters(this);
        Map<String, Set<String>> theirs = comparableParameters(other);
        return mine.equals(theirs);
    }

    private static Map<String, Set<String>> comparableParameters(VehicleSearchQuery query) {
        Map<String, Set<String>> result = new HashMap<>();
        for (Map.Entry<String, String> entry : query.options.entrySet()) {
            String key = entry.getKey();
            if (KEY_SORT.equals(key) || KEY_SORT_ORDER.equals(key) || entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            Set<String> values = new LinkedHashSet<>();
            if (KEY_LATITUDE.equals(key) || KEY_LONGITUDE.equals(key)) {
                values.add(normaliseCoordinate(entry.getValue()));
            } else {
                for (String value : entry.getValue().split(LIST_SEPARATOR)) {
                    values.add(value.trim().toLowerCase(Locale.ROOT));
                }
            }
            result.put(key, values);
        }
        return result;
    }

    private static String normaliseCoordinate(String value) {
        try {
            return String.format(Locale.ROOT, "%.4f", Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * The parameters for saving this search in the user's account: every search parameter, the
     * display names that are set (under makeNames, modelNames, ... as in this class), and
     * {@code title}, {@code shouldEmail} ("true"/"false") and, when given, {@code id} (the saved
     * search being updated). {@link SavedSearch#convertToVehicleSearchQuery()} reads the same
     * names back.
     */
    public HashMap<String, String> createSavedSearchParameters(String title, Boolean shouldEmail, String savedSearchId) {
        HashMap<String, String> params = new LinkedHashMap<>(options);
        for (Map.Entry<String, String> name : namesAsMap().entrySet()) {
            params.put(name.getKey(), name.getValue());
        }
        if (title != null) {
            params.put(SavedSearch.PARAM_TITLE, title);
        }
        params.put(SavedSearch.PARAM_SHOULD_EMAIL, String.valueOf(Boolean.TRUE.equals(shouldEmail)));
        if (savedSearchId != null && !savedSearchId.isEmpty()) {
            params.put(SavedSearch.PARAM_ID, savedSearchId);
        }
        return params;
    }

    /** The display names that are set, keyed by field name (makeNames, yearName, ...). */
    public Map<String, String> namesAsMap() {
        Map<String, String> names = new LinkedHashMap<>();
        putIfSet(names, "makeNames", makeNames);
        putIfSet(names, "modelNames", modelNames);
        putIfSet(names, "trimNames", trimNames);
        putIfSet(names, "classNames", classNames);
        putIfSet(names, "categoryNames", categoryNames);
        putIfSet(names, "yearName", yearName);
        putIfSet(names, "baseColorName", baseColorName);
        putIfSet(names, "fuelTypeName", fuelTypeName);
        putIfSet(names, "slideoutsName", slideoutsName);
        putIfSet(names, "sleepingCapacityName", sleepingCapacityName);
        putIfSet(names, "hasFloorplanName", hasFloorplanName);
        putIfSet(names, "isBunkhouseName", isBunkhouseName);
        putIfSet(names, "mileageName", mileageName);
        putIfSet(names, "conditionName", conditionName);
        putIfSet(names, "pullTypesNames", pullTypesNames);
        putIfSet(names, "axlesNames", axlesNames);
        return names;
    }

    /**
     * Sets the display names found in {@code map} under the keys of {@link #namesAsMap()}; other
     * keys are ignored.
     */
    public void setNamesFromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        if (map.containsKey("makeNames")) makeNames = map.get("makeNames");
        if (map.containsKey("modelNames")) modelNames = map.get("modelNames");
        if (map.containsKey("trimNames")) trimNames = map.get("trimNames");
        if (map.containsKey("classNames")) classNames = map.get("classNames");
        if (map.containsKey("categoryNames")) categoryNames = map.get("categoryNames");
        if (map.containsKey("yearName")) yearName = map.get("yearName");
        if (map.containsKey("baseColorName")) baseColorName = map.get("baseColorName");
        if (map.containsKey("fuelTypeName")) fuelTypeName = map.get("fuelTypeName");
        if (map.containsKey("slideoutsName")) slideoutsName = map.get("slideoutsName");
        if (map.containsKey("sleepingCapacityName")) sleepingCapacityName = map.get("sleepingCapacityName");
        if (map.containsKey("hasFloorplanName")) hasFloorplanName = map.get("hasFloorplanName");
        if (map.containsKey("isBunkhouseName")) isBunkhouseName = map.get("isBunkhouseName");
        if (map.containsKey("mileageName")) mileageName = map.get("mileageName");
        if (map.containsKey("conditionName")) conditionName = map.get("conditionName");
        if (map.containsKey("pullTypesNames")) pullTypesNames = map.get("pullTypesNames");
        if (map.containsKey("axlesNames")) axlesNames = map.get("axlesNames");
    }

    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }

    /**
     * A readable title for the search, e.g. "2015 - 2020 Ford F-150 Pickup near zipcode": the
     * keywords, or the year label and the make, model, trim, class or category names. When the
     * search has a position the text ends with " near zipcode", or with " within N miles of
     * zipcode" when {@code includeRadius} is true and the radius is a number; callers replace the
     * literal "zipcode" with a place name. With nothing to show the title is "All listings".
     */
    public String getSearchName(boolean includeRadius) {
        List<String> parts = new ArrayList<>();
        String keywords = getKeywords();
        if (keywords != null && !keywords.isEmpty()) {
            parts.add(keywords);
        } else {
            addIfSet(parts, yearName);
            addIfSet(parts, joinNames(makeNames));
            addIfSet(parts, joinNames(modelNames));
            addIfSet(parts, joinNames(trimNames));
            String types = (classNames != null && !classNames.trim().isEmpty()) ? classNames : categoryNames;
            addIfSet(parts, joinNames(types));
        }
        StringBuilder name = new StringBuilder(parts.isEmpty() ? "All listings" : String.join(" ", parts));
        if (getLatitude() != null && getLongitude() != null || getZipcode() != null) {
            String radius = getRadius();
            if (includeRadius && radius != null && radius.matches("\\d+")) {
                name.append(" within ").append(radius).append(" miles of zipcode");
            } else {
                name.append(" near zipcode");
            }
        }
        return name.toString();
    }

    private static void addIfSet(List<String> parts, String value) {
        if (value != null && !value.trim().isEmpty()) {
            parts.add(value.trim());
        }
    }

    private static String joinNames(String names) {
        if (names == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String name : names.split(LIST_SEPARATOR)) {
            if (!name.trim().isEmpty()) {
                list.add(name.trim());
            }
        }
        return list.isEmpty() ? null : String.join(", ", list);
    }
    // endregion

    // region id lists (never null: an empty list when the filter is not set)

    public List<String> getMakes() {
        return getList(KEY_MAKE);
    }

    public List<String> getModels() {
        return getList(KEY_MODEL);
    }

    public List<String> getTrims() {
        return getList(KEY_TRIM);
    }

    public List<String> getClasses() {
        return getList(KEY_CLASS);
    }

    public List<String> getCategories() {
        return getList(KEY_CATEGORY);
    }

    public List<String> getGuidedSearch() {
        return getList(KEY_GUIDED_SEARCH);
    }

    public List<String> getMasterClass() {
        return getList(KEY_MASTER_CLASS);
    }

    public List<String> getPullTypes() {
        return getList(KEY_PULL_TYPES);
    }

    public List<String> getAxles() {
        return getList(KEY_AXLES);
    }

    /** The type picked: the first class, else the first category; null when neither is set. */
    public String getType() {
        List<String> classes = getClasses();
        if (!classes.isEmpty()) {
            return classes.get(0);
        }
        List<String> categories = getCategories();
        return categories.isEmpty() ? null : categories.get(0);
    }
    // endregion

    // region single values

    /** "N" (new) or "U" (used); null when any condition. */
    public String getCondition() {
        return options.get(KEY_CONDITION);
    }

    /** "private" or "dealer"; null when any seller. */
    public String getSellerType() {
        return options.get(KEY_SELLER_TYPE);
    }

    /** "true" or "false"; null when any. */
    public String getHasFloorplan() {
        return options.get(KEY_HAS_FLOORPLAN);
    }

    /** "true" or "false"; null when any. */
    public String getIsBunkhouse() {
        return options.get(KEY_IS_BUNKHOUSE);
    }

    /** "true" when searching listings for lease; null otherwise. */
    public String getForLease() {
        return options.get(KEY_FOR_LEASE);
    }

    /** "all", "daily", "weekly", "monthly" or "yearly"; null when not set. */
    public String getRentalType() {
        return options.get(KEY_RENTAL_TYPE);
    }

    /** The rate code of the rental type: "" (all), "D", "W", "M" or "Y"; null when not set. */
    public String getForLeaseRate() {
        RentalType type = RentalType.fromValue(getRentalType());
        return type != null ? type.getCode() : null;
    }

    /** "true" or "false"; null when not set. */
    public String getHasPrice() {
        return options.get(KEY_HAS_PRICE);
    }

    public String getFuelType() {
        return options.get(KEY_FUEL_TYPE);
    }

    public String getBaseColor() {
        return options.get(KEY_BASE_COLOR);
    }

    public String getKeywords() {
        return options.get(KEY_KEYWORD);
    }

    public void setKeywords(String keywords) {
        putOrRemove(KEY_KEYWORD, keywords);
    }

    public Long getDealerId() {
        return parseLong(options.get(KEY_DEALER_ID));
    }

    public void setDealerId(Long dealerId) {
        putOrRemove(KEY_DEALER_ID, dealerId != null ? String.valueOf(dealerId) : null);
    }

    /** A listing left out of the results (e.g. the one being viewed); null when none. */
    public Long getExemptAdId() {
        return parseLong(options.get(KEY_EXEMPT_AD_ID));
    }

    public void setExemptAdId(Long exemptAdId) {
        putOrRemove(KEY_EXEMPT_AD_ID, exemptAdId != null ? String.valueOf(exemptAdId) : null);
    }

    /** The sort and its order separated by a space, e.g. "price ascending"; null when unsorted. */
    public String getSort() {
        String sort = options.get(KEY_SORT);
        if (sort == null) {
            return null;
        }
        String order = options.get(KEY_SORT_ORDER);
        return order != null ? sort + " " + order : sort;
    }
    // endregion

    // region location

    public String getLatitude() {
        return options.get(KEY_LATITUDE);
    }

    public String getLongitude() {
        return options.get(KEY_LONGITUDE);
    }

    public String getZipcode() {
        return options.get(KEY_ZIP);
    }

    public void setZipcode(String zipcode) {
        putOrRemove(KEY_ZIP, zipcode);
    }

    public String getRadius() {
        return options.get(KEY_RADIUS);
    }

    public void setRadius(String radius) {
        putOrRemove(KEY_RADIUS, radius);
    }
    // endregion

    // region ranges (each end is null when open or not set)

    public String getMinPrice() {
        return rangeEnd(KEY_PRICE, 0);
    }

    public String getMaxPrice() {
        return rangeEnd(KEY_PRICE, 1);
    }

    public String getMinYear() {
        return rangeEnd(KEY_YEAR, 0);
    }

    public String getMaxYear() {
        return rangeEnd(KEY_YEAR, 1);
    }

    public String getMinLength() {
        return rangeEnd(KEY_LENGTH, 0);
    }

    public String getMaxLength() {
        return rangeEnd(KEY_LENGTH, 1);
    }

    /** The trailer total length; the same filter as {@link #getMinLength()}. */
    public String getMinTotalLength() {
        return getMinLength();
    }

    public String getMaxTotalLength() {
        return getMaxLength();
    }

    public String getMinLiveLength() {
        return rangeEnd(KEY_LIVE_LENGTH, 0);
    }

    public String getMaxLiveLength() {
        return rangeEnd(KEY_LIVE_LENGTH, 1);
    }

    public String getMinWidth() {
        return rangeEnd(KEY_WIDTH, 0);
    }

    public String getMaxWidth() {
        return rangeEnd(KEY_WIDTH, 1);
    }

    public String getMinGrossVehicleWeight() {
        return rangeEnd(KEY_GROSS_VEHICLE_WEIGHT, 0);
    }

    public String getMaxGrossVehicleWeight() {
        return rangeEnd(KEY_GROSS_VEHICLE_WEIGHT, 1);
    }

    /** The weight filter; the same filter as {@link #getMinGrossVehicleWeight()}. */
    public String getMinWeight() {
        return getMinGrossVehicleWeight();
    }

    public String getMaxWeight() {
        return getMaxGrossVehicleWeight();
    }

    public String getMinMileage() {
        return rangeEnd(KEY_MILEAGE, 0);
    }

    public void setMinMileage(String minMileage) {
        setRangeEnd(KEY_MILEAGE, 0, minMileage);
    }

    public String getMaxMileage() {
        return rangeEnd(KEY_MILEAGE, 1);
    }

    public void setMaxMileage(String maxMileage) {
        setRangeEnd(KEY_MILEAGE, 1, maxMileage);
    }

    public String getMinHours() {
        return rangeEnd(KEY_HOURS, 0);
    }

    public String getMaxHours() {
        return rangeEnd(KEY_HOURS, 1);
    }

    public String getMinEngineHours() {
        return rangeEnd(KEY_ENGINE_HOURS, 0);
    }

    public String getMaxEngineHours() {
        return rangeEnd(KEY_ENGINE_HOURS, 1);
    }

    public String getMinEngineSize() {
        return rangeEnd(KEY_ENGINE_SIZE, 0);
    }

    public void setMinEngineSize(String minEngineSize) {
        setRangeEnd(KEY_ENGINE_SIZE, 0, minEngineSize);
    }

    public String getMaxEngineSize() {
        return rangeEnd(KEY_ENGINE_SIZE, 1);
    }

    public void setMaxEngineSize(String maxEngineSize) {
        setRangeEnd(KEY_ENGINE_SIZE, 1, maxEngineSize);
    }

    public String getMinBoatLength() {
        return rangeEnd(KEY_BOAT_LENGTH, 0);
    }

    public String getMaxBoatLength() {
        return rangeEnd(KEY_BOAT_LENGTH, 1);
    }

    public String getMinSleepingCapacity() {
        return rangeEnd(KEY_SLEEPING_CAPACITY, 0);
    }

    public String getMaxSleepingCapacity() {
        return rangeEnd(KEY_SLEEPING_CAPACITY, 1);
    }

    public String getMinSlideouts() {
        return rangeEnd(KEY_SLIDEOUTS, 0);
    }

    public String getMaxSlideouts() {
        return rangeEnd(KEY_SLIDEOUTS, 1);
    }
    // endregion

    // region display names

    public String getMakeNames() {
        return makeNames;
    }

    public void setMakeNames(String makeNames) {
        this.makeNames = makeNames;
    }

    /** The make names (same as {@link #getMakeNames()}). */
    public String getMakesNames() {
        return makeNames;
    }

    public String getModelNames() {
        return modelNames;
    }

    public void setModelNames(String modelNames) {
        this.modelNames = modelNames;
    }

    public String getModelsNames() {
        return modelNames;
    }

    public String getTrimNames() {
        return trimNames;
    }

    public void setTrimNames(String trimNames) {
        this.trimNames = trimNames;
    }

    public String getTrimsNames() {
        return trimNames;
    }

    public String getClassNames() {
        return classNames;
    }

    public void setClassNames(String classNames) {
        this.classNames = classNames;
    }

    public String getClassesNames() {
        return classNames;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    /** The class names when set, else the category names. */
    public String getFallbackTypeNames() {
        return (classNames != null && !classNames.trim().isEmpty()) ? classNames : categoryNames;
    }

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    /** The colour picked; the parameter value when no name was set. */
    public String getBaseColorName() {
        return baseColorName != null ? baseColorName : getBaseColor();
    }

    public void setBaseColorName(String baseColorName) {
        this.baseColorName = baseColorName;
    }

    /** The fuel type label; the parameter value when no name was set. */
    public String getFuelTypeName() {
        return fuelTypeName != null ? fuelTypeName : getFuelType();
    }

    public void setFuelTypeName(String fuelTypeName) {
        this.fuelTypeName = fuelTypeName;
    }

    public String getSlideoutsName() {
        return slideoutsName;
    }

    public void setSlideoutsName(String slideoutsName) {
        this.slideoutsName = slideoutsName;
    }

    public String getSleepingCapacityName() {
        return sleepingCapacityName;
    }

    public void setSleepingCapacityName(String sleepingCapacityName) {
        this.sleepingCapacityName = sleepingCapacityName;
    }

    public String getHasFloorplanName() {
        return hasFloorplanName;
    }

    public void setHasFloorplanName(String hasFloorplanName) {
        this.hasFloorplanName = hasFloorplanName;
    }

    public String getIsBunkhouseName() {
        return isBunkhouseName;
    }

    public void setIsBunkhouseName(String isBunkhouseName) {
        this.isBunkhouseName = isBunkhouseName;
    }

    public String getMileageName() {
        return mileageName;
    }

    public void setMileageName(String mileageName) {
        this.mileageName = mileageName;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public String getPullTypesNames() {
        return pullTypesNames;
    }

    public void setPullTypesNames(String pullTypesNames) {
        this.pullTypesNames = pullTypesNames;
    }

    public String getAxlesNames() {
        return axlesNames;
    }

    public void setAxlesNames(String axlesNames) {
        this.axlesNames = axlesNames;
    }
    // endregion

    // region paging, counts and tracking

    /** 1-based. */
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /** Whether the request asks for filter counts along with the listings. */
    public boolean isFilterCounts() {
        return isFilterCounts;
    }

    public void setIsFilterCounts(boolean isFilterCounts) {
        this.isFilterCounts = isFilterCounts;
    }

    /** The total the last search reported for this query; null before any search. */
    public Integer getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(Integer totalResults) {
        this.totalResults = totalResults;
    }

    /** Listings seen since the counter was last reset, for the search impression analytics. */
    public int getListingsCountForTracking() {
        return listingsCountForTracking;
    }

    public void incrementListingsCountForTracking() {
        listingsCountForTracking++;
    }

    /** Sets the seen-listings counter (0 resets it). */
    public void setTotalListingsForTracking(int count) {
        this.listingsCountForTracking = count;
    }
    // endregion

    // region internals

    private List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        String value = options.get(key);
        if (value != null) {
            for (String id : value.split(LIST_SEPARATOR)) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    /** Adds ids not already present, keeping order; nothing to add leaves the filter as it is. */
    private void addToList(String key, Collection<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        Set<String> merged = new LinkedHashSet<>(getList(key));
        for (String id : ids) {
            if (id != null && !id.trim().isEmpty()) {
                merged.add(id.trim());
            }
        }
        putOrRemove(key, merged.isEmpty() ? null : String.join(LIST_SEPARATOR, merged));
    }

    /** Sets exactly these ids; an empty or null list removes the filter. */
    private void setList(String key, Collection<String> ids) {
        options.remove(key);
        addToList(key, ids);
    }

    private void putOrRemove(String key, String value) {
        if (value == null || value.isEmpty()) {
            options.remove(key);
        } else {
            options.put(key, value);
        }
    }

    private void setRange(String key, int min, int max) {
        String low = min > 0 ? String.valueOf(min) : ANY_BOUND;
        String high = max > 0 ? String.valueOf(max) : ANY_BOUND;
        if (ANY_BOUND.equals(low) && ANY_BOUND.equals(high)) {
            options.remove(key);
        } else {
            options.put(key, low + RANGE_SEPARATOR + high);
        }
    }

    private String rangeEnd(String key, int index) {
        String value = options.get(key);
        if (value == null) {
            return null;
        }
        String[] ends = value.split(RANGE_SEPARATOR, -1);
        String end;
        if (ends.length == 1) {
            end = index == 0 ? ends[0] : null;
        } else {
            end = ends[index];
        }
        if (end == null) {
            return null;
        }
        end = end.trim();
        return end.isEmpty() || ANY_BOUND.equals(end) ? null : end;
    }

    private void setRangeEnd(String key, int index, String value) {
        String low = rangeEnd(key, 0);
        String high = rangeEnd(key, 1);
        String bound = (value == null || value.trim().isEmpty() || "Any".equalsIgnoreCase(value.trim())) ? null : value.trim();
        if (index == 0) {
            low = bound;
        } else {
            high = bound;
        }
        if (low == null && high == null) {
            options.remove(key);
        } else {
            options.put(key, (low != null ? low : ANY_BOUND) + RANGE_SEPARATOR + (high != null ? high : ANY_BOUND));
        }
    }

    private void clearNameFor(String key) {
        switch (key) {
            case KEY_MAKE: makeNames = null; break;
            case KEY_MODEL: modelNames = null; break;
            case KEY_TRIM: trimNames = null; break;
            case KEY_CLASS: classNames = null; break;
            case KEY_CATEGORY: categoryNames = null; break;
            case KEY_YEAR: yearName = null; break;
            case KEY_BASE_COLOR: baseColorName = null; break;
            case KEY_FUEL_TYPE: fuelTypeName = null; break;
            case KEY_SLIDEOUTS: slideoutsName = null; break;
            case KEY_SLEEPING_CAPACITY: sleepingCapacityName = null; break;
            case KEY_HAS_FLOORPLAN: hasFloorplanName = null; break;
            case KEY_IS_BUNKHOUSE: isBunkhouseName = null; break;
            case KEY_MILEAGE: mileageName = null; break;
            case KEY_CONDITION: conditionName = null; break;
            case KEY_PULL_TYPES: pullTypesNames = null; break;
            case KEY_AXLES: axlesNames = null; break;
            default: break;
        }
    }

    private static String normalise(String filterId) {
        return filterId.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private static Long parseLong(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VehicleSearchQuery)) return false;
        VehicleSearchQuery that = (VehicleSearchQuery) o;
        return pageNumber == that.pageNumber
                && isFilterCounts == that.isFilterCounts
                && Objects.equals(options, that.options)
                && Objects.equals(namesAsMap(), that.namesAsMap());
    }

    @Override
    public int hashCode() {
        return Objects.hash(options, namesAsMap(), pageNumber, isFilterCounts);
    }

    @Override
    public String toString() {
        return "VehicleSearchQuery" + toQueryMap() + namesAsMap();
    }
}
