/*
 * Renders the browse-by-type row of the explore list as a divider followed by a horizontal section
 * built from the given list, with item clicks routed to the caller's callback.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.atoms.SectionDividerComponent
import com.OBRERIO.traderonline.compose.components.sections.HorizontalSectionComponent
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel

@Composable
internal fun LazyItemScope.BrowseTypeItem(
    browseTypeList: List<BrowseByViewModel>,
    onBrowseClick: (BrowseByViewModel) -> Unit,
) {
    SectionDividerComponent()
    // Loading is fixed at false, the placeholder is empty and the footer text is null, so this row
    // never reports a loading state and offers no show-all label.
    HorizontalSectionComponent(
        title = stringResource(R.string.home_browse_type_title),
        items = browseTypeList,
        isLoading = false,
        placeholderContent = { },
        itemContent = itemContent(onBrowseClick),
        modifier = Modifier.padding(vertical = 16.dp),
        footerText = null,
    )
}
