/*
 * Binds a caller-supplied request form to one vehicle. It fills a heading with the thumbnail,
 * year-make-model and price, and prefills name and email from the logged-in user or from saved
 * lead-form values. It validates input when a field loses focus or the button is clicked. A valid
 * click posts a field map through the app's API service on an IO thread while a progress dialog
 * shows. On the main thread it then records success, dismisses the dialog and reports the outcome
 * to the callback. The callback, vehicle and in-flight flag are static, so every instance shares
 * them.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.vehicle_history_report;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.util.AlertBuilder;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.LeadFormSharedPreferencesUtil;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects user information to send a vehicle history report request.
 * It requires context, vehicle details, and a call back in order to work. It works on a
 * request form layout supplied by the caller.
 */
public class VhrRequest {

    /**
     * Implemented by the caller; it receives true after a successful post and false after a failed
     * one.
     */
    public interface VhrRequestModalCloser {
        void closeVhrRequestDialog(boolean whetherMessageWasSent);
    }

    private static VhrRequestModalCloser samurai;

    private ImageView samuraiThumb;
    private TextView samuraiTitle;
    private TextView samuraiPrice;

    private ConstraintLayout samuraiForm;

    /**
     * Static so that the static closeAndShowMessage can read the id of the vehicle whose request
     * finished.
     */
    private static VehicleModel vehicle;

    private TextInputEditText userName;
    private TextInputEditText email;

    private Button vhrRequestButton;
    private CardView alreadyReceivedNoticeWrapper;

    private AlertDialog samuraiGainPower;
    /**
     * Rebuilt on every validation; showValidationMessage displays whatever the latest validation
     * appended.
     */
    private StringBuilder errorMessage;

    /**
     * Passed to the tracker as the lead category when a request succeeds.
     */
    private String VHR_LEADCAT_TYPE = "contact seller";

    /**
     * Blocks a second post while one is pending, across all instances; both the success and error
     * handlers reset it.
     */
    private static boolean isSubmitting;

    private Context context;

    /**
     * Callback and vehicle are stored in static fields, so constructing another
     * VhrRequest replaces them for any earlier instance, including results that arrive later.
     */
    public VhrRequest(Context context, VhrRequestModalCloser callback, ConstraintLayout requestForm, VehicleModel vehicle) {
        this.context = context;
        samurai = callback;
        samuraiForm = requestForm;
        VhrRequest.vehicle = vehicle;

        // Both steps read views from samuraiForm and the static vehicle, so those must be assigned
        // first.
        setUpHeading();
        setUpForm();
    }

    private void setUpHeading() {

        samuraiThumb = samuraiForm.findViewById(R.id.listingThumb);
        samuraiTitle = samuraiForm.findViewById(R.id.listingTitle);
        samuraiPrice = samuraiForm.findViewById(R.id.listingPrice);

        // A missing photo URL falls back to the bundled placeholder image.
        if ( vehicle.getPhotoUrl() != null ) {
            ImageLoader.with(context).load(samuraiThumb, vehicle.getPhotoUrl(), "small");
        } else {
            samuraiThumb.setImageResource(R.drawable.imagecomingsoon);
        }

        samuraiTitle.setText(vehicle.getYearMakeModel());

        // Price is hidden when the ad type is unknown, equals the rental text, or the price is
        // zero or negative; for example, price 0 hides the field.
        if ( vehicle.getAdType() == null || vehicle.getAdType().equals(context.getString(R.string.rnt_text)) || vehicle.getPrice() <= 0 ) {
            samuraiPrice.setVisibility(View.GONE);
        }else {
            samuraiPrice.setText(NumberUtils.formatVehiclePrice(vehicle));
        }

    }

