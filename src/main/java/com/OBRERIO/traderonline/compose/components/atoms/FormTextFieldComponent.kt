/*
 * Builds a one-line outlined field whose label is assembled from the label, a required marker and
 * an optional hint. Its error text shows only when the error flag is set and a message is present.
 * Keyboard options and the visual transformation pass straight through, so a caller can format the
 * display while the stored value stays as typed.
 */
package com.OBRERIO.traderonline.compose.components.atoms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A one-line form field with its [label] ("First name *" when [required], or followed by
 * [hintText], e.g. "Phone (recommended)"). With [isError] the field is marked and [errorMessage]
 * shows below it. [testId], when given, tags the field for UI tests.
 */
@Composable
fun FormTextFieldComponent(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    testId: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    required: Boolean = false,
    hintText: String? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
) {
    // Example: label "Email" with required true and hintText null gives "Email *". Adding hintText
    // "x" gives "Email * x". A null or empty hint adds nothing, not even the space.
    val fullLabel = buildString {
        append(label)
        if (required) append(" *")
        if (!hintText.isNullOrEmpty()) append(' ').append(hintText)
    }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(fullLabel) },
        singleLine = true,
        isError = isError,
        supportingText = if (isError && !errorMessage.isNullOrEmpty()) {
            { Text(text = errorMessage, color = MaterialTheme.colorScheme.error) }
        } else {
            // A null supportingText reserves no space under the field. So isError with a null or
            // empty message only changes the field's colours.
            null
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        modifier = modifier
            .fillMaxWidth()
            .then(if (testId != null) Modifier.testTag(testId) else Modifier),
    )
}
