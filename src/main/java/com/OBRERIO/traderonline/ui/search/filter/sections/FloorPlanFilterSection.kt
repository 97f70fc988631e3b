/*
 * Renders a three-way Floor Plan filter (Any, Yes, No) as a header plus toggle group, mapping
 * between the caller's nullable string value and a segment index in both directions.
 * FLOOR_PLAN_VALUES is the shared table that both the selected-index lookup and the selection
 * callback read.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterToggleGroupComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Valeurs du filtre Floor Plan, dans l'ordre des options (Any / Yes / No).
 */
private val FLOOR_PLAN_VALUES = listOf<String?>(null, "true", "false")

@Composable
fun FloorPlanFilterSection(
    selectedFloorPlanValue: String?,
    onFloorPlanSelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
    style: FloorPlanFilterSectionStyle = FloorPlanFilterSectionStyle(),
) {
    // Label order must match FLOOR_PLAN_VALUES, because the toggle index is used directly to look
    // up the emitted value.
    val options = listOf(
        stringResource(R.string.any),
        stringResource(R.string.yes),
        stringResource(R.string.no)
    )
    // The null entry is skipped, so null or unknown input yields -1, which is raised to 0 (Any).
    // For example, "TRUE" matches index 1 because case is ignored, and "maybe" falls back to 0.
    val selectedIndex = FLOOR_PLAN_VALUES
        .indexOfFirst { it != null && it.equals(selectedFloorPlanValue, ignoreCase = true) }
        .coerceAtLeast(0)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FilterSectionHeaderComponent(
            title = stringResource(R.string.floor_plan),
        )
        // Keyed on the callback, so the lambda is rebuilt only when the callback changes. Choosing
        // index 0 sends null.
        val onSegmentSelected = remember(onFloorPlanSelected) { { i: Int -> onFloorPlanSelected(FLOOR_PLAN_VALUES[i]) } }
        FilterToggleGroupComponent(
            options = options,
            selectedIndex = selectedIndex,
            onSegmentSelected = onSegmentSelected,
            testTag = "floor_plan_toggle",
        )
    }
}

// -- Preview --

@Preview(name = "Theme Light")
@Composable
private fun FloorPlanFilterSectionPreview() {
    // A null selection previews with the Any segment active.
    TraderTheme {
        FloorPlanFilterSection(
            selectedFloorPlanValue = null,
            onFloorPlanSelected = {},
        )
    }
}