    /**
     * The name comes from the logged-in user's trimmed first and last names, else the saved
     * "firstName" value. Email comes from the user name, else the saved "email" value. A field
     * with no value is left as it is.
     */
    private void prefillUserData() {

        MyTraderUser traderUser = MyTraderUser.getCurrentUser();
        boolean hasTraderUser = traderUser != null && traderUser.isLoggedIn();

        String prefillName = "";
        if (hasTraderUser) {
            String firstName = traderUser.getFirstName() != null ? traderUser.getFirstName().trim() : "";
            String lastName = traderUser.getLastName() != null ? traderUser.getLastName().trim() : "";
            // The outer trim drops the joining space when one part is empty: "Ann" and "" give
            // "Ann", not "Ann ".
            prefillName = (firstName + " " + lastName).trim();
        }
        if (prefillName.isEmpty()) {
            String sharedName = LeadFormSharedPreferencesUtil.Companion.getString("firstName");
            if (sharedName != null && !sharedName.isEmpty()) {
                prefillName = sharedName;
            }
        }
        if (!prefillName.isEmpty()) {
            userName.setText(prefillName);
        }

        String prefillEmail = "";
        if (hasTraderUser) {
            String traderEmail = traderUser.getUserName();
            if (traderEmail != null && !traderEmail.isEmpty()) {
                prefillEmail = traderEmail;
            }
        }
        if (prefillEmail.isEmpty()) {
            String sharedEmail = LeadFormSharedPreferencesUtil.Companion.getString("email");
            if (sharedEmail != null && !sharedEmail.isEmpty()) {
                prefillEmail = sharedEmail;
            }
        }
        if (!prefillEmail.isEmpty()) {
            email.setText(prefillEmail);
        }
    }

