package com.OBRERIO.traderonline.di.search;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt's public wrapper of the internal SearchPreferencesModule, so the application component can install it.
 */
@OriginatingElement(
    topLevelClass = SearchPreferencesModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = SearchPreferencesModule.class
)
public final class HiltWrapper_SearchPreferencesModule {
}
