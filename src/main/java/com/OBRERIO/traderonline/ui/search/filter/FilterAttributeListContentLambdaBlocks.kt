/*
 * Holds fixed composable blocks for the attribute list: the search field's placeholder, the search
 * and clear icons, and the headers and dividers around the top-makes and more-makes groups. Each
 * block is a top-level val, so the same lambda object is passed on every recomposition. The header
 * and divider blocks take a LazyItemScope receiver so they can serve as lazy-list item content.
 * Both headers draw through AttributeGroupHeader.
 */
package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.R

/*
 * The lambda blocks that FilterAttributeListContentLambdas wraps: the search field's placeholder
 * and icons, then the top-makes and more-makes headers with their dividers.
 */

internal val SearchFieldPlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.search))
}

/**
 * A null contentDescription marks the icon as decorative, so screen readers skip it.
 */
internal val SearchFieldIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Search, contentDescription = null)
}

internal val ClearSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, contentDescription = null)
}

/**
 * Heads the top-makes group of the lazy list.
 */
internal val TopMakesHeader: @Composable LazyItemScope.() -> Unit = {
    AttributeGroupHeader(stringResource(R.string.top_makes))
}

/**
 * The padding calls stack: 8 dp above and below, then 16 dp on each side. MoreMakesDivider repeats
 * this exactly.
 */
internal val TopMakesDivider: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp).padding(horizontal = 16.dp))
}

internal val MoreMakesHeader: @Composable LazyItemScope.() -> Unit = {
    AttributeGroupHeader(stringResource(R.string.more_makes))
}

internal val MoreMakesDivider: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp).padding(horizontal = 16.dp))
}

/** The list's group header: bold 20sp title in the surface's text colour. */
@Composable
private fun AttributeGroupHeader(text: String) {
    // The style keeps titleMedium's other settings and changes only the weight to bold and the
    // size to 20 sp.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold, fontSize = 20.sp)
    )
}
