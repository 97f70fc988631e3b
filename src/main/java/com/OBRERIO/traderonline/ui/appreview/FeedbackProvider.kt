package com.OBRERIO.traderonline.ui.appreview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Feedback texts for the feedback page previews: none, a short one and one long enough to wrap.
 */
class FeedbackProvider : PreviewParameterProvider<String> {
    override val values: Sequence<String> = sequenceOf(
        "",
        "The search filters are hard to find.",
        "I would like to save more searches and get a notification as soon as a new listing " +
            "matching them is posted near me. The map view could also show more listings at once."
    )
}
