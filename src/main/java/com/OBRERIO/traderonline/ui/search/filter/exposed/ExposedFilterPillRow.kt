/*
 * Draws the search results filter bar as a horizontally scrolling row of 40dp chips, always in the
 * same order: a "filter and sort" chip, one chip for each entry in pills, and a round tune-icon
 * button. The first and last controls both call onFiltersClick, and both turn black when
 * numberOfFilters is above zero. Each exposed chip reports only its ExposedFilterType through
 * onPillClick. Each chip's text comes from smartLabel, which summarises the current selection and
 * falls back to baseLabel whenever there is nothing usable to show. When the row is composed, it
 * first clears keyboard focus.
 */
package com.OBRERIO.traderonline.ui.search.filter.exposed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.util.compose.clickableNoIndication

import java.text.NumberFormat
import java.util.Locale

/**
 * Gives the fixed, localized name for each filter type; VEHICLE_TYPE joins two resources with a
 * space. Because this is an exhaustive when expression over the enum, adding a new
 * ExposedFilterType will not compile until it gets a branch here and in smartLabel.
 */
@Composable
private fun ExposedFilterType.baseLabel(): String = when (this) {
    ExposedFilterType.VEHICLE_TYPE -> "${stringResource(R.string.vehicle_singular)} ${stringResource(R.string.type)}"
    ExposedFilterType.MAKE -> stringResource(R.string.makes)
    ExposedFilterType.MODEL -> stringResource(R.string.models)
    ExposedFilterType.PRICE -> stringResource(R.string.filter_price)
    ExposedFilterType.YEAR -> stringResource(R.string.year)
    ExposedFilterType.LENGTH -> stringResource(R.string.length)
    ExposedFilterType.CONDITION -> stringResource(R.string.condition)
    ExposedFilterType.SELLER_TYPE -> stringResource(R.string.seller_type)
    ExposedFilterType.FUEL_TYPE -> stringResource(R.string.fuel_type)
}

/**
 * Builds the chip text from the current selection, and returns the base label whenever the filter
 * is inactive or the active state carries no usable data.
 */
@Composable
private fun ExposedFilterPillState.smartLabel(): String {
    val base = type.baseLabel()
    if (!isActive) return base

    return when (type) {
        // For the multi-select types, one selection shows its name and two or more show a count,
        // so three makes gives "3 " followed by the makes string; a count of zero or less falls
        // back to base.
        ExposedFilterType.VEHICLE_TYPE -> when {
            selectionCount == 1 -> firstSelectedName ?: base
            selectionCount > 1 -> "$selectionCount ${stringResource(R.string.vehicle_singular)} ${stringResource(R.string.types)}"
            else -> base
        }

        ExposedFilterType.MAKE -> when {
            selectionCount == 1 -> firstSelectedName ?: base
            selectionCount > 1 -> "$selectionCount ${stringResource(R.string.makes)}"
            else -> base
        }

        ExposedFilterType.MODEL -> when {
            selectionCount == 1 -> firstSelectedName ?: base
            selectionCount > 1 -> "$selectionCount ${stringResource(R.string.models)}"
            else -> base
        }

        // Prices are parsed as Long, so a blank, non-numeric or decimal value such as "1500.50"
        // becomes null and is treated as absent; a bad min with a good max therefore shows the
        // max-only form.
        ExposedFilterType.PRICE -> {
            val min = minValue?.toLongOrNull()
            val max = maxValue?.toLongOrNull()
            when {
                // For example, min "5000" and max "20000" give "$5,000 - $20,000".
                min != null && max != null -> "${min.formatPrice()} - ${max.formatPrice()}"
                min != null -> "${min.formatPrice()} ${stringResource(R.string.min).lowercase()}"
                max != null -> "${max.formatPrice()} ${stringResource(R.string.max).lowercase()}"
                else -> base
            }
        }

        // Unlike price, year values are shown as the raw strings, without parsing, and only blank
        // or null values are skipped; min "2015" alone gives "2015 " followed by the and_after
        // string.
        ExposedFilterType.YEAR -> when {
            !minValue.isNullOrBlank() && !maxValue.isNullOrBlank() -> "$minValue - $maxValue"
            !minValue.isNullOrBlank() -> "$minValue ${stringResource(R.string.and_after)}"
            !maxValue.isNullOrBlank() -> "$maxValue ${stringResource(R.string.and_before)}"
            else -> base
        }

        // Length has no spaces around the hyphen and puts a period after the unit, so min "20" and
        // max "30" give "20-30 " followed by the ft string and ".".
        ExposedFilterType.LENGTH -> {
            val unit = stringResource(R.string.ft)
            when {
                !minValue.isNullOrBlank() && !maxValue.isNullOrBlank() ->
                    "$minValue-$maxValue $unit."

                !minValue.isNullOrBlank() ->
                    "$minValue $unit. ${stringResource(R.string.min).lowercase()}"

                !maxValue.isNullOrBlank() ->
                    "$maxValue $unit. ${stringResource(R.string.max).lowercase()}"

                else -> base
            }
        }

        // These types show only the first selected name, whatever selectionCount is.
        ExposedFilterType.CONDITION,
        ExposedFilterType.SELLER_TYPE,
        ExposedFilterType.FUEL_TYPE -> firstSelectedName ?: base
    }
}

