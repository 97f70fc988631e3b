/*
 * Toggles step 3 in expandedStep. A value of 3 becomes null, and null or another step, for example
 * 0, becomes 3.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.MutableState

internal class ToggleExpandedStep3(
    private val expandedStep: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        val current = expandedStep.value
        expandedStep.value = if (current == 3) null else 3
    }
}
