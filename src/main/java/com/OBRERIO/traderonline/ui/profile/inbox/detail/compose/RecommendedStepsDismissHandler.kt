package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * RecommendedStepsDismissHandler runs when hiding the recommended steps bottom sheet
 * completes and calls onDismiss once the sheet is no longer visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class RecommendedStepsDismissHandler(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) : (Throwable?) -> Unit {

    /**
     * The cause is ignored. An interrupted hide still reports dismissal if the sheet ended up
     * hidden, and a completed hide reports nothing if the sheet is visible again.
     */
    override fun invoke(cause: Throwable?) {
        // Only report the dismissal once the sheet has actually been hidden
        if (!sheetState.isVisible) {
            onDismiss()
        }
    }
}
