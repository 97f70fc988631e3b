/*
 * Supplies the saved-dealers data source. On each get it first asks its provider for the Realm
 * configuration, then passes that configuration to the module's provideSavedDealersDataSource.
 */
package com.OBRERIO.traderonline.data.saveddatasource;

import com.OBRERIO.traderonline.data.saveddealers.SavedDealersDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.realm.RealmConfiguration;

public final class SavedDataSourceModule_ProvideSavedDealersDataSourceFactory implements Factory<SavedDealersDataSource> {
  private final SavedDataSourceModule module;

  /**
   * Held as a Provider rather than the configuration itself, so the configuration is fetched only
   * when get runs, not when this factory is built.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public SavedDataSourceModule_ProvideSavedDealersDataSourceFactory(SavedDataSourceModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public SavedDealersDataSource get() {
    return provideSavedDealersDataSource(module, realmConfigurationProvider.get());
  }

  public static SavedDataSourceModule_ProvideSavedDealersDataSourceFactory create(SavedDataSourceModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new SavedDataSourceModule_ProvideSavedDealersDataSourceFactory(module, realmConfigurationProvider);
  }

  public static SavedDealersDataSource provideSavedDealersDataSource(SavedDataSourceModule instance,
      RealmConfiguration realmConfiguration) {
    // A null from the module method ends here in a NullPointerException instead of reaching the
    // repo.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedDealersDataSource(realmConfiguration));
  }
}
