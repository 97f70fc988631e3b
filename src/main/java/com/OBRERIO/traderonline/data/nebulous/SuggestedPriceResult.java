package com.OBRERIO.traderonline.data.nebulous;

import com.google.gson.annotations.SerializedName;

/**
 * Average asking prices for a vehicle, as decimal text, e.g. "25000":
 * {"dmaAvgPrice": "...", "nationalAvgPrice": "..."}. The DMA (local market) average is null when
 * the market has too few listings.
 */
public class SuggestedPriceResult {
    @SerializedName("dmaAvgPrice")
    private String dmaAvgPrice;
    @SerializedName("nationalAvgPrice")
    private String nationalAvgPrice;

    public SuggestedPriceResult() {
    }

    public String getDMAAvgPrice() {
        return dmaAvgPrice;
    }

    public String getNationalAvgPrice() {
        return nationalAvgPrice;
    }
}
