/*
 * Renders the top brands row of the explore list: a divider, then a horizontal section of popular
 * makes, with clicks reported through a callback that takes two strings.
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
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties

@Composable
internal fun LazyItemScope.TopBrandItem(
    popularMakes: List<PopularItemsProperties>,
    onBrandClick: (String, String) -> Unit,
) {
    SectionDividerComponent()
    // Loading is fixed at false and the footer text is null, so the list is drawn as given with no
    // show-all label.
    HorizontalSectionComponent(
        title = stringResource(R.string.home_top_brand_title),
        items = popularMakes,
        isLoading = false,
        placeholderContent = { },
        itemContent = itemContent(onBrandClick),
        modifier = Modifier.padding(vertical = 16.dp),
        footerText = null,
    )
}
