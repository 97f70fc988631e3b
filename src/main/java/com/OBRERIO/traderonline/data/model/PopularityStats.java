package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How popular a listing is: how many times it was viewed and how many users saved it.
 */
public class PopularityStats {
    @SerializedName(value = "ad_views_count", alternate = {"adViewsCount"})
    private int adViewsCount;
    @SerializedName(value = "saved_count", alternate = {"savedCount"})
    private int savedCount;

    public PopularityStats() {
    }

    public int getAdViewsCount() {
        return adViewsCount;
    }

    public void setAdViewsCount(int adViewsCount) {
        this.adViewsCount = adViewsCount;
    }

    public int getSavedCount() {
        return savedCount;
    }

    public void setSavedCount(int savedCount) {
        this.savedCount = savedCount;
    }
}
