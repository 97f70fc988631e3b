/*
 * Hosts the listings fragment in the fragment_container of activity_profile_container, with Hilt
 * filling the injected field before onCreate's own code runs.
 */
package com.OBRERIO.traderonline.ui.profile.mytrader;

import android.os.Bundle;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Shows the user's listings (MyListingsMVIFragment) outside the bottom-navigation host.
 */
@AndroidEntryPoint
public class MyListingsActivity extends Hilt_MyListingsActivity {

  @Inject
  VehicleSearchNavigation vehicleSearchNavigation;

  @Override
  protected String currentScreenName() {
    // Reports the activity's class name without its package prefix.
    return getLocalClassName();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_container);
    // Only on a fresh start. After recreation the fragment manager restores the existing fragment,
    // and replacing it would load a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, new MyListingsMVIFragment())
          .commit();
    }
  }
}
