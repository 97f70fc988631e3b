/*
 * Supplies a RudderAnalyticsManager by calling provideRudderAnalyticsManager on the held
 * UtilsModule instance. That method takes no inputs, so the factory holds no providers. Each get()
 * constructs a new manager, and a null result throws.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.util.RudderAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideRudderAnalyticsManagerFactory implements Factory<RudderAnalyticsManager> {
  private final UtilsModule module;

  public UtilsModule_ProvideRudderAnalyticsManagerFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public RudderAnalyticsManager get() {
    return provideRudderAnalyticsManager(module);
  }

  public static UtilsModule_ProvideRudderAnalyticsManagerFactory create(UtilsModule module) {
    return new UtilsModule_ProvideRudderAnalyticsManagerFactory(module);
  }

  public static RudderAnalyticsManager provideRudderAnalyticsManager(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRudderAnalyticsManager());
  }
}
