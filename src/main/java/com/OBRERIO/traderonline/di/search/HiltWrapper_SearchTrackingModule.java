package com.OBRERIO.traderonline.di.search;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt's public wrapper of the internal SearchTrackingModule, so the application component can install it.
 */
@OriginatingElement(
    topLevelClass = SearchTrackingModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = SearchTrackingModule.class
)
public final class HiltWrapper_SearchTrackingModule {
}
