/*
 * Keeps one shared composable lambda with a fixed group key, created when the object loads.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSleepCapacityFilterSection {
  /**
   * Invoke it with a Composer and an Int of change flags, as the cast allows.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -1188903307,
      tracked = false,
      block = SleepCapacityFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
