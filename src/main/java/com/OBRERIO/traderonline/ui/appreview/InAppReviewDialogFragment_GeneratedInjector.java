package com.OBRERIO.traderonline.ui.appreview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which InAppReviewDialogFragment receives its
 * injected fields.
 */
@OriginatingElement(
    topLevelClass = InAppReviewDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InAppReviewDialogFragment_GeneratedInjector {
  void injectInAppReviewDialogFragment(InAppReviewDialogFragment inAppReviewDialogFragment);
}
