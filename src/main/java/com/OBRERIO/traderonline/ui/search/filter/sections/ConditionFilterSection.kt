/*
 * Renders a three-option condition filter (any, new, used) as a column with an optional header
 * above a toggle group. The incoming condition string is mapped to a toggle index. A toggle change
 * is mapped back to "NEW", "USED" or null before it reaches the caller's callback. The composable
 * keeps no state of its own, so the caller must pass the chosen value back in as currentCondition
 * for the selection to move.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterToggleGroupComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Reusable condition filter section component
 * Contains SectionHeader + ToggleGroup for Any/New/Used
 */
@Composable
fun ConditionFilterSection(
    currentCondition: String?,
    onConditionSelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
   style: ConditionFilterSectionStyle = ConditionFilterSectionStyle(),
   showHeader: Boolean = true
) {
    // The label order must match both index mappings below: index 0 is any, 1 is new and 2 is
    // used.
    val options = listOf(
        stringResource(R.string.condition_any),
        stringResource(R.string.condition_new),
        stringResource(R.string.condition_used)
    )

    // Uppercasing makes "used" or "Used" select index 2, while null, an empty string or any other
    // value falls back to 0, the any option.
    val selectedIndex = when (currentCondition?.uppercase()) {
        "NEW" -> 1
        "USED" -> 2
        else -> 0
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showHeader) {
            FilterSectionHeaderComponent(
                title = stringResource(R.string.condition),
            )
        }

        FilterToggleGroupComponent(
            options = options,
            selectedIndex = selectedIndex,
            onSelectionChanged = { index ->
                val condition = when (index) {
                    // Index 0 reports null rather than a string, so choosing any clears the
                    // condition, and a current value of "new" is reported back as "NEW".
                    1 -> "NEW"
                    2 -> "USED"
                    else -> null
                }
                onConditionSelected(condition)
            },
            testTag = "condition_toggle"
        )
    }
}

@Preview
@Composable
private fun ConditionFilterSectionPreview() {
    // With a null condition the preview shows index 0 selected, and the empty callback ignores
    // taps.
    TraderTheme { ConditionFilterSection(
        currentCondition = null,
        onConditionSelected = {}
    ) }
}
