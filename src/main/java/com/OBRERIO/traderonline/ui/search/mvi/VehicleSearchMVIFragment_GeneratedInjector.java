package com.OBRERIO.traderonline.ui.search.mvi;

public interface VehicleSearchMVIFragment_GeneratedInjector {
  void injectVehicleSearchMVIFragment(VehicleSearchMVIFragment vehicleSearchMVIFragment);
}
