/*
 * Hosts the heard-back modal as a Material bottom sheet dialog whose body is drawn in Compose. Its
 * view model comes from the parent fragment's store, so the sheet must be shown from a child
 * fragment manager, or requireParentFragment throws. The content collects viewState and sends each
 * user action back as a HeardBackIntent. Cancelling the dialog sends Dismiss through the same view
 * model, so the parent sees the answer in its state.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackIntent
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The "have you heard back?" modal of the explore screen, shown in its child fragment manager.
 * It shares the explore screen's HeardBackViewModel; the explore screen closes it once the state
 * has no listing left, and closing it by hand dismisses the question.
 */
class HaveYouHeardBackBottomSheet : BottomSheetDialogFragment() {

    /**
     * ownerProducer makes the parent fragment the owner of the view model. With the default owner,
     * the sheet would get its own instance, apart from the one the parent updates and watches.
     */
    private val viewModel: HeardBackViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the sheet's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TraderTheme {
                    HeardBackSheetContent(viewModel)
                }
            }
        }

    /**
     * Runs only when the user cancels the sheet by back press, a touch outside or a swipe down.
     * Closing it from code with dismiss does not pass through here, so closing it that way sends
     * no Dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.handleIntent(HeardBackIntent.Dismiss)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun HeardBackSheetContent(viewModel: HeardBackViewModel) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // While the state has no heard-back listing, the composable returns early and the sheet draws
    // nothing.
    val listing = state.heardBackListing ?: return
    Column(modifier = Modifier.fillMaxWidth()) {
        (ComposableSingletonsHaveYouHeardBackBottomSheet.title as @Composable () -> Unit)()
        HorizontalDivider()
        // A null submissionError is passed as the empty string, which the modal reads as "no
        // error".
        HaveYouHeardBackModalContent(
            listing = listing,
            similarListings = state.similarListings,
            selectedIds = state.selectedIds,
            isLoadingSimilar = state.isLoadingSimilar,
            isSubmittingContacts = state.isSubmittingContacts,
            submissionError = state.submissionError ?: "",
            onYesClick = { viewModel.handleIntent(HeardBackIntent.HeardBackYes) },
            onNoClick = { viewModel.handleIntent(HeardBackIntent.HeardBackNo) },
            onToggleSimilarListing = { viewModel.handleIntent(HeardBackIntent.ToggleSimilarListing(it)) },
            onContactSelected = { viewModel.handleIntent(HeardBackIntent.ContactSelected) },
            onDismissError = { viewModel.handleIntent(HeardBackIntent.DismissError) },
            showSimilarListing = state.showSimilarListing
        )
    }
}