/**
 * Formats a price as US dollars with no decimals, so 25000 becomes "$25,000"; a new formatter is
 * created on each call.
 */
private fun Long.formatPrice(): String {
    val nf = NumberFormat.getCurrencyInstance(Locale.US)
    nf.maximumFractionDigits = 0
    return nf.format(this)
}

/**
 * The pills are drawn in list order between the two fixed controls; with an empty list, only those
 * two controls appear.
 */
@Composable
fun ExposedFilterPillRow(
    pills: List<ExposedFilterPillState>,
    numberOfFilters: Int,
    onFiltersClick: () -> Unit,
    onPillClick: (ExposedFilterType) -> Unit,
    modifier: Modifier = Modifier
) {


    val focusManager = LocalFocusManager.current
    // Drop focus from any text field once the row is first shown
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once each time the row enters composition and
        // not on recomposition; force = true clears focus even from a node that would otherwise
        // keep it.
        focusManager.clearFocus(force = true)

    }
    // horizontalScroll lets the chips run past the screen width instead of being squeezed to fit.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FiltersPill(
            numberOfFilters = numberOfFilters,
            onClick = onFiltersClick
        )

        // The click lambda captures only pill.type, so the caller has to look up any state it
        // needs for that type.
        pills.forEach { pill ->
            ExposedFilterPill(
                state = pill,
                onClick = { onPillClick(pill.type) }
            )
        }

        // This button uses the same positive-count rule as FiltersPill, so the two controls always
        // highlight together.
        FilterIconPill(
            isActive = numberOfFilters > 0,
            onClick = onFiltersClick
        )
    }
}

/**
 * Adds the count in parentheses only when it is positive, so 3 gives the filter_and_sort text
 * followed by " (3)"; zero or a negative count shows the plain text in the unselected style. The
 * test tag lets UI tests find this chip.
 */
@Composable
private fun FiltersPill(
    numberOfFilters: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isActive = numberOfFilters > 0
    val label = when {
        isActive -> "${stringResource(R.string.filter_and_sort_text)} ($numberOfFilters)"
        else -> stringResource(R.string.filter_and_sort_text)
    }
    FilterChip(
        selected = isActive,
        onClick = onClick,
        label = { Text(label) },
        modifier = modifier
            .height(40.dp)
            .testTag("srp_filter_and_sort_button"),
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null
            )
        },
        shape = CircleShape,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            labelColor = MaterialTheme.colorScheme.onSurface,
            iconColor = MaterialTheme.colorScheme.onSurface,
            selectedContainerColor = Color.Black,
            selectedLabelColor = Color.White,
            selectedTrailingIconColor = Color.White
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = isActive,
            borderColor = MaterialTheme.colorScheme.outlineVariant,
            selectedBorderColor = Color.Black
        )
    )
}

/**
 * Uses the same colors and border as FiltersPill, but takes its selected state and its text from
 * the pill state and has no test tag.
 */
@Composable
private fun ExposedFilterPill(
    state: ExposedFilterPillState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    val isActive = state.isActive
    FilterChip(
        selected = isActive,
        onClick = onClick,
        label = { Text(state.smartLabel()) },
        modifier = modifier.height(40.dp),
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null
            )
        },
        shape = CircleShape,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            labelColor = MaterialTheme.colorScheme.onSurface,
            iconColor = MaterialTheme.colorScheme.onSurface,
            selectedContainerColor = Color.Black,
            selectedLabelColor = Color.White,
            selectedLeadingIconColor = Color.White,
            selectedTrailingIconColor = Color.White
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = state.isActive,
            borderColor = MaterialTheme.colorScheme.outlineVariant,
            selectedBorderColor = Color.Black
        )
    )
}


/**
 * Draws by hand the same black-when-active look that the chips get from FilterChip, as a 40dp
 * circle holding an 18dp icon.
 */
@Composable
private fun FilterIconPill(
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val backgroundColor = if (isActive) Color.Black else MaterialTheme.colorScheme.surface
    val contentColor = if (isActive) Color.White else MaterialTheme.colorScheme.onSurface
    val borderColor = if (isActive) Color.Black else MaterialTheme.colorScheme.outlineVariant

    // The border comes before clip and background, so the outline is drawn on the full circle and
    // the fill stays inside it.
    Box(
        modifier = modifier
            .size(40.dp)
            .border(width = 1.dp, borderColor, CircleShape)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickableNoIndication { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Outlined.Tune,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = contentColor
        )
    }
}

/**
 * With no pills and zero filters, the preview shows only the two inactive filter controls.
 */
@Preview
@Composable
private fun ExposedFilterPillRowPreview() {
    TraderTheme {
        ExposedFilterPillRow(
            pills = emptyList(),
            numberOfFilters = 0,
            onFiltersClick = {},
            onPillClick = {}
        )
    }
}
