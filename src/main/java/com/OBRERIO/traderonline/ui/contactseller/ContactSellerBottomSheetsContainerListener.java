package com.OBRERIO.traderonline.ui.contactseller;

import android.view.View;

import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType;

/**
 * Receives the actions of {@link ContactSellerBottomSheetsContainerView}: its buttons, and the
 * closing of its sheets, which the host animates and dismisses.
 */
public interface ContactSellerBottomSheetsContainerListener {

    void onCallClicked();

    void onEmailClicked();

    void onTextClicked();

    void onChatRequestClicked();

    void onMakeAnOfferClicked();

    /**
     * Closes {@code sheet}, closed by its back or close button ({@code viewType});
     * {@code openedFromAnotherSheet} is true when the sheet was opened from another one, which
     * then shows again.
     */
    void closeBottomSheet(View sheet, ContactSellerBottomSheetsContainerView.ViewType viewType,
            boolean openedFromAnotherSheet);

    /**
     * Lets the host close {@code sheet} on a tap outside or a swipe; {@code openedFromAnotherSheet}
     * as in {@link #closeBottomSheet}.
     */
    void setupSellerBottomSheetDismissal(View sheet, boolean openedFromAnotherSheet);

    /** A lead of {@code contactSellerType} was sent; the host confirms it. */
    void showLeadSuccessMessage(ContactSellerType contactSellerType);
}
