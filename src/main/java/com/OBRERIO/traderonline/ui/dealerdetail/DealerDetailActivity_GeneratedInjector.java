package com.OBRERIO.traderonline.ui.dealerdetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which DealerDetailActivity receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = DealerDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DealerDetailActivity_GeneratedInjector {
  void injectDealerDetailActivity(DealerDetailActivity dealerDetailActivity);
}
