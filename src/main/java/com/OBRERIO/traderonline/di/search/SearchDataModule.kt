/*
 * Binds VehicleSearchRepository for the whole app. The companion's provider picks the fake or the
 * real repository by the build's mock flag, and @Singleton keeps that first choice for the life of
 * the component.
 */
package com.OBRERIO.traderonline.di.search

import com.OBRERIO.traderonline.data.search.VehicleSearchRepository
import com.OBRERIO.traderonline.data.search.VehicleSearchRepositoryImpl
import com.OBRERIO.traderonline.data.search.fake.FakeVehicleSearchRepository
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SearchDataModule {
    /**
     * Both implementations are parameters, so Dagger obtains both even though only one is
     * returned.
     */
    companion object {
        /** The Elastic-backed search, or the fake in the mock environment. */
        @Provides
        @Singleton
        fun provideVehicleSearchRepository(impl: VehicleSearchRepositoryImpl, fake: FakeVehicleSearchRepository): VehicleSearchRepository =
            if (BuildConfigUtils.isMockEnvironment()) fake else impl
    }
}
