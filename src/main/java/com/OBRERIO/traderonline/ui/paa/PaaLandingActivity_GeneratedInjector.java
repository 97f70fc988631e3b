package com.OBRERIO.traderonline.ui.paa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which PaaLandingActivity receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = PaaLandingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaaLandingActivity_GeneratedInjector {
  void injectPaaLandingActivity(PaaLandingActivity paaLandingActivity);
}
