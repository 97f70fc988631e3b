/*
 * Inflates one layout holding two bottom sheets, a seller sheet with a contact form and a dealer
 * sheet with a grid of contact options, and wires their buttons to a listener. setModel and
 * setListener must run before either setup method, because both setups read the vehicle and
 * register handlers that call the listener. The setups also call the listener at once to register
 * dismissal. The show methods only make a sheet visible and slide it up. Closing goes back to the
 * listener with the sheet's root view, a ViewType and a boolean flag. This view is also the
 * ContactModalCloser for the VdpContactSeller it builds, so that object closes the seller sheet
 * through the same listener path.
 */
package com.OBRERIO.traderonline.ui.contactseller;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.databinding.ContactSellerBottomSheetsContainerLayoutBinding;
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.VdpContactSeller;

public class ContactSellerBottomSheetsContainerView extends LinearLayout implements VdpContactSeller.ContactModalCloser {

    /**
     * Every click handler and closeContactModal call this, so it has to be set before a setup
     * method runs.
     */
    private ContactSellerBottomSheetsContainerListener listener;
    private ContactSellerBottomSheetsContainerLayoutBinding binding;
    /**
     * Read by both setup methods and by the grid option logic, so setModel must come first.
     */
    private VehicleModel vehicle;

    public ContactSellerBottomSheetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void setListener(ContactSellerBottomSheetsContainerListener listener) {
        this.listener = listener;
    }

