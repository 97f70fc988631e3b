/*
 * Binds SearchPreferencesRepository for the whole app. The build's mock flag decides between the
 * in-memory fake and the preferences-backed implementation, and @Singleton holds whichever was
 * returned first for the component's lifetime.
 */
package com.OBRERIO.traderonline.di.search

import com.OBRERIO.traderonline.data.search.SearchPreferencesRepository
import com.OBRERIO.traderonline.data.search.SearchPreferencesRepositoryImpl
import com.OBRERIO.traderonline.data.search.fake.FakeSearchPreferencesRepository
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SearchPreferencesModule {
    /**
     * The provider takes both repositories as arguments, so Dagger obtains the unused one as well
     * before the flag is checked.
     */
    companion object {
        /** The preferences-backed repository, or the in-memory fake in the mock environment. */
        @Provides
        @Singleton
        fun provideSearchPreferencesRepository(impl: SearchPreferencesRepositoryImpl, fake: FakeSearchPreferencesRepository): SearchPreferencesRepository =
            if (BuildConfigUtils.isMockEnvironment()) fake else impl
    }
}
