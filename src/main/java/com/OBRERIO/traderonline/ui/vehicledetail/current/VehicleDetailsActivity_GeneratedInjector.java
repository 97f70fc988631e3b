package com.OBRERIO.traderonline.ui.vehicledetail.current;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which VehicleDetailsActivity receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = VehicleDetailsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VehicleDetailsActivity_GeneratedInjector {
  void injectVehicleDetailsActivity(VehicleDetailsActivity vehicleDetailsActivity);
}
