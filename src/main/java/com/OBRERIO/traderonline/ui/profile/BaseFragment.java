package com.OBRERIO.traderonline.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.util.CrashlyticsConstants;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.nav.BaseNavigationListener;
import com.OBRERIO.traderonline.util.nav.NavConfiguration;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the profile tab's fragment (ProfileFragment). It is the fragment's Hilt base (context
 * wrapper, injection on attach through ProfileFragment_GeneratedInjector, Hilt's view model
 * factory) and its navigation base: the host's {@link BaseNavigationListener} and
 * {@link NavConfiguration} (both null when the host is not the bottom-navigation host), the bottom
 * bar shown or hidden on each resume, and the screen reported to crash reports.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {

  private final CrashlyticsManager crashlyticsManager = new CrashlyticsManager();

  private BaseNavigationListener baseListener;

  private NavConfiguration navConfiguration;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /** The screen's name in crash reports. */
  protected abstract String currentFragmentName();

  /** The analytics channel of the screen. */
  protected abstract String getChannelTracking();

  /** Whether the bottom navigation bar hides while this screen shows. */
  protected abstract boolean hideBottomNavigation();

  /** Tracks a generic event of the screen. */
  protected abstract void trackChannelPageGenericEvent(String dataTrack);

  /** The host's navigation, or null when the host is not the bottom-navigation host. */
  @Nullable
  public BaseNavigationListener getBaseListener() {
    return baseListener;
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
    Activity host = getActivity();
    baseListener = host instanceof BaseNavigationListener ? (BaseNavigationListener) host : null;
    navConfiguration = host instanceof NavConfiguration ? (NavConfiguration) host : null;
  }

  @Override
  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onDetach() {
    baseListener = null;
    navConfiguration = null;
    super.onDetach();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    crashlyticsManager.logCustomKeys(
        new Pair<String, Object>(CrashlyticsConstants.CURRENT_SCREEN.getId(), String.valueOf(currentFragmentName())),
        new Pair<String, Object>(CrashlyticsConstants.IS_LOGGED_IN.getId(), MyTraderUser.getCurrentUser().isLoggedIn()));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (navConfiguration != null) {
      navConfiguration.hiddeBottomNavigation(hideBottomNavigation());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Another screen may have changed the bar while this one was paused.
    if (navConfiguration != null) {
      navConfiguration.hiddeBottomNavigation(hideBottomNavigation());
    }
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Injects the profile fragment's members once. */
  protected void inject() {
    if (!injected) {
      injected = true;
      if (this instanceof ProfileFragment) {
        ((ProfileFragment_GeneratedInjector) this.generatedComponent()).injectProfileFragment(UnsafeCasts.<ProfileFragment>unsafeCast(this));
      }
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
