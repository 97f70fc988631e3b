package com.OBRERIO.traderonline.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt's public wrapper of the internal ExploreDataModule, so the application component can install it.
 */
@OriginatingElement(
    topLevelClass = ExploreDataModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = ExploreDataModule.class
)
public final class HiltWrapper_ExploreDataModule {
}
