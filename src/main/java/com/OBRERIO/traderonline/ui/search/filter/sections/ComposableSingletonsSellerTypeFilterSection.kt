/*
 * Creates a composable lambda only once, so repeated compositions reuse the same object and the
 * same key.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSellerTypeFilterSection {
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 223375651,
      tracked = false,
      block = SellerTypeFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
