/*
 * Hosts the contact-seller bottom sheet in Compose. The entry function installs the sheet into a
 * ComposeView under the app theme, and the composable binds a ContactSellerViewModel's UI state to
 * a form body, a footer, a snackbar and a loading overlay. User actions become intents passed to
 * handleIntent. One-shot flags in the state (success, submission error, lead sent while not logged
 * in) are handled in LaunchedEffect blocks that call back to the host, and the last two also send
 * a clearing intent.
 */
package com.OBRERIO.traderonline.ui.contactseller.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.ui.contactseller.ContactSellerIntent
import com.OBRERIO.traderonline.ui.contactseller.ContactSellerViewModel
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType

/**
 * Entry point for view-based hosts. setContent replaces whatever the ComposeView showed before,
 * and onLoginClicked defaults to a no-op.
 */
fun setContactSellerBottomSheetContent(
    composeView: ComposeView,
    vehicle: VehicleModel,
    modalTitle: String,
    onCallClicked: () -> Unit,
    onClose: (Boolean, ContactSellerType) -> Unit,
    onShowBackButton: () -> Unit,
    onLoginClicked: () -> Unit = {},
) {
    composeView.setContent {
        TraderTheme {
            ContactSellerBottomSheetContent(
                vehicle = vehicle,
                modalTitle = modalTitle,
                onCallClicked = onCallClicked,
                onClose = onClose,
                onShowBackButton = onShowBackButton,
                onLoginClicked = onLoginClicked,
            )
        }
    }
}

/**
 * The default viewModel() is scoped to the nearest ViewModelStoreOwner, so hosts sharing that
 * owner also share the form state.
 */
@Composable
fun ContactSellerBottomSheetContent(
    vehicle: VehicleModel,
    modalTitle: String,
    onCallClicked: () -> Unit,
    onClose: (Boolean, ContactSellerType) -> Unit,
    onShowBackButton: () -> Unit,
    onLoginClicked: () -> Unit = {},
    viewModel: ContactSellerViewModel = viewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // The type is recomputed only when modalTitle changes. A title that findType cannot match
    // falls back to EMAIL.
    val type = remember(modalTitle) {
        ContactSellerType.findType(modalTitle) ?: ContactSellerType.EMAIL
    }

    // The form needs an EMAIL or CONTACT_SELLER type, a non-empty phone number and a
    // non-hibernated vehicle. For example, sellerType 1 while logged out gives false.
    // isUserLoggedIn is a remember key, so the state read inside stays current.
    val isUserLoggedIn = state.isUserLoggedIn
    // Seller type 1 requires a logged-in user
    val canShowForm = remember(vehicle, isUserLoggedIn, type) {
        (type == ContactSellerType.EMAIL || type == ContactSellerType.CONTACT_SELLER) &&
                !vehicle.phoneNumber.isNullOrEmpty() && !vehicle.isHibernate &&
                (vehicle.sellerType != 1 || state.isUserLoggedIn)
    }

    // Keyed on Unit, so this runs once each time the sheet enters composition. It seeds the
    // default messages from yearMakeModel and type.
    LaunchedEffect(Unit) {
        viewModel.setDefaultMessages(vehicle.yearMakeModel, type)
        onShowBackButton()
    }

    // Success → close modal
    LaunchedEffect(state.isSuccess) {
        // The effect reruns whenever isSuccess flips. The check stops the false value from closing
        // the sheet.
        if (state.isSuccess) onClose(true, type)
    }

    // Snackbar for errors
    LaunchedEffect(state.submissionError) {
        // showSnackbar suspends until the snackbar is dismissed or times out, and only then is the
        // error cleared. If a new error arrives first, the key change cancels this run and its
        // DismissError is skipped.
        state.submissionError?.let { error ->
            snackbarHostState.showSnackbar(error)
            viewModel.handleIntent(ContactSellerIntent.DismissError)
        }
    }

    // Hand off to login when a lead was sent by a user who isn't logged in.
    LaunchedEffect(state.showLeadSentNotLoggedIn) {
        // The effect also runs when the flag is false, so the check is what keeps login from
        // opening on entry.
        if (state.showLeadSentNotLoggedIn) {
            onLoginClicked()
            // Clear after handling so it doesn't re-trigger
            viewModel.handleIntent(ContactSellerIntent.ClearLeadSentNotLoggedIn)
        }
    }

    // The semantics block is empty, so it adds no accessibility properties.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the body the leftover height, which keeps the footer at the bottom.
            // Stored lead data counts as logged in for the body.
            ContactSellerFormBody(
                vehicle = vehicle,
                modalTitle = modalTitle,
                formState = state.formState,
                onFormEvent = { viewModel.handleIntent(ContactSellerIntent.UpdateForm(it)) },
                onShowBackButton = onShowBackButton,
                modifier = Modifier.weight(1f),
                type = type,
                isUserLoggedIn = state.isUserLoggedIn || state.hasStoredLeadData,
                isEditingUserInfo = state.isEditingUserInfo,
                hasStoredLeadData = state.hasStoredLeadData,
                canShowForm = canShowForm,
                onToggleUserInfoEdit = { viewModel.handleIntent(ContactSellerIntent.ToggleUserInfoEdit) },
                onCallClicked = onCallClicked,
            )

            // Footer — always pinned at bottom of the sheet
            ContactSellerFormFooter(
                onSubmit = { viewModel.handleIntent(ContactSellerIntent.Submit(vehicle, modalTitle)) },
                isLoading = state.isLoading,
                type = type,
            )

            // Snackbar host lives inside the sheet
            SnackbarHost(hostState = snackbarHostState)
        }

        // Loading overlay covers the whole sheet content
        AnimatedVisibility(
            visible = state.isLoading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { ContactSellerLoadingOverlay() }
    }
}

/**
 * The theme wraps no content, so this preview renders an empty background.
 */
@Preview(showBackground = true)
@Composable
private fun ContactSellerBottomSheetContentPreview() {
    TraderTheme {
    }
}
