package com.OBRERIO.traderonline.data.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dealer handed to the dealer detail screen (in a Bundle, as Serializable): who the dealer is
 * and how to reach them. Built from a {@link DealerModel} or field by field from a listing.
 */
public class RemoteDealerModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String logoUrl;
    private String address1;
    private String city;
    private String state;
    private String zip;
    private String phone;
    private String website;
    private Double latitude;
    private Double longitude;
    private int activeAdCount;
    private LinkedHashMap<String, Integer> adClassCount = new LinkedHashMap<>();

    public RemoteDealerModel() {
    }

    /** A copy of the dealer's fields. */
    public RemoteDealerModel(DealerModel dealer) {
        if (dealer == null) {
            return;
        }
        this.id = dealer.getId();
        this.name = dealer.getName();
        this.logoUrl = dealer.getLogoUrl();
        this.address1 = dealer.getAddress1();
        this.city = dealer.getCity();
        this.state = dealer.getState();
        this.zip = dealer.getZip();
        this.phone = dealer.getPhone();
        this.website = dealer.getWebsite();
        this.latitude = dealer.getLatitude();
        this.longitude = dealer.getLongitude();
        this.activeAdCount = dealer.getActiveAdCount();
        this.adClassCount = new LinkedHashMap<>(dealer.getAdClassCount());
    }

    /** The same dealer as a {@link DealerModel}. */
    public DealerModel toDealerModel() {
        DealerModel dealer = new DealerModel();
        dealer.setId(id);
        dealer.setName(name);
        dealer.setLogoUrl(logoUrl);
        dealer.setAddress1(address1);
        dealer.setCity(city);
        dealer.setState(state);
        dealer.setZip(zip);
        dealer.setPhone(phone);
        dealer.setWebsite(website);
        dealer.setLatitude(latitude);
        dealer.setLongitude(longitude);
        dealer.setActiveAdCount(activeAdCount);
        dealer.setAdClassCount(new LinkedHashMap<>(getAdClassCount()));
        return dealer;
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

    public int getActiveAdCount() {
        return activeAdCount;
    }

    public void setActiveAdCount(int activeAdCount) {
        this.activeAdCount = activeAdCount;
    }

    /** Never null. */
    public Map<String, Integer> getAdClassCount() {
        if (adClassCount == null) {
            adClassCount = new LinkedHashMap<>();
        }
        return adClassCount;
    }

    public void setAdClassCount(Map<String, Integer> adClassCount) {
        this.adClassCount = adClassCount != null ? new LinkedHashMap<>(adClassCount) : new LinkedHashMap<>();
    }
}
