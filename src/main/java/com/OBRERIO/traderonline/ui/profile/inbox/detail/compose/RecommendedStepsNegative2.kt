package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

/**
 * Same mapping as RecommendedStepsNegative: 5 maps to -5, and Int.MIN_VALUE stays unchanged.
 */
object RecommendedStepsNegative2 : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
