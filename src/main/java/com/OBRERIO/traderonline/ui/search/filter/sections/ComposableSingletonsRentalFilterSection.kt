/*
 * Stores one composable lambda built from the block's INSTANCE and shares it among all of its
 * callers.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsRentalFilterSection {
  /**
   * With tracked = false, no invalidation is recorded when the lambda is invoked.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -2005734397,
      tracked = false,
      block = RentalFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
