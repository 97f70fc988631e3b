/*
 * Draws a tappable row for opening trailer filters: a bold title, an optional small dot, and a
 * forward arrow, with a divider below. The caller supplies the click action, whether the dot
 * shows, and a style whose horizontal padding sets the row's side insets.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme

@Composable
fun TrailerFiltersNavigationSection(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showDot: Boolean = false,
    style: TrailerFiltersNavigationSectionStyle = TrailerFiltersNavigationSectionStyle()
) {
    // The caller's modifier goes on the inner Row, not this Column, so sizing or offsets passed in
    // affect only the tappable row and never the divider.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clickable comes before padding, so the 12dp vertical and style-based horizontal padding
        // are part of the tap target.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .testTag("trailer_filter_nav")
                .clickable(onClick = onClick)
                .padding(horizontal = style.horizontalPadding, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all width left after the dot and arrow, which keeps them
            // pinned to the end.
            Text(
                text = stringResource(R.string.trailer_filter_title),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
            )

            // With showDot true, an 8dp primary-colored circle plus an 8dp end gap sits before the
            // arrow.
            if (showDot) {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(8.dp)
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = CircleShape
                        )
                )
            }

            // The arrow has a null content description because the title text already labels the
            // row.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
        // The divider's 16dp inset is fixed and does not follow style.horizontalPadding.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

@Preview
@Composable
private fun TrailerFiltersNavigationSectionPreview() {
    // The theme wrapper lets the MaterialTheme colors and typography resolve in the preview, which
    // shows the default state without the dot.
    TraderTheme {
        TrailerFiltersNavigationSection(
            onClick = {}
        )
    }
}
