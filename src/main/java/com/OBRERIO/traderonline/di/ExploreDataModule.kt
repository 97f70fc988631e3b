/*
 * Chooses which explore repository the app-wide component hands out. It returns the in-memory fake
 * when BuildConfigUtils reports the mock environment, and the real implementation otherwise. The
 * binding is a singleton, so the choice is made once per component.
 */
package com.OBRERIO.traderonline.di

import com.OBRERIO.traderonline.data.explore.ExploreRepository
import com.OBRERIO.traderonline.data.explore.ExploreRepositoryImpl
import com.OBRERIO.traderonline.data.explore.fake.FakeExploreRepository
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ExploreDataModule {
    /**
     * Both candidates are parameters, so both are built before the choice, even though only one is
     * kept.
     */
    companion object {
        /** The Elastic- and Realm-backed explore sections, or the in-memory fake in the mock environment. */
        @Provides
        @Singleton
        fun provideExploreRepository(impl: ExploreRepositoryImpl, fake: FakeExploreRepository): ExploreRepository =
            if (BuildConfigUtils.isMockEnvironment()) fake else impl
    }
}
