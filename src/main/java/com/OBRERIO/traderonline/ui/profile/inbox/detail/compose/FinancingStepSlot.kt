/*
 * Wraps FinancingStepContent as a composable function with no arguments and passes it the stored
 * onFinancingClick callback.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.Composable

internal class FinancingStepSlot(
    private val onFinancingClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FinancingStepContent(
            onFinancingClick = onFinancingClick
        )
    }
}
