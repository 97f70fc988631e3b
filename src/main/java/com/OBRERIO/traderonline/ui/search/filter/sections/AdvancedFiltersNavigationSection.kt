/*
 * Draws a full-width tappable row with the advanced-filter title, an optional dot and a forward
 * arrow, followed by a divider. The caller supplies the click action and the dot flag. The style
 * object sets only the row's horizontal padding; the vertical padding and the divider inset are
 * fixed. A preview renders it inside TraderTheme with a no-op click and default options.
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
fun AdvancedFiltersNavigationSection(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showDot: Boolean = false,
    style: AdvancedFiltersNavigationSectionStyle = AdvancedFiltersNavigationSectionStyle(),
) {
    Column {
        // The caller's modifier goes on the Row, not the Column, so it never reaches the divider.
        // Because clickable comes before padding, the test tag and touch area include the padded
        // edges.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .testTag("advanced_filter_nav")
                .clickable(onClick = onClick)
                .padding(horizontal = style.horizontalPadding, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all width left over after the dot and arrow, which pushes
            // them to the row's end.
            Text(
                text = stringResource(R.string.advanced_filter_title),
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Bold,
                ),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(),
            )
            // Small circular marker placed before the arrow
            if (showDot) {
                // Padding is applied before background, so the 8dp end gap stays uncoloured and
                // only the 8dp circle is filled.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(8.dp)
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = CircleShape,
                        ),
                )
            }
            // A null contentDescription keeps the arrow silent for accessibility services, leaving
            // the title text to describe the row.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
        // This 16dp inset is independent of style.horizontalPadding, so the divider may not line
        // up with the row content.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

@Preview
@Composable
private fun AdvancedFiltersNavigationSectionPreview() {
    TraderTheme {
        // With showDot left at its default of false, the preview shows no dot.
        AdvancedFiltersNavigationSection(onClick = {})
    }
}
