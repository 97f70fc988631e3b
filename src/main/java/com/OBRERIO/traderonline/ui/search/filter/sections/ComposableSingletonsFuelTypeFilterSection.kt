/*
 * Keeps a single untracked composable lambda and creates it when the object is first loaded.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsFuelTypeFilterSection {
  /**
   * The constant key marks this lambda's group, so it must not change between runs.
   */
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 823001859,
      tracked = false,
      block = FuelTypeFilterSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
