package com.OBRERIO.traderonline.ui.appreview

import com.OBRERIO.traderonline.util.FirebaseConstants

/**
 * The review dialog's state machine: a pure function from the current state and an intent to the
 * next state and the effects to carry out.
 */
object InAppReviewReducer {

    /** The next state and the effects, in the order they are to run. */
    data class Transition(
        val newState: InAppReviewState,
        val effects: List<InAppReviewEvent> = emptyList()
    )

    /**
     * [nextStep] says how a "yes" ends: on the Play Store page for REVIEW_ON_PLAY_STORE, otherwise
     * (REVIEW_IN_APP or null) with the in-app review flow. It is read only for EnjoyYes.
     */
    fun reduce(
        state: InAppReviewState,
        intent: InAppReviewIntent,
        nextStep: FirebaseConstants.ReviewAppType? = null
    ): Transition = when (intent) {
        InAppReviewIntent.EnjoyYes ->
            if (nextStep == FirebaseConstants.ReviewAppType.REVIEW_ON_PLAY_STORE) {
                Transition(
                    state.copy(step = ReviewStep.REDIRECT_PLAY_STORE),
                    listOf(InAppReviewEvent.PositiveFeedback)
                )
            } else {
                Transition(
                    state,
                    listOf(
                        InAppReviewEvent.PositiveFeedback,
                        InAppReviewEvent.LaunchInAppReview,
                        InAppReviewEvent.Dismiss
                    )
                )
            }

        InAppReviewIntent.EnjoyNo -> Transition(state.copy(step = ReviewStep.FEEDBACK))

        is InAppReviewIntent.FeedbackChanged -> Transition(state.copy(feedback = intent.text))

        // A blank text or a submit already under way sends nothing.
        InAppReviewIntent.SubmitFeedback ->
            if (state.isSubmitting || state.feedback.isBlank()) {
                Transition(state)
            } else {
                Transition(
                    state.copy(isSubmitting = true),
                    listOf(InAppReviewEvent.SubmitFeedback(state.feedback.trim()))
                )
            }

        InAppReviewIntent.SubmitSucceeded ->
            Transition(state.copy(step = ReviewStep.THANKS, isSubmitting = false, feedback = ""))

        InAppReviewIntent.ThanksDone -> Transition(state, listOf(InAppReviewEvent.Dismiss))

        InAppReviewIntent.OpenPlayStore ->
            Transition(state, listOf(InAppReviewEvent.OpenPlayStore, InAppReviewEvent.Dismiss))

        InAppReviewIntent.BackToEnjoy ->
            Transition(state.copy(step = ReviewStep.ENJOY, isSubmitting = false))

        // Back leaves the feedback and Play Store pages for the enjoy page, and closes the dialog
        // from the enjoy and thanks pages.
        InAppReviewIntent.BackClicked -> when (state.step) {
            ReviewStep.FEEDBACK, ReviewStep.REDIRECT_PLAY_STORE ->
                Transition(state.copy(step = ReviewStep.ENJOY, isSubmitting = false))
            else -> close(state)
        }

        InAppReviewIntent.Dismiss -> close(state)
    }

    /**
     * Closing before answering is recorded as a close; after an answer (the thanks page) the
     * dialog just closes, keeping the answer.
     */
    private fun close(state: InAppReviewState): Transition =
        if (state.step == ReviewStep.THANKS) {
            Transition(state, listOf(InAppReviewEvent.Dismiss))
        } else {
            Transition(state, listOf(InAppReviewEvent.Closed, InAppReviewEvent.Dismiss))
        }
}
