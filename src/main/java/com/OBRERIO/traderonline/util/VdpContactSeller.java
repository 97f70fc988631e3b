package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.Lead;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.databinding.ComponentContactSellerFormBinding;
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the classic contact form of a listing's seller sheets: fills in the user's details (the
 * signed-in account, else those of the last lead), checks the form, sends the lead and tells the
 * {@link ContactModalCloser} once it was sent. The form works on the form layout it is given;
 * the instance lives as long as the form's listeners hold it.
 */
public class VdpContactSeller {

    /** Closes the sheet that holds the form. */
    public interface ContactModalCloser {
        /**
         * {@code showLeadSuccess} is true when a lead of {@code contactSellerType} was sent, false
         * when the form was left without sending.
         */
        void closeContactModal(boolean showLeadSuccess, ContactSellerType contactSellerType);
    }

    // The keys LeadFormSharedPreferencesUtil keeps the user's details under.
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ZIP_CODE = "zipCode";
    private static final int PHONE_DIGITS = 10;
    private static final int ZIP_DIGITS = 5;

    private final Context context;
    private final ContactModalCloser closer;
    private final ComponentContactSellerFormBinding form;
    private final VehicleModel vehicle;
    private final ContactSellerType contactSellerType;
    private Disposable request;

    /**
     * @param origin  the title the sheet was opened with; it names the contact type (email when
     *                it names none)
     * @param message the text to start the message with; null starts with the default message
     *                about the listing
     */
    public VdpContactSeller(Context context, ContactModalCloser closer,
            ComponentContactSellerFormBinding form, String origin, VehicleModel vehicle,
            String message) {
        this.context = context;
        this.closer = closer;
        this.form = form;
        this.vehicle = vehicle;
        ContactSellerType type = origin != null ? ContactSellerType.findType(origin) : null;
        this.contactSellerType = type != null ? type : ContactSellerType.EMAIL;

        prefillUserData();
        form.contactMessage.setText(message != null ? message
                : context.getString(R.string.contact_seller_default_message, vehicle.getYearMakeModel()));
        form.contactSendButton.setOnClickListener(v -> validateAndSend());
        // A lead still being sent when the form leaves the screen is dropped.
        form.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (request != null) {
                    request.dispose();
                }
            }
        });
    }

    /** Each field gets the account's value when signed in, else the last lead's; none is cleared. */
    private void prefillUserData() {
        MyTraderUser user = MyTraderUser.getCurrentUser();
        boolean loggedIn = user != null && user.isLoggedIn();
        prefill(form.contactFirstName, loggedIn ? user.getFirstName() : null, KEY_FIRST_NAME);
        prefill(form.contactLastName, loggedIn ? user.getLastName() : null, KEY_LAST_NAME);
        prefill(form.contactEmail, loggedIn ? user.getEmail() : null, KEY_EMAIL);
        prefill(form.contactPhone, loggedIn ? user.getPhone() : null, KEY_PHONE);
        prefill(form.contactZipCode, loggedIn ? user.getZipCode() : null, KEY_ZIP_CODE);
    }

    private static void prefill(EditText field, String accountValue, String storedKey) {
        String value = !TextUtils.isEmpty(accountValue) ? accountValue
                : LeadFormSharedPreferencesUtil.Companion.getString(storedKey);
        if (!TextUtils.isEmpty(value)) {
            field.setText(value.trim());
        }
    }

    private void validateAndSend() {
        String firstName = text(form.contactFirstName);
        String lastName = text(form.contactLastName);
        String email = text(form.contactEmail);
        String phone = text(form.contactPhone).replaceAll("[^0-9]", "");
        String zipCode = text(form.contactZipCode);
        String message = text(form.contactMessage);

        // Every field is checked, so all errors show at once; the first one takes the focus.
        boolean valid = check(form.contactFirstName, !firstName.isEmpty(), R.string.contact_seller_first_name_error);
        valid &= check(form.contactLastName, !lastName.isEmpty(), R.string.contact_seller_last_name_error);
        valid &= check(form.contactEmail, Patterns.EMAIL_ADDRESS.matcher(email).matches(), R.string.contact_seller_email_error);
        valid &= check(form.contactPhone, phone.isEmpty() || phone.length() == PHONE_DIGITS, R.string.contact_seller_phone_error);
        valid &= check(form.contactZipCode, zipCode.length() == ZIP_DIGITS && TextUtils.isDigitsOnly(zipCode), R.string.contact_seller_zip_code_error);
        valid &= check(form.contactMessage, !message.isEmpty(), R.string.contact_seller_message_error);
        if (!valid) {
            return;
        }

        Lead lead = new Lead();
        lead.setName((firstName + " " + lastName).trim());
        lead.setEmail(email);
        if (!phone.isEmpty()) {
            lead.setPhone(phone);
        }
        lead.setZipCode(zipCode);
        lead.setMessage(message);
        lead.setMessageType(contactSellerType.name());
        lead.setType("contact");
        lead.setAdId(String.valueOf(vehicle.getId()));
        // A private seller has no dealer id (0), and then none is sent.
        if (vehicle.getDealerId() != 0L) {
            lead.setDealerId(String.valueOf(vehicle.getDealerId()));
        }
        lead.setIpAddress(DWSTracker.getIPAddress(true));

        setSending(true);
        request = TraderApp.get(context).getNebulousApiService().submitLead(lead)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setSending(false);
                    if (response.isSuccessful()) {
                        rememberUserData(firstName, lastName, email, phone, zipCode);
                        closer.closeContactModal(true, contactSellerType);
                    } else {
                        showSendError();
                    }
                }, error -> {
                    setSending(false);
                    showSendError();
                });
    }

    private boolean check(EditText field, boolean ok, int errorRes) {
        field.setError(ok ? null : context.getString(errorRes));
        return ok;
    }

    private static String text(EditText field) {
        return field.getText() != null ? field.getText().toString().trim() : "";
    }

    private void setSending(boolean sending) {
        form.contactSendButton.setEnabled(!sending);
        form.contactFormProgress.setVisibility(sending ? View.VISIBLE : View.GONE);
    }

    private void showSendError() {
        Toast.makeText(context, R.string.contact_seller_submission_error, Toast.LENGTH_SHORT).show();
    }

    /** Kept for the next form and the silent leads. */
    private static void rememberUserData(String firstName, String lastName, String email,
            String phone, String zipCode) {
        LeadFormSharedPreferencesUtil.Companion.putString(KEY_FIRST_NAME, firstName);
        LeadFormSharedPreferencesUtil.Companion.putString(KEY_LAST_NAME, lastName);
        LeadFormSharedPreferencesUtil.Companion.putString(KEY_EMAIL, email);
        LeadFormSharedPreferencesUtil.Companion.putString(KEY_PHONE, phone.isEmpty() ? null : phone);
        LeadFormSharedPreferencesUtil.Companion.putString(KEY_ZIP_CODE, zipCode);
    }
}
