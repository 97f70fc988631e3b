/*
 * Shows the help screen in its own activity, inside the profile container layout;
 * HelpActivity_MembersInjector fills the injected navigation field.
 */
package com.OBRERIO.traderonline.ui.profile;

import android.os.Bundle;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Hosts HelpFragment outside the bottom-navigation host (opened from the profile).
 */
@AndroidEntryPoint
public class HelpActivity extends Hilt_HelpActivity {

  @Inject
  VehicleSearchNavigation vehicleSearchNavigation;

  @Override
  protected String currentScreenName() {
    return getLocalClassName();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_container);
    // Only a first start adds HelpFragment; on recreation the fragment manager restores it with
    // its saved state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, new HelpFragment())
          .commit();
    }
  }
}
