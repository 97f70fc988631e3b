/*
 * Shows the keyword tab as one text field bound to the shared view model's keyword. Each edit goes
 * to onKeywordChanged, which recounts after a pause, and the keyboard's search key applies the
 * choices at once.
 */
package com.OBRERIO.traderonline.ui.search.drilldown.keyword

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownViewModel
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle

/** The keyword tab of the drill-down search: free text, searched with the search key as well. */
@Composable
fun KeywordScreen(
    model: DrillDownViewModel,
    activity: AppCompatActivity,
    query: VehicleSearchQuery?,
    toggle: ManagerFeatureToggle?,
) {
    // Keyed on Unit, so it runs once each time the screen enters composition; initialize itself
    // ignores any call after its first.
    LaunchedEffect(Unit) { model.initialize(query) }
    // Recomposes whenever the view model's state changes, including counts written by the other
    // tab's changes.
    val state by model.uiState.collectAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = state.keyword,
            onValueChange = model::onKeywordChanged,
            placeholder = { Text(stringResource(R.string.drilldown_keyword_hint)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { model.onApplyFiltersTapped() }),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
