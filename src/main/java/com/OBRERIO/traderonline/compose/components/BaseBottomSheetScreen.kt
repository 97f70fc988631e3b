/*
 * Wraps Material 3's ModalBottomSheet in a fixed layout: a title row, a divider, then the caller's
 * content in a column. The sheet state is remembered here, so it survives recomposition. Whether
 * the sheet exists at all is up to the caller, and every way of dismissing it ends in the same
 * callback.
 */
package com.OBRERIO.traderonline.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A modal bottom sheet with a title bar (the [title] and a close button) above [content].
 * The close button, a tap outside and the back button all call [onBackCallback]; the caller
 * removes the sheet from the composition to close it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheetScreen(
    title: String,
    onBackCallback: () -> Unit,
    skipPartiallyExpanded: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // With skipPartiallyExpanded true, the default, the sheet opens straight to full height
    // instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    ModalBottomSheet(
        onDismissRequest = onBackCallback,
        sheetState = sheetState
    ) {
        // navigationBarsPadding keeps the bottom of the content clear of the system navigation
        // bar.
        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            // The end padding is smaller than the start because the IconButton's own touch target
            // already leaves space around its icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all the width the close button leaves, so a long
                // title wraps instead of pushing the button off the row.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge
                )
                // The button only calls onBackCallback and never hides the sheet through
                // sheetState. The sheet stays open until the caller removes it from the
                // composition.
                IconButton(onClick = onBackCallback) {
                    Icon(Icons.Filled.Close, contentDescription = "Close")
                }
            }
            HorizontalDivider()
            content()
        }
    }
}
