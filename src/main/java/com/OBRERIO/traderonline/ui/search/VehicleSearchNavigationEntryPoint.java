package com.OBRERIO.traderonline.ui.search;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The search navigation for code that Hilt does not inject:
 * {@code EntryPointAccessors.fromApplication(context, VehicleSearchNavigationEntryPoint.class).vehicleSearchNavigation()}.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface VehicleSearchNavigationEntryPoint {
  VehicleSearchNavigation vehicleSearchNavigation();
}
