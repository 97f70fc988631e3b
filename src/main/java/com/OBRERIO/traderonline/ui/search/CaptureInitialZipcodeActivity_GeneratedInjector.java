package com.OBRERIO.traderonline.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which CaptureInitialZipcodeActivity receives its
 * injected fields.
 */
@OriginatingElement(
    topLevelClass = CaptureInitialZipcodeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CaptureInitialZipcodeActivity_GeneratedInjector {
  void injectCaptureInitialZipcodeActivity(CaptureInitialZipcodeActivity captureInitialZipcodeActivity);
}
