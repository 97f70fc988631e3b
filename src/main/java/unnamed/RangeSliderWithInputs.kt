/*
 * Lets the user pick a minimum and maximum integer with a two-thumb range slider and two numeric
 * text fields that stay in step with each other. Dragging a thumb only moves the thumbs, snapped
 * to multiples of step. Releasing a thumb, a text field losing focus, or Done on the max field
 * goes through the local updateRange, which snaps, clamps and orders both ends and then rewrites
 * the shared state for values, texts and slider position. That state is restored on recreation and
 * reset from initialMin and initialMax whenever resetKey or those inputs change. A change is
 * reported through onFiltersSliderApplied only after the first composition, and only when
 * updateRangeFilterInVehicleSearchQuery returns a non-null result.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.compose.Secondary as secondary
import com.OBRERIO.traderonline.ui.search.CustomOutlinedTextFieldWithTopTextAndUnit
import com.OBRERIO.traderonline.ui.search.GeneralFilterType
import com.OBRERIO.traderonline.ui.search.updateRangeFilterInVehicleSearchQuery
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle
import com.OBRERIO.traderonline.util.compose.styles.subtitle1TextStyle

import kotlin.math.roundToInt

/**
 * An end that sits on a bound of valueRange is shown as an empty field, so the field's hint
 * appears instead of a number. In the preview, initialMax 100000 with range 0..100000 gives an
 * empty max field, while initialMin 50000 shows "50000".
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun RangeSliderWithInputs(
    idMin: String,
    idMax: String,
    modifier: Modifier = Modifier,
    label: String,
    initialMin: Int,
    initialMax: Int,
    valueRange: IntRange,
    step: Int,
    unit: String,
    type: GeneralFilterType,
    currentSearchQuery: VehicleSearchQuery,
    textMaxLabel: String? = null,
    isSubtitle: Boolean = false,
    resetKey: String,
    onFiltersSliderApplied: ((min: Int, max: Int) -> Unit)? = null
    ) {
    // The committed ends; the text fields and slider are rebuilt from these after every commit.
    val minValue = rememberSaveable { mutableStateOf(initialMin) }
    val maxValue = rememberSaveable { mutableStateOf(initialMax) }
    // Uses the same empty-at-bound rule as asMinInputText below, so the first frame matches later
    // commits.
    val minText = rememberSaveable { mutableStateOf(if (initialMin <= valueRange.first) "" else initialMin.toString()) }
    val maxText = rememberSaveable { mutableStateOf(if (initialMax >= valueRange.last) "" else initialMax.toString()) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val minFocusRequester = remember { FocusRequester() }
    val maxFocusRequester = remember { FocusRequester() }

    // Keyed on resetKey, so a new key discards the saved thumb positions and recomputes them from
    // the initial values.
    val sliderPosition = rememberSaveable(resetKey) {
        // Clamps both inputs and orders them, so swapped inputs still give a valid slider range.
        // For example, min 80 and max 20 give low 20 and high 80.
        val low = initialMin.coerceIn(valueRange).coerceAtMost(initialMax.coerceIn(valueRange))
        val high = initialMax.coerceIn(valueRange).coerceAtLeast(initialMin.coerceIn(valueRange))
        mutableStateOf(listOf(low.toFloat(), high.toFloat()))
    }

    // Sincronizar estado cuando cambie resetKey o los valores iniciales
    LaunchedEffect(resetKey, initialMin, initialMax) {
        // Writes state directly instead of calling updateRange, so a reset never triggers
        // updateRangeFilterInVehicleSearchQuery or the callback.
        val clampedMin = initialMin.coerceIn(valueRange)
        val clampedMax = initialMax.coerceIn(valueRange)
        val low = minOf(clampedMin, clampedMax)
        val high = maxOf(clampedMin, clampedMax)
        minValue.value = low
        maxValue.value = high
        minText.value = if (low <= valueRange.first) "" else low.toString()
        maxText.value = if (high >= valueRange.last) "" else high.toString()
        sliderPosition.value = listOf(low.toFloat(), high.toFloat())
    }

    // Evitar aplicar cambios durante la inicialización
    val hasInitialized = remember { mutableStateOf(false) }
    // Runs after the first composition, so commits before this point only update local state.
    LaunchedEffect(Unit) {
        hasInitialized.value = true
    }

    // Each thumb gets its own source so that a drag on either thumb can be observed below.
    val minInteractionSource = remember { MutableInteractionSource() }
    val maxInteractionSource = remember { MutableInteractionSource() }
    LaunchedEffect(minInteractionSource) {
        minInteractionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Start) {
                // Ends any text editing and hides the keyboard as soon as a thumb drag starts.
                focusManager.clearFocus(force = true)
                keyboardController?.hide()
            }
        }
    }
    LaunchedEffect(maxInteractionSource) {
        maxInteractionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Start) {
                focusManager.clearFocus(force = true)
                keyboardController?.hide()
            }
        }
    }

    // Exposing test tags as resource ids lets UI tests find the slider and fields by id.
    Column(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .padding(vertical = 16.dp, horizontal = 0.dp)
    ) {
        Text(
            modifier = Modifier
                .padding(bottom = 16.dp, top = 0.dp, end = 0.dp, start = 0.dp)
                .fillMaxWidth(),
            text = label, style = if (isSubtitle) subtitle1TextStyle.copy(color = secondary, lineHeight = 20.sp, fontWeight = FontWeight.W600) else heading2TextStyle.copy(color = secondary, lineHeight = 28.sp)
        )

        // Rounds to the nearest multiple of step, counted from zero rather than from
        // valueRange.first. With step 10000, an input of 23456 gives 2.3456, which rounds to 2, so
        // the result is 20000.
        fun applyStep(value: Int): Int {
            return (value.toFloat() / step).roundToInt() * step
        }

        // Converts an end value to its field text, returning an empty string at or beyond the
        // matching bound.
        fun Int.asMinInputText(): String = if (this <= valueRange.first) "" else this.toString()
        fun Int.asMaxInputText(): String = if (this >= valueRange.last) "" else this.toString()

        // Same rounding as applyStep, but it also clamps the result into valueRange and returns a
        // float for the slider.
        fun snapToStep(value: Float): Float {
            return ((value / step).roundToInt() * step).coerceIn(valueRange.first, valueRange.last).toFloat()
        }

        // Single commit path for every input source; it always leaves values, texts and thumbs
        // consistent with each other.
        fun updateRange(newMin: Int, newMax: Int) {
            // Clamping after snapping keeps a rounded value inside the range. With range 0..95 and
            // step 10, an input of 95 snaps to 100 and is clamped back to 95.
            val snappedMinRaw = applyStep(newMin).coerceIn(valueRange)
            val snappedMaxRaw = applyStep(newMax).coerceIn(valueRange)
            // A typed minimum above the maximum is swapped rather than rejected. For example,
            // typing 90 with max 40 commits 40..90.
            val finalMin = minOf(snappedMinRaw, snappedMaxRaw)
            val finalMax = maxOf(snappedMinRaw, snappedMaxRaw)

            minValue.value = finalMin
            maxValue.value = finalMax

            minText.value = finalMin.asMinInputText()
            maxText.value = finalMax.asMaxInputText()

            sliderPosition.value = listOf(finalMin.toFloat(), finalMax.toFloat())

            // Skips reporting during the first composition so that restored or initial values are
            // not applied as user changes.
            if (hasInitialized.value) {
                val changed = updateRangeFilterInVehicleSearchQuery(currentSearchQuery, type, finalMin, finalMax)
                if (changed != null) {
                    onFiltersSliderApplied?.invoke(finalMin, finalMax)
                }
            }
        }

        // Range Slider
        RangeSlider(
            value = sliderPosition.value[0]..sliderPosition.value[1],
            modifier = Modifier.semantics { testTagsAsResourceId = true }.testTag(stringResource(R.string.range_slider, type.name.lowercase())),
            onValueChange = { newRange ->
                val newMinValue = snapToStep(newRange.start)
                val newMaxValue = snapToStep(newRange.endInclusive)
                sliderPosition.value = listOf(newMinValue, newMaxValue)
            },
            onValueChangeFinished = {
                if (hasInitialized.value) {
                    // The thumb positions were already snapped in onValueChange, so converting
                    // them to Int here does not change their value.
                    updateRange(sliderPosition.value[0].toInt(), sliderPosition.value[1].toInt())
                }
            },
            valueRange = valueRange.first.toFloat()..valueRange.last.toFloat(),
            startInteractionSource = minInteractionSource,
            endInteractionSource = maxInteractionSource,
            colors = SliderDefaults.colors(
                thumbColor = colorResource(R.color.primary),
                activeTrackColor = colorResource(R.color.primary),
                inactiveTrackColor = colorResource(R.color.border_low)
            )
        )

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomOutlinedTextFieldWithTopTextAndUnit(
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(minFocusRequester),
                id = idMin,
                label = stringResource(R.string.minimum),
                value = minText.value,
                unit = unit,
                onValueChange = {
                    if (it.isEmpty() || it.all { c -> c.isDigit() }) {
                        // Any edit that contains a non-digit is dropped, leaving the previous text
                        // unchanged. A value is only committed when focus leaves the field.
                        minText.value = it
                    }
                },
                hint = stringResource(R.string.min),
                onDone = {
                    maxFocusRequester.requestFocus()
                },
                currentFocusRequester = minFocusRequester,
                onFocusChanged = {
                    if (!it) {
                        // An empty min field parses to null and commits valueRange.first, while
                        // the max end keeps its current value.
                        val typed = minText.value.toIntOrNull()
                        if (typed == null) {
                            // If empty on focus loss, preserve other side
                            updateRange(valueRange.first, maxValue.value)
                        } else {
                            updateRange(typed, maxValue.value)
                        }
                    }
                },
                imeAction = ImeAction.Next
            )
            Box(
                modifier = Modifier
                    .width(18.dp)
                    .height(1.dp)
                    .background(colorResource(R.color.border_high))
            )
            CustomOutlinedTextFieldWithTopTextAndUnit(
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(maxFocusRequester),
                id = idMax,
                label = stringResource(R.string.maximum),
                value = maxText.value,
                unit = unit,
                onValueChange = {
                    if (it.isEmpty() || it.all { c -> c.isDigit() }) {
                        // Only digits or an empty string are kept as max text.
                        maxText.value = it
                    } else if (textMaxLabel != null && it.equals(textMaxLabel, ignoreCase = true)) {
                        // Typing the textMaxLabel word, in any letter case, clears the field,
                        // which means no upper limit; it commits valueRange.last on the next focus
                        // loss.
                        maxText.value = ""
                    }
                },
                hint = stringResource(R.string.max),
                onDone = {
                    val typed = maxText.value.toIntOrNull()
                    updateRange(minValue.value, typed ?: valueRange.last)
                    focusManager.clearFocus()
                },
                currentFocusRequester = maxFocusRequester,
                onFocusChanged = {
                    if (!it) {
                        // Mirrors the min field: the typed max is committed against the current
                        // committed minimum.
                        val typed = maxText.value.toIntOrNull()
                        if (typed == null) {
                            // An empty max field commits the top of the range.
                            updateRange(minValue.value, valueRange.last)
                        } else {
                            updateRange(minValue.value, typed)
                        }
                    }
                },
                imeAction = ImeAction.Done
            )
        }
    }
}

@Preview
@Composable
fun RangeSliderWithInputs_Preview() {
    // Preview with step 10000 over 0..100000, so the thumbs snap in 10000 increments; it starts at
    // 50000 and an empty max field.
    RangeSliderWithInputs(
        idMin = "",
        idMax = "",
        label = "Used Hours",
        initialMin = 50000,
        initialMax = 100000,
        valueRange = 0..100000,
        step = 10000,
        unit = "ft",
        type = GeneralFilterType.HOURS,
        currentSearchQuery = VehicleSearchQuery(),
        textMaxLabel = "Max",
        isSubtitle = true,
        resetKey = "",
        onFiltersSliderApplied = { _, _ -> }
    )
}
