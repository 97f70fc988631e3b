/*
 * Stores one untracked composable lambda, built when the object loads, so that all callers share
 * it.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsBoatLengthRangeSection {
  @JvmField
  var previewContent: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 41333265,
      tracked = false,
      block = BoatLengthRangeSectionPreviewContent.INSTANCE) as (Composer, Int) -> Unit
}
