package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An ad package a private seller can buy for a listing: its limits (photos, videos), its price
 * and, for price-tiered packages, the listing price range it applies to.
 */
public class AdPackageModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The package's price id, used in orders. */
    private String id;
    /** The package id, e.g. the realm's package_one_id. */
    @SerializedName(value = "package_id", alternate = {"packageId"})
    private String packageId;
    private String name;
    private double price;
    /** Photos allowed. */
    @SerializedName(value = "photo_count", alternate = {"photoCount"})
    private int photoCount;
    /** Videos allowed; 0 for none. */
    @SerializedName(value = "video_count", alternate = {"videoCount"})
    private int videoCount;
    /** How many days the package keeps the listing live. */
    private int duration;
    /** "Y" when the package is price-tiered. */
    @SerializedName(value = "has_dynamic", alternate = {"hasDynamic"})
    private String hasDynamic;
    /** True for the current price-tiered packages. */
    @SerializedName(value = "dynamic_v1", alternate = {"dynamicV1"})
    private boolean dynamicV1;
    /** Lowest listing price the package applies to (inclusive). */
    @SerializedName(value = "tier_low_price", alternate = {"tierLowPrice"})
    private double tierLowPrice;
    /** Highest listing price the package applies to (inclusive). */
    @SerializedName(value = "tier_high_price", alternate = {"tierHighPrice"})
    private double tierHighPrice;

    public AdPackageModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getHasDynamic() {
        return hasDynamic;
    }

    public void setHasDynamic(String hasDynamic) {
        this.hasDynamic = hasDynamic;
    }

    public boolean isDynamicV1() {
        return dynamicV1;
    }

    public void setDynamicV1(boolean dynamicV1) {
        this.dynamicV1 = dynamicV1;
    }

    public double getTierLowPrice() {
        return tierLowPrice;
    }

    public void setTierLowPrice(double tierLowPrice) {
        this.tierLowPrice = tierLowPrice;
    }

    public double getTierHighPrice() {
        return tierHighPrice;
    }

    public void setTierHighPrice(double tierHighPrice) {
        this.tierHighPrice = tierHighPrice;
    }
}
