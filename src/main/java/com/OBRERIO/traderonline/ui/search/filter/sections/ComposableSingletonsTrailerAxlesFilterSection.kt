/*
 * Caches a single untracked composable lambda here and creates it when the object first loads.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTrailerAxlesFilterSection {
  /**
   * The cast exposes it as a function that takes a Composer and an Int.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 22384131,
      tracked = false,
      block = TrailerAxlesFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
