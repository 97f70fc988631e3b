package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsMileageRangeSection {
  /**
   * Two separate instances with distinct keys, so each keeps its own group when both appear in one
   * composition.
   */
  @JvmField
  var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 743156431,
      tracked = false,
      block = `ComposableSingletons$MileageRangeSectionKt$1`.INSTANCE) as (Composer, Int) -> Unit
  /**
   * lambda_2 must keep a key different from lambda_1's, or the two groups could be confused.
   */
  @JvmField
  var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 293608419,
      tracked = false,
      block = `ComposableSingletons$MileageRangeSectionKt$2`.INSTANCE) as (Composer, Int) -> Unit
}
