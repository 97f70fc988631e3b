/*
 * Stores one composable lambda built from the block's INSTANCE, with a constant key that every
 * caller shares.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTrailerFiltersNavigationSection {
  /**
   * With tracked = false, swapping the block does not invalidate the scopes that called it.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 565773059,
      tracked = false,
      block = TrailerFiltersNavigationSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
