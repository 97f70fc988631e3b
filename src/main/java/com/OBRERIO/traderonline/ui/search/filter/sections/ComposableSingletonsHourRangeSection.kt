package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsHourRangeSection {
  /**
   * Two shared instances, each with its own key, so their composition groups stay apart.
   */
  @JvmField
  var emptyFooter: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -1178030629,
      tracked = false,
      block = HourRangeSectionEmptyFooter.INSTANCE) as (Composer, Int) -> Unit
  /**
   * previewContent must keep a key different from emptyFooter's, or the two groups could be
   * confused.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 775574677,
      tracked = false,
      block = HourRangeSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
