package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsHourRangeSection {
  /**
   * Two shared instances, each with its own key, so their composition groups stay apart.
   */
  @JvmField
  var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = -1178030629,
      tracked = false,
      block = `ComposableSingletons$HourRangeSectionKt$1`.INSTANCE) as (Composer, Int) -> Unit
  /**
   * lambda_2 must keep a key different from lambda_1's, or the two groups could be confused.
   */
  @JvmField
  var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 775574677,
      tracked = false,
      block = `ComposableSingletons$HourRangeSectionKt$2`.INSTANCE) as (Composer, Int) -> Unit
}