    public void setModel(VehicleModel vehicle) { this.vehicle = vehicle; }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true for attachToParent adds the inflated layout as this view's child, so both
        // sheets live inside this LinearLayout.
        this.binding = ContactSellerBottomSheetsContainerLayoutBinding.inflate(inflater, this, true);
    }

    /**
     * What the sheet shows is chosen by comparing modalTitle and origin with string resources, so
     * callers must pass the exact resource text for those branches to apply.
     */
    public void setupSellerBottomSheet(String modalTitle, String origin) {
        binding.contactSellerModal.modalTitle.setText(modalTitle);
        if (vehicle.getPhotoUrl() != null) {
            ImageLoader.with(getContext()).load(binding.contactSellerModal.listingThumb, vehicle.getPhotoUrl(), "small");
        } else {
            binding.contactSellerModal.listingThumb.setImageResource(R.drawable.imagecomingsoon);
        }
        binding.contactSellerModal.listingTitle.setText(vehicle.getYearMakeModel());
        // The price row is hidden only when the title equals the request-price text; any other
        // title shows the formatted price.
        if (!modalTitle.equals(getContext().getString(R.string.request_price_text))) {
            binding.contactSellerModal.listingPrice.setText(NumberUtils.formatVehiclePrice(vehicle));
        } else {
            binding.contactSellerModal.listingPrice.setVisibility(GONE);
        }
        // The big call button needs a non-hibernated listing with a phone number. For a private
        // seller the user must also be logged in. If a call is possible but the title is not the
        // contact form heading, the button's visibility is left unchanged.
        if (canShowConfirmAvailability()) {
            if (isPrivateSeller() && !isLoggedIn()) {
                binding.contactSellerModal.modalBigCallButton.setVisibility(GONE);
            }
            else if (modalTitle.equals((getContext().getString(R.string.contact_seller_form_heading_text))) && canShowConfirmAvailability()) {
                binding.contactSellerModal.modalBigCallButton.setVisibility(VISIBLE);
                binding.contactSellerModal.modalBigCallButton.setOnClickListener(v -> {
                    listener.onCallClicked();
                });
            }
        } else {
            binding.contactSellerModal.modalBigCallButton.setVisibility(GONE);
        }

        // With the contact-seller title or the inspection-report text as origin, the back arrow is
        // hidden and the close and dismissal calls pass false. Any other origin shows the back
        // arrow and passes true.
        if (origin.equals(getContext().getString(R.string.contact_seller_modal_title_text)) || origin.equals(getContext().getString(R.string.requestInspectionReport))) {
            binding.contactSellerModal.backArrow.setVisibility(GONE);

            binding.contactSellerModal.closebutton.setOnClickListener(v -> {
                listener.closeBottomSheet(getSellerBottomSheetView(), ViewType.CLOSE_BUTTON, false);
            });

            listener.setupSellerBottomSheetDismissal(getSellerBottomSheetView(), false);
        }
        else {
            binding.contactSellerModal.backArrow.setOnClickListener(v -> {
                listener.closeBottomSheet(getSellerBottomSheetView(), ViewType.BACK_BUTTON,true);
            });
            binding.contactSellerModal.backArrow.setVisibility(View.VISIBLE);

            binding.contactSellerModal.closebutton.setOnClickListener(v -> {
                listener.closeBottomSheet(getSellerBottomSheetView(), ViewType.CLOSE_BUTTON, true);
            });

            listener.setupSellerBottomSheetDismissal(getSellerBottomSheetView(), true);
        }

        // The instance is not stored here; it gets this view as its closer, so it closes this
        // sheet through closeContactModal below.
        new VdpContactSeller(getContext(), this, binding.contactSellerModal.contactSellerForm, origin, vehicle, null);

        // Without a movement method, links inside infoText would not react to taps.
        binding.contactSellerModal.infoText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * True only when the listing is not hibernated and has a non-empty phone number. The call
     * buttons and the text grid option depend on it.
     */
    private boolean canShowConfirmAvailability() {
        return !vehicle.isHibernate() && vehicle.getPhoneNumber() != null && !vehicle.getPhoneNumber().isEmpty();
    }

    /**
     * A seller type of 1 is what this class counts as a private seller.
     */
    private boolean isPrivateSeller() {
        return vehicle.getSellerType() == 1;
    }

    private boolean isLoggedIn() {
        return MyTraderUser.getCurrentUser().isLoggedIn();
    }

    /**
     * makeAnOfferState goes on to setGridContactOptions, where it is compared with "ON" by calling
     * equals on it, so it must not be null.
     */
    public void setupDealerBottomSheet(String makeAnOfferState) {
        if (canShowConfirmAvailability()) {
            binding.contactDealerModal.callButton.setOnClickListener(v -> {
                listener.onCallClicked();
            });
            binding.contactDealerModal.callButton.setVisibility(VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the call button's space in the layout.
            binding.contactDealerModal.callButton.setVisibility(INVISIBLE);
        }

        // Fills the grid and counts its options. The other-ways section is only made visible when
        // at least one option exists; otherwise it keeps the visibility it already has.
        int numNonCallOptions = setGridContactOptions(true, makeAnOfferState);
        if (numNonCallOptions > 0) {
            binding.contactDealerModal.otherWaysSection.setVisibility(VISIBLE);
        }
        binding.contactDealerModal.emailButton.setOnClickListener(v -> {
            listener.onEmailClicked();
        });

        binding.contactDealerModal.closebutton.setOnClickListener(v -> {
            listener.closeBottomSheet(getDealerBottomSheetView(), ViewType.CLOSE_BUTTON, false);
        });

        // The dealer sheet registers dismissal through the same callback as the seller sheet,
        // passing its own root and false.
        listener.setupSellerBottomSheetDismissal(getDealerBottomSheetView(), false);
    }

    public void showSellerBottomSheet() {
        // A new slide_up animation is loaded on each call. The sheet is made visible before the
        // animation starts so the slide can be seen.
        Animation slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        getSellerBottomSheetView().setVisibility(View.VISIBLE);
        getSellerBottomSheetView().startAnimation(slide_up);
    }

    public void showDealerBottomSheet() {
        Animation slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        getDealerBottomSheetView().setVisibility(View.VISIBLE);
        getDealerBottomSheetView().startAnimation(slide_up);
    }

    /**
     * Returns the number of non-call options, from 0 to 3, in the fixed order text, video chat,
     * offer. Each available option takes the next free slot: with no phone number but video chat
     * and an offer, chat fills slot 1 and offer fills slot 2. With fillInOptionContents false it
     * only counts.
     */
    public int setGridContactOptions(boolean fillInOptionContents, String makeAnOfferState) {

        int numNonCallContactOptions = 0;

        // text always first option
        if (canShowConfirmAvailability()) {
            numNonCallContactOptions++;
            if (fillInOptionContents)
                buildContactGridItem(numNonCallContactOptions, "text");
        }

        // video chat always second option if available
        if (vehicle.hasVideoChatRequest()) {
            numNonCallContactOptions++;
            if (fillInOptionContents)
                buildContactGridItem(numNonCallContactOptions, "chat");
        }

        // add make an offer if available
        if (makeAnOfferState.equals("ON") && vehicle.isMakeAnOffer()) {
            numNonCallContactOptions++;
            if (fillInOptionContents)
                buildContactGridItem(numNonCallContactOptions, "offer");
        }
        return numNonCallContactOptions;
    }

    /**
     * pos picks the frame views for slots 1 to 3, and any other value also uses frame three. An
     * unknown type string leaves the frame's content and click handler as they were but still
     * makes the frame visible.
     */
    private void buildContactGridItem(int pos, String type) {
        RelativeLayout containerView;
        ImageView imageView;
        TextView iconText;
        TextView descriptionText;
        switch (pos) {
            case 1:
                containerView = binding.contactDealerModal.frameOne;
                imageView = binding.contactDealerModal.frameOneIcon;
                iconText = binding.contactDealerModal.frameOneText;
                descriptionText = binding.contactDealerModal.frameOneDescription;
                break;
            case 2:
                containerView = binding.contactDealerModal.frameTwo;
                imageView = binding.contactDealerModal.frameTwoIcon;
                iconText = binding.contactDealerModal.frameTwoText;
                descriptionText = binding.contactDealerModal.frameTwoDescription;
                break;
            case 3:
                containerView = binding.contactDealerModal.frameThree;
                imageView = binding.contactDealerModal.frameThreeIcon;
                iconText = binding.contactDealerModal.frameThreeText;
                descriptionText = binding.contactDealerModal.frameThreeDescription;
                break;
            default:
                containerView = binding.contactDealerModal.frameThree;
                imageView = binding.contactDealerModal.frameThreeIcon;
                iconText = binding.contactDealerModal.frameThreeText;
                descriptionText = binding.contactDealerModal.frameThreeDescription;
                break;
        }

        switch (type) {
            case "text":
                containerView.setOnClickListener(v -> {
                    listener.onTextClicked();
                });
                imageView.setImageResource(R.drawable.icon_chat_bubble_24);
                iconText.setText(R.string.contact_dealer_text_option_text);
                descriptionText.setText(R.string.contact_dealer_text_option_description);
                break;
            case "chat":
                containerView.setOnClickListener(v -> {
                    listener.onChatRequestClicked();
                });
                imageView.setImageResource(R.drawable.icon_video_camera_24);
                iconText.setText(R.string.contact_dealer_video_chat_option_text);
                descriptionText.setText(R.string.contact_dealer_text_option_description);
                break;
            case "offer":
                containerView.setOnClickListener(v -> {
                    listener.onMakeAnOfferClicked();
                });
                imageView.setImageResource(R.drawable.icon_sell_24);
                iconText.setText(R.string.contact_dealer_make_an_offer_option_text);
                descriptionText.setText(R.string.contact_dealer_make_an_offer_option_description);
                break;
            default:
                break;
        }

        if (pos == 2) {
            //ensure row 1 and row 2 have equal description height
            TextView descriptionText1 = binding.contactDealerModal.frameOneDescription;
            TextView descriptionText2 = binding.contactDealerModal.frameTwoDescription;

            // Line counts are only valid after layout, hence the post. For example, if frame one
            // wraps to 3 lines and frame two to 2, frame two gets minLines 3.
            descriptionText2.post(() -> {
                if (descriptionText1.getLineCount() > descriptionText2.getLineCount()) {
                    descriptionText2.setMinLines(descriptionText1.getLineCount());
                } else if (descriptionText2.getLineCount() > descriptionText1.getLineCount()) {
                    descriptionText1.setMinLines(descriptionText2.getLineCount());
                }
            });
        }
        // A frame is shown only once it is filled, so unused slots keep the visibility the layout
        // gives them.
        containerView.setVisibility(VISIBLE);
    }

    public LinearLayout getDealerBottomSheetView() {
        return binding.contactDealerModal.getRoot();
    }

    public LinearLayout getSellerBottomSheetView() {
        return binding.contactSellerModal.getRoot();
    }

    @Override
    public void closeContactModal(boolean showLeadSuccess, ContactSellerType sellerType) {
        listener.closeBottomSheet(getSellerBottomSheetView(), ViewType.CLOSE_BUTTON, true);
        if (showLeadSuccess) {
            listener.showLeadSuccessMessage(sellerType);
        }
    }

    /**
     * Tells the listener which control led to closeBottomSheet.
     */
    public enum ViewType {
        BACK_BUTTON,
        CLOSE_BUTTON
    }

}
