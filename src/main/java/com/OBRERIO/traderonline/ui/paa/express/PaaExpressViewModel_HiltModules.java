package com.OBRERIO.traderonline.ui.paa.express;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaaExpressViewModel_HiltModules {
  private PaaExpressViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the map key below exactly: the key set and the view model map are joined by
      // this class name.
      return "com.OBRERIO.traderonline.ui.paa.express.PaaExpressViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts this view model into the ViewModel map under its class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.OBRERIO.traderonline.ui.paa.express.PaaExpressViewModel")
    public abstract ViewModel binds(PaaExpressViewModel vm);
  }
}
