package com.OBRERIO.traderonline.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's public wrapper of AccountLoginEntryPoint, so the application component can implement it.
 */
@OriginatingElement(
    topLevelClass = AccountLoginEntryPoint.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_AccountLoginEntryPoint extends AccountLoginEntryPoint {
}
