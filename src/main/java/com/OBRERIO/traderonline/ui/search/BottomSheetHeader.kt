/*
 * Draws a full-width header row for a bottom sheet, with a back-arrow button followed by a title;
 * the caller supplies the title text and a back handler that defaults to doing nothing.
 */
package com.OBRERIO.traderonline.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle

@Composable 
fun BottomSheetHeader(title: String, onBackClick: () -> Unit = {}) {
    // Only the start and end get the content margin, and the height is capped at the children's
    // minimum intrinsic height, so the top-aligned button and title share one row height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.vdp_content_margin),
                top = 0.dp,
                end = dimensionResource(R.dimen.vdp_content_margin),
                bottom = 0.dp,
            )
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The tap goes straight to onBackClick; the auto-mirrored arrow flips in right-to-left
        // layouts, and its description comes from a string resource for screen readers.
        IconButton(
            onClick = onBackClick,
            content = {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.general_back_bottom_sheet_header)
                )
            }
        )
        // The vertical margin_12 padding lowers the title within the row.
        Text(
            text = title,
            modifier = Modifier.padding(
                vertical = dimensionResource(R.dimen.margin_12)
            ),
            style = heading2TextStyle
        )
    }
}

@Preview
@Composable
fun BottomSheetHeaderPreview() {
    // The no-op handler makes the back button inert in the preview.
    BottomSheetHeader("Filter", onBackClick = {})
}
