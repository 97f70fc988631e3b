/*
 * Holds a dealer search's free-form parameters in the order they were added, plus the searcher's
 * position and paging, and flattens them into one request map. The parcel constructor and
 * writeToParcel must move the same fields in the same order: entry count, key and value pairs,
 * latitude, longitude, page number, page size. Changing one without the other corrupts every query
 * passed between screens.
 */
package com.OBRERIO.traderonline.data.model.dealersearch;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dealer search: its parameters (e.g. "sort" = "distance" or "name", "sortOrder", "radius" in
 * miles, "classId"), the searcher's position and the page. {@link #toQueryMap()} gives everything
 * to send. Handed between screens as a Parcelable.
 */
public class DealerSearchQuery implements Parcelable, Serializable {
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_PAGE = "page";
    public static final String KEY_PAGE_SIZE = "pageSize";

    /**
     * A LinkedHashMap keeps insertion order, which both toQueryMap and the parcel round-trip carry
     * over.
     */
    private LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private String latitude;
    private String longitude;
    /**
     * Defaults give the first page of 10 dealers, sent as "page" = "1" and "pageSize" = "10".
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    public DealerSearchQuery() {
    }

    public DealerSearchQuery(Map<String, String> params) {
        // Copies the entries, so later edits to the caller's map do not reach this query; null
        // leaves the parameters empty.
        if (params != null) {
            this.params.putAll(params);
        }
    }

    protected DealerSearchQuery(Parcel in) {
        // The count comes first so the loop knows how many key and value pairs follow before the
        // position fields.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            params.put(in.readString(), in.readString());
        }
        latitude = in.readString();
        longitude = in.readString();
        pageNumber = in.readInt();
        pageSize = in.readInt();
    }

    public static final Creator<DealerSearchQuery> CREATOR = new Creator<DealerSearchQuery>() {
        @Override
        public DealerSearchQuery createFromParcel(Parcel in) {
            return new DealerSearchQuery(in);
        }

        @Override
        public DealerSearchQuery[] newArray(int size) {
            return new DealerSearchQuery[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // Parcel.writeString accepts null, so an unset position comes back as null and is still
        // left out of toQueryMap.
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(pageNumber);
        dest.writeInt(pageSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The live parameter map (without position and page). */
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        // Stores a copy, and an empty map for null, so toQueryMap's copy has a map to start from.
        this.params = params != null ? new LinkedHashMap<>(params) : new LinkedHashMap<>();
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /** 1-based. */
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The parameters plus latitude and longitude (when set), page and pageSize. A new map. */
    public Map<String, String> toQueryMap() {
        // Put order matters: position and paging go in after the parameters, so a parameter with
        // the same key is overwritten but keeps its place in the order. For example,
        // {sort=distance, page=5} with latitude "40.7", no longitude, page 2 gives {sort=distance,
        // page=2, latitude=40.7, pageSize=10}.
        Map<String, String> map = new LinkedHashMap<>(params);
        if (latitude != null) {
            map.put(KEY_LATITUDE, latitude);
        }
        if (longitude != null) {
            map.put(KEY_LONGITUDE, longitude);
        }
        map.put(KEY_PAGE, String.valueOf(pageNumber));
        map.put(KEY_PAGE_SIZE, String.valueOf(pageSize));
        return map;
    }
}
