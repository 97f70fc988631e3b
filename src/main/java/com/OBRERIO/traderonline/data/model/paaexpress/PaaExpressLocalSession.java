package com.OBRERIO.traderonline.data.model.paaexpress;

/**
 * What the place-an-ad (sell my vehicle) screen remembers while it is open: the listing being
 * edited and the email of the account the flow was started with ("" when none).
 */
public class PaaExpressLocalSession {
    private String listingId = "";
    private String email = "";

    public PaaExpressLocalSession() {
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** Forgets the listing and the email. */
    public void reset() {
        listingId = "";
        email = "";
    }
}
