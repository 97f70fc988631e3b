/*
 * Holds a single composable lambda that wraps the block's INSTANCE and is reused across
 * compositions.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSlideOutsFilterSection {
  /**
   * Because tracked is false, callers' scopes are not recorded for invalidation by this lambda.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -522609281,
      tracked = false,
      block = SlideOutsFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
