package com.OBRERIO.traderonline.ui.explore;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which KeywordSearchFragment receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = KeywordSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface KeywordSearchFragment_GeneratedInjector {
  void injectKeywordSearchFragment(KeywordSearchFragment keywordSearchFragment);
}
