package com.OBRERIO.traderonline.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which BaseLoggableActivity receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = BaseLoggableActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseLoggableActivity_GeneratedInjector {
  void injectBaseLoggableActivity(BaseLoggableActivity baseLoggableActivity);
}
