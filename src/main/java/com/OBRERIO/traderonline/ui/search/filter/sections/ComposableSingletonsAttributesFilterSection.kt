package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsAttributesFilterSection {
  /**
   * Shared instance; tracked is false, so it does not record which composition scopes invoke it.
   */
  @JvmField
  var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
      key = 869091811,
      tracked = false,
      block = `ComposableSingletons$AttributesFilterSectionKt$1`.INSTANCE) as (Composer, Int) -> Unit
}
