/*
 * Factory for the recent listings data source. It pairs the module with a RealmConfiguration
 * provider, and on get() has the module wrap the configuration in a new source, checked for null.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.data.recents.RecentListingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.realm.RealmConfiguration;

public final class DataSourceModule_RecentListingsDataSourceProvideFactory implements Factory<RecentListingsDataSource> {
  private final DataSourceModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public DataSourceModule_RecentListingsDataSourceProvideFactory(DataSourceModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public RecentListingsDataSource get() {
    // Fetches the configuration anew on every call and builds another data source; nothing is
    // cached here.
    return recentListingsDataSourceProvide(module, realmConfigurationProvider.get());
  }

  public static DataSourceModule_RecentListingsDataSourceProvideFactory create(
      DataSourceModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return new DataSourceModule_RecentListingsDataSourceProvideFactory(module, realmConfigurationProvider);
  }

  public static RecentListingsDataSource recentListingsDataSourceProvide(DataSourceModule instance,
      RealmConfiguration realmConfiguration) {
    // Static form of the provision: it takes the module explicitly and throws a
    // NullPointerException through checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.recentListingsDataSourceProvide(realmConfiguration));
  }
}
