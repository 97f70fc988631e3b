package com.OBRERIO.traderonline.data.model;

/**
 * One of the user's own listings, as the account service returns it.
 */
public class SingleCustomerListingResult {
    private MyListing result;

    public SingleCustomerListingResult() {
    }

    public MyListing getResult() {
        return result;
    }

    public void setResult(MyListing result) {
        this.result = result;
    }
}
