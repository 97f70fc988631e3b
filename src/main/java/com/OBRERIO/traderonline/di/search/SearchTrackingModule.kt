/*
 * Binds SearchTrackingRepository app-wide. The mock flag selects the in-memory fake over the real
 * implementation, and @Singleton makes the component reuse the first repository returned.
 */
package com.OBRERIO.traderonline.di.search

import com.OBRERIO.traderonline.data.search.SearchTrackingRepository
import com.OBRERIO.traderonline.data.search.SearchTrackingRepositoryImpl
import com.OBRERIO.traderonline.data.search.fake.FakeSearchTrackingRepository
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SearchTrackingModule {
    /**
     * Because both implementations are parameters, each is obtained from Dagger whichever one the
     * flag keeps.
     */
    companion object {
        /** The app-wide tracking zip, or the in-memory fake in the mock environment. */
        @Provides
        @Singleton
        fun provideSearchTrackingRepository(impl: SearchTrackingRepositoryImpl, fake: FakeSearchTrackingRepository): SearchTrackingRepository =
            if (BuildConfigUtils.isMockEnvironment()) fake else impl
    }
}
