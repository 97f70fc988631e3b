/*
 * Shows a purchase history screen driven by PurchaseHistoryViewModel. It reads the view model's
 * uiState as Compose state, asks for a load once when it first enters composition, and listens to
 * the view model's one-off actions to open URLs or raise an error dialog. Under a white top bar,
 * whose back arrow forwards to the activity's back dispatcher, the body shows a spinner, an empty
 * message or the grouped purchase list. A local flag drives the error dialog: the action collector
 * sets it, and the last callback handed to the dialog helper clears it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryIntent
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryUIActions
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryViewModel
import com.OBRERIO.traderonline.util.compose.components.CircularProgress
import com.OBRERIO.traderonline.util.showErrorMessageDialog
import kotlinx.coroutines.flow.collectLatest

@Composable
fun PurchaseHistoryScreen(activity: AppCompatActivity, viewModel: PurchaseHistoryViewModel, onOpenUrl: (String) -> Unit) {
    // collectAsState recomposes the screen each time uiState emits a new value.
    val state by viewModel.uiState.collectAsState()
    val onBackPressed: () -> Unit = { activity.onBackPressedDispatcher.onBackPressed() }
    // remember keeps the flag across recompositions, but it resets if the screen leaves
    // composition.
    var showError by remember { mutableStateOf(false) }

    // Keyed on Unit, so LoadItems is sent once per entry into composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.handleIntent(PurchaseHistoryIntent.LoadItems) }
    // Kept as a separate effect so collecting actions runs alongside the load. Actions other than
    // OpenUrl and ShowError are ignored.
    LaunchedEffect(Unit) {
        viewModel.actions.collectLatest { action ->
            if (action is PurchaseHistoryUIActions.OpenUrl) onOpenUrl(action.url)
            else if (action is PurchaseHistoryUIActions.ShowError) showError = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .semantics { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = { Text(text = stringResource(R.string.purchase_history)) },
            navigationIcon = {
                IconButton(onClick = onBackPressed, modifier = Modifier.padding(start = 12.dp)) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
        )

        // Branch order matters: loading is checked before isEmpty, so the spinner shows while
        // loading even if the state also reports empty.
        when {
            state.loading -> {
                CircularProgress()
            }

            state.isEmpty -> {
                NoPurchaseHistoryScreen(modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 60.dp))
            }

            else -> {
                PurchaseHistoryContent(purchasesGroups = state.purchasesGroups, viewModel = viewModel)
            }
        }

        // The dialog helper is called again on each recomposition for as long as showError stays
        // true.
        if (showError) {
            val context = LocalContext.current
            // The retry callback sends LoadItems again, while the remembered lambdas wrap the back
            // handler and the flag reset.
            showErrorMessageDialog(
                context,
                stringResource(R.string.something_went_wrong),
                stringResource(R.string.purchase_history_purchase_generic_error),
                { viewModel.handleIntent(PurchaseHistoryIntent.LoadItems) },
                remember(onBackPressed) { { onBackPressed() } },
                remember { { showError = false } },
                stringResource(R.string.try_again), stringResource(R.string.cancel)
            )
        }
    }
}
