package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterNumberSelectorComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Slide Outs filter section component with number selector.
 * 
 * Features:
 * - Number selector for slide-out count
 * - Section header
 * 
 * @param selectedIndex Currently selected slide-out count index
 * @param onSlideOutsSelected Callback when slide-out option is selected
 * @param modifier Modifier for the section
 * @param style Styling configuration
 */
@Composable
fun SlideOutsFilterSection(
    selectedIndex: Int?,
    onSlideOutsSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    style: SlideOutsFilterSectionStyle = SlideOutsFilterSectionStyle()
) {
    val context = LocalContext.current
    // The option count comes from an integer resource, so it can differ per configuration without
    // code changes. A negative value yields an empty range and no options.
    val numberOfOptions = context.resources.getInteger(R.integer.number_of_slideout_options)

    // Options "0", "1+", "2+", ... up to the configured count
    val slideOutOptions = (0..numberOfOptions).map {
        // The range is inclusive: a resource value of 3 gives "0", "1+", "2+", "3+". The list
        // position therefore equals the minimum slide-out count it stands for.
        if (it == 0) "0" else "$it+"
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section header
        FilterSectionHeaderComponent(
            title = stringResource(R.string.slide_outs)
        )

        // Number selector
        FilterNumberSelectorComponent(
            options = slideOutOptions,
            selectedIndex = selectedIndex,
            onOptionSelected = onSlideOutsSelected,
            testTag = "slideouts"
        )
    }
}

/**
 * Preview function for SlideOutsFilterSection.
 */
@Preview(showBackground = true)
@Composable
private fun SlideOutsFilterSectionPreview() {
    TraderTheme {
        // With at least two configured options, index 2 selects "2+".
        SlideOutsFilterSection(
            selectedIndex = 2,
            onSlideOutsSelected = { /* Preview only */ }
        )
    }
}
