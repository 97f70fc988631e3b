package com.OBRERIO.traderonline.data.traderservice;

import com.google.gson.annotations.SerializedName;

/**
 * A decoded VIN: {"vinReportUrl": "..."}, the page of the vehicle's history report.
 */
public class VinData {
    @SerializedName("vinReportUrl")
    private String vinReportUrl;

    public VinData() {
    }

    public VinData(String vinReportUrl) {
        this.vinReportUrl = vinReportUrl;
    }

    public String getVinReportUrl() {
        return vinReportUrl;
    }
}
