package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/*
 * The lambda blocks that SearchFilterScreenLambdas wraps: the top bar's title and close icon, the
 * clear-all button's text, the apply label for a result count, and the preview's content.
 */

internal val FilterScreenTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.filter))
}

internal val FilterScreenCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.back)
    )
}

internal val ClearAllFiltersLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.clear_all_filters_text))
}

internal val ApplyButtonCountLabel: @Composable AnimatedContentScope.(Int) -> Unit = { results ->
    Labels.FilterScreen.ApplyButton(results)
}

internal val SearchFilterScreenPreviewContent: @Composable () -> Unit = {
    TraderTheme {
        SearchFilterScreen(
            state = SearchFilterViewState(totalResults = 1250, isLoading = false),
            onIntent = {},
            onDismiss = {}
        )
    }
}
