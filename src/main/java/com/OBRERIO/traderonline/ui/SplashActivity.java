package com.OBRERIO.traderonline.ui;

import android.os.Bundle;

import com.OBRERIO.traderonline.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The launcher activity: shows {@link SplashFragment}, which syncs the user and then starts
 * {@link MainNavigationActivity} and finishes this activity.
 */
@AndroidEntryPoint
public class SplashActivity extends Hilt_SplashActivity {

  @Override
  protected String currentScreenName() {
    return getLocalClassName();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // A recreated activity gets its fragment back from the FragmentManager; adding another would
    // run the sync and the launch twice.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.splash_fragment_container, new SplashFragment(), SplashFragment.TAG)
          .commit();
    }
  }
}
