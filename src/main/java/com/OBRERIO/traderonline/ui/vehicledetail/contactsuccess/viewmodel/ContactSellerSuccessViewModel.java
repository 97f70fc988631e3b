package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.viewmodel;

import android.content.Context;

import androidx.annotation.StringRes;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerSuccessModel;
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType;

/**
 * The texts of the contact-success sheet, which depend on the kind of lead sent, and the model it
 * shows. Texts are string resources, resolved by the screen with {@link TextResource#asString}.
 */
public class ContactSellerSuccessViewModel {

    /** A string resource with its format arguments, resolved against a context when shown. */
    public static final class TextResource {
        @StringRes
        private final int resId;
        private final Object[] args;

        TextResource(@StringRes int resId, Object... args) {
            this.resId = resId;
            this.args = args;
        }

        public String asString(Context context) {
            return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
        }
    }

    private final ContactSellerSuccessModel model;

    public ContactSellerSuccessViewModel(ContactSellerSuccessModel model) {
        this.model = model;
    }

    public ContactSellerSuccessModel getModel() {
        return model;
    }

    public TextResource getTitleResource() {
        switch (leadType()) {
            case OFFER:
                return new TextResource(R.string.contact_success_title_offer);
            case VIDEOCHAT:
                return new TextResource(R.string.contact_success_title_video_chat);
            default:
                return new TextResource(R.string.contact_success_title_message);
        }
    }

    public TextResource getFirstMessageResource() {
        switch (leadType()) {
            case OFFER:
                return new TextResource(R.string.contact_success_first_message_offer);
            case VIDEOCHAT:
                return new TextResource(R.string.contact_success_first_message_video_chat);
            default:
                return new TextResource(R.string.contact_success_first_message);
        }
    }

    public TextResource getSecondMessageResource() {
        return new TextResource(R.string.contact_success_second_message);
    }

    /** "Call the dealer", or "Call &lt;dealer name&gt;" when the name is known. */
    public TextResource getCallMessageResource() {
        String dealerName = model == null ? null : model.getDealerName();
        if (dealerName == null || dealerName.trim().isEmpty()) {
            return new TextResource(R.string.contact_success_call_dealer);
        }
        return new TextResource(R.string.contact_success_call_named_dealer, dealerName.trim());
    }

    private ContactSellerType leadType() {
        return model == null ? ContactSellerType.EMAIL : model.getLeadType();
    }
}
