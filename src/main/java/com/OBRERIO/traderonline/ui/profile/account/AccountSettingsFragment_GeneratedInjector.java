/*
 * Declares the single method that injects an AccountSettingsFragment's dependencies.
 */
package com.OBRERIO.traderonline.ui.profile.account;

public interface AccountSettingsFragment_GeneratedInjector {
  void injectAccountSettingsFragment(AccountSettingsFragment accountSettingsFragment);
}
