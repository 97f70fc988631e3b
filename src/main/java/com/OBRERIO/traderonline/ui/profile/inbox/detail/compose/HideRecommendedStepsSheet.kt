/*
 * Suspends until the given bottom sheet state finishes its hide animation.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.material3.SheetState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal suspend fun hideRecommendedStepsSheet(sheetState: SheetState) {
    sheetState.hide()
}
