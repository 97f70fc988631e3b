package com.OBRERIO.traderonline.data.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A search saved in the user's account, as the account service returns it. {@code parameters}
 * holds what {@link VehicleSearchQuery#createSavedSearchParameters} sent: the search parameters
 * and the display names (the title, email flag and id are returned as their own fields, and are
 * ignored if they also appear in the map).
 */
public class SavedSearch {
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_SHOULD_EMAIL = "shouldEmail";
    public static final String PARAM_ID = "id";

    @SerializedName("id")
    private String myTraderId;
    private String title;
    @SerializedName(value = "should_email", alternate = {"shouldEmail"})
    private boolean shouldEmail;
    /** Seconds since the epoch. */
    @SerializedName(value = "create_date", alternate = {"createDate"})
    private long createDate;
    private Map<String, String> parameters = new LinkedHashMap<>();

    public SavedSearch() {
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

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    /**
     * Rebuilds the search: parameters go back into the query's options, display names onto the
     * query, and the title, email flag and id are dropped.
     */
    public VehicleSearchQuery convertToVehicleSearchQuery() {
        VehicleSearchQuery query = new VehicleSearchQuery();
        if (parameters == null) {
            return query;
        }
        Map<String, String> names = query.namesAsMap();
        names.clear();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key == null || value == null || PARAM_TITLE.equals(key)
                    || PARAM_SHOULD_EMAIL.equals(key) || PARAM_ID.equals(key)) {
                continue;
            }
            if (isNameKey(key)) {
                names.put(key, value);
            } else {
                query.getOptions().put(key, value);
            }
        }
        query.setNamesFromMap(names);
        return query;
    }

    private static boolean isNameKey(String key) {
        return key.endsWith("Names") || key.endsWith("Name");
    }
}
