package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsAdvancedFiltersNavigationSection {
  /**
   * Created once when the object loads, so every composition gets this same lambda instance back.
   */
  @JvmField
  var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 1351666429,
      tracked = false,
      block = `ComposableSingletons$AdvancedFiltersNavigationSectionKt$1`.INSTANCE) as (Composer, Int) -> Unit
}
