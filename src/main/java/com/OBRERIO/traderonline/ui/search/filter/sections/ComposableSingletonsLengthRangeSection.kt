package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsLengthRangeSection {
  /**
   * Two separate instances with distinct keys, so each keeps its own group when both appear in one
   * composition.
   */
  @JvmField
  var emptyFooter: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 2075424385,
      tracked = false,
      block = LengthRangeSectionEmptyFooter.INSTANCE) as (Composer, Int) -> Unit
  /**
   * previewContent must keep a key different from emptyFooter's, or the two groups could be
   * confused.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 401510737,
      tracked = false,
      block = LengthRangeSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
