package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterDropdownSelectorComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent

/** The year choice that leaves that end of the range open. */
const val ANY_YEAR = "Any"

/**
 * Year range: a "from" and a "to" dropdown over [ANY_YEAR] followed by [years]. A year missing
 * from [years] shows as [ANY_YEAR]. The choice is reported as the two texts, e.g. ("2015", "Any").
 * Choosing a "from" year after the "to" year swaps them.
 */
@Composable
fun YearRangeSection(
    fromYear: String,
    toYear: String,
    years: List<String>,
    onRangeChange: (from: String, to: String) -> Unit,
    modifier: Modifier = Modifier,
    showTitle: Boolean = true,
) {
    val choices = listOf(ANY_YEAR) + years
    val fromIndex = choices.indexOf(fromYear).coerceAtLeast(0)
    val toIndex = choices.indexOf(toYear).coerceAtLeast(0)

    fun report(from: String, to: String) {
        val a = from.toIntOrNull()
        val b = to.toIntOrNull()
        if (a != null && b != null && a > b) onRangeChange(to, from) else onRangeChange(from, to)
    }

    Column(modifier = modifier.fillMaxWidth()) {
        if (showTitle) {
            FilterSectionHeaderComponent(title = stringResource(R.string.year))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FilterDropdownSelectorComponent(
                items = choices,
                selectedIndex = fromIndex,
                onIndexSelected = { index -> report(choices[index], choices[toIndex]) },
                modifier = Modifier.weight(1f),
                testId = "year_min_dropdown",
                label = stringResource(R.string.min),
            )
            FilterDropdownSelectorComponent(
                items = choices,
                selectedIndex = toIndex,
                onIndexSelected = { index -> report(choices[fromIndex], choices[index]) },
                modifier = Modifier.weight(1f),
                testId = "year_max_dropdown",
                label = stringResource(R.string.max),
            )
        }
    }
}

/**
 * The year range as the main filter screen uses it: the choice is reported as positions in
 * [availableYears], -1 standing for [ANY_YEAR].
 */
@Composable
fun YearRangeSection(
    minYearString: String,
    maxYearString: String,
    availableYears: List<String>,
    onRangeSelected: (minIndex: Int, maxIndex: Int) -> Unit,
) = YearRangeSection(
    fromYear = minYearString,
    toYear = maxYearString,
    years = availableYears,
    onRangeChange = { from, to -> onRangeSelected(availableYears.indexOf(from), availableYears.indexOf(to)) },
)
