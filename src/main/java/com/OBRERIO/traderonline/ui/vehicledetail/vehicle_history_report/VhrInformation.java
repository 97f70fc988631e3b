package com.OBRERIO.traderonline.ui.vehicledetail.vehicle_history_report;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.util.IntentHelper;

/**
 * What a vehicle history report holds, and the way to get one for this listing: where the report
 * is sold ("buy" status) the button opens the purchase page, otherwise it opens the request form.
 * Works on a layout supplied by the caller (vhrRequestButton, viewSampleReportLink).
 */
public class VhrInformation {

    public interface VhrInformationModalCloser {
        void closeVhrInformationModal();

        void openVhrRequestForm();
    }

    private static final String BUY_STATUS = "buy";

    public VhrInformation(Context context, VhrInformationModalCloser closer, ViewGroup information, VehicleModel vehicle) {
        TextView button = information.findViewById(R.id.vhrRequestButton);
        boolean buy = BUY_STATUS.equals(vehicle.getVhrStatus());
        button.setText(buy ? R.string.vdp_vhr_buy_button_text : R.string.vdp_vhr_request_button_text);
        button.setOnClickListener(v -> {
            if (buy) {
                IntentHelper.openBrowser(context, getVhrPurchaseUrl(context, vehicle.getId()));
                closer.closeVhrInformationModal();
            } else {
                closer.openVhrRequestForm();
            }
        });

        TextView sample = information.findViewById(R.id.viewSampleReportLink);
        sample.setOnClickListener(v -> IntentHelper.openBrowser(context, context.getString(R.string.vhr_sample_report_url,
                context.getString(R.string.websiteDomainName))));
    }

    /** The website page where the report of this listing's vehicle is bought. */
    public static String getVhrPurchaseUrl(Context context, long vehicleId) {
        return context.getString(R.string.vhr_purchase_url, context.getString(R.string.websiteDomainName), String.valueOf(vehicleId));
    }
}
