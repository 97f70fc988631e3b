/*
 * Renders a titled three-way toggle for the bunkhouse floor plan filter and converts between the
 * caller's nullable string value and a toggle index. The selection comes in as a parameter and
 * changes go out through the callback, so the section holds no state of its own.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterToggleGroupComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

// Filter values matching the Any / Yes / No toggle options by position
private val BUNKHOUSE_VALUES = listOf<String?>(null, "true", "false")

@Composable
fun BunkhouseFloorPlanFilterSection(
    selectedBunkhouseValue: String?,
    onBunkhouseFloorPlanSelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
    style: BunkhouseFloorPlanFilterSectionStyle = BunkhouseFloorPlanFilterSectionStyle()
) {
    // Label order must stay aligned with BUNKHOUSE_VALUES, because the chosen index is used
    // directly to look up the value that gets reported.
    val toggleOptions = listOf(
        stringResource(R.string.any),
        stringResource(R.string.yes),
        stringResource(R.string.no)
    )
    // The null entry is skipped, so null or unrecognized input gives -1 and falls back to index 0
    // (Any); for example, "TRUE" matches index 1 ignoring case.
    val selectedIndex = BUNKHOUSE_VALUES.indexOfFirst {
        it != null && it.equals(selectedBunkhouseValue, ignoreCase = true)
    }.coerceAtLeast(0)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterSectionHeaderComponent(title = stringResource(R.string.bunkhouse_floor_plan))

        // Picking index 0 reports null, and index 2 reports "false".
        FilterToggleGroupComponent(
            options = toggleOptions,
            selectedIndex = selectedIndex,
            onOptionSelected = { index -> onBunkhouseFloorPlanSelected(BUNKHOUSE_VALUES[index]) },
            testTag = "bunkhouse_toggle"
        )
    }
}

@Composable
private fun BunkhouseFloorPlanFilterSectionPreview() {
    TraderTheme {
        BunkhouseFloorPlanFilterSection(
            selectedBunkhouseValue = "true",
            onBunkhouseFloorPlanSelected = {}
        )
    }
}
