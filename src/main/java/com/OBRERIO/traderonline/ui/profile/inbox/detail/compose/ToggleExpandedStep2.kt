/*
 * Toggles step 2 in expandedStep. A value of 2 becomes null, and null or any other value becomes
 * 2.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.MutableState

internal class ToggleExpandedStep2(
    private val expandedStep: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        val current = expandedStep.value
        expandedStep.value = if (current == 2) null else 2
    }
}
