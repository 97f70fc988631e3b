/*
 * Binds VhrRepository app-wide from a Kotlin object module: the fake in a mock build and the real
 * one otherwise, with @Singleton keeping the instance picked first.
 */
package com.OBRERIO.traderonline.di.vehicledetail

import com.OBRERIO.traderonline.data.vehicledetail.VhrRepository
import com.OBRERIO.traderonline.data.vehicledetail.VhrRepositoryImpl
import com.OBRERIO.traderonline.data.vehicledetail.fake.FakeVhrRepository
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Being an object, the module needs no instance from Dagger; its factory calls it through
 * INSTANCE.
 */
@Module
@InstallIn(SingletonComponent::class)
object VhrDataModule {
    /** The Trader-backed vehicle history reports, or the in-memory fake in the mock environment. */
    @Provides
    @Singleton
    fun provideVhrRepository(impl: VhrRepositoryImpl, fake: FakeVhrRepository): VhrRepository =
        if (BuildConfigUtils.isMockEnvironment()) fake else impl
}
