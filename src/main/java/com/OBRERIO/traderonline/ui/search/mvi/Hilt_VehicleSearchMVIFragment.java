/*
 * Prepares dependency injection for the search fragment when it attaches. Both attach callbacks
 * build one context wrapper, which `getContext` then returns, and inject the fragment's members
 * through a component manager that is created lazily under a lock. Every inflater the fragment
 * hands out is wrapped around this fragment as well, and the default ViewModel factory wraps the
 * one the superclass supplies.
 */
package com.OBRERIO.traderonline.ui.search.mvi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.OBRERIO.traderonline.ui.base.BaseMVIFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link VehicleSearchMVIFragment}: it owns the fragment component, wraps the context
 * so views get the fragment's bindings, and injects the members when the fragment attaches.
 */
public abstract class Hilt_VehicleSearchMVIFragment extends BaseMVIFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept afterwards, so `getContext` returns the same wrapper on
   * every later call.
   */
  private ContextWrapper componentContext;

  /**
   * Read once, together with the wrapper. While it is false, `getContext` gives null whenever the
   * fragment is detached.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked read in `componentManager` sees a fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The platform's `onAttach(Context)` also reaches `onAttach(Activity)`, and both call `inject`.
   * This flag keeps member injection to once per instance.
   */
  private boolean injected = false;

  Hilt_VehicleSearchMVIFragment() {
    super();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper survives re-attaching, so a later attach must be to the same activity or this
    // check throws.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The LayoutInflater of this wrapper comes from the base context, not from a clone of the
      // fragment's own inflater.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once the fragment is detached this returns null rather than the kept wrapper, unless the fix
    // is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on each call around the inflater from super, rather than reusing the
    // cached one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The second check under the lock ensures that two threads racing here create only one
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((VehicleSearchMVIFragment_GeneratedInjector) this.generatedComponent()).injectVehicleSearchMVIFragment(UnsafeCasts.<VehicleSearchMVIFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
