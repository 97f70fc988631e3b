/*
 * Supplies the named asset file name through one shared, stateless factory. Both get() and the
 * static method return FeatureToggleModule.provideAssetFileName() after a non-null check.
 */
package com.OBRERIO.traderonline.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureToggleModule_ProvideAssetFileNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAssetFileName();
  }

  public static FeatureToggleModule_ProvideAssetFileNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideAssetFileName() {
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.provideAssetFileName());
  }

  /**
   * Holder class that builds the single instance returned by create() on first use.
   */
  private static final class InstanceHolder {
    private static final FeatureToggleModule_ProvideAssetFileNameFactory INSTANCE = new FeatureToggleModule_ProvideAssetFileNameFactory();
  }
}
