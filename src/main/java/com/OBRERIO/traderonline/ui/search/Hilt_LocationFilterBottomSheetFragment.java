package com.OBRERIO.traderonline.ui.search;

import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link LocationFilterBottomSheetFragment}: the component and context come from
 * {@link BaseBottomSheetFragment}'s Hilt base; this one injects the sheet itself.
 */
public abstract class Hilt_LocationFilterBottomSheetFragment extends BaseBottomSheetFragment {
  private boolean injected = false;

  Hilt_LocationFilterBottomSheetFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LocationFilterBottomSheetFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectLocationFilterBottomSheetFragment(UnsafeCasts.<LocationFilterBottomSheetFragment>unsafeCast(this));
    }
  }
}
