package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Engine size range section component displaying engine size range selector
 *
 * @param minEngineSize Current minimum engine size value
 * @param maxEngineSize Current maximum engine size value
 * @param onEngineSizeRangeChanged Callback invoked when engine size range changes
 * @param modifier Modifier to apply to the component
 * @param style Style configuration for the component
 * @param absoluteMin Lowest selectable engine size
 * @param absoluteMax Highest selectable engine size
 */
@Composable
fun EngineSizeRangeSection(
    minEngineSize: Int,
    maxEngineSize: Int,
    onEngineSizeRangeChanged: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    style: EngineSizeRangeSectionStyle = EngineSizeRangeSectionStyle(),
    absoluteMin: Int = 0,
    absoluteMax: Int = 10000
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FilterSectionHeaderComponent(
            title = stringResource(R.string.engine_size)
        )

        // Labels are resolved here because stringResource is a composable call and cannot run
        // inside the slider's callbacks.
        val currentMinText = stringResource(R.string.search_filter_price_input_min)
        val currentMaxText = stringResource(R.string.enginesize_text_max)

        // Stable callback reference, recreated only when the callback changes
        val rangeChangeCallback = remember(onEngineSizeRangeChanged) {
            { lower: Int, upper: Int -> onEngineSizeRangeChanged(lower, upper) }
        }

        // Only the current selection is passed in, with no state held here, so the caller must
        // feed the values from onEngineSizeRangeChanged back in as minEngineSize and
        // maxEngineSize. absoluteMin and absoluteMax bound the selectable range. The currency
        // symbol is off because engine size is not a price.
        FilterRangeSliderComponent(
            absoluteMinimum = absoluteMin,
            absoluteMaximum = absoluteMax,
            minimum = minEngineSize,
            maximum = maxEngineSize,
            onRangeChanged = rangeChangeCallback,
            showCurrencySymbol = false,
            currentMinText = currentMinText,
            currentMaxText = currentMaxText,
            minInputTestTag = "engine_size_min_input",
            maxInputTestTag = "engine_size_max_input",
        ) {
        }
    }
}

@Preview
@Composable
private fun EngineSizeRangeSectionPreview() {
    TraderTheme {
        // The selection spans the full default 0 to 10000 range.
        EngineSizeRangeSection(
            minEngineSize = 0,
            maxEngineSize = 10000,
            onEngineSizeRangeChanged = { _, _ -> },
        )
    }
}
