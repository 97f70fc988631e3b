/*
 * Shows a review prompt that picks one step screen from state.step and turns each user action into
 * a dispatch call with an intent and an optional review type. The top bar shows a back button on
 * FEEDBACK and REDIRECT_PLAY_STORE and a close button on ENJOY and THANKS. Only EnjoyYes forwards
 * the caller's type; every other intent is sent with null. The previews render each step alone
 * inside MaterialTheme with no-op callbacks.
 */
package com.OBRERIO.traderonline.ui.appreview

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.util.FirebaseConstants
import com.OBRERIO.traderonline.util.compose.setRoundedCorners

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InAppReviewBottomSheet(
    state: InAppReviewState,
    type: FirebaseConstants.ReviewAppType? = null,
    dispatch: (InAppReviewIntent, FirebaseConstants.ReviewAppType?) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )

    // Only the top two corners are rounded at 24dp, and zero tonal elevation keeps the surface
    // colour unchanged.
    Surface(
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        tonalElevation = 0.dp
    ) {
        // animateContentSize comes after navigationBarsPadding, so the column's height change
        // between steps is animated. imePadding comes last so content stays above the on-screen
        // keyboard while feedback is typed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .animateContentSize()
                .setRoundedCorners(true)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A step matching neither flag shows neither top-bar button, and the else branch below
            // renders no body for it.
            val isFeedbackOrPlayStore =
                state.step == ReviewStep.FEEDBACK || state.step == ReviewStep.REDIRECT_PLAY_STORE
            val isEnjoyOrThanks =
                state.step == ReviewStep.ENJOY || state.step == ReviewStep.THANKS
            // Keying remember on dispatch keeps the same lambda across recompositions while
            // dispatch is unchanged, so child composables get stable parameters. Passing a new
            // dispatch builds fresh lambdas.
            val onBack = remember(dispatch) {
                { dispatch(InAppReviewIntent.BackToEnjoy, null) }
            }
            val onClose = remember(dispatch) {
                { dispatch(InAppReviewIntent.Dismiss, null) }
            }

            InAppReviewTopBar(
                showBack = isFeedbackOrPlayStore,
                showClose = isEnjoyOrThanks,
                onBack = onBack,
                onClose = onClose
            )
            HorizontalDivider()
            when (state.step) {
                ReviewStep.ENJOY -> {
                    // type is part of the key because the lambda captures it. Without it, a
                    // changed type would keep dispatching the old value.
                    val onEnjoyYes = remember(dispatch, type) {
                        { dispatch(InAppReviewIntent.EnjoyYes, type) }
                    }
                    val onEnjoyNo = remember(dispatch) {
                        { dispatch(InAppReviewIntent.EnjoyNo, null) }
                    }
                    EnjoyStep(
                        onYesClicked = onEnjoyYes,
                        onNotReallyClicked = onEnjoyNo
                    )
                }

                ReviewStep.FEEDBACK -> {
                    // Each text change is dispatched as FeedbackChanged. The new text comes back
                    // through state.feedback, so the field only shows what the state holds.
                    val onFeedbackChanged = remember(dispatch) {
                        { v: String -> dispatch(InAppReviewIntent.FeedbackChanged(v), null) }
                    }
                    val onSubmitFeedback = remember(dispatch) {
                        { dispatch(InAppReviewIntent.SubmitFeedback, null) }
                    }
                    // isSubmitting comes from the state, so the step can show the submission while
                    // it runs.
                    FeedbackStep(
                        feedback = state.feedback,
                        isSubmitting = state.isSubmitting,
                        onFeedbackChanged = onFeedbackChanged,
                        onSubmitClicked = onSubmitFeedback
                    )
                }

                ReviewStep.THANKS -> {
                    val onThanksDone = remember(dispatch) {
                        { dispatch(InAppReviewIntent.ThanksDone, null) }
                    }
                    ThanksStep(onGotItClicked = onThanksDone)
                }

                ReviewStep.REDIRECT_PLAY_STORE -> {
                    val onRedirectPlayStore = remember(dispatch) {
                        { dispatch(InAppReviewIntent.OpenPlayStore, null) }
                    }
                    // The Play Store step passes OpenPlayStore through a callback named
                    // onGotItClicked, like the thanks step.
                    RedirectPlayStore(onGotItClicked = onRedirectPlayStore)
                }

                else -> Unit
            }
            // Fixed 16dp gap under every step, including a step with no body.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewInAppReviewEnjoy() {
    MaterialTheme {
        EnjoyStep(onYesClicked = {}, onNotReallyClicked = {})
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewInAppReviewFeedback() {
    MaterialTheme {
        // The sample feedback string only fills the preview text field.
        FeedbackStep(
            feedback = "Muy bien la app, pero...",
            isSubmitting = false,
            onFeedbackChanged = {},
            onSubmitClicked = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewInAppReviewThanks() {
    MaterialTheme {
        ThanksStep(onGotItClicked = {})
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewRedirectPlayStore() {
    MaterialTheme {
        RedirectPlayStore(onGotItClicked = {})
    }
}
