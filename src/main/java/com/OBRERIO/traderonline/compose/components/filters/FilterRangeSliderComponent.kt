package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/*
 * A range slider over whole numbers with a min and a max text field under it.
 *
 * The sections call it with many differing parameter names, so each naming has its own overload
 * below, all forwarding to [RangeSliderWithFields]. Several namings take the same kinds of values;
 * those overloads declare `modifier` at different positions to keep the signatures apart.
 * Callers pass every argument by name (the width section passes its first five by position:
 * bounds, then the current range, then the callback).
 *
 * The component holds only the thumbs while they are dragged and the text being typed. A change
 * is reported once, when a drag ends or a field is confirmed (keyboard action or focus leaving
 * it), as an ordered pair clamped into the bounds; the caller passes the new values back in.
 */

/** Length naming: [formatAsInteger] groups thousands in the fields; [minTestTag]/[maxTestTag] are the empty fields' texts. */
@Composable
fun FilterRangeSliderComponent(
    absoluteMin: Int,
    absoluteMax: Int,
    currentMin: Int,
    currentMax: Int,
    onRangeChanged: (Int, Int) -> Unit,
    formatAsInteger: Boolean = true,
    minTestTag: String? = null,
    maxTestTag: String? = null,
    testTagMinInput: String? = null,
    testTagMaxInput: String? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) = RangeSliderWithFields(
    bounds = absoluteMin..absoluteMax, currentMin = currentMin, currentMax = currentMax,
    onRangeChanged = onRangeChanged, modifier = modifier, groupDigits = formatAsInteger,
    minPlaceholder = minTestTag, maxPlaceholder = maxTestTag,
    minInputTestTag = testTagMinInput, maxInputTestTag = testTagMaxInput, footer = content,
)

/** Weight naming: [maxSliderLabel] captions the slider's upper end, [maxLabelOverride] is the empty max field's text, [inputSuffix] follows the typed values. */
@Composable
fun FilterRangeSliderComponent(
    absoluteMin: Int,
    absoluteMax: Int,
    rangeStart: Int,
    rangeEnd: Int,
    onRangeChanged: (Int, Int) -> Unit,
    isCurrency: Boolean = false,
    maxSliderLabel: String? = null,
    maxLabelOverride: String? = null,
    inputMinTestTag: String? = null,
    inputMaxTestTag: String? = null,
    inputSuffix: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) = RangeSliderWithFields(
    bounds = absoluteMin..absoluteMax, currentMin = rangeStart, currentMax = rangeEnd,
    onRangeChanged = onRangeChanged, modifier = modifier, prefix = currencyPrefix(isCurrency),
    endCaption = maxSliderLabel, maxPlaceholder = maxLabelOverride,
    minInputTestTag = inputMinTestTag, maxInputTestTag = inputMaxTestTag, inputSuffix = inputSuffix,
)

/** Engine size naming: [currentMinText]/[currentMaxText] are the empty fields' texts. */
@Composable
fun FilterRangeSliderComponent(
    modifier: Modifier = Modifier,
    absoluteMinimum: Int,
    absoluteMaximum: Int,
    minimum: Int,
    maximum: Int,
    onRangeChanged: (Int, Int) -> Unit,
    showCurrencySymbol: Boolean = false,
    currentMinText: String? = null,
    currentMaxText: String? = null,
    minInputTestTag: String? = null,
    maxInputTestTag: String? = null,
    content: @Composable () -> Unit = {},
) = RangeSliderWithFields(
    bounds = absoluteMinimum..absoluteMaximum, currentMin = minimum, currentMax = maximum,
    onRangeChanged = onRangeChanged, modifier = modifier, prefix = currencyPrefix(showCurrencySymbol),
    minPlaceholder = currentMinText, maxPlaceholder = currentMaxText,
    minInputTestTag = minInputTestTag, maxInputTestTag = maxInputTestTag, footer = content,
)

/** Price naming: [prefix] precedes typed values, [showDecimals] adds cents, [dialogContentBuilder] fills an info dialog opened from an icon. */
@Composable
fun FilterRangeSliderComponent(
    absoluteMin: Int,
    absoluteMax: Int,
    currentMin: Int,
    currentMax: Int,
    onValueChange: (Int, Int) -> Unit,
    prefix: String = "",
    showDecimals: Boolean = false,
    minLabel: String? = null,
    maxLabel: String? = null,
    minInputTestTag: String? = null,
    maxInputTestTag: String? = null,
    dialogContentBuilder: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) = RangeSliderWithFields(
    bounds = absoluteMin..absoluteMax, currentMin = currentMin, currentMax = currentMax,
    onRangeChanged = onValueChange, modifier = modifier, prefix = prefix,
    fractionDigits = if (showDecimals) 2 else 0, minPlaceholder = minLabel, maxPlaceholder = maxLabel,
    minInputTestTag = minInputTestTag, maxInputTestTag = maxInputTestTag,
    infoDialogContent = dialogContentBuilder,
)

