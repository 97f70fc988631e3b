package com.OBRERIO.traderonline;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base of the {@code @HiltAndroidApp} application: it owns the singleton component and injects
 * TraderApp's members at the start of {@link #onCreate()}.
 */
public abstract class Hilt_TraderApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  // The component is built on the first generatedComponent() call, not here: the application
  // context module needs this Application, whose base context is attached only after construction.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTraderApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TraderApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Injects before Application.onCreate runs, so the @Inject fields are set once a subclass's
   * super.onCreate() returns.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // TraderApp extends Hilt_TraderApp
      ((TraderApp_GeneratedInjector) generatedComponent()).injectTraderApp(UnsafeCasts.<TraderApp>unsafeCast(this));
    }
  }
}
