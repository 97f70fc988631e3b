/*
 * Builds the screens of an in-app review flow as stateless composables: a top bar plus four steps
 * that ask whether the user enjoys the app, collect written feedback, thank the user and point the
 * user to the store. Each step only supplies strings and callbacks to the private StepScaffold.
 * StepScaffold lays out the same icon, title, subtitle, optional text field and one or two
 * buttons, so a layout change there reaches every step. No state lives here: the caller holds the
 * feedback text and the submitting flag, and decides which step to show and when. The previews at
 * the end render each piece with empty callbacks.
 */
package com.OBRERIO.traderonline.ui.appreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.compose.Primary
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.primaryButtonStyle
import com.OBRERIO.traderonline.util.compose.styles.quaternaryButtonStyle

/**
 * ─── TOP BAR ──────────────────────────────────────────────────────────────────
 *
 * [showBack]  — show the ← arrow, otherwise an empty slot of the same width
 * [showClose] — show the ✕ button
 */
@Composable
fun InAppReviewTopBar(
    showBack: Boolean,
    showClose: Boolean = false,
    onBack: () -> Unit,
    onClose: () -> Unit
) {
    // The back slot, a weighted spacer and the close slot share one row, with 8dp padding at the
    // sides and 12dp at the top and bottom.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back arrow — leftmost
        if (showBack) {
            // Tapping only calls onBack; any navigation is left to the caller.
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = Color.Black)
            }
        } else {
            // With no back arrow, a 48dp blank keeps the left slot taking up width instead of
            // collapsing to nothing.
            Spacer(modifier = Modifier.width(48.dp))
        }

        // Takes all the width left over after the fixed slots, so the close button, when shown,
        // sits at the right edge whether or not the back slot holds an arrow.
        Spacer(modifier = Modifier.weight(1f))

        // Close X — rightmost
        if (showClose) {
            // Nothing is drawn on the right when showClose is false, which is the default.
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.Black)
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// STEP 1 : ENJOYING THE APP?
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun EnjoyStep(
    onYesClicked: () -> Unit,
    onNotReallyClicked: () -> Unit
) {
    // This is the only step that passes both secondaryText and onSecondaryClicked, so it alone
    // shows the second button.
    StepScaffold(
        title = stringResource(R.string.enjoying_the_app_title),
        subtitle = stringResource(R.string.enjoying_the_app_subtitle),
        primaryText = stringResource(R.string.yes),
        onPrimaryClicked = onYesClicked,
        secondaryText = stringResource(R.string.not_really),
        onSecondaryClicked = onNotReallyClicked
    )
}

// ─────────────────────────────────────────────────────────────────────────────
// STEP 2 : FEEDBACK
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun FeedbackStep(
    feedback: String,
    isSubmitting: Boolean,          // ← drives "Submitting…" label
    onFeedbackChanged: (String) -> Unit,
    onSubmitClicked: () -> Unit
) {
    // isSubmitting swaps only the button label between the submitting and submit strings;
    // onSubmitClicked stays wired either way. The text field is controlled: it shows feedback as
    // given and reports each edit through onFeedbackChanged, so the caller must store the new text
    // for typing to appear.
    StepScaffold(
        title = stringResource(R.string.we_re_sorry_to_hear_that),
        subtitle = stringResource(R.string.tell_us_a_little_about_how_we_can_improve_our_platform_experience),
        primaryText = if (isSubmitting) stringResource(R.string.submitting)
        else stringResource(R.string.submit_feedback),
        onPrimaryClicked = onSubmitClicked,
        showTextField = true,
        textFieldValue = feedback,
        onTextChanged = onFeedbackChanged
    )
}

// ─────────────────────────────────────────────────────────────────────────────
// STEP 3 : THANKS
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun ThanksStep(onGotItClicked: () -> Unit) {
    // Single button; with no secondary pair, StepScaffold leaves out the second button.
    StepScaffold(
        title = stringResource(R.string.thanks_for_the_feedback),
        subtitle = stringResource(R.string.we_re_working_hard_behind_the_scenes_to_improve_your_experience),
        primaryText = stringResource(R.string.got_it),
        onPrimaryClicked = onGotItClicked
    )
}

