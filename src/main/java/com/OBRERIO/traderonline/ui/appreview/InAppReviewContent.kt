package com.OBRERIO.traderonline.ui.appreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The review dialog's content: the sheet for the view model's state, with the view model's
 * effects carried out on [fragment] (its activity, its significant-event manager and dismissal).
 */
@Composable
internal fun InAppReviewContent(fragment: InAppReviewDialogFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.state.collectAsStateWithLifecycle()

    LaunchedEffect(viewModel) {
        viewModel.event.collect { event ->
            when (event) {
                InAppReviewEvent.PositiveFeedback -> viewModel.submitPositiveFeedback()
                InAppReviewEvent.LaunchInAppReview ->
                    fragment.activity?.let { fragment.launchInAppReview(it) }
                InAppReviewEvent.OpenPlayStore -> {
                    viewModel.openPlayStore()
                    fragment.activity?.let { InAppReviewLauncher.openPlayStoreWriteReview(it) }
                }
                InAppReviewEvent.Closed -> viewModel.submitCloseFeedback()
                InAppReviewEvent.Dismiss -> {
                    // The dialog no longer shows, so significant events may trigger again.
                    fragment.significantEventManager.setShowDialog(false)
                    fragment.dismissAllowingStateLoss()
                }
                // Stored by the view model itself.
                is InAppReviewEvent.SubmitFeedback -> Unit
            }
        }
    }

    InAppReviewBottomSheet(
        state = state,
        type = fragment.reviewAppType,
        dispatch = viewModel::dispatch
    )
}
