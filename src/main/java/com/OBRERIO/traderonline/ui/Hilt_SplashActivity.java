package com.OBRERIO.traderonline.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseLoggableActivity} that injects SplashActivity's members once its context becomes available.
 */
public abstract class Hilt_SplashActivity extends BaseLoggableActivity {
  private boolean injected = false;

  Hilt_SplashActivity() {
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
      // This cast should only fail if SplashActivity is not annotated with @AndroidEntryPoint
      ((SplashActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }
}
