/*
 * Wraps KeyModule.provide() as a Factory<String>. create() hands out one shared instance from a
 * holder class that the JVM initializes only once, even with concurrent callers, and provide()
 * throws when the module returns null.
 */
package com.OBRERIO.traderonline.ui.search.mvi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
