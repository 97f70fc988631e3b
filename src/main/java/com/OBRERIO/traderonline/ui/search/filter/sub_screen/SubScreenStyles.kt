package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.ui.search.filter.sections.PlainSectionStyle

/** Bottom bar of the advanced filter sub screen. */
@Immutable
data class AdvancedFilterSubScreenStyle(
    val bottomBarHeight: Dp = 80.dp,
    val horizontalPadding: Dp = 16.dp,
    val applyButtonMinWidth: Dp = 225.dp,
)

/** Bottom bar of the trailer filter sub screen. */
@Immutable
data class TrailerFilterSubScreenStyle(
    val bottomBarHeight: Dp = 80.dp,
    val horizontalPadding: Dp = 16.dp,
    val applyButtonMinWidth: Dp = 225.dp,
)

class AttributeSubScreenStyle : PlainSectionStyle()
class CategorySubScreenStyle : PlainSectionStyle()
