/*
 * Hands Dagger the view model key string that KeyModule provides: create returns one shared
 * factory, and get or the static provide return the key after a null check.
 */
package com.OBRERIO.traderonline.ui.paa.express;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class PaaExpressSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaaExpressSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, as a provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(PaaExpressSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaaExpressSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaaExpressSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
