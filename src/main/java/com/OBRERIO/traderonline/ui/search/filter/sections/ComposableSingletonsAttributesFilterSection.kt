/*
 * Creates a single composable lambda once and keeps it here for reuse, so no new instance is made
 * per call.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsAttributesFilterSection {
  /**
   * The cast lets callers invoke it with a Composer and an Int.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 869091811,
      tracked = false,
      block = AttributesFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
