package com.OBRERIO.traderonline.ui.deliverytrucks;

import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The delivery trucks page, opened from the home screen's popular categories. The screen itself is
 * still to come.
 */
@AndroidEntryPoint
public class DeliveryTruckActivity extends Hilt_DeliveryTruckActivity {

    @Inject
    VehicleSearchNavigation vehicleSearchNavigation;

    @Override
    protected String currentScreenName() {
        return getLocalClassName();
    }
}
