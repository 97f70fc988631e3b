/*
 * Builds two contact sheets for a vehicle listing and turns their clicks into calls on a
 * ContactSellerBottomSheetListener. One sheet is built around a contact form; the other offers
 * call, email and up to three grid options. Both layouts are inflated in the constructor, and a
 * caller runs setupSellerBottomSheet or setupDealerBottomSheet, then takes the matching root view
 * from its getter. Whether phone-based options appear depends on the vehicle's hibernate flag and
 * phone number. The dealer grid fills its frames in the fixed order text, chat, offer, and closing
 * the form is passed back to the listener through closeContactModal.
 */
package com.OBRERIO.traderonline.ui.contactseller;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.databinding.ModalContentContactDealerBinding;
import com.OBRERIO.traderonline.databinding.ModalContentContactSellerBinding;
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.VdpContactSeller;

public class ContactSellerBottomSheetViewProvider implements VdpContactSeller.ContactModalCloser {
    private final Context context;
    private final VehicleModel vehicle;
    private final ContactSellerBottomSheetListener listener;
    private final ModalContentContactSellerBinding sellerBinding;
    private final ModalContentContactDealerBinding dealerBinding;

    /**
     * Both bindings are inflated here without a parent, whichever sheet will be used, so each
     * getter returns a view ready to attach.
     */
    public ContactSellerBottomSheetViewProvider(Context context, VehicleModel vehicle,
            ContactSellerBottomSheetListener contactSellerBottomSheetListener) {
        this.context = context;
        this.vehicle = vehicle;
        listener = contactSellerBottomSheetListener;
        dealerBinding = ModalContentContactDealerBinding
                .inflate(LayoutInflater.from(context));
        sellerBinding = ModalContentContactSellerBinding
                .inflate(LayoutInflater.from(context));
    }

