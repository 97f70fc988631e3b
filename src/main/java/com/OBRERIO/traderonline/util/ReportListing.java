/*
 * The constructor finds the reason group, comment box and submit button in the caller's form once
 * and wires the button to send. Send reads the choice and comment only at click time, so edits
 * made before the tap are included. The caller's closer runs only after an e-mail app was started;
 * otherwise a toast explains why and the form stays open.
 */
package com.OBRERIO.traderonline.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;

/**
 * The "report this listing" form: the user picks a reason and may add a comment; sending opens
 * an e-mail to customer service with the listing and the report filled in, then closes the
 * modal. Works on a form layout supplied by the caller (reportReasonGroup, reportComments,
 * reportSubmitButton).
 */
public class ReportListing {

    public interface ReportListingModalCloser {
        void closeReportListingModal();
    }

    private final Context context;
    private final ReportListingModalCloser closer;
    private final VehicleModel vehicle;
    private final RadioGroup reasons;
    private final EditText comments;

    public ReportListing(Context context, ReportListingModalCloser closer, ViewGroup form, VehicleModel vehicle) {
        this.context = context;
        this.closer = closer;
        this.vehicle = vehicle;
        this.reasons = form.findViewById(R.id.reportReasonGroup);
        this.comments = form.findViewById(R.id.reportComments);
        Button submit = form.findViewById(R.id.reportSubmitButton);
        submit.setOnClickListener(v -> send());
    }

    private void send() {
        // When no button is checked the group returns -1 (View.NO_ID), and findViewById of that id
        // gives null, which the check below catches.
        RadioButton checked = reasons.findViewById(reasons.getCheckedRadioButtonId());
        if (checked == null) {
            Toast.makeText(context, R.string.report_listing_choose_reason, Toast.LENGTH_SHORT).show();
            return;
        }
        // The format takes four arguments in order: the listing id as text, year/make/model or ""
        // when it is null, the chosen reason's label, and the trimmed comment.
        String body = context.getString(R.string.report_listing_email_body,
                String.valueOf(vehicle.getId()),
                vehicle.getYearMakeModel() == null ? "" : vehicle.getYearMakeModel(),
                checked.getText(),
                comments.getText().toString().trim());
        // SENDTO with a bare "mailto:" URI offers only e-mail apps; recipient, subject with the
        // listing id, and body go in as extras.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.customer_service_email)})
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.report_listing_email_subject, String.valueOf(vehicle.getId())))
                .putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(email);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.report_listing_no_email_app, Toast.LENGTH_SHORT).show();
            return;
        }
        closer.closeReportListingModal();
    }
}
