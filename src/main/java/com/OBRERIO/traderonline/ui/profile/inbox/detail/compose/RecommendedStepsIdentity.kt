/*
 * Returns its integer argument unchanged wherever an Int-to-Int function is expected.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

object RecommendedStepsIdentity : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
