package com.OBRERIO.traderonline.data.traderservice;

/**
 * The envelope of the Trader service's answers: {"success": true, "data": {...}}. success is
 * null when the service left it out.
 */
public class TraderResponse<T> {
    private Boolean success;
    private T data;

    public TraderResponse() {
    }

    public TraderResponse(Boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
