/*
 * Injects RecentSearchActivity's fields once the activity has a Context. The constructor registers
 * a listener, and inject() takes the component, casts it to RecentSearchActivity_GeneratedInjector
 * and injects this activity.
 */
package com.OBRERIO.traderonline.ui.recentsearches;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RecentSearchActivity extends BaseLoggableActivity {
  private boolean injected = false;

  Hilt_RecentSearchActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every later call into a no-op, so the fields are injected only once.
    if (!injected) {
      injected = true;
      ((RecentSearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRecentSearchActivity((RecentSearchActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
