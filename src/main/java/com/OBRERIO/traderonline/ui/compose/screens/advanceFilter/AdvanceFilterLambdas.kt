package com.OBRERIO.traderonline.ui.compose.screens.advanceFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import unnamed.SectionDivider

/** The advanced filter list's divider item, as ComposableSingletonsAdvanceFilterScreen wraps it. */
val AdvanceFilterDividerItem: @Composable LazyItemScope.() -> Unit = {
    SectionDivider()
}