/** Mileage naming: [minValue]/[maxValue] are the bounds; [titleTestTag]/[unitTestTag] tag the min/max fields. */
@Composable
fun FilterRangeSliderComponent(
    minValue: Int,
    maxValue: Int,
    minSelected: Int,
    maxSelected: Int,
    onRangeChanged: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    isCurrency: Boolean = false,
    minLabel: String? = null,
    maxLabel: String? = null,
    titleTestTag: String? = null,
    unitTestTag: String? = null,
    content: @Composable () -> Unit = {},
) = RangeSliderWithFields(
    bounds = minValue..maxValue, currentMin = minSelected, currentMax = maxSelected,
    onRangeChanged = onRangeChanged, modifier = modifier, prefix = currencyPrefix(isCurrency),
    minPlaceholder = minLabel, maxPlaceholder = maxLabel,
    minInputTestTag = titleTestTag, maxInputTestTag = unitTestTag, footer = content,
)

/** Hour naming: [singleInputDefault] shows only the max field; the badges caption the slider's ends. */
@Composable
fun FilterRangeSliderComponent(
    absoluteMin: Int,
    absoluteMax: Int,
    selectedMin: Int,
    selectedMax: Int,
    singleInputDefault: Boolean = false,
    badgeMinLabel: String? = null,
    badgeMaxLabel: String? = null,
    minFieldTestTag: String? = null,
    maxFieldTestTag: String? = null,
    onRangeChanged: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) = RangeSliderWithFields(
    bounds = absoluteMin..absoluteMax, currentMin = selectedMin, currentMax = selectedMax,
    onRangeChanged = onRangeChanged, modifier = modifier, maxInputOnly = singleInputDefault,
    startCaption = badgeMinLabel, endCaption = badgeMaxLabel,
    minInputTestTag = minFieldTestTag, maxInputTestTag = maxFieldTestTag, footer = content,
)

/** Width naming: [readOnly] fields only show the values; the labels are the empty fields' texts. */
@Composable
fun FilterRangeSliderComponent(
    absoluteMin: Int,
    absoluteMax: Int,
    currentMin: Int,
    currentMax: Int,
    onRangeChanged: (Int, Int) -> Unit,
    readOnly: Boolean = false,
    minLabel: String? = null,
    maxLabel: String? = null,
    minTag: String? = null,
    maxTag: String? = null,
    modifier: Modifier = Modifier,
) = RangeSliderWithFields(
    bounds = absoluteMin..absoluteMax, currentMin = currentMin, currentMax = currentMax,
    onRangeChanged = onRangeChanged, modifier = modifier, readOnlyInputs = readOnly,
    minPlaceholder = minLabel, maxPlaceholder = maxLabel,
    minInputTestTag = minTag, maxInputTestTag = maxTag,
)

/** Engine hours naming: with [showMinMaxTextFields] false only the slider shows, captioned with the value labels. */
@Composable
fun FilterRangeSliderComponent(
    absoluteMin: Int,
    absoluteMax: Int,
    currentRangeStart: Int,
    currentRangeEnd: Int,
    showMinMaxTextFields: Boolean = true,
    minValueLabel: String? = null,
    maxValueLabel: String? = null,
    minFieldTestTag: String? = null,
    maxFieldTestTag: String? = null,
    onRangeChanged: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) = RangeSliderWithFields(
    bounds = absoluteMin..absoluteMax, currentMin = currentRangeStart, currentMax = currentRangeEnd,
    onRangeChanged = onRangeChanged, modifier = modifier, showInputs = showMinMaxTextFields,
    startCaption = minValueLabel, endCaption = maxValueLabel,
    minPlaceholder = minValueLabel, maxPlaceholder = maxValueLabel,
    minInputTestTag = minFieldTestTag, maxInputTestTag = maxFieldTestTag,
)

/** Boat length naming: [minValue]/[maxValue] are the bounds; with [showZeroAsBlank] false a value at a bound is still written out. */
@Composable
fun FilterRangeSliderComponent(
    minValue: Int,
    maxValue: Int,
    currentMin: Int,
    currentMax: Int,
    onRangeChanged: (Int, Int) -> Unit,
    minLabelPrefix: String? = null,
    maxLabelPrefix: String? = null,
    showZeroAsBlank: Boolean = true,
    minInputTestTag: String? = null,
    maxInputTestTag: String? = null,
    modifier: Modifier = Modifier,
) = RangeSliderWithFields(
    bounds = minValue..maxValue, currentMin = currentMin, currentMax = currentMax,
    onRangeChanged = onRangeChanged, modifier = modifier, blankAtBounds = showZeroAsBlank,
    minPlaceholder = minLabelPrefix, maxPlaceholder = maxLabelPrefix,
    minInputTestTag = minInputTestTag, maxInputTestTag = maxInputTestTag,
)

