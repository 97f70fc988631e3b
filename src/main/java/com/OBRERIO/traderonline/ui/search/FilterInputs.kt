/*
 * Two Compose building blocks of the search filter screen. Both hoist their state to the caller.
 * TabOptionSection shows a title over a row of equal-width tappable tabs. It keeps no selection
 * itself: it reports the tapped label, and the caller passes back the index to highlight.
 * CustomOutlinedTextFieldWithTopTextAndUnit shows a single-line numeric field with a label above
 * it. Its text, focus and keyboard action are all driven through the caller's value, callbacks and
 * FocusRequester.
 */
package com.OBRERIO.traderonline.ui.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.util.compose.borderLow
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle

/**
 * A titled row of equal tabs (e.g. Any / Wheeled / Tracked); the tab at [selectedIndex] is
 * highlighted and a tap reports the tab's label.
 */
@Composable
fun TabOptionSection(
    title: String,
    options: List<String>,
    onSelect: (String) -> Unit,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = title, style = heading2TextStyle)
        Spacer(Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Selection goes by position, not by label. With a selectedIndex of -1 or past the
            // last option, no tab is highlighted. Two equal labels highlight only the tab at the
            // index, but both report the same label when tapped.
            options.forEachIndexed { index, label ->
                val selected = index == selectedIndex
                val colors = MaterialTheme.colorScheme
                // A selected tab gets a primary border over a primaryContainer fill; every other
                // tab gets a borderLow border over the surface color.
                Surface(
                    onClick = { onSelect(label) },
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, if (selected) colors.primary else borderLow),
                    color = if (selected) colors.primaryContainer else colors.surface,
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = label,
                        style = body1TextStyle,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(vertical = 10.dp),
                    )
                }
            }
        }
    }
}

/**
 * A number field of a range: [label] above it, [unit] after the value, [hint] while empty. The
 * keyboard action runs [onDone]; [onFocusChanged] reports gaining (true) and losing (false) the
 * focus. [id] is the field's test tag.
 */
@Composable
fun CustomOutlinedTextFieldWithTopTextAndUnit(
    modifier: Modifier = Modifier,
    id: String,
    label: String,
    value: String,
    unit: String,
    onValueChange: (String) -> Unit,
    hint: String,
    onDone: () -> Unit,
    currentFocusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    imeAction: ImeAction,
) {
    Column(modifier = modifier) {
        Text(text = label, style = body1TextStyle)
        // The field shows only the value it is given. A keystroke just calls onValueChange, so the
        // caller must store the new text or the field will not change. Both the Next and Done keys
        // run onDone, so the caller's imeAction only sets which key is shown, and onDone decides
        // what happens.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = { Text(hint) },
            trailingIcon = { Text(unit, style = body1TextStyle) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
            keyboardActions = KeyboardActions(onNext = { onDone() }, onDone = { onDone() }),
            modifier = Modifier
                .fillMaxWidth()
                .testTag(id)
                .focusRequester(currentFocusRequester)
                .onFocusChanged { onFocusChanged(it.isFocused) },
        )
    }
}
