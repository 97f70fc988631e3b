/*
 * Plain activity with no injection; the layout is set before the fragment transaction because the
 * transaction targets a container inside that layout.
 */
package com.OBRERIO.traderonline.ui.profile;

import android.os.Bundle;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.ui.profile.signin.SigninFragment;

/**
 * Hosts SigninFragment in activity_sign_in's container. Its screen name is its local class name.
 */
public class SignInActivity extends BaseActivity {

  @Override
  protected String currentScreenName() {
    return getLocalClassName();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in);
    // Adds the fragment only on a fresh start; after recreation the fragment manager restores the
    // existing fragment instead.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, SigninFragment.newInstance())
          .commit();
    }
  }
}
