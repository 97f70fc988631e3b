/*
 * Renders a color filter section: a header above a grid of circular swatches, one per
 * FilterOption, where tapping a cell reports that option's label through onColorSelected.
 * ColorFilterSection picks the column count from the screen width, splits the options into rows
 * and hands each option to ColorItemCell. ColorItemCell builds a name from the label and asks
 * colorForDrawableName for a fill color, falling back to the multicolor image when no color
 * matches. Selection is read only from FilterOption.isSelected, so the caller must pass a new list
 * for a ring to appear or move. All sizes and paddings come from the style objects.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderStyle
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.FilterOption

/**
 * Color selection grid that renders a circular color swatch per option.
 *
 * Each swatch is rendered by mapping the option's label to a fixed color
 * (`refine_color_option_<color>`). When no mapping exists, the option falls
 * back to the multicolor circle asset.
 */
@Composable
fun ColorFilterSection(
    colorOptions: List<FilterOption>,
    onColorSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    style: ColorFilterSectionStyle = ColorFilterSectionStyle(),
) {
    // Returning here emits nothing at all, so an empty list also hides the header.
    if (colorOptions.isEmpty()) return

    // Widths at or above style.tabletBreakpointDp get 4 columns and narrower ones get 3, read from
    // the current configuration so a rotation recomposes with the new count.
    val columnCount = LocalConfiguration.current.screenWidthDp
        .let { width -> if (width >= style.tabletBreakpointDp) 4 else 3 }

    Column(modifier = modifier) {
        FilterSectionHeaderComponent(
            title = stringResource(R.string.colorSectionLabelText),
            style = style.sectionHeaderStyle,
        )

        // The whole list is the target state, so a new list that is not equal to the previous one
        // cross-fades the entire grid, not just the changed cell.
        AnimatedContent(
            targetState = colorOptions,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "color_grid",
        ) { options ->
            Column {
                // With 7 options and 3 columns this yields rows of 3, 3 and 1.
                options.chunked(columnCount).forEachIndexed { rowIndex, row ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = style.rowHorizontalPadding),
                    ) {
                        // The test tag index rebuilds the flat list position; for example, row 1,
                        // index 2 with 3 columns gives color_item_5.
                        row.forEachIndexed { index, option ->
                            ColorItemCell(
                                option = option,
                                onClick = { onColorSelected(option.label) },
                                modifier = Modifier
                                    .weight(1f)
                                    .testTag("color_item_${rowIndex * columnCount + index}"),
                                style = style.itemStyle,
                            )
                        }
                        // Pad incomplete rows so cells keep the same width
                        repeat(columnCount - row.size) {
                            // For a last row holding 1 option with 3 columns, two spacers fill the
                            // remaining weight so that lone cell stays one third wide.
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one option as a swatch with an optional selection ring and a one-line label, with the
 * whole cell clickable.
 */
@Composable
private fun ColorItemCell(
    option: FilterOption,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ColorItemCellStyle = ColorItemCellStyle(),
) {
    // Only spaces are removed after lowercasing, so "Lime Green" becomes
    // refine_color_option_limegreen, while a label with other punctuation will not match and falls
    // back to the image.
    val colorDrawableName = "refine_color_option_${
        option.label.lowercase().replace(" ", "")
    }"
    // A null result selects the multicolor image branch below.
    val swatchColor = colorForDrawableName(colorDrawableName)

    // Padding is applied after clickable, so the vertical padding is inside the touch area and the
    // label is tappable too.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = style.verticalPadding),
        verticalArrangement = Arrangement.spacedBy(style.labelSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(style.circleSize),
            contentAlignment = Alignment.Center,
        ) {
            // Swatch — fixed color fill when known, otherwise the multicolor circle asset
            if (swatchColor != null) {
                val baseColor = Modifier
                    .size(style.circleSize)
                    .clip(CircleShape)
                    .background(swatchColor)
                // The white fill gets a 1dp black outline so the swatch stays visible against a
                // light background; every other color is left unbordered.
                val border = when (colorDrawableName) {
                    "refine_color_option_white" -> baseColor.border(1.dp, Color.Black, CircleShape)
                    else -> baseColor
                }
                Box(modifier = border)
            } else {
                // Only this fallback image carries a content description; filled swatches have
                // none.
                Image(
                    painter = painterResource(R.drawable.multicolor_circle),
                    contentDescription = option.label,
                    modifier = Modifier
                        .size(style.circleSize)
                        .clip(CircleShape),
                )
            }

            // Selection ring: black outer + white inner border
            if (option.isSelected) {
                // Both rings are drawn after the swatch in the same centered Box, so they overlay
                // it, and their sizes come from outerRingSize and innerRingSize.
                Box(
                    modifier = Modifier
                        .size(style.outerRingSize)
                        .border(style.ringBorderWidth, Color.Black, CircleShape),
                )
                Box(
                    modifier = Modifier
                        .size(style.innerRingSize)
                        .border(style.ringBorderWidth, Color.White, CircleShape),
                )
            }
        }

        // Only the first word is shown, so "Multi Color" displays as "Multi"; an empty label
        // splits to one empty string, so first() does not throw.
        Text(
            text = option.label.split(" ").first(),
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Maps a color-option drawable name to its color.
 * Returns null when the name is unrecognised.
 */
private fun colorForDrawableName(drawableName: String): Color? = when (drawableName) {
    "refine_color_option_blue" -> Color(0xFF0000FF)
    "refine_color_option_gray" -> Color(0xFF808080)
    "refine_color_option_orange" -> Color(0xFFFFA500)
    "refine_color_option_black" -> Color(0xFF000000)
    "refine_color_option_brown" -> Color(0xFFA52A2A)
    "refine_color_option_green" -> Color(0xFF008000)
    "refine_color_option_white" -> Color(0xFFFFFFFF)
    "refine_color_option_silver" -> Color(0xFFC0C0C0)
    "refine_color_option_yellow" -> Color(0xFFFFFF00)
    "refine_color_option_red" -> Color(0xFFFF0000)
    "refine_color_option_limegreen" -> Color(0xFF00FF00)
    else -> null
}

/**
 * The three options cover each swatch path: a selected fixed fill, white with its outline, and
 * "Multi Color", whose name has no mapping and shows the image.
 */
@Preview
@Composable
private fun ColorFilterSectionPreview() {
    TraderTheme {
        // The header and the rows both get 16dp horizontal padding so their left edges line up.
        val style = ColorFilterSectionStyle(
            sectionHeaderStyle = FilterSectionHeaderStyle(horizontalPadding = 16.dp),
            rowHorizontalPadding = 16.dp,
            itemStyle = ColorItemCellStyle(),
        )
        ColorFilterSection(
            colorOptions = listOf(
                FilterOption(label = "Blue", isSelected = true),
                FilterOption(label = "White", isSelected = false),
                FilterOption(label = "Multi Color", isSelected = false),
            ),
            onColorSelected = {},
            style = style,
        )
    }
}
