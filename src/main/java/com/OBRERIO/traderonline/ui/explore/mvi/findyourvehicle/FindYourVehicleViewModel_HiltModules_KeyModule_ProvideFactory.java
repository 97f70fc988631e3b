/*
 * Supplies the key module's class-name string through the Factory interface.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindYourVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // get and the static provide return the same string, and provide throws if the module method
    // returns null.
    return provide();
  }

  public static FindYourVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FindYourVehicleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * With this holder class, the instance is built when create first loads InstanceHolder.
     */
    private static final FindYourVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindYourVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