/** Advanced filter naming: [minValue]/[maxValue] are the bounds; [labelContent] heads the fields. */
@Composable
fun FilterRangeSliderComponent(
    minValue: Int,
    maxValue: Int,
    currentMin: Int,
    currentMax: Int,
    onValueChanged: (Int, Int) -> Unit,
    useOutlinedTextField: Boolean = true,
    labelContent: (@Composable () -> Unit)? = null,
    minFieldTestTag: String? = null,
    maxFieldTestTag: String? = null,
    modifier: Modifier = Modifier,
) = RangeSliderWithFields(
    bounds = minValue..maxValue, currentMin = currentMin, currentMax = currentMax,
    onRangeChanged = onValueChanged, modifier = modifier, outlinedInputs = useOutlinedTextField,
    labelContent = labelContent, minInputTestTag = minFieldTestTag, maxInputTestTag = maxFieldTestTag,
)

/** Trailer naming: [minLimit]/[maxLimit] are the bounds and [minValue]/[maxValue] the range; [showHeader] writes the range above the slider with [formatLabel]. */
@Composable
fun FilterRangeSliderComponent(
    minLimit: Int,
    maxLimit: Int,
    minValue: Int,
    maxValue: Int,
    onRangeChanged: (Int, Int) -> Unit,
    showHeader: Boolean = true,
    showNumericInputs: Boolean = true,
    minTestTag: String? = null,
    maxTestTag: String? = null,
    formatLabel: (Int) -> String = { it.toString() },
    modifier: Modifier = Modifier,
) = RangeSliderWithFields(
    bounds = minLimit..maxLimit, currentMin = minValue, currentMax = maxValue,
    onRangeChanged = onRangeChanged, modifier = modifier, showInputs = showNumericInputs,
    rangeLabel = if (showHeader) formatLabel else null,
    minInputTestTag = minTestTag, maxInputTestTag = maxTestTag,
)

private fun currencyPrefix(isCurrency: Boolean) = if (isCurrency) "$" else ""

/**
 * The one implementation behind the overloads above.
 *
 * @param blankAtBounds an empty field stands for an open end, so a value at its bound shows as
 *   empty (with the placeholder) when true
 * @param maxInputOnly shows just the max field (the min is then changed with the slider only)
 * @param rangeLabel when set, "min – max" written with it is shown above the slider
 * @param startCaption/endCaption small texts under the slider's two ends
 * @param infoDialogContent when set, an info icon opens a dialog with this content
 */
