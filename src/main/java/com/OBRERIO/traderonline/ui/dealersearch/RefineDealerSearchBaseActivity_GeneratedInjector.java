package com.OBRERIO.traderonline.ui.dealersearch;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which RefineDealerSearchBaseActivity receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = RefineDealerSearchBaseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RefineDealerSearchBaseActivity_GeneratedInjector {
  void injectRefineDealerSearchBaseActivity(RefineDealerSearchBaseActivity refineDealerSearchBaseActivity);
}
