package com.OBRERIO.traderonline.di.vehicledetail;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt's public wrapper of the internal VehicleDetailDataModule, so the application component can install it.
 */
@OriginatingElement(
    topLevelClass = VehicleDetailDataModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = VehicleDetailDataModule.class
)
public final class HiltWrapper_VehicleDetailDataModule {
}
