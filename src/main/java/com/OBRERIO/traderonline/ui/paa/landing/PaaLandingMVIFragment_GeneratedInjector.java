package com.OBRERIO.traderonline.ui.paa.landing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which PaaLandingMVIFragment receives its
 * injected fields.
 */
@OriginatingElement(
    topLevelClass = PaaLandingMVIFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PaaLandingMVIFragment_GeneratedInjector {
  void injectPaaLandingMVIFragment(PaaLandingMVIFragment paaLandingMVIFragment);
}
