/*
 * Supplies the Elastic module's Gson to Dagger: get() and the static provideGson() both call
 * ElasticApiModule.provideGson(), and a null result throws instead of being injected.
 */
package com.OBRERIO.traderonline.di.network.elastic;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElasticApiModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static ElasticApiModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(ElasticApiModule.provideGson());
  }

  /**
   * The JVM builds this single shared factory lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ElasticApiModule_ProvideGsonFactory INSTANCE = new ElasticApiModule_ProvideGsonFactory();
  }
}
