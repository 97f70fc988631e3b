/*
 * Supplies the view model key string to Dagger. Both get() and the static provide() return
 * KeyModule.provide() after a non-null check, and create() always hands back the one holder
 * instance.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.viewbinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class VehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first loaded, on the first create() call,
   * with JVM class initialization making it thread-safe.
   */
  private static final class InstanceHolder {
    private static final VehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
