package com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog;

import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseBottomSheetFragment} that injects VehicleDetailsBottomSheetFragment's members when the fragment attaches.
 */
public abstract class Hilt_VehicleDetailsBottomSheetFragment extends BaseBottomSheetFragment {
  private boolean injected = false;

  Hilt_VehicleDetailsBottomSheetFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // This cast should only fail if VehicleDetailsBottomSheetFragment is not annotated with @AndroidEntryPoint
      ((VehicleDetailsBottomSheetFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectVehicleDetailsBottomSheetFragment(UnsafeCasts.<VehicleDetailsBottomSheetFragment>unsafeCast(this));
    }
  }
}
