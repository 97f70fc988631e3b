/*
 * Returns the negation of its argument; Int.MIN_VALUE overflows back to itself.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

object RecommendedStepsNegative : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
