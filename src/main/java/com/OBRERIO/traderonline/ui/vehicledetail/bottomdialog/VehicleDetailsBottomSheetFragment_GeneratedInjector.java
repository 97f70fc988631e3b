package com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which VehicleDetailsBottomSheetFragment receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = VehicleDetailsBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VehicleDetailsBottomSheetFragment_GeneratedInjector {
  void injectVehicleDetailsBottomSheetFragment(VehicleDetailsBottomSheetFragment vehicleDetailsBottomSheetFragment);
}
