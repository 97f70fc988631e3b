/*
 * Entry point installed in ActivityComponent; its injectSwitchEnvironmentActivity sets the
 * injected members of SwitchEnvironmentActivity, which ProfileActivity opens in dev environments.
 */
package com.OBRERIO.traderonline.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SwitchEnvironmentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SwitchEnvironmentActivity_GeneratedInjector {
  void injectSwitchEnvironmentActivity(SwitchEnvironmentActivity switchEnvironmentActivity);
}
