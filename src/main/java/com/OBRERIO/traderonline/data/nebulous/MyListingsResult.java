package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.data.model.MyListing;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's listings: {"result": [...], "draftAds": [...], "auth": "...", "loggedIn": true}.
 * result is null (and loggedIn false) when the user token is no longer valid; auth, when
 * present, is a renewed user token to store.
 */
public class MyListingsResult {
    private List<MyListing> result;
    @SerializedName("draftAds")
    private List<MyListing> draftAds;
    private String auth;
    @SerializedName("loggedIn")
    private Boolean loggedIn;

    public MyListingsResult() {
    }

    public List<MyListing> getResult() {
        return result;
    }

    /** Listings not yet completed (status "M"); may be null. */
    public List<MyListing> getDraftAds() {
        return draftAds;
    }

    public String getAuth() {
        return auth;
    }

    public Boolean getLoggedIn() {
        return loggedIn;
    }
}
