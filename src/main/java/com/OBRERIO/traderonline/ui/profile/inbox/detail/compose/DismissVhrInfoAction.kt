/*
 * Invoking this action sets the shared showVhrInfo state to false, and calling it again leaves it
 * false.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.MutableState

internal class DismissVhrInfoAction(
    private val showVhrInfo: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showVhrInfo.value = false
    }
}
