package com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment;

/**
 * Receives the monthly payment each time an {@link EstimatePaymentViewBinder} works it out again.
 */
public interface EstimatePaymentResultListener {
    /** @param estimatedPayment the monthly payment, formatted, e.g. "$412" */
    void handleEstimatePaymentResult(String estimatedPayment);
}
