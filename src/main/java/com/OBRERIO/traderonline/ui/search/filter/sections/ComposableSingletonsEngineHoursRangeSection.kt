/*
 * Wraps a block in a single composable lambda, and that lambda lives as long as this object does.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsEngineHoursRangeSection {
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 1247975811,
      tracked = false,
      block = EngineHoursRangeSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