// ─────────────────────────────────────────────────────────────────────────────
// SHARED SCAFFOLD
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun StepScaffold(
    title: String,
    subtitle: String,
    primaryText: String,
    onPrimaryClicked: () -> Unit,
    secondaryText: String? = null,
    onSecondaryClicked: (() -> Unit)? = null,
    showTextField: Boolean = false,
    textFieldValue: String = "",
    onTextChanged: (String) -> Unit = {},
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // Scrolls vertically so the text field and buttons stay reachable on short screens. Padding
    // comes after verticalScroll, so the 32dp inset is part of the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 72dp circle tinted with Primary at 8% alpha, with the 52dp app image centred, leaves a
        // 10dp ring on each side.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(Primary.copy(alpha = 0.08f)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_new_app),
                contentDescription = null,
                modifier = Modifier.size(52.dp)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = title,
            style = heading1TextStyle
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = subtitle,
            style = body1TextStyle,
            textAlign = TextAlign.Center
        )

        // Only shown when showTextField is true. FeedbackStep is the only caller that sets it, and
        // the default onTextChanged ignores edits.
        if (showTextField) {
            Spacer(modifier = Modifier.height(20.dp))

            // All border states and text colours are fixed to black on a transparent container, so
            // focus and error states do not change its look; its height starts at 120dp and may
            // grow.
            OutlinedTextField(
                value = textFieldValue,
                onValueChange = onTextChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp),
                textStyle = body1TextStyle,
                placeholder = {
                    Text(
                        text = stringResource(R.string.your_feedback_here),
                        style = body1TextStyle
                    )
                },
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    cursorColor = Color.Black,
                    focusedBorderColor = Color.Black,
                    unfocusedBorderColor = Color.Black,
                    disabledBorderColor = Color.Black,
                    errorBorderColor = Color.Black,
                )
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // trailingIcon is always passed on as a lambda; when the parameter is null, that lambda
        // draws nothing.
        ButtonComponent(
            modifier = Modifier.fillMaxWidth(),
            text = primaryText,
            style = primaryButtonStyle,
            onClick = onPrimaryClicked,
            trailingIcon = { trailingIcon?.invoke() }
        )

        // Both values are needed: a label without a handler, or a handler without a label, shows
        // no second button.
        if (secondaryText != null && onSecondaryClicked != null) {
            Spacer(modifier = Modifier.height(12.dp))

            ButtonComponent(
                modifier = Modifier.fillMaxWidth(),
                text = secondaryText,
                style = quaternaryButtonStyle,
                onClick = onSecondaryClicked
            )
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// STEP 4 : REDIRECT TO PLAY STORE
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun RedirectPlayStore(onGotItClicked: () -> Unit) {
    // The forward arrow inside the button comes through trailingIcon, and onGotItClicked fires
    // when the write button is tapped.
    StepScaffold(
        title = stringResource(R.string.write_the_app_title),
        subtitle = stringResource(R.string.write_the_app_subtitle),
        primaryText = stringResource(R.string.write_the_app_button),
        onPrimaryClicked = onGotItClicked,
        trailingIcon = {
            Icon(Icons.Default.ArrowForward, contentDescription = null)
        }
    )
}

/**
 * Shows both back and close; the next preview replaces the arrow with the 48dp blank.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Preview_InAppReviewTopBar_Back() {
    MaterialTheme {
        InAppReviewTopBar(
            showBack = true,
            showClose = true,
            onBack = {}, onClose = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_InAppReviewTopBar_NoBack() {
    MaterialTheme {
        InAppReviewTopBar(
            showBack = false,
            showClose = true,
            onBack = {}, onClose = {}
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Preview_EnjoyStep() {
    MaterialTheme { EnjoyStep(onYesClicked = {}, onNotReallyClicked = {}) }
}

/**
 * Renders one preview for each value FeedbackProvider supplies.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Preview_FeedbackStep_Idle(
    @PreviewParameter(FeedbackProvider::class) feedback: String
) {
    MaterialTheme {
        FeedbackStep(
            feedback = feedback, isSubmitting = false,
            onFeedbackChanged = {}, onSubmitClicked = {}
        )
    }
}

/**
 * Empty feedback with isSubmitting true shows the placeholder and the submitting label together.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_FeedbackStep_Submitting() {
    MaterialTheme {
        FeedbackStep(
            feedback = "", isSubmitting = true,
            onFeedbackChanged = {}, onSubmitClicked = {}
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Preview_ThanksStep() {
    MaterialTheme { ThanksStep(onGotItClicked = {}) }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Preview_RedirectPlayStore() {
    MaterialTheme { RedirectPlayStore(onGotItClicked = {}) }
}
