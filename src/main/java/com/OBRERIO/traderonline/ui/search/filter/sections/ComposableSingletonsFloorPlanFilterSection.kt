package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one prebuilt composable lambda, which keeps the same key and instance on every call.
 */
object ComposableSingletonsFloorPlanFilterSection {
  /**
   * The cast turns the lambda into a function type that takes a Composer and an Int.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 278411069,
      tracked = false,
      block = FloorPlanFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
