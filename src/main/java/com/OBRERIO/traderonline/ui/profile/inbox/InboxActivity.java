package com.OBRERIO.traderonline.ui.profile.inbox;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The message inbox as a screen of its own (the classic navigation): the inbox list, from which
 * conversations open. Extras "leadId" and "adId" open that conversation right away. With the
 * inbox feature off the screen closes at once.
 */
@AndroidEntryPoint
public class InboxActivity extends Hilt_InboxActivity {

    @Inject
    ManagerFeatureToggle featureToggle;

    @Override
    protected String currentScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_inbox);
        if (savedInstanceState == null) {
            // The extras become the inbox's arguments.
            NavHostFragment host = NavHostFragment.create(R.navigation.inbox_navigation, getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, host)
                    .setPrimaryNavigationFragment(host)
                    .commit();
        }
    }
}
