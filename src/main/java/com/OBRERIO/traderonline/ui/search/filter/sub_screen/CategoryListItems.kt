package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.ui.search.filter.CategoryFilterOption

/**
 * The category list's rows: headers as group titles, the other options as check rows. Toggles
 * report the option's position in [categoryOptions], headers counted.
 */
internal fun LazyListScope.CategoryList(
    categoryOptions: List<CategoryFilterOption>,
    onCategoryToggled: (Int) -> Unit,
) {
    itemsIndexed(
        items = categoryOptions,
        key = { index, option -> "category_${if (option.isHeader) "header" else "item"}_${index}_${option.id}" },
        contentType = { _, option -> if (option.isHeader) "header" else "item" }
    ) { index, option ->
        if (option.isHeader) {
            CategorySubScreenGroupHeader(name = option.name)
        } else {
            CategorySubScreenItem(option = option, onClick = { onCategoryToggled(index) })
        }
    }
}

/**
 * The "Selected" block above the list: the chosen options, each untickable here. A toggle reports
 * the option's position in [allOptions], as the list below does.
 */
@Composable
internal fun SelectedOptions(
    title: String,
    selectedOptions: List<CategoryFilterOption>,
    allOptions: List<CategoryFilterOption>,
    onOptionToggled: (Int) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        CategorySubScreenGroupHeader(name = title)
        selectedOptions.forEach { option ->
            val index = allOptions.indexOf(option)
            CategorySubScreenItem(option = option, onClick = { if (index >= 0) onOptionToggled(index) })
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
    }
}
