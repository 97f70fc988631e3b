/*
 * Registers VehicleSearchViewModel under its fully qualified class name in two Dagger
 * multibindings. KeyModule adds that name to a set of strings, and BindsModule puts the view model
 * into a ViewModel map under the same key.
 */
package com.OBRERIO.traderonline.ui.search.mvi;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleSearchViewModel_HiltModules {
  private VehicleSearchViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly; a move or rename of the class needs both
      // strings changed together.
      return "com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel")
    public abstract ViewModel binds(VehicleSearchViewModel vm);
  }
}
