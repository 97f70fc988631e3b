/*
 * Renders the apply button's content: a small spinner while isLoading is true, otherwise the label
 * that Labels.FilterScreen.ApplyButton builds from state.totalResults, cross-faded when that count
 * changes.
 */
package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size

@Composable
internal fun FilterApplyButton(
    state: SearchFilterViewState,
    isLoading: Boolean,
) = if (isLoading) {
    // Loading wins over the count, so no result label shows until isLoading turns false.
    CircularProgressIndicator(
        modifier = Modifier
            .background(Color.Transparent)
            .size(20.dp),
        color = MaterialTheme.colorScheme.surface,
        strokeWidth = 2.dp,
    )
} else {
    // Keyed on totalResults: a change such as 12 to 15 fades the old label out as the new one
    // fades in, and an unchanged count runs no transition.
    AnimatedContent(
        targetState = state.totalResults,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "button_text",
    ) { results ->
        Labels.FilterScreen.ApplyButton(results)
    }
}
