package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsPriceRangeSection {
  /**
   * Two shared instances, each with its own key, so their composition groups stay apart.
   */
  @JvmField
  var titleText: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -713866959,
      tracked = false,
      block = PriceRangeSectionTitleText.INSTANCE) as (Composer, Int) -> Unit
  /**
   * previewContent must keep a key different from titleText's, or the two groups could be
   * confused.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -337456509,
      tracked = false,
      block = PriceRangeSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
