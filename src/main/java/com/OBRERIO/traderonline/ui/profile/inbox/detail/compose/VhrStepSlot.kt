/*
 * When invoked as a composable, it renders VhrStepContent from the stored purchase flag, status
 * and click callback. It wires the content's info toggle to the shared showVhrInfo state.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class VhrStepSlot(
    private val hasPurchasedVhr: Boolean?,
    private val vhrStatus: String?,
    private val onVhrClick: () -> Unit,
    private val showVhrInfo: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VhrStepContent(
            hasPurchasedVhr = hasPurchasedVhr,
            vhrStatus = vhrStatus,
            onVhrClick = onVhrClick,
            onToggleVhrInfo = remember { { showVhrInfo.value = true } }
        )
    }
}
