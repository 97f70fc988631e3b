/*
 * Renders a stateless vehicle-attribute filter section: a localized header, then a make row that
 * is always shown, and model and trim rows that appear only when their flags are set. Each row
 * displays the name the caller passes in and forwards taps to that row's callback, so the caller
 * owns the current selection and which rows are visible.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterAttributeRowComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme

/**
 * AttributesFilterSection composable
 * Vehicle attribute rows (Make/Model/Trim).
 */
@Composable
fun AttributesFilterSection(
    makeName: String = "Make",
    modelName: String = "Model",
    trimName: String = "Trim",
    onMakesClick: () -> Unit = {},
    onModelsClick: () -> Unit = {},
    onTrimsClick: () -> Unit = {},
    showModels: Boolean = true,
    showTrims: Boolean = true,
    modifier: Modifier = Modifier,
    style: AttributesFilterSectionStyle = AttributesFilterSectionStyle(),
) {
    // The caller's modifier applies only to this outer Column; the inner rows build their own
    // Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is composed before any row, so it still shows when only the make row is
        // visible.
        FilterSectionHeaderComponent(
            title = stringResource(id = R.string.vehicle_attributes)
        )

        // Makes row — always shown
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the make row sits inside a fillMaxWidth Row; the model and trim rows go
            // straight into the Column. UI tests can find each row by its testTag.
            FilterAttributeRowComponent(
                title = stringResource(id = R.string.makesTitleText),
                value = makeName,
                onClick = onMakesClick,
                testTag = "makes_row",
            )
        }

        // Models row — shown when showModels is set
        if (showModels) {
            // With showModels false this row is never composed, so onModelsClick cannot fire;
            // showModels=false and showTrims=true give header, make row, trim row.
            FilterAttributeRowComponent(
                title = stringResource(id = R.string.modelsTitleText),
                value = modelName,
                onClick = onModelsClick,
                testTag = "models_row",
            )
        }

        // Trims row — shown when showTrims is set
        if (showTrims) {
            // This check does not depend on showModels, so the trim row can show without the model
            // row.
            FilterAttributeRowComponent(
                title = stringResource(id = R.string.trimsTitleText),
                value = trimName,
                onClick = onTrimsClick,
                testTag = "trims_row",
            )
        }
    }
}

/**
 * AttributesFilterSection preview with default parameters
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun AttributesFilterSectionPreview() {
    TraderTheme {
        // With no arguments, the rows read "Make", "Model" and "Trim", and taps do nothing.
        AttributesFilterSection()
    }
}
