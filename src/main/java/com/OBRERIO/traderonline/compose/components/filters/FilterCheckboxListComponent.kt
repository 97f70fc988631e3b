package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.ui.search.FilterOption

/**
 * A multi-choice list: one row per option with its count and a checkbox. The list holds no state;
 * a tap on the row or the box reports the option's position and the caller passes updated
 * [options] back in. With [testTag] the list gets that tag and each row "<testTag>_<index>".
 */
@Composable
fun FilterCheckboxListComponent(
    options: List<FilterOption>,
    onOptionToggled: (Int) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
    ) {
        options.forEachIndexed { index, option ->
            val text = if (option.count > 0) "${option.label} (${option.count})" else option.label
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOptionToggled(index) }
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .then(if (testTag != null) Modifier.testTag("${testTag}_$index") else Modifier),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Checkbox(
                    checked = option.isSelected,
                    onCheckedChange = { onOptionToggled(index) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colorScheme.onSurface,
                        uncheckedColor = MaterialTheme.colorScheme.outline,
                        checkmarkColor = MaterialTheme.colorScheme.surface
                    )
                )
            }
        }
    }
}
