/*
 * Supplies the HttpLoggingInterceptor at the head of the PaaExpress chain, taken from
 * PaaExpressModule.providesHttpLogging with no other inputs. The static providesHttpLogging method
 * reaches the module without a factory instance, and both paths reject a null result.
 */
package com.OBRERIO.traderonline.data.paaexpress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class PaaExpressModule_ProvidesHttpLoggingFactory implements Factory<HttpLoggingInterceptor> {
  private final PaaExpressModule module;

  public PaaExpressModule_ProvidesHttpLoggingFactory(PaaExpressModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesHttpLogging(module);
  }

  public static PaaExpressModule_ProvidesHttpLoggingFactory create(PaaExpressModule module) {
    return new PaaExpressModule_ProvidesHttpLoggingFactory(module);
  }

  public static HttpLoggingInterceptor providesHttpLogging(PaaExpressModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesHttpLogging());
  }
}
