/*
 * Dagger factory for KeyModule's string: get() and the static provide() both return the view
 * model's class name, rejecting null. It keeps no state, so create() always returns one shared
 * instance.
 */
package com.OBRERIO.traderonline.ui.dealersearch.dealerquery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealerQuerySearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DealerQuerySearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DealerQuerySearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built on the first call to create(), through class initialization.
   */
  private static final class InstanceHolder {
    private static final DealerQuerySearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DealerQuerySearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
