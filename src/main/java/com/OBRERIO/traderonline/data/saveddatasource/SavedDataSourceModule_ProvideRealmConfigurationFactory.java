/*
 * Hands Dagger the Realm configuration by calling the module's provideRealmConfiguration each time
 * get is called.
 */
package com.OBRERIO.traderonline.data.saveddatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class SavedDataSourceModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final SavedDataSourceModule module;

  public SavedDataSourceModule_ProvideRealmConfigurationFactory(SavedDataSourceModule module) {
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    return provideRealmConfiguration(module);
  }

  public static SavedDataSourceModule_ProvideRealmConfigurationFactory create(
      SavedDataSourceModule module) {
    return new SavedDataSourceModule_ProvideRealmConfigurationFactory(module);
  }

  public static RealmConfiguration provideRealmConfiguration(SavedDataSourceModule instance) {
    // Throws a NullPointerException if the module method returns null, so a missing configuration
    // fails here rather than later in a data source.
    return Preconditions.checkNotNullFromProvides(instance.provideRealmConfiguration());
  }
}
