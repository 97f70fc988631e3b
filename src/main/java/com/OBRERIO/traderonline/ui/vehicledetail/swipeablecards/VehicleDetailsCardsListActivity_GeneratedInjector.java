package com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which VehicleDetailsCardsListActivity receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = VehicleDetailsCardsListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VehicleDetailsCardsListActivity_GeneratedInjector {
  void injectVehicleDetailsCardsListActivity(VehicleDetailsCardsListActivity vehicleDetailsCardsListActivity);
}
