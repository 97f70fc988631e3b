/*
 * Dagger factory that returns NebulousModule's base URL string, read from the module on each get()
 * with nothing cached here.
 */
package com.OBRERIO.traderonline.data.nebulous;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NebulousModule_ProvidesBaseUrlFactory implements Factory<String> {
  private final NebulousModule module;

  public NebulousModule_ProvidesBaseUrlFactory(NebulousModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesBaseUrl(module);
  }

  public static NebulousModule_ProvidesBaseUrlFactory create(NebulousModule module) {
    return new NebulousModule_ProvidesBaseUrlFactory(module);
  }

  /**
   * A null URL from the module is turned into a NullPointerException rather than passed on.
   */
  public static String providesBaseUrl(NebulousModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesBaseUrl());
  }
}
