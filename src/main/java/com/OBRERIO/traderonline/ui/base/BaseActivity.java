package com.OBRERIO.traderonline.ui.base;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Base of the app's classic (non-MVI) screens. It adds nothing to {@link BaseLoggableActivity}
 * beyond being a Hilt entry point of its own; subclasses name their screen for the crash keys.
 */
@AndroidEntryPoint
public abstract class BaseActivity extends Hilt_BaseActivity {

  @Override
  protected abstract String currentScreenName();
}
