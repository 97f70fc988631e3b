/*
 * Wraps one block in a composable lambda when the object loads, so every use shares that single
 * instance.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsAdvancedFiltersNavigationSection {
  /**
   * The fixed key identifies its group, and tracked = false means no invalidation is recorded.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 1351666429,
      tracked = false,
      block = AdvancedFiltersNavigationSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
