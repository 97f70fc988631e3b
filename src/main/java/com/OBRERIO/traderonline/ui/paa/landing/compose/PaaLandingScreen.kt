/*
 * Renders the landing screen from view state: PaaLandingScreen collects the view model's state and
 * passes it, with the view model's intent handler, to PaaLandingContent, which stacks fixed items
 * in a full-size white scrolling column. Only the first two items receive the intent callback, so
 * user actions reach the view model only from them.
 */
package com.OBRERIO.traderonline.ui.paa.landing.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingIntent
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewModel
import com.OBRERIO.traderonline.ui.paa.landing.mvi.PaaLandingViewState

@Composable
fun PaaLandingScreen(viewModel: PaaLandingViewModel) {

    // Collection is tied to the lifecycle, so updates stop while the screen is below the started
    // state and resume with the latest value.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    PaaLandingContent(
        state = state,
        onIntent = viewModel::handleIntent
    )
}

@Composable
fun PaaLandingContent(
    state: PaaLandingViewState,
    onIntent: (PaaLandingIntent) -> Unit
) {

    // Keeps the scroll position across recompositions.
    val slideState = rememberLazyListState()

    LazyColumn(
        state = slideState,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        item { PaaLandingContentItem1(state, onIntent) }
        item { PaaLandingContentItem2(state, onIntent) }
        item { ItemDivider() }
        item { PaaLandingContentItem3(state) }
        item { ItemDivider() }
        item { PaaLandingContentItem4(state) }
    }
}

@Preview(showBackground = true, name = "Paa Landing Screen")
@Composable
fun PaaLandingScreenPreview() {
    MaterialTheme {

    }
}
