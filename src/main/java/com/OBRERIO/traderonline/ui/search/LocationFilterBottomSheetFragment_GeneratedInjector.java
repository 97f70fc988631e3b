/*
 * Lets Hilt's fragment component fill the injected fields of LocationFilterBottomSheetFragment:
 * the component implements this interface, and calling its one method with the fragment performs
 * the injection.
 */
package com.OBRERIO.traderonline.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which LocationFilterBottomSheetFragment is
 * injected.
 */
@OriginatingElement(
    topLevelClass = LocationFilterBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LocationFilterBottomSheetFragment_GeneratedInjector {
  void injectLocationFilterBottomSheetFragment(
      LocationFilterBottomSheetFragment locationFilterBottomSheetFragment);
}
