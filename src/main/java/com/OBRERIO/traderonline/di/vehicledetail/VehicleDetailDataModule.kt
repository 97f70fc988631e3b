package com.OBRERIO.traderonline.di.vehicledetail

import android.content.Context
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepository
import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepositoryImpl
import com.OBRERIO.traderonline.data.vehicledetail.fake.FakeVehicleDetailRepository
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class VehicleDetailDataModule {
    companion object {
        /** The Elastic- and Nebulous-backed details, or the in-memory fake in the mock environment. */
        @Provides
        @Singleton
        fun provideVehicleDetailRepository(
            impl: VehicleDetailRepositoryImpl,
            fake: FakeVehicleDetailRepository
        ): VehicleDetailRepository = if (BuildConfigUtils.isMockEnvironment()) fake else impl

        /**
         * How many days listed the detail page counts before it shows "N+ days listed"
         * (R.integer.max_number_of_days_listed, which a realm may override).
         */
        @Provides
        @Named("maxNumberOfDaysListed")
        fun provideMaxNumberOfDaysListed(@ApplicationContext context: Context): Int =
            context.resources.getInteger(R.integer.max_number_of_days_listed)
    }
}
