package com.OBRERIO.traderonline.ui.profile.inbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.OBRERIO.traderonline.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseActivity} that injects its members once its context becomes available.
 */
public abstract class Hilt_InboxActivity extends BaseActivity {
  Hilt_InboxActivity() {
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
      // This cast should only fail if InboxActivity is not annotated with @AndroidEntryPoint
          ((InboxActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
              .generatedComponent()).injectInboxActivity(UnsafeCasts.<InboxActivity>unsafeCast(this));

    }
  }
}
