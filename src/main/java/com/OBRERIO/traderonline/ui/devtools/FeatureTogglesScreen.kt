/*
 * Shows a list of feature toggles taken from the view model's state flow, one switch row per
 * toggle, plus two full-width buttons at the bottom. Data moves one way: the collected state
 * drives the title and rows, and user actions go back as calls to setToggle, applyAndRestart or
 * resetToDefaults. The screen keeps no toggle values of its own. The only local state is each
 * row's flag for a short-lived confirmation mark, which a timed effect clears.
 */
package com.OBRERIO.traderonline.ui.devtools

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.OBRERIO.traderonline.util.compose.bgWhite
import com.OBRERIO.traderonline.util.compose.dividerGrey
import com.OBRERIO.traderonline.util.compose.iOSBlue
import com.OBRERIO.traderonline.util.compose.segBg
import com.OBRERIO.traderonline.util.compose.textPrimary
import kotlinx.coroutines.delay

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun FeatureTogglesScreen(model: FeatureTogglesViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on every new state the view model emits, so the title
    // and the rows always reflect its latest values.
    val uiState by model.state.collectAsState()
    // The safe cast yields null when there is no current activity or it is not a
    // ComponentActivity, and that null is passed to applyAndRestart as is.
    val activity = LocalActivity.current as? ComponentActivity

    // innerPadding from the Scaffold is applied to the column so its content starts below the top
    // bar rather than under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = uiState.title) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = bgWhite)
            )
        },
        containerColor = bgWhite
    ) { innerPadding ->
        Column(
            Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(bgWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(12.dp))

            // The weight makes the card fill the leftover height, keeping the two buttons at the
            // bottom; the rows scroll within it.
            ElevatedCard(
                Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Rows follow the list order, and no key() wraps each call, so a row's remembered
                // confirmation flag belongs to its position in this loop rather than to its toggle
                // key.
                uiState.toggles.forEach { toggle ->
                    FeatureRow(
                        title = toggle.title,
                        checked = toggle.enabled,
                        onToggle = { model.setToggle(toggle.key, it) }
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // The activity captured above goes to applyAndRestart here, and it may be null.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = iOSBlue, contentColor = Color.White),
                onClick = { model.applyAndRestart(activity) }
            ) { Text(text = "Apply & restart") }

            Spacer(Modifier.height(8.dp))

            FilledTonalButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                colors = ButtonDefaults.filledTonalButtonColors(containerColor = segBg, contentColor = textPrimary),
                onClick = { model.resetToDefaults() }
            ) { Text(text = "Reset to defaults") }

            Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
private fun FeatureRow(title: String, checked: Boolean, onToggle: (Boolean) -> Unit) {
    // Each row has its own flag: any switch change sets it to true, and the effect at the end sets
    // it back to false.
    var showImage by remember { mutableStateOf(false) }

    // The handler is rebuilt only when onToggle changes. It reports the new value upward before
    // turning on the confirmation mark.
    val onCheckedChange = remember(onToggle) {
        { isChecked: Boolean ->
            onToggle(isChecked)
            showImage = true
        }
    }

    // animateContentSize eases size changes over 300 ms, such as when the mark takes space and the
    // weighted title reflows.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(durationMillis = 300)),
        shape = MaterialTheme.shapes.medium,
        color = bgWhite,
        tonalElevation = 0.dp
    ) {
        Row(
            Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all leftover width, which pushes the switch and the mark
            // to the row's end.
            Text(
                text = title,
                color = textPrimary,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f)
            )
            // The switch is controlled by the caller's checked value, so it visibly flips only
            // after the view model emits state with the new value.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = iOSBlue,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = dividerGrey
                )
            )
            // On entry the mark slides in from its own full width to the right, because the offset
            // lambda returns the width. It fades in over 300 ms while the slide and the scale up
            // from 0.8 take 400 ms. The exit mirrors this, with default timing for the slide and
            // the scale.
            AnimatedVisibility(
                visible = showImage,
                enter = fadeIn(animationSpec = tween(durationMillis = 300)) +
                        slideInHorizontally(
                            animationSpec = tween(durationMillis = 400)
                        ) { it } +
                        scaleIn(animationSpec = tween(durationMillis = 400), initialScale = 0.8f),
                exit = fadeOut(animationSpec = tween(durationMillis = 300)) +
                        slideOutHorizontally { it } +
                        scaleOut(targetScale = 0.8f)
            ) {
                Text(
                    text = "\u2705",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp)
                )
            }
        }
    }

    // Hide the confirmation again shortly after it was shown
    LaunchedEffect(showImage) {
        // The effect is keyed on showImage, so a second toggle while the mark is showing does not
        // restart the timer. For example, toggles at 0 ms and 1500 ms hide the mark at 2000 ms.
        if (showImage) {
            delay(2000)
            // Setting the flag to false relaunches the effect with false, and that run does
            // nothing.
            showImage = false
        }
    }
}
