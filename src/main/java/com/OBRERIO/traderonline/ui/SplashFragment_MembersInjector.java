/*
 * Sets SplashFragment's one injected field, the application context, from a provider. The
 * qualifier metadata and the @ApplicationContext on injectAppContext tie that field to the
 * application's Context binding rather than to an activity's. get() is called only in
 * injectMembers, not when the injector is built.
 */
package com.OBRERIO.traderonline.ui;

import android.content.Context;

import dagger.MembersInjector;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns SplashFragment's injected fields.
 */
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<Context> appContextProvider;

  public SplashFragment_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  // Each call builds a new injector around the given provider.
  public static MembersInjector<SplashFragment> create(Provider<Context> appContextProvider) {
    return new SplashFragment_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectAppContext(instance, appContextProvider.get());
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.SplashFragment.appContext")
  @ApplicationContext
  public static void injectAppContext(SplashFragment instance, Context appContext) {
    // Plain field write, so the field must be visible in this package.
    instance.appContext = appContext;
  }
}
