package com.OBRERIO.traderonline.data.traderservice;

/**
 * The answer of a vehicle history report purchase check: {"success": true, "purchased": true,
 * "htmlReport": "https://..."}. success is false when the service could not check; htmlReport is
 * the page of the report the user bought, null when none was bought.
 */
public class VhrPurchaseResult {
    private boolean success;
    private boolean purchased;
    private String htmlReport;

    public VhrPurchaseResult() {
    }

    public VhrPurchaseResult(boolean success, boolean purchased, String htmlReport) {
        this.success = success;
        this.purchased = purchased;
        this.htmlReport = htmlReport;
    }

    public boolean getSuccess() {
        return success;
    }

    /** True when the check succeeded and the user bought the report. */
    public boolean hasPurchased() {
        return success && purchased;
    }

    public String getHtmlReport() {
        return htmlReport;
    }
}
