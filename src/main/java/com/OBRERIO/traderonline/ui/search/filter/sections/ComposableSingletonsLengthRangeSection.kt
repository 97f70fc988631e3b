package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsLengthRangeSection {
  /**
   * Two separate instances with distinct keys, so each keeps its own group when both appear in one
   * composition.
   */
  @JvmField
  var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 2075424385,
      tracked = false,
      block = `ComposableSingletons$LengthRangeSectionKt$1`.INSTANCE) as (Composer, Int) -> Unit
  /**
   * lambda_2 must keep a key different from lambda_1's, or the two groups could be confused.
   */
  @JvmField
  var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 401510737,
      tracked = false,
      block = `ComposableSingletons$LengthRangeSectionKt$2`.INSTANCE) as (Composer, Int) -> Unit
}
