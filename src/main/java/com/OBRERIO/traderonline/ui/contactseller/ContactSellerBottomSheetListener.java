package com.OBRERIO.traderonline.ui.contactseller;

import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType;

/**
 * Receives the actions of the contact bottom sheets built by
 * {@link ContactSellerBottomSheetViewProvider}.
 */
public interface ContactSellerBottomSheetListener {

    void onEmailClicked();

    void onCallClicked();

    void onTextClicked();

    void onVideoChatRequestClicked();

    void onMakeAnOfferClicked();

    /** The sheet opened from another one, so it asks for a way back. */
    void showBackButton();

    /**
     * The contact form closed: {@code isLeadSentSuccessfully} is true when a lead of
     * {@code leadType} was sent, false when the user closed the form.
     */
    void onCloseDialog(boolean isLeadSentSuccessfully, ContactSellerType leadType);
}
