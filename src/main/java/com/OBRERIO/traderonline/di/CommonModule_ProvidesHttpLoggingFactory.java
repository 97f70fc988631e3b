/*
 * Factory for the HTTP logging interceptor. The module method takes no inputs, so the factory
 * holds no state and one shared instance serves every caller.
 */
package com.OBRERIO.traderonline.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class CommonModule_ProvidesHttpLoggingFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return providesHttpLogging();
  }

  public static CommonModule_ProvidesHttpLoggingFactory create() {
    // InstanceHolder is first loaded by this call, so the JVM's class initialisation builds the
    // instance lazily and exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor providesHttpLogging() {
    return Preconditions.checkNotNullFromProvides(CommonModule.providesHttpLogging());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvidesHttpLoggingFactory INSTANCE = new CommonModule_ProvidesHttpLoggingFactory();
  }
}
