/*
 * Supplies the Trader base URL, the account service host plus the trader prefix, from
 * TraderModule.providesBaseUrl; get() and the static method give the same result and reject null.
 */
package com.OBRERIO.traderonline.data.traderservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TraderModule_ProvidesBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return providesBaseUrl();
  }

  public static TraderModule_ProvidesBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesBaseUrl() {
    return Preconditions.checkNotNullFromProvides(TraderModule.providesBaseUrl());
  }

  private static final class InstanceHolder {
    private static final TraderModule_ProvidesBaseUrlFactory INSTANCE = new TraderModule_ProvidesBaseUrlFactory();
  }
}
