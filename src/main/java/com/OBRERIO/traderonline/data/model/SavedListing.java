package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A listing saved in the user's account, as sent to and returned by the account service.
 * {@code myTraderId} is the account service's id of the saved entry (JSON "id"); it is unknown
 * until the save answers.
 */
public class SavedListing {
    /** Waiting to be stored in the account. */
    public static final int STATUS_PENDING = 1;
    /** Stored in the account. */
    public static final int STATUS_SAVED = 2;

    @SerializedName("id")
    private String myTraderId;
    @SerializedName(value = "ad_id", alternate = {"adId"})
    private long adId;
    private String title;
    private double price;
    @SerializedName(value = "photo_url", alternate = {"photoUrl"})
    private String photoUrl;
    private int status = STATUS_PENDING;
    /** Seconds since the epoch. */
    @SerializedName(value = "create_date", alternate = {"createDate"})
    private long createDate;

    public SavedListing() {
    }

    /** Takes the listing's id, title, price and photo, and stamps the current time. */
    public void initialize(VehicleModel vehicle) {
        if (vehicle == null) {
            return;
        }
        this.adId = vehicle.getId();
        this.title = vehicle.getYearMakeModel();
        this.price = vehicle.getPrice();
        this.photoUrl = vehicle.getPhotoUrl();
        this.createDate = System.currentTimeMillis() / 1000L;
    }

    public String getMyTraderId() {
        return myTraderId;
    }

    public void setMyTraderId(String myTraderId) {
        this.myTraderId = myTraderId;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
