package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsPriceRangeSection {
  /**
   * Two shared instances, each with its own key, so their composition groups stay apart.
   */
  @JvmField
  var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -713866959,
      tracked = false,
      block = `ComposableSingletons$PriceRangeSectionKt$1`.INSTANCE) as (Composer, Int) -> Unit
  /**
   * lambda_2 must keep a key different from lambda_1's, or the two groups could be confused.
   */
  @JvmField
  var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -337456509,
      tracked = false,
      block = `ComposableSingletons$PriceRangeSectionKt$2`.INSTANCE) as (Composer, Int) -> Unit
}
