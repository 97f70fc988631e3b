/*
 * Toggles step 0 in the shared expandedStep state. A value of 0 becomes null, and null or any
 * other step becomes 0.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.MutableState

internal class ToggleExpandedStep0(
    private val expandedStep: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        val current = expandedStep.value
        expandedStep.value = if (current == 0) null else 0
    }
}
