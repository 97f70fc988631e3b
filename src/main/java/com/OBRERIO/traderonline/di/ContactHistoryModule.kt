/*
 * Binds ContactHistoryRepository for the whole app by choosing between two injected
 * implementations. Under @Singleton the first answer is kept, so the mock check decides once per
 * application component.
 */
package com.OBRERIO.traderonline.di

import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepository
import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepositoryImpl
import com.OBRERIO.traderonline.data.contacthistory.fake.FakeContactHistoryRepository
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * A Kotlin object: Dagger reaches its method through INSTANCE, and both implementations are
 * constructed as arguments before the choice.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContactHistoryModule {
    /** The Realm-backed history, or the stateless fake in the mock environment. */
    @Provides
    @Singleton
    fun provideContactHistoryRepository(
        impl: ContactHistoryRepositoryImpl,
        fake: FakeContactHistoryRepository
    ): ContactHistoryRepository = if (BuildConfigUtils.isMockEnvironment()) fake else impl
}
