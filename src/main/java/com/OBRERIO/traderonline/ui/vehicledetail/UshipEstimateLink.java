package com.OBRERIO.traderonline.ui.vehicledetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.uship.UshipAccessTokenPref;
import com.OBRERIO.traderonline.data.uship.UshipApiService;
import com.OBRERIO.traderonline.data.uship.UshipRequestBody;
import com.OBRERIO.traderonline.util.OSUtilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The detail page's delivery estimate: a link, shown when both the listing's zip and the user's
 * (the search zip) are known, that asks uShip for the price of shipping the listing from its zip
 * to the user's ({@link UshipApiService#getEstimate}) and then shows that price in its place.
 */
public final class UshipEstimateLink {

    private UshipEstimateLink() {
    }

    public static void attach(TextView link, VehicleModel vehicle) {
        Context context = link.getContext();
        String destination = OSUtilities.getSearchTrackingZip();
        if (vehicle.getZip() == null || destination == null || destination.isEmpty()) {
            link.setVisibility(View.GONE);
            return;
        }
        link.setText(context.getString(R.string.uship_estimate_link, destination));
        link.setEnabled(true);
        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(v -> {
            link.setEnabled(false);
            UshipRequestBody body = new UshipRequestBody(vehicle.getZip(), destination,
                    context.getString(R.string.uship_commodity), String.valueOf(vehicle.getYear()),
                    vehicle.getMake(), vehicle.getModel());
            // getEstimate blocks its thread (and waits for a token refresh): off the main thread.
            UshipApiService.getEstimate(body, new UshipAccessTokenPref(context), context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getPrice() != null) {
                            link.setText(context.getString(R.string.uship_estimate_text, response.getPrice().getFormatted(), destination));
                        } else {
                            failed(link);
                        }
                    }, e -> failed(link));
        });
    }

    private static void failed(TextView link) {
        link.setEnabled(true);
        Toast.makeText(link.getContext(), R.string.uship_estimate_error, Toast.LENGTH_SHORT).show();
    }
}
