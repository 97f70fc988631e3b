/*
 * Builds a Compose search screen with a filter view and a keyword view, both driven by one
 * DrillDownViewModel. DrillDownScreen collects the model's uiState and draws a back bar that
 * finishes the passed activity. Below that it draws a two-option toggle whose taps go to
 * model.onTabSelected, the body for the selected tab, and a footer. The footer collects the same
 * uiState itself and sends clear and apply taps back to the model, so the toggle, the body and the
 * footer all follow one state stream. A progress indicator is drawn whenever state.showProgress is
 * true.
 */
package com.OBRERIO.traderonline.ui.search.drilldown

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.drilldown.keyword.KeywordScreen
import com.OBRERIO.traderonline.ui.search.drilldown.search.SearchScreen
import com.OBRERIO.traderonline.util.compose.borderLow
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.components.CircularProgress
import com.OBRERIO.traderonline.util.compose.styles.body1BoldTextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle
import com.OBRERIO.traderonline.util.compose.styles.link2TextStyle
import com.OBRERIO.traderonline.util.compose.styles.tertiaryButtonStyle
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle

/**
 * The opt-in is required by testTagsAsResourceId below. The model defaults to viewModel(), so it
 * comes from the ViewModel owner in the current composition. query and toggle may be null and are
 * handed unchanged to whichever tab body is shown.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DrillDownScreen(
    model: DrillDownViewModel = viewModel(),
    activity: AppCompatActivity,
    query: VehicleSearchQuery? = null,
    toggle: ManagerFeatureToggle? = null
) {
    // collectAsState recomposes this function on every new uiState value, so the selected tab, the
    // body and the progress flag all track the model.
    val state by model.uiState.collectAsState()

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(WindowInsets.safeDrawing.asPaddingValues())
        .semantics {
            // Exposes testTag values as resource ids so automation tools outside Compose can find
            // the tags set in FooterButtons.
            testTagsAsResourceId = true
        }) {

        // The bar is built only from its content row: an icon button, a spacer and a text. The
        // back button only calls activity.finish() and leaves the model untouched.
        TopAppBar(
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            contentPadding = PaddingValues(8.dp),
            content = {
                IconButton(onClick = {
                    activity.finish()
                }) {
                    Icon(
                        Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = Color.Black
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Search",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = heading2TextStyle
                )
            }
        )
        Divider(color = borderLow, thickness = 1.dp)
        // weight(1f) gives this column all the height left after the bar and the divider. This
        // keeps the footer Surface below it at the bottom instead of pushing it off screen.
        Column(modifier = Modifier.fillMaxSize().weight(1f).padding(16.dp)) {
            Column(modifier = Modifier.padding(horizontal = 40.dp)) {
                ToggleHeader(
                    selectedTab = state.selectedTab,
                    onTabSelected = { tab ->
                        model.onTabSelected(tab)
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Only FILTER and KEYWORD render a body, and any other value leaves the area empty.
            // Both bodies get the same model, so edits in either tab land in the state the footer
            // reads.
            when (state.selectedTab) {
                SearchTab.FILTER -> SearchScreen(model,activity,query,toggle)
                SearchTab.KEYWORD -> KeywordScreen(model,activity,query,toggle)
                else -> {}
            }
        }
        Surface(elevation = 8.dp) {
            FooterButtons(model)
        }
    }

    // Shown only while showProgress is true, and emitted after the main column rather than inside
    // it.
    if (state.showProgress) {
        CircularProgress()
    }

}

@Composable
fun ToggleHeader(
    selectedTab: SearchTab,
    onTabSelected: (SearchTab) -> Unit
) {
    // RoundedCornerShape(50) means 50 percent of the shorter side, which rounds the track and each
    // selected segment into a pill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF1F1F1), shape = RoundedCornerShape(50))
            .padding(4.dp)
    ) {
        // Each pair maps a tab to its label. With two entries of weight 1f, each takes half the
        // row width left after the 4 dp padding. Only the entry equal to selectedTab gets a white
        // background. A tap only reports the tab, and the caller decides whether the state
        // changes.
        listOf(SearchTab.FILTER to "Filter", SearchTab.KEYWORD to "Keyword").forEach { (tab, label) ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(50))
                    .background(if (tab == selectedTab) Color.White else Color.Transparent)
                    .clickable { onTabSelected(tab) }
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = Color.Black,
                    style = body1BoldTextStyle
                )
            }
        }
    }
}

@Composable
fun FooterButtons(sharedViewModel: DrillDownViewModel) {
    // Collects the same uiState as DrillDownScreen, so the button label follows resultText without
    // being passed in.
    val state by sharedViewModel.uiState.collectAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clear action is a clickable text, not a button. Its test id comes from a string
        // resource, like the show-results button's id.
        Text(
            modifier = Modifier
                .clickable {
                    sharedViewModel.onClearTapped()
                }
                .testTag(stringResource(R.string.clear_all_id)),
            text = stringResource(R.string.clear_all_filters),
            style = link2TextStyle
        )
        // When resultText is null the label falls back to "Search". A tap always calls
        // onApplyFiltersTapped, whichever tab is showing.
        ButtonComponent(
            modifier = Modifier.testTag(stringResource(R.string.show_results_id)),
            text = state.resultText ?: "Search",
            fontStyle = tertiaryButtonStyle,
            onClickButton = {
                sharedViewModel.onApplyFiltersTapped()
            }
        )
    }
}

@Preview
@Composable
fun DrillDownScreenPreview() {
    // The activity comes from casting the preview's LocalContext, and the model comes from the
    // default viewModel().
    DrillDownScreen(activity = LocalContext.current as AppCompatActivity)
}
