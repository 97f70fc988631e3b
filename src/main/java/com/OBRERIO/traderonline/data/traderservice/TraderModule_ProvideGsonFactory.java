/*
 * Supplies the Trader Gson through Dagger's Factory interface: get() and the static provideGson
 * both call TraderModule.provideGson and throw on a null result.
 */
package com.OBRERIO.traderonline.data.traderservice;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TraderModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  /**
   * One shared instance is enough because the factory holds no state.
   */
  public static TraderModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(TraderModule.provideGson());
  }

  private static final class InstanceHolder {
    private static final TraderModule_ProvideGsonFactory INSTANCE = new TraderModule_ProvideGsonFactory();
  }
}
