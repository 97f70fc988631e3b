package com.OBRERIO.traderonline.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which VehicleSearchActivity receives its
 * injected fields.
 */
@OriginatingElement(
    topLevelClass = VehicleSearchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VehicleSearchActivity_GeneratedInjector {
  void injectVehicleSearchActivity(VehicleSearchActivity vehicleSearchActivity);
}
