/*
 * Wraps KeyModule.provide() as a Factory<String>. create() returns one shared instance from a
 * holder class that the JVM initializes once, on first use, and provide() throws if the module
 * returns null.
 */
package com.OBRERIO.traderonline.ui.search.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchFilterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SearchFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
