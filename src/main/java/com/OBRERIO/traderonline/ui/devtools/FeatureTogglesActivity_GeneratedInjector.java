package com.OBRERIO.traderonline.ui.devtools;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which FeatureTogglesActivity is injected (it has
 * no fields of its own; the call ties it to the component).
 */
@OriginatingElement(
    topLevelClass = FeatureTogglesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeatureTogglesActivity_GeneratedInjector {
  void injectFeatureTogglesActivity(FeatureTogglesActivity featureTogglesActivity);
}
