package com.OBRERIO.traderonline.ui.search.filter.exposed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/*
 * The lambda blocks that ComposableSingletonsExposedFilterBottomSheet and
 * ComposableSingletonsExposedFilterPillRow wrap: the sheet's close icon, the two pills' arrow icons
 * and the pill row preview's content.
 */

/** The close icon of the exposed filter sheet's top bar. */
internal val ExposedFilterSheetCloseIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription = "Close")
}

/** The "Filter & sort" pill's arrow. */
internal val FilterAndSortPillArrow: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
}

/** An exposed filter pill's arrow. */
internal val ExposedFilterPillArrow: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
}

/** The pill row preview: no pills and no filters set. */
internal val ExposedFilterPillRowPreviewContent: @Composable () -> Unit = {
    TraderTheme {
        ExposedFilterPillRow(
            pills = emptyList(),
            numberOfFilters = 0,
            onFiltersClick = {},
            onPillClick = {}
        )
    }
}
