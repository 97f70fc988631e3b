/*
 * Provides one shared composable lambda that wraps the block's single INSTANCE, built when the
 * object is first loaded.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsColorFilterSection {
  /**
   * The Int argument carries Compose's change flags, and callers pass it through.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -1852284711,
      tracked = false,
      block = ColorFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
