package com.OBRERIO.traderonline.ui.paa.landing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which PaaLandingMVIActivity receives its
 * injected fields.
 */
@OriginatingElement(
    topLevelClass = PaaLandingMVIActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaaLandingMVIActivity_GeneratedInjector {
  void injectPaaLandingMVIActivity(PaaLandingMVIActivity paaLandingMVIActivity);
}
