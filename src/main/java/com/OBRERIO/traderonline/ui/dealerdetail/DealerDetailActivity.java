package com.OBRERIO.traderonline.ui.dealerdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import java.io.Serializable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A dealer's page, opened with the dealer. For now it shows the dealer's name as its title; the
 * screen itself is still to come.
 */
@AndroidEntryPoint
public class DealerDetailActivity extends Hilt_DealerDetailActivity {

    /** The dealer, a DealerModel (the same key the navigation destinations read). */
    public static final String EXTRA_DEALER_INFO = "DEALER_INFO";

    @Inject
    ManagerFeatureToggle featureToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable dealer = getIntent().getSerializableExtra(EXTRA_DEALER_INFO);
        if (dealer instanceof DealerModel) {
            setTitle(((DealerModel) dealer).getName());
        }
    }

    public static Intent getLaunchIntent(Context context, DealerModel dealer) {
        Intent intent = new Intent(context, DealerDetailActivity.class);
        intent.putExtra(EXTRA_DEALER_INFO, dealer);
        return intent;
    }
}
