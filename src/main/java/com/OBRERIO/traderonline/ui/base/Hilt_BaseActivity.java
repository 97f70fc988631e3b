package com.OBRERIO.traderonline.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseLoggableActivity} that injects BaseActivity's members once its context becomes
 * available.
 */
public abstract class Hilt_BaseActivity extends BaseLoggableActivity {
  private boolean injected = false;

  Hilt_BaseActivity() {
    // Registered in the constructor, so members are injected as soon as a context exists.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // This cast should only fail if BaseActivity is not annotated with @AndroidEntryPoint
      ((BaseActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectBaseActivity(UnsafeCasts.<BaseActivity>unsafeCast(this));
    }
  }
}
