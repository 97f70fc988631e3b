package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachMoney
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R

/*
 * The bodies of the shared composable lambdas of ComposableSingletonsExploreScreen, in its order.
 * None of them captures anything, which is what lets one instance of each serve every
 * composition.
 */

/** The search bar's leading icon. */
internal val SearchBarLeadingIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Search, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** The search bar's hint. */
internal val SearchBarHint: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.home_search_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyLarge
    )
}

/** The sell banner's icon. */
internal val SellBannerIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.AttachMoney, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
}

/** The sell banner's button label. */
internal val SellBannerButtonLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.home_sell_banner_button))
}

/** The placeholder of a section whose first items are loading. */
internal val SectionLoadingPlaceholder: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The sell banner's title. */
internal val SellBannerTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.home_sell_banner_title),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium
    )
}

/** The space after the last section of the list. */
internal val ListEndSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
