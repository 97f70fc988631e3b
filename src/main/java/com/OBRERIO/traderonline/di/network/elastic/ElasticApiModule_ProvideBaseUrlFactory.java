/*
 * Supplies the search base URL. get() pulls the application context from its provider, returns
 * ElasticApiModule.provideBaseUrl(context) and throws on null. The module binding is unscoped, so
 * each get() rebuilds the string from the current prefix and domain resource.
 */
package com.OBRERIO.traderonline.di.network.elastic;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElasticApiModule_ProvideBaseUrlFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ElasticApiModule_ProvideBaseUrlFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideBaseUrl(contextProvider.get());
  }

  public static ElasticApiModule_ProvideBaseUrlFactory create(Provider<Context> contextProvider) {
    return new ElasticApiModule_ProvideBaseUrlFactory(contextProvider);
  }

  public static String provideBaseUrl(Context context) {
    return Preconditions.checkNotNullFromProvides(ElasticApiModule.provideBaseUrl(context));
  }
}
