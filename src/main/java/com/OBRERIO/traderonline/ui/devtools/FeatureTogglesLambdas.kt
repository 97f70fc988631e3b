package com.OBRERIO.traderonline.ui.devtools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.util.compose.textPrimary

/** The whole screen, as the activity and the preview show it. */
internal fun featureTogglesPreviewLambda(): @Composable () -> Unit = {
    FeatureTogglesScreen()
}

/** A row's label: "Feature", taking the row's free width. */
internal fun featureTogglesRowLabelLambda(): @Composable RowScope.() -> Unit = {
    Text(
        text = "Feature",
        color = textPrimary,
        style = MaterialTheme.typography.labelLarge,
        modifier = Modifier.weight(1f),
    )
}

/** A row's action column heading: "On". */
internal fun featureTogglesRowActionLambda(): @Composable RowScope.() -> Unit = {
    Text(
        text = "On",
        color = textPrimary,
        style = MaterialTheme.typography.labelLarge,
        modifier = Modifier.padding(start = 8.dp),
    )
}
