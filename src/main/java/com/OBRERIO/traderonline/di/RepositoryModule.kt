/*
 * Aliases RecentSearchesLocalDataSource to RecentSearchesLocalDataSourceImpl in the app-wide
 * component. The binding is a singleton, so every repository that injects the interface shares one
 * implementation instance.
 */
package com.OBRERIO.traderonline.di

import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSource
import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Interface bindings of the local data sources behind the repositories.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds
    @Singleton
    abstract fun bindRecentSearchesLocalDataSource(impl: RecentSearchesLocalDataSourceImpl): RecentSearchesLocalDataSource
}
