package com.OBRERIO.traderonline.ui.search.filter;

import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseBottomSheetFragment} that injects SearchFilterComposeBottomSheetFragment's members
 * when the fragment attaches.
 */
public abstract class Hilt_SearchFilterComposeBottomSheetFragment extends BaseBottomSheetFragment {
  private boolean injected = false;

  Hilt_SearchFilterComposeBottomSheetFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // This cast should only fail if SearchFilterComposeBottomSheetFragment is not annotated with @AndroidEntryPoint
      ((SearchFilterComposeBottomSheetFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectSearchFilterComposeBottomSheetFragment(UnsafeCasts.<SearchFilterComposeBottomSheetFragment>unsafeCast(this));
    }
  }
}
