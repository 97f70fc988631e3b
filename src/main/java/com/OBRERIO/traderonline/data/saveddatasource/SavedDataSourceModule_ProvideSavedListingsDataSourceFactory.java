/*
 * Supplies the saved-listings data source. Each get fetches the Realm configuration from its
 * provider and hands it to the module's provideSavedListingsDataSource.
 */
package com.OBRERIO.traderonline.data.saveddatasource;

import com.OBRERIO.traderonline.data.savedlistings.SavedListingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.realm.RealmConfiguration;

public final class SavedDataSourceModule_ProvideSavedListingsDataSourceFactory implements Factory<SavedListingsDataSource> {
  private final SavedDataSourceModule module;

  /**
   * A Provider, so building this factory does not build the configuration; that waits until get.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public SavedDataSourceModule_ProvideSavedListingsDataSourceFactory(SavedDataSourceModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public SavedListingsDataSource get() {
    return provideSavedListingsDataSource(module, realmConfigurationProvider.get());
  }

  public static SavedDataSourceModule_ProvideSavedListingsDataSourceFactory create(SavedDataSourceModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new SavedDataSourceModule_ProvideSavedListingsDataSourceFactory(module, realmConfigurationProvider);
  }

  public static SavedListingsDataSource provideSavedListingsDataSource(SavedDataSourceModule instance,
      RealmConfiguration realmConfiguration) {
    // Fails fast with a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedListingsDataSource(realmConfiguration));
  }
}
