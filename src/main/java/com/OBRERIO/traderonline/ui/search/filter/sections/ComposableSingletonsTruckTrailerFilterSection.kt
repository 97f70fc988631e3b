/*
 * Holds one shared composable lambda that is created once and reused with a fixed key.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTruckTrailerFilterSection {
  /**
   * Callers pass a Composer and an Int of change flags, as the cast type requires.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -600058493,
      tracked = false,
      block = TruckTrailerFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
