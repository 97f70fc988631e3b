package com.OBRERIO.traderonline.ui.paa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which PaaEditPhotosActivity receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = PaaEditPhotosActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaaEditPhotosActivity_GeneratedInjector {
  void injectPaaEditPhotosActivity(PaaEditPhotosActivity paaEditPhotosActivity);
}
