package com.OBRERIO.traderonline.ui.paa.landing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.OBRERIO.traderonline.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseActivity} that injects its members once its context becomes available.
 */
public abstract class Hilt_PaaLandingMVIActivity extends BaseActivity {
  Hilt_PaaLandingMVIActivity() {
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

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // This cast should only fail if PaaLandingMVIActivity is not annotated with @AndroidEntryPoint
      ((PaaLandingMVIActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectPaaLandingMVIActivity(UnsafeCasts.<PaaLandingMVIActivity>unsafeCast(this));
    }
  }
}
