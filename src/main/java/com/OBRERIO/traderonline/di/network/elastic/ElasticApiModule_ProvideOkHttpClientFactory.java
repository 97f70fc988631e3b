/*
 * Hands Dagger the Elastic module's OkHttpClient. The factory has no inputs, so create() always
 * returns one shared instance. Each get() calls ElasticApiModule.provideOkHttpClient() again and
 * rejects a null result with an exception.
 */
package com.OBRERIO.traderonline.di.network.elastic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ElasticApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static ElasticApiModule_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(ElasticApiModule.provideOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final ElasticApiModule_ProvideOkHttpClientFactory INSTANCE = new ElasticApiModule_ProvideOkHttpClientFactory();
  }
}
