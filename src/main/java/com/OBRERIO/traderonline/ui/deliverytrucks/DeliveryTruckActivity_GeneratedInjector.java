package com.OBRERIO.traderonline.ui.deliverytrucks;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which DeliveryTruckActivity receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = DeliveryTruckActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeliveryTruckActivity_GeneratedInjector {
  void injectDeliveryTruckActivity(DeliveryTruckActivity deliveryTruckActivity);
}
