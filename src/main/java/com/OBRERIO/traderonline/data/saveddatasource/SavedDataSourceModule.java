/*
 * Tells Hilt how to build, once for the whole app, the Realm configuration and the data sources
 * for saved listings, dealers and searches. The configuration is built first. The listings and
 * dealers sources both receive that same instance, so they work on one Realm file.
 */
package com.OBRERIO.traderonline.data.saveddatasource;

import com.OBRERIO.traderonline.data.saveddealers.SavedDealersDataSource;
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealersDataSource;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsDataSource;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesDataSource;
import com.OBRERIO.traderonline.data.savedsearches.fake.FakeSavedSearchesDataSource;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.Migration;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import io.realm.RealmConfiguration;

/**
 * The app's Realm (the default file at Migration.DATABASE_VERSION, upgraded by Migration, as
 * TraderApp.getRealmConfiguration builds it) and the saved-items data sources over it.
 */
@Module
@InstallIn(SingletonComponent.class)
public class SavedDataSourceModule {

    @Provides
    @Singleton
    public RealmConfiguration provideRealmConfiguration() {
        // On open, Realm compares this version with the one stored in the file and runs Migration
        // to bring an older file up. Changing a model class without raising DATABASE_VERSION and
        // adding a Migration step stops the Realm from opening.
        return new RealmConfiguration.Builder()
                .schemaVersion(Migration.DATABASE_VERSION)
                .migration(new Migration())
                .build();
    }

    @Provides
    @Singleton
    public SavedListingsDataSource provideSavedListingsDataSource(RealmConfiguration realmConfiguration) {
        return new LocalSavedListingsDataSource(realmConfiguration);
    }

    @Provides
    @Singleton
    public SavedDealersDataSource provideSavedDealersDataSource(RealmConfiguration realmConfiguration) {
        return new LocalSavedDealersDataSource(realmConfiguration);
    }

    /** The Realm-backed searches, or the in-memory fake in the mock environment. */
    @Provides
    @Singleton
    public SavedSearchesDataSource provideSavedSearchesDataSource(LocalSavedSearchesDataSource local,
                                                                  FakeSavedSearchesDataSource fake) {
        // Both candidates are built and injected before this check. Only the chosen one becomes
        // the app-wide instance; the other is dropped.
        return BuildConfigUtils.isMockEnvironment() ? fake : local;
    }
}
