/*
 * Supplies the AppResUtil. It calls the instance method provideAppResUtil on the held UtilsModule,
 * passing the context taken from the provider. Each get() makes a new AppResUtil, and a null
 * result throws.
 */
package com.OBRERIO.traderonline.di;

import android.content.Context;

import com.OBRERIO.traderonline.util.AppResUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideAppResUtilFactory implements Factory<AppResUtil> {
  /**
   * A module instance is needed here because UtilsModule's providers are not static.
   */
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideAppResUtilFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppResUtil get() {
    return provideAppResUtil(module, contextProvider.get());
  }

  public static UtilsModule_ProvideAppResUtilFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideAppResUtilFactory(module, contextProvider);
  }

  public static AppResUtil provideAppResUtil(UtilsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppResUtil(context));
  }
}
