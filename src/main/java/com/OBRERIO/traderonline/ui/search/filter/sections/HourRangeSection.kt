package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * Composant de filtre pour sélectionner une plage d'heures d'utilisation.
 *
 * Délègue le rendu au composant FilterRangeSliderComponent.
 *
 * @param minHour Heure minimum actuelle
 * @param maxHour Heure maximum actuelle
 * @param onHourRangeChanged Callback quand la plage change
 * @param modifier Modifier optionnel
 * @param style Style personnalisable
 * @param absoluteMin Borne minimale du slider
 * @param absoluteMax Borne maximale du slider
 */
@Composable
fun HourRangeSection(
    minHour: Int,
    maxHour: Int,
    onHourRangeChanged: (minHour: Int, maxHour: Int) -> Unit,
    modifier: Modifier = Modifier,
    style: HourRangeSectionStyle = HourRangeSectionStyle(),
    absoluteMin: Int = 0,
    absoluteMax: Int = 100_000
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FilterSectionHeaderComponent(
            title = stringResource(R.string.hour)
        )

        // The forwarding lambda is remembered with onHourRangeChanged as key, so the slider
        // receives the same instance across recompositions and a new one only when the caller
        // passes a different callback. Values go through unchanged: nothing here clamps minHour
        // and maxHour to absoluteMin..absoluteMax or keeps them ordered.
        FilterRangeSliderComponent(
            absoluteMin = absoluteMin,
            absoluteMax = absoluteMax,
            selectedMin = minHour,
            selectedMax = maxHour,
            singleInputDefault = false,
            // Both badges use the "max" label text
            badgeMinLabel = stringResource(R.string.hour_text_max),
            badgeMaxLabel = stringResource(R.string.hour_text_max),
            minFieldTestTag = "hour_min_input",
            maxFieldTestTag = "hour_max_input",
            onRangeChanged = remember(onHourRangeChanged) {
                { min: Int, max: Int -> onHourRangeChanged(min, max) }
            },
        ) {
        }
    }
}

/**
 * Aperçus
 */

@Composable
private fun HourRangeSectionPreview() {
    TraderTheme {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // Selection starting at the lower bound, using the default 0..100000 limits.
            HourRangeSection(
                minHour = 0,
                maxHour = 25000,
                onHourRangeChanged = { _, _ -> }
            )

            // Separates the two previews.
            Spacer(modifier = Modifier.height(32.dp))

            // Selection away from both bounds, 5000..50000, to show two handles inside the track.
            HourRangeSection(
                minHour = 5000,
                maxHour = 50000,
                onHourRangeChanged = { _, _ -> }
            )
        }
    }
}
