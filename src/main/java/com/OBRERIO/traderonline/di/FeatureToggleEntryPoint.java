package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The feature toggles for code that Hilt does not inject:
 * {@code EntryPointAccessors.fromApplication(context, FeatureToggleEntryPoint.class).manager()}.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface FeatureToggleEntryPoint {
  ManagerFeatureToggle manager();
}
