/*
 * Toggles step 1 in expandedStep. A value of 1 is cleared to null, and null or another step, for
 * example 3, becomes 1.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.MutableState

internal class ToggleExpandedStep1(
    private val expandedStep: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        val current = expandedStep.value
        expandedStep.value = if (current == 1) null else 1
    }
}
