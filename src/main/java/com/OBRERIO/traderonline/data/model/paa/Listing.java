package com.OBRERIO.traderonline.data.model.paa;

import com.google.gson.annotations.SerializedName;

/**
 * The listing named in a message of the place-an-ad web flow (its "load" message).
 */
public class Listing {
    @SerializedName(value = "listingId", alternate = {"listing_id", "id"})
    private String listingId;

    public Listing() {
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }
}
