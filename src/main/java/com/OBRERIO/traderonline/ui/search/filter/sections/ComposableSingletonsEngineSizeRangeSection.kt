package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsEngineSizeRangeSection {
  /**
   * Two separate instances with distinct keys, so each keeps its own group when both appear in one
   * composition.
   */
  @JvmField
  var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -1735195014,
      tracked = false,
      block = `ComposableSingletons$EngineSizeRangeSectionKt$1`.INSTANCE) as (Composer, Int) -> Unit
  /**
   * lambda_2 must keep a key different from lambda_1's, or the two groups could be confused.
   */
  @JvmField
  var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -2145545705,
      tracked = false,
      block = `ComposableSingletons$EngineSizeRangeSectionKt$2`.INSTANCE) as (Composer, Int) -> Unit
}