    /**
     * The title must be non-null, since it is compared with equals against string resources. It
     * decides whether the price shows, whether the call button can appear and whether the back
     * button is requested.
     */
    public void setupSellerBottomSheet(final String title) {
        if (this.vehicle.getPhotoUrl() != null) {
            ImageLoader.with(this.context).load(this.sellerBinding.listingThumb,
                    this.vehicle.getPhotoUrl(), "small");
        } else {
            this.sellerBinding.listingThumb.setImageResource(R.drawable.imagecomingsoon);
        }

        this.sellerBinding.listingTitle.setText(vehicle.getYearMakeModel());
        if (!title.equals(context.getString(R.string.request_price_text))) {
            this.sellerBinding.listingPrice.setText(NumberUtils.formatVehiclePrice(vehicle));
        } else {
            this.sellerBinding.listingPrice.setVisibility(View.GONE);
        }

        // With a usable phone number, a seller with type 1 who is not logged in gets no call
        // button. Otherwise the button is shown and wired only when the title is the form heading;
        // for other titles it keeps the layout's visibility.
        if (this.canShowConfirmAvailability()) {
            if (this.isPrivateSeller() && !this.isLoggedIn()) {
                this.sellerBinding.modalBigCallButton.setVisibility(View.GONE);
            } else if (title.equals(this.context.getString(R.string.contact_seller_form_heading_text))
                    && canShowConfirmAvailability()) {
                this.sellerBinding.modalBigCallButton.setVisibility(View.VISIBLE);
                this.sellerBinding.modalBigCallButton.setOnClickListener(view -> listener.onCallClicked());
            }
        } else {
            this.sellerBinding.modalBigCallButton.setVisibility(View.GONE);
        }

        if (!title.equals(context.getString(R.string.contact_seller_modal_title_text))
                && !title.equals(context.getString(R.string.requestInspectionReport))) {
            listener.showBackButton();
        }

        // The form object is not kept. It receives this provider as its ContactModalCloser, so
        // closing the form reaches closeContactModal.
        new VdpContactSeller(this.context, this, this.sellerBinding.contactSellerForm, title,
                vehicle, null);

        this.sellerBinding.infoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * True only when the listing is not hibernated and has a non-empty phone number. Both call
     * buttons and the text grid option depend on it.
     */
    private boolean canShowConfirmAvailability() {
        return !this.vehicle.isHibernate()
                && this.vehicle.getPhoneNumber() != null
                && !this.vehicle.getPhoneNumber().isEmpty();
    }

    private boolean isPrivateSeller() {
        return this.vehicle.getSellerType() == 1;
    }

    private boolean isLoggedIn() {
        return MyTraderUser.getCurrentUser().isLoggedIn();
    }

    /**
     * makeAnOfferState must be non-null. The call button becomes INVISIBLE rather than GONE, so it
     * keeps its space. The other-ways section is only ever turned visible here, and only when at
     * least one grid frame was filled.
     */
    public void setupDealerBottomSheet(final String makeAnOfferState) {
        if (this.canShowConfirmAvailability()) {
            this.dealerBinding.callButton.setOnClickListener((view) -> listener.onCallClicked());
            this.dealerBinding.callButton.setVisibility(View.VISIBLE);
        } else {
            this.dealerBinding.callButton.setVisibility(View.INVISIBLE);
        }

        if (setGridContactOptions(true, makeAnOfferState) > 0) {
            this.dealerBinding.otherWaysSection.setVisibility(View.VISIBLE);
        }

        this.dealerBinding.emailButton.setOnClickListener((view) -> listener.onEmailClicked());
    }

    /**
     * Counts the extra contact options in the fixed order text, chat, offer. With isFirstInvoke
     * true it also fills the next frame for each option; with false it only counts. Example: no
     * phone, a video chat request, and offer state ON on a make-an-offer listing put chat in frame
     * one and offer in frame two, and the method returns 2.
     */
    public int setGridContactOptions(final boolean isFirstInvoke, final String makeAnOfferState) {
        int itemNumber = 0;

        if (this.canShowConfirmAvailability()) {
            if (isFirstInvoke) {
                this.buildContactGridItem(++itemNumber, "text");
            } else {
                itemNumber++;
            }
        }

        if (this.vehicle.hasVideoChatRequest()) {
            if (isFirstInvoke) {
                this.buildContactGridItem(++itemNumber, "chat");
            } else {
                itemNumber++;
            }
        }

        if (makeAnOfferState.equals("ON") && this.vehicle.isMakeAnOffer()) {
            if (isFirstInvoke) {
                this.buildContactGridItem(++itemNumber, "offer");
            } else {
                itemNumber++;
            }
        }

        return itemNumber;
    }

    /**
     * The index picks the frame, and any value other than 1 or 2 goes to frame three. An
     * unrecognized type leaves the frame's content untouched but still makes the frame visible.
     */
    private void buildContactGridItem(int index, String type) {
        int itemIndex;

        RelativeLayout frame;
        ImageView frameIcon;
        TextView frameText;
        TextView frameDescription;

        switch (index) {
            case 1:
                frame = dealerBinding.frameOne;
                frameIcon = dealerBinding.frameOneIcon;
                frameText = dealerBinding.frameOneText;
                frameDescription = dealerBinding.frameOneDescription;
                break;
            case 2:
                frame = dealerBinding.frameTwo;
                frameIcon = dealerBinding.frameTwoIcon;
                frameText = dealerBinding.frameTwoText;
                frameDescription = dealerBinding.frameTwoDescription;
                break;
            default:
                frame = dealerBinding.frameThree;
                frameIcon = dealerBinding.frameThreeIcon;
                frameText = dealerBinding.frameThreeText;
                frameDescription = dealerBinding.frameThreeDescription;
                break;
        }

        switch (type) {
            case "chat":
                itemIndex = 0;
                break;
            case "text":
                itemIndex = 1;
                break;
            case "offer":
                itemIndex = 2;
                break;
            default:
                itemIndex = -1;
                break;
        }

        switch (itemIndex) {
            case 0:
                frame.setOnClickListener((view) -> listener.onVideoChatRequestClicked());
                frameIcon.setImageResource(R.drawable.icon_video_camera_24);
                frameText.setText(R.string.contact_dealer_video_chat_option_text);
                // The chat option reuses the text option's description string.
                frameDescription.setText(R.string.contact_dealer_text_option_description);
                break;
            case 1:
                frame.setOnClickListener((view) -> listener.onTextClicked());
                frameIcon.setImageResource(R.drawable.icon_chat_bubble_24);
                frameText.setText(R.string.contact_dealer_text_option_text);
                frameDescription.setText(R.string.contact_dealer_text_option_description);
                break;
            case 2:
                frame.setOnClickListener((view) -> listener.onMakeAnOfferClicked());
                frameIcon.setImageResource(R.drawable.icon_sell_24);
                frameText.setText(R.string.contact_dealer_make_an_offer_option_text);
                frameDescription.setText(R.string.contact_dealer_make_an_offer_option_description);
                break;
        }

        // Runs only when frame two is filled, which in setGridContactOptions means frame one was
        // filled just before. Frame three's description is never matched.
        if (index == 2) {
            TextView frameOneDescription = dealerBinding.frameOneDescription;
            TextView frameTwoDescription = dealerBinding.frameTwoDescription;

            // Give the first two descriptions the same height once they are laid out
            frameTwoDescription.post(() -> {
                if (frameOneDescription.getLineCount() > frameTwoDescription.getLineCount()) {
                    frameTwoDescription.setMinLines(frameOneDescription.getLineCount());
                } else if (frameTwoDescription.getLineCount() > frameOneDescription.getLineCount()) {
                    frameOneDescription.setMinLines(frameTwoDescription.getLineCount());
                }
            });
        }
        frame.setVisibility(View.VISIBLE);
    }

    public ConstraintLayout getDealerBottomSheetView() {
        return dealerBinding.getRoot();
    }

    public ConstraintLayout getSellerBottomSheetView() {
        return sellerBinding.getRoot();
    }

    /**
     * Forwards the form's close unchanged to the listener, along with whether the user closed it
     * and which contact type applies.
     */
    @Override
    public void closeContactModal(boolean isClosedByUser, ContactSellerType contactSellerType) {
        listener.onCloseDialog(isClosedByUser, contactSellerType);
    }
}
