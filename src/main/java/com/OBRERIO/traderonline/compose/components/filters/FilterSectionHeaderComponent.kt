package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing of a [FilterSectionHeaderComponent]. */
@Immutable
data class FilterSectionHeaderStyle(
    val horizontalPadding: Dp = 8.dp,
    val topPadding: Dp = 8.dp,
    val bottomPadding: Dp = 8.dp,
)

/**
 * Title of a filter section, with a divider above it that separates it from the section before.
 * The first section of a list passes [showDivider] false.
 */
@Composable
fun FilterSectionHeaderComponent(
    title: String,
    showDivider: Boolean = true,
    modifier: Modifier = Modifier,
    style: FilterSectionHeaderStyle = FilterSectionHeaderStyle(),
) {
    Column(modifier = modifier.fillMaxWidth()) {
        if (showDivider) {
            HorizontalDivider(modifier = Modifier.padding(bottom = style.topPadding))
        }
        Text(
            text = title,
            modifier = Modifier.padding(
                start = style.horizontalPadding,
                end = style.horizontalPadding,
                bottom = style.bottomPadding
            ),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

// Some sections name the title `text` or `textMessage`. These forms take the modifier first so
// that a call with a single positional title always resolves to the main form above.

/** [FilterSectionHeaderComponent] for callers that name the title [text]. */
@Composable
fun FilterSectionHeaderComponent(
    modifier: Modifier = Modifier,
    text: String,
) = FilterSectionHeaderComponent(title = text, modifier = modifier)

/** [FilterSectionHeaderComponent] for callers that name the title [textMessage]. */
@Composable
fun FilterSectionHeaderComponent(
    modifier: Modifier = Modifier,
    style: FilterSectionHeaderStyle = FilterSectionHeaderStyle(),
    textMessage: String,
) = FilterSectionHeaderComponent(title = textMessage, modifier = modifier, style = style)
