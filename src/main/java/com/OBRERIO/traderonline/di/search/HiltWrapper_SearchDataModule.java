package com.OBRERIO.traderonline.di.search;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt's public wrapper of the internal SearchDataModule, so the application component can install it.
 */
@OriginatingElement(
    topLevelClass = SearchDataModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = SearchDataModule.class
)
public final class HiltWrapper_SearchDataModule {
}
