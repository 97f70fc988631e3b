package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.OBRERIO.traderonline.R

/** The advanced filter sub screen's top bar title. */
@Composable
internal fun AdvancedFilterTitle() = Text(
    text = stringResource(R.string.advanced_filter_title),
    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
)

/** The title of an expanded section: the section's own title. */
@Composable
internal fun ExpandedSectionTitle(title: String) = Text(
    text = title,
    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    maxLines = 1,
    overflow = TextOverflow.Ellipsis
)

/** The back arrow of both views of the advanced filter sub screen. */
@Composable
internal fun BackNavigationIcon(onBack: () -> Unit) = AdvancedFilterMainBackButton(onBack).Content()

@Composable
internal fun ClearAllLabel() = Text(text = stringResource(R.string.clear_all))

/** The expanded section's button, which only closes it. */
@Composable
internal fun CloseLabel() = Text(text = stringResource(R.string.close))

@Composable
internal fun ShowMoreLabel() = Text(text = stringResource(R.string.show_more))

/** Heads the hours fields with their unit. */
@Composable
internal fun HoursRangeLabel() = Text(
    text = stringResource(R.string.hrs),
    style = MaterialTheme.typography.bodyMedium,
    color = MaterialTheme.colorScheme.outline
)
