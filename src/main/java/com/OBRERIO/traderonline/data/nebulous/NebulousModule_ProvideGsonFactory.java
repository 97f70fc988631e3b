/*
 * Dagger factory that hands out the Gson of NebulousModule. Each get() asks the module again, and
 * the factory caches nothing itself.
 */
package com.OBRERIO.traderonline.data.nebulous;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NebulousModule_ProvideGsonFactory implements Factory<Gson> {
  private final NebulousModule module;

  public NebulousModule_ProvideGsonFactory(NebulousModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static NebulousModule_ProvideGsonFactory create(NebulousModule module) {
    return new NebulousModule_ProvideGsonFactory(module);
  }

  /**
   * If the module method returns null, this throws a NullPointerException.
   */
  public static Gson provideGson(NebulousModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