@Composable
private fun RangeSliderWithFields(
    bounds: IntRange,
    currentMin: Int,
    currentMax: Int,
    onRangeChanged: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    showInputs: Boolean = true,
    readOnlyInputs: Boolean = false,
    maxInputOnly: Boolean = false,
    outlinedInputs: Boolean = true,
    blankAtBounds: Boolean = true,
    prefix: String = "",
    groupDigits: Boolean = true,
    fractionDigits: Int = 0,
    minPlaceholder: String? = null,
    maxPlaceholder: String? = null,
    minInputTestTag: String? = null,
    maxInputTestTag: String? = null,
    inputSuffix: (@Composable () -> Unit)? = null,
    rangeLabel: ((Int) -> String)? = null,
    startCaption: String? = null,
    endCaption: String? = null,
    labelContent: (@Composable () -> Unit)? = null,
    infoDialogContent: (@Composable () -> Unit)? = null,
    footer: @Composable () -> Unit = {},
) {
    // An empty or reversed range would make the slider throw, so it always spans at least one.
    val low = bounds.first
    val high = maxOf(bounds.last, bounds.first + 1)
    val start = currentMin.coerceIn(low, high)
    val end = currentMax.coerceIn(low, high).coerceAtLeast(start)

    var thumbs by remember(start, end, low, high) { mutableStateOf(start.toFloat()..end.toFloat()) }
    var showInfo by remember { mutableStateOf(false) }

    fun commit(a: Int, b: Int) {
        val lo = minOf(a, b).coerceIn(low, high)
        val hi = maxOf(a, b).coerceIn(low, high)
        thumbs = lo.toFloat()..hi.toFloat()
        if (lo != start || hi != end) onRangeChanged(lo, hi)
    }

    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        if (rangeLabel != null || infoDialogContent != null) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = rangeLabel?.let {
                        "${it(thumbs.start.roundToInt())} – ${it(thumbs.endInclusive.roundToInt())}"
                    }.orEmpty(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
                if (infoDialogContent != null) {
                    IconButton(onClick = { showInfo = true }) {
                        Icon(Icons.Outlined.Info, contentDescription = null)
                    }
                }
            }
        }

        RangeSlider(
            value = thumbs,
            onValueChange = { thumbs = it },
            onValueChangeFinished = {
                commit(thumbs.start.roundToInt(), thumbs.endInclusive.roundToInt())
            },
            valueRange = low.toFloat()..high.toFloat(),
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colorScheme.onSurface,
                activeTrackColor = MaterialTheme.colorScheme.onSurface,
                inactiveTrackColor = MaterialTheme.colorScheme.outlineVariant
            )
        )

        if (startCaption != null || endCaption != null) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = startCaption.orEmpty(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.outline
                )
                Text(
                    text = endCaption.orEmpty(),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.outline
                )
            }
        }

        if (showInputs) {
            labelContent?.let {
                Box(modifier = Modifier.padding(top = 8.dp)) { it() }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val format = remember(groupDigits, fractionDigits) {
                    NumberFormat.getNumberInstance(Locale.US).apply {
                        isGroupingUsed = groupDigits
                        minimumFractionDigits = fractionDigits
                        maximumFractionDigits = fractionDigits
                    }
                }
                if (!maxInputOnly) {
                    RangeValueField(
                        value = thumbs.start.roundToInt(),
                        atBound = blankAtBounds && thumbs.start.roundToInt() <= low,
                        format = format,
                        placeholder = minPlaceholder ?: stringResource(R.string.min),
                        prefix = prefix,
                        suffix = inputSuffix,
                        readOnly = readOnlyInputs,
                        outlined = outlinedInputs,
                        testTag = minInputTestTag,
                        onConfirm = { typed -> commit(typed ?: low, thumbs.endInclusive.roundToInt()) },
                        modifier = Modifier.weight(1f)
                    )
                    HorizontalDivider(modifier = Modifier.width(16.dp))
                }
                RangeValueField(
                    value = thumbs.endInclusive.roundToInt(),
                    atBound = blankAtBounds && thumbs.endInclusive.roundToInt() >= high,
                    format = format,
                    placeholder = maxPlaceholder ?: stringResource(R.string.max),
                    prefix = prefix,
                    suffix = inputSuffix,
                    readOnly = readOnlyInputs,
                    outlined = outlinedInputs,
                    testTag = maxInputTestTag,
                    onConfirm = { typed -> commit(thumbs.start.roundToInt(), typed ?: high) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
        footer()
    }

    if (showInfo && infoDialogContent != null) {
        AlertDialog(
            onDismissRequest = { showInfo = false },
            confirmButton = {
                TextButton(onClick = { showInfo = false }) { Text(stringResource(R.string.dialog_ok)) }
            },
            text = infoDialogContent
        )
    }
}

/**
 * One number field. It shows [value] (empty at an open end) until edited; typed text keeps digits
 * only and is reported on the keyboard's Done or when focus leaves, as null when left empty.
 */
@Composable
private fun RangeValueField(
    value: Int,
    atBound: Boolean,
    format: NumberFormat,
    placeholder: String,
    prefix: String,
    suffix: (@Composable () -> Unit)?,
    readOnly: Boolean,
    outlined: Boolean,
    testTag: String?,
    onConfirm: (Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shown = if (atBound) "" else format.format(value)
    var text by remember(shown) { mutableStateOf(shown) }
    var focused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    fun confirm() {
        // Cents, when shown, are dropped: the range holds whole numbers.
        if (text != shown) onConfirm(text.substringBefore('.').filter { it.isDigit() }.take(9).toIntOrNull())
    }

    val fieldModifier = modifier
        .height(56.dp)
        .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
        .onFocusChanged { state ->
            if (focused && !state.isFocused) confirm()
            focused = state.isFocused
        }
    val onValueChange: (String) -> Unit = { typed ->
        // Keeps digits, plus the decimal point when the field shows cents.
        text = typed.filter { it.isDigit() || (it == '.' && format.maximumFractionDigits > 0) }
    }
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    // Done leaves the field, and leaving it confirms: once.
    val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    val placeholderText: @Composable () -> Unit = { Text(placeholder) }
    val prefixText: (@Composable () -> Unit)? = if (prefix.isNotEmpty()) ({ Text(prefix) }) else null

    if (outlined) {
        OutlinedTextField(
            value = text, onValueChange = onValueChange, modifier = fieldModifier,
            readOnly = readOnly, singleLine = true, placeholder = placeholderText,
            prefix = prefixText, suffix = suffix,
            keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
        )
    } else {
        TextField(
            value = text, onValueChange = onValueChange, modifier = fieldModifier,
            readOnly = readOnly, singleLine = true, placeholder = placeholderText,
            prefix = prefixText, suffix = suffix,
            keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
        )
    }
}
