/*
 * Shows the type filter as a grid of selectable cards, two per row, capped at a display limit,
 * with an optional button to show all types. TypeFilterSection cuts the option list down to the
 * limit and lays it out in pairs. It reports each tap back to the caller as an index into the
 * original list, and TypeItemContent draws each card's icon and label. The section only reads
 * isSelected from the options it receives, so a card changes look only after the caller passes in
 * an updated list.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.cards.SurfaceCardComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterTestTags

/**
 * When no limit is passed, it is read from a string resource, parsed and raised to at least 1, and
 * a non-numeric value falls back to 6. A value the caller passes is not checked, and it must not
 * be negative, since take throws on a negative count.
 */
@Composable
fun TypeFilterSection(
    typeOptions: List<FilterOption>,
    onTypeToggled: (Int) -> Unit,
    modifier: Modifier = Modifier,
    displayLimit: Int = stringResource(R.string.typeFilterDisplayLimit).toIntOrNull()?.coerceAtLeast(1) ?: 6,
    onShowAll: (() -> Unit)? = null,
    style: TypeFilterSectionStyle = TypeFilterSectionStyle(),
    showHeader: Boolean = true
) {
    // Always a prefix of typeOptions: the whole list when it is shorter than the limit, so indexes
    // computed below still match the caller's list.
    val displayed = typeOptions.take(displayLimit)

    Column(modifier = modifier) {
        if (showHeader) {
            FilterSectionHeaderComponent(title = stringResource(id = R.string.type))
        }
        Column(
            modifier = Modifier.padding(horizontal = style.itemHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(style.rowSpacing)
        ) {
            // Pairs the prefix into rows; with 5 options the rows are [0,1], [2,3], [4], so the
            // lone card in row 2, column 0 maps back to index 2*2+0 = 4.
            displayed.chunked(2).forEachIndexed { rowIndex, row ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(style.columnSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    row.forEachIndexed { colIndex, option ->
                        // Position of the option within typeOptions
                        val globalIndex = rowIndex * 2 + colIndex
                        // Each card gets weight 1 so two cards split the row evenly, and the fixed
                        // 96dp height keeps cards in a row the same size whatever their label
                        // length.
                        SurfaceCardComponent(
                            onClick = { onTypeToggled(globalIndex) },
                            modifier = Modifier
                                .weight(1f)
                                .height(96.dp)
                                .testTag(SearchFilterTestTags.typeItemTag(option.label)),
                            selected = option.isSelected,
                            style = style.cardStyle
                        ) {
                            TypeItemContent(
                                option = option,
                                contentPadding = style.cardContentPadding,
                                iconSize = style.iconSize
                            )
                        }
                    }
                    // A short last row gets an empty weighted spacer in the second slot, so the
                    // single card stays half width instead of filling the row.
                    if (row.size < 2) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
        // The button appears only when some options are hidden and a handler was supplied; 7
        // options with a limit of 6 show it, exactly 6 do not.
        if (typeOptions.size > displayLimit && onShowAll != null) {
            Spacer(modifier = Modifier.height(4.dp))
            TextButton(
                onClick = { onShowAll?.invoke() },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .testTag("type_show_all_button")
            ) {
                Text(
                    text = stringResource(id = R.string.show_all_types),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp
                )
            }
        }
    }
}

/**
 * Draws one card's body: an optional icon over the label, both tinted with the surface's content
 * colour.
 */
@Composable
fun TypeItemContent(
    option: FilterOption,
    contentPadding: Dp,
    iconSize: Dp
) {
    Column(modifier = Modifier.padding(contentPadding)) {
        // The 8dp gap sits inside this block, so text-only options get no empty space above the
        // label.
        option.iconResId?.let { iconId ->
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(Modifier.height(8.dp))
        }
        Text(
            text = option.label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Preview(name = "Type Section", showBackground = false)
@Composable
private fun TypeFilterSectionPreview() {
    // Seven options against a limit of 6 leave one hidden, so the preview shows the show-all
    // button, and the third entry is selected to show the selected card style.
    val sampleOptions = listOf(
        FilterOption(
            value = "198067",
            label = "Class A",
            0,
            iconResId = R.drawable.ic_class_a_vector
        ),
        FilterOption(
            value = "198068",
            label = "Class B",
            0,
            iconResId = R.drawable.ic_class_b_vector
        ),
        FilterOption(
            value = "198069",
            label = "Class C",
            0,
            isSelected = true,
            iconResId = R.drawable.ic_class_c_vector
        ),
        FilterOption(
            value = "198073",
            label = "Travel Trailer",
            0,
            iconResId = R.drawable.ic_travel_trailer_vector
        ),
        FilterOption(
            value = "2440298492",
            label = "Fish House",
            0,
            iconResId = R.drawable.ic_fish_house_vector
        ),
        FilterOption(
            value = "198070",
            label = "Fifth Wheel",
            0,
            iconResId = R.drawable.ic_fifth_wheel_vector
        ),
        FilterOption(
            value = "198070",
            label = "Fifth Wheel",
            0,
            iconResId = R.drawable.ic_fifth_wheel_vector
        )
    )

    TraderTheme {
        TypeFilterSection(
            typeOptions = sampleOptions,
            onTypeToggled = {},
            displayLimit = 6,
            onShowAll = {}
        )
    }
}
