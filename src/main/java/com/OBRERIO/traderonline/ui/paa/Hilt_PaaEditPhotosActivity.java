package com.OBRERIO.traderonline.ui.paa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.OBRERIO.traderonline.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseActivity} that injects PaaEditPhotosActivity's members once its context becomes available.
 */
public abstract class Hilt_PaaEditPhotosActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PaaEditPhotosActivity() {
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
      // This cast should only fail if PaaEditPhotosActivity is not annotated with @AndroidEntryPoint
      ((PaaEditPhotosActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectPaaEditPhotosActivity(UnsafeCasts.<PaaEditPhotosActivity>unsafeCast(this));
    }
  }
}
