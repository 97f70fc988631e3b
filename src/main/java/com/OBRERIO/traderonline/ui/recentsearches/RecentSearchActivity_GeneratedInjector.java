package com.OBRERIO.traderonline.ui.recentsearches;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component through which RecentSearchActivity receives its
 * injected fields.
 */
@OriginatingElement(
    topLevelClass = RecentSearchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RecentSearchActivity_GeneratedInjector {
  void injectRecentSearchActivity(RecentSearchActivity recentSearchActivity);
}
