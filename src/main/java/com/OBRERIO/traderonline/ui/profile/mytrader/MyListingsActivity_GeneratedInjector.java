package com.OBRERIO.traderonline.ui.profile.mytrader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which MyListingsActivity receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = MyListingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyListingsActivity_GeneratedInjector {
  void injectMyListingsActivity(MyListingsActivity myListingsActivity);
}
