/*
 * Registers SearchFilterViewModel under its fully qualified class name in two Dagger
 * multibindings. KeyModule adds that name to a set of strings, and BindsModule puts the view model
 * into a ViewModel map under the same name.
 */
package com.OBRERIO.traderonline.ui.search.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchFilterViewModel_HiltModules {
  private SearchFilterViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule character for character; renaming or moving the
      // class means changing both strings.
      return "com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel")
    public abstract ViewModel binds(SearchFilterViewModel vm);
  }
}
