/*
 * Picks the enter and exit animation for content keyed on a Boolean. Both branches pair a vertical
 * slide with a full fade in and out, and only the slide offsets differ by target state.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

internal object RecommendedStepsContentTransform : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(
        transitionScope: AnimatedContentTransitionScope<Boolean>
    ): ContentTransform {
        // When the target is true, the incoming content starts at ForwardSlideInOffset and the
        // outgoing content leaves toward ForwardSlideOutOffset.
        return if (transitionScope.targetState) {
            slideInVertically(initialOffsetY = ForwardSlideInOffset) +
                    fadeIn(initialAlpha = 0f) togetherWith
                    slideOutVertically(targetOffsetY = ForwardSlideOutOffset) +
                    fadeOut(targetAlpha = 0f)
        } else {
            slideInVertically(initialOffsetY = BackwardSlideInOffset) +
                    fadeIn(initialAlpha = 0f) togetherWith
                    // The lambda receives the outgoing content's full height, so a 200 px tall
                    // block ends 200 px lower.
                    slideOutVertically(targetOffsetY = { it }) +
                    fadeOut(targetAlpha = 0f)
        }
    }
}
