package com.OBRERIO.traderonline.ui.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseLoggableActivity} that injects its members once its context becomes available.
 */
public abstract class Hilt_ProfileActivity extends BaseLoggableActivity {
  Hilt_ProfileActivity() {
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
    // The flag keeps injection to a single run, even if the listener and another caller both call
    // inject.
    if (!injected) {
      injected = true;
      // This cast should only fail if ProfileActivity is not annotated with @AndroidEntryPoint
      (((ProfileActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent())).injectProfileActivity(UnsafeCasts.<ProfileActivity>unsafeCast(this));
    }
  }
}
