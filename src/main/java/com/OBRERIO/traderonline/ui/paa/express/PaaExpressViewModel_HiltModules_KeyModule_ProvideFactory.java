/*
 * Gives Dagger the key string KeyModule provides for PaaExpressViewModel: create returns the one
 * shared factory, and get and provide return the key after a null check.
 */
package com.OBRERIO.traderonline.ui.paa.express;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class PaaExpressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaaExpressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaaExpressViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which is on the first create call.
     */
    private static final PaaExpressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaaExpressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
