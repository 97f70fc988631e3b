package com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog;

/**
 * Which content a {@link VehicleDetailsBottomSheetFragment} shows.
 */
public enum BottomSheetDialogType {
    /** The contact form for a private seller (Compose). */
    CONTACT_SELLER,
    /** The dealer's contact options: call, text, e-mail, video chat, offer. */
    CONTACT_DEALER,
    /** Every spec of the listing. */
    VEHICLE_SPECS,
    /** The listing's full description. */
    DESCRIPTION,
    /** The dealer's full description. */
    DEALER_DESCRIPTION,
    /** What a VIN report holds. */
    VIN_REPORT,
    /** The report-this-listing form. */
    REPORT_LISTING,
    /** The dealer's call-tracking number and code. */
    CALL_CONNECT_CODE,
    /** What a vehicle history report holds, and how to get one. */
    VHR_INFORMATION,
    /** The vehicle history report request form. */
    VHR_REQUEST,
    /** A Qualtrics survey page. */
    QUALTRICS_SURVEY,
    /** The dealer follow-up after a lead was sent. */
    DEALER_SUCCESS_RESULT,
    /** The payment estimate with its inputs. */
    ESTIMATE_PAYMENT_INFO,
    /** No content (arguments without a type). */
    NOT_DEFINED
}
