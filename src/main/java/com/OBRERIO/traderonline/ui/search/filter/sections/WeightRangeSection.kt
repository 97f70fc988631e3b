/*
 * Shows a weight filter section made of a header and a range slider, both labeled from string
 * resources. The current selection comes in through the parameters, and the slider's changes go
 * out through the callback, so the caller owns the range state. A preview renders the section with
 * sample values.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Only minWeight and maxWeight are passed as the current range. absoluteMin and absoluteMax, 0 to
 * 100,000 by default, bound the slider.
 */
@Composable
fun WeightRangeSection(
    minWeight: Int,
    maxWeight: Int,
    onWeightRangeChanged: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    style: WeightRangeSectionStyle = WeightRangeSectionStyle(),
    absoluteMin: Int = 0,
    absoluteMax: Int = 100_000,
) {
    Column(modifier) {
        FilterSectionHeaderComponent(title = stringResource(R.string.weight))
        // The same weight_text_max string feeds both max-label parameters. The test tags let UI
        // tests find the two inputs.
        FilterRangeSliderComponent(
            absoluteMin = absoluteMin,
            absoluteMax = absoluteMax,
            rangeStart = minWeight,
            rangeEnd = maxWeight,
            onRangeChanged = onWeightRangeChanged,
            isCurrency = false,
            maxSliderLabel = stringResource(R.string.weight_text_max),
            maxLabelOverride = stringResource(R.string.weight_text_max),
            inputMinTestTag = "weight_min_input",
            inputMaxTestTag = "weight_max_input",
            inputSuffix = { Text(text = "lbs") },
        )
    }
}

/**
 * The callback ignores changes, so the preview stays at 0 to 2787.
 */
@Preview(showBackground = true)
@Composable
private fun WeightRangeSectionPreview() {
    TraderTheme {
        Surface {
            WeightRangeSection(
                minWeight = 0,
                maxWeight = 2787,
                onWeightRangeChanged = { _, _ -> },
            )
        }
    }
}
