package com.OBRERIO.traderonline.ui.explore;

import com.OBRERIO.traderonline.ui.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseFragment} that injects KeywordSearchFragment rather than BaseFragment: its base
 * owns the fragment component and calls {@link #inject()} when the fragment attaches.
 */
public abstract class Hilt_KeywordSearchFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_KeywordSearchFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag keeps injection to one run, although both onAttach overloads of the base call it.
    if (!injected) {
      injected = true;
      ((KeywordSearchFragment_GeneratedInjector) this.generatedComponent()).injectKeywordSearchFragment(UnsafeCasts.<KeywordSearchFragment>unsafeCast(this));
    }
  }
}
