package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsMileageRangeSection {
  /**
   * Two separate instances with distinct keys, so each keeps its own group when both appear in one
   * composition.
   */
  @JvmField
  var emptyFooter: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 743156431,
      tracked = false,
      block = MileageRangeSectionEmptyFooter.INSTANCE) as (Composer, Int) -> Unit
  /**
   * previewContent must keep a key different from emptyFooter's, or the two groups could be
   * confused.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 293608419,
      tracked = false,
      block = MileageRangeSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
