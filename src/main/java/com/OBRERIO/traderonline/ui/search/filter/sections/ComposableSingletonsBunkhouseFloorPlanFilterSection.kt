/*
 * Keeps a single shared composable lambda whose group key stays fixed across every composition
 * that calls it.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsBunkhouseFloorPlanFilterSection {
  /**
   * With tracked = false, calls do not register the caller's scope for invalidation.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 1309095843,
      tracked = false,
      block = BunkhouseFloorPlanFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
