/*
 * Declares the call that Hilt_VehicleSearchMVIActivity makes on its component to inject a
 * VehicleSearchMVIActivity.
 */
package com.OBRERIO.traderonline.ui.search.mvi;

public interface VehicleSearchMVIActivity_GeneratedInjector {
  void injectVehicleSearchMVIActivity(VehicleSearchMVIActivity vehicleSearchMVIActivity);
}
