/*
 * Supplies the saved-searches data source. It fetches both candidate sources from their providers
 * and lets the module's provideSavedSearchesDataSource pick one of them.
 */
package com.OBRERIO.traderonline.data.saveddatasource;

import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesDataSource;
import com.OBRERIO.traderonline.data.savedsearches.fake.FakeSavedSearchesDataSource;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedDataSourceModule_ProvideSavedSearchesDataSourceFactory implements Factory<SavedSearchesDataSource> {
  private final SavedDataSourceModule module;

  /**
   * Both candidates are held as providers, so neither is built until get runs.
   */
  private final Provider<LocalSavedSearchesDataSource> localProvider;

  private final Provider<FakeSavedSearchesDataSource> fakeProvider;

  public SavedDataSourceModule_ProvideSavedSearchesDataSourceFactory(SavedDataSourceModule module,
      Provider<LocalSavedSearchesDataSource> localProvider,
      Provider<FakeSavedSearchesDataSource> fakeProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public SavedSearchesDataSource get() {
    // Both providers are called on every get, even though the module returns only one of the two.
    // If building either candidate throws, get fails whichever one the environment would have
    // picked.
    return provideSavedSearchesDataSource(module, localProvider.get(), fakeProvider.get());
  }

  public static SavedDataSourceModule_ProvideSavedSearchesDataSourceFactory create(
      SavedDataSourceModule module, Provider<LocalSavedSearchesDataSource> localProvider,
      Provider<FakeSavedSearchesDataSource> fakeProvider) {
    return new SavedDataSourceModule_ProvideSavedSearchesDataSourceFactory(module, localProvider, fakeProvider);
  }

  public static SavedSearchesDataSource provideSavedSearchesDataSource(
      SavedDataSourceModule instance, LocalSavedSearchesDataSource local,
      FakeSavedSearchesDataSource fake) {
    // A null choice from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedSearchesDataSource(local, fake));
  }
}
