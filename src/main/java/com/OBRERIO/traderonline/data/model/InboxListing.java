/*
 * Plain holder of the listing summary shown next to a conversation; year and price are boxed, so
 * both may be null when the service omits them.
 */
package com.OBRERIO.traderonline.data.model;

/**
 * The listing a conversation is about, as the inbox shows it.
 */
public class InboxListing {
    private String id;
    /**
     * Unboxing a null year into an int throws NullPointerException, so check it first.
     */
    private Integer year;
    private String makeDisplayName;
    private String modelDisplayName;
    /**
     * Unlike the whole-number int price of an email lead's listing, this may hold a fraction and
     * may be null.
     */
    private Double price;
    /** The main photo's URL. */
    private String mainPhoto;
    private String city;
    private String state;
    /** Blank or null for a private seller. */
    private String dealerId;

    public InboxListing() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getMakeDisplayName() {
        return makeDisplayName;
    }

    public void setMakeDisplayName(String makeDisplayName) {
        this.makeDisplayName = makeDisplayName;
    }

    public String getModelDisplayName() {
        return modelDisplayName;
    }

    public void setModelDisplayName(String modelDisplayName) {
        this.modelDisplayName = modelDisplayName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public void setMainPhoto(String mainPhoto) {
        this.mainPhoto = mainPhoto;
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

    /**
     * Private sellers come as null or blank, so a dealer check needs both a null test and a
     * trimmed emptiness test; for example "  " counts as private.
     */
    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }
}
