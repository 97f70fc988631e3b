package com.OBRERIO.traderonline.data.model;

/**
 * An account's status for an email: "A" (active), "I" (inactive), "F" (frozen) or another code;
 * null or blank when the service did not say (e.g. a 304 answer).
 */
public class CustomerStatusResponse {
    private String status;

    public CustomerStatusResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
