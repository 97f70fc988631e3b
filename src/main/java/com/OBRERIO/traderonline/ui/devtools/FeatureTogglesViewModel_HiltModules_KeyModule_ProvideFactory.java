/*
 * Dagger factory for the string that FeatureTogglesViewModel_HiltModules.KeyModule.provide
 * returns: get and the static provide both go through that call, and checkNotNullFromProvides
 * throws rather than let a null through.
 */
package com.OBRERIO.traderonline.ui.devtools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class FeatureTogglesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeatureTogglesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeatureTogglesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built lazily, when create first reads this holder.
   */
  private static final class InstanceHolder {
    private static final FeatureTogglesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureTogglesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