    private void setUpForm() {

        userName = samuraiForm.findViewById(R.id.name);
        email = samuraiForm.findViewById(R.id.email);

        vhrRequestButton = samuraiForm.findViewById(R.id.vhrRequestButton);

        alreadyReceivedNoticeWrapper = samuraiForm.findViewById(R.id.alreadyReceivedNoticeWrapper);

        prefillUserData();

        // Losing focus validates with doSubmit false, which only rebuilds errorMessage and shows
        // nothing.
        userName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) validateAndSendRequest(false);
        });

        email.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) validateAndSendRequest(false);
        });

        vhrRequestButton.setOnClickListener(view -> {
            validateAndSendRequest(true);
        });

        // The id was saved by an earlier successful request for this vehicle in
        // closeAndShowMessage.
        if ( OSUtilities.isVhrReceived(String.valueOf(vehicle.getId())) ) {
            alreadyReceivedNoticeWrapper.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both messages are appended with no separator, so a blank name and a bad email yield one
     * joined string. A dialog appears only when doSubmit is true.
     */
    private void validateAndSendRequest(boolean doSubmit) {

        errorMessage = new StringBuilder();

        if (userName.getText().toString().isEmpty()) {
            errorMessage.append(context.getString(R.string.vdp_vhr_request_please_enter_your_name));
        }

        if (!isValidEmail(email.getText().toString())) {
            errorMessage.append(context.getString(R.string.vdp_vhr_request_please_enter_valid_email));
        }

        if (errorMessage.toString().isEmpty() && doSubmit) {
            submitRequest();
        } else if( doSubmit ) {
            showValidationMessage((alert, id) -> {
                alert.dismiss();
            });
        }
    }

    private void submitRequest() {

        // A click while a post is in flight is ignored.
        if ( isSubmitting ) {
            return;
        }

        isSubmitting = true;

        if ( userName!=null && email!=null ) {

            AlertDialog.Builder ultraPower = new AlertDialog.Builder(context);
            ultraPower.setView(new ProgressBar(context));
            ultraPower.setTitle(R.string.vdp_vhr_sending_request);

            samuraiGainPower = ultraPower.create();
            AlertBuilder.showAlert(samuraiGainPower);

            Map<String, String> body = new HashMap<>();

            body.put("name", userName.getText().toString());
            body.put("email", email.getText().toString());
            body.put("adId", String.valueOf(vehicle.getId()) );

            // VIN, year, make and model are sent only when a serial number exists; year is turned
            // into text by concatenation.
            if ( vehicle.getSerialNumber()!=null ) {
                body.put("vin", vehicle.getSerialNumber());
                body.put("year", "" + vehicle.getYear());
                body.put("make", vehicle.getMake());
                body.put("model", vehicle.getModel());
            }
            // A dealer id of 0 is treated as absent and omitted.
            if ( vehicle.getDealerId()!=0 ) {
                body.put("dealerId", String.valueOf(vehicle.getDealerId()));
            }

            // The search tracking zip is sent only when one has been recorded.
            if ( OSUtilities.getSearchTrackingZip()!=null ) {
                body.put("zip", OSUtilities.getSearchTrackingZip());
            }

            // The request runs on the IO scheduler, and both handlers run on the main thread, so
            // they can touch dialogs and views.
            TraderApp.get(context).getTraderApiService().postVhrLead(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The flag is reset first so that a later click can submit again even if a
                        // following step throws.
                        isSubmitting = false;
                        trackLeadSent();
                        clearAlertMessage();
                        closeAndShowMessage(true);
                    }, error -> {
                        isSubmitting = false;
                        clearAlertMessage();
                        closeAndShowMessage(false);
                    });

        }
    }

    /**
     * The field is set to null after dismissal, so a repeated call does nothing. An exception from
     * dismiss is swallowed, so the result is still reported.
     */
    private void clearAlertMessage() {
        if ( samuraiGainPower!=null && samuraiGainPower.isShowing() ) {
            try {
                samuraiGainPower.dismiss();
            } catch (Exception e) {
                //nothing
            } finally {
                samuraiGainPower = null;
            }
        }
    }

    /**
     * On success the vehicle id is saved, so a later form for the same vehicle shows the
     * already-received notice. An exception thrown by the callback is swallowed.
     */
    private static void closeAndShowMessage(boolean messageSent) {

        if ( messageSent ) {
            OSUtilities.saveVhrReceivedListingId(String.valueOf(vehicle.getId()));
        }

        try {
            if (samurai != null) {
                samurai.closeVhrRequestDialog(messageSent);
            }
        } catch (Exception exception) {
            // do nothing
        }
    }

    private boolean isValidEmail(String emailNode) {
        // Null or empty input fails before the regex; otherwise the whole string must match the
        // platform's email pattern.
        return emailNode != null && !emailNode.isEmpty() && (Patterns.EMAIL_ADDRESS).matcher(emailNode).matches();
    }

    /**
     * Shows a dialog with a red, gray-backed custom title and the accumulated errorMessage as its
     * body; clickListener handles the OK button.
     */
    private void showValidationMessage(final DialogInterface.OnClickListener clickListener) {

        TextView dt = new TextView(context);
        dt.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat));
        dt.setText(R.string.contact_form_missing_information_title_text);
        // Padding is in pixels and text size in scaled pixels, as the View and TextView setters
        // take them.
        dt.setPadding(20, 30, 20, 30);
        dt.setTextSize(20F);
        dt.setBackgroundColor(ResUtil.getInstance().getColor(R.color.gray_20));
        dt.setTextColor(Color.RED);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(dt);
        builder.setMessage(errorMessage.toString());
        builder.setPositiveButton(android.R.string.ok, clickListener);

        AlertDialog alert = builder.create();
        AlertBuilder.showAlert(alert);
    }

    /**
     * The lead zip is read from saved preferences on the calling thread, and the event is sent on
     * a new thread so the main thread is not blocked.
     */
    private void trackLeadSent() {
        Map<String, String> additionalFields = new HashMap<>();
        additionalFields.put("leadZip", LeadFormSharedPreferencesUtil.Companion.getString("zipCode"));
        (new Thread(() -> {
            if (vehicle != null) {
                DWSTracker.vehicleDetailEvent(context, vehicle, "event3=1", true, VHR_LEADCAT_TYPE, additionalFields);
            }
        })).start();
    }

}
