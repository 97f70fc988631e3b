/*
 * Plain holder of a dealer's identity, address, contact, coordinates and listing counts; only
 * getAdClassCount does more than return or store a field, turning a null map into an empty one.
 */
package com.OBRERIO.traderonline.data.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dealer as the dealer search returns it and as the saved dealers keep it.
 */
public class DealerModel implements Serializable {
    /**
     * Java serialization checks this value when reading; changing it makes objects written with
     * the old value fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long id;
    private String name;
    private String logoUrl;
    private String address1;
    private String city;
    private String state;
    private String zip;
    private String phone;
    private String website;
    /**
     * Boxed so a dealer without coordinates keeps null rather than 0.0, which would be a real
     * point; unboxing a null here throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /** Active listings per class id, e.g. {"198067": 12}. */
    private Map<String, Integer> adClassCount = new LinkedHashMap<>();
    /** All active listings of the dealer. */
    private int activeAdCount;

    public DealerModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /** Never null. */
    public Map<String, Integer> getAdClassCount() {
        // A null map, from setAdClassCount(null) or the reader, is replaced by an empty
        // LinkedHashMap that is stored, so puts made through the returned map stay in this dealer.
        if (adClassCount == null) {
            adClassCount = new LinkedHashMap<>();
        }
        return adClassCount;
    }

    /**
     * Stores the given map itself, so later changes by the caller show through.
     */
    public void setAdClassCount(Map<String, Integer> adClassCount) {
        this.adClassCount = adClassCount;
    }

    public int getActiveAdCount() {
        return activeAdCount;
    }

    public void setActiveAdCount(int activeAdCount) {
        this.activeAdCount = activeAdCount;
    }
}
