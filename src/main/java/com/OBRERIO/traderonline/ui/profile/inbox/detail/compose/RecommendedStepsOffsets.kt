package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

// Vertical offsets for switching the recommended steps sheet between the step list and the
// report detail (see RecommendedStepsContentTransform). Each maps the content's full height to
// its offset.

/** Going to the detail, it slides in from below by its full height. */
internal val ForwardSlideInOffset: (Int) -> Int = RecommendedStepsIdentity

/** Going to the detail, the step list slides out upwards by its full height. */
internal val ForwardSlideOutOffset: (Int) -> Int = RecommendedStepsNegative

/** Going back, the step list slides in from above. */
internal val BackwardSlideInOffset: (Int) -> Int = RecommendedStepsNegative
