package com.OBRERIO.traderonline.ui.paa.landing;

import com.OBRERIO.traderonline.ui.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseFragment} that injects PaaLandingMVIFragment's members when the fragment attaches.
 */
public abstract class Hilt_PaaLandingMVIFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_PaaLandingMVIFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // This cast should only fail if PaaLandingMVIFragment is not annotated with @AndroidEntryPoint
      ((PaaLandingMVIFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectPaaLandingMVIFragment(UnsafeCasts.<PaaLandingMVIFragment>unsafeCast(this));
    }
  }
}
