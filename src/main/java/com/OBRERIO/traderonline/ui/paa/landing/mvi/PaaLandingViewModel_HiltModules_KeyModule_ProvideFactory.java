/*
 * Hands the place-an-ad landing view model's class-name string to Dagger as a Factory; get() and
 * the static provide() both go through KeyModule.provide with a not-null check.
 */
package com.OBRERIO.traderonline.ui.paa.landing.mvi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class PaaLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaaLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide returned null, this throws instead of putting null into the key set.
    return Preconditions.checkNotNullFromProvides(PaaLandingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaaLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaaLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
