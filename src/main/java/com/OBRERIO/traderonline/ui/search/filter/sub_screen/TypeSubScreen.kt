/*
 * Shows a filter screen with rounded top corners: type options laid out two per row, then a
 * checklist of category options when any are supplied. It holds no selection state of its own.
 * Each card and checkbox reads isSelected from the options passed in and reports a tap only as an
 * index, so the caller must update the lists and recompose before a change shows. Type indices are
 * rebuilt from row and column so they match positions in typeOptions, and category indices match
 * positions in categoryOptions. Back, Clear All and Apply Filter go straight to their callbacks.
 */
package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.cards.SurfaceCardComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.filter.CategoryFilterOption
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterTestTags
import com.OBRERIO.traderonline.ui.search.filter.sections.TypeItemContent

/**
 * Type filter sub-screen: a two-column grid of type options.
 * Body uses one [LazyColumn] for the whole list (optional category section after the type grid).
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun TypeSubScreen(
    typeOptions: List<FilterOption>,
    categoryOptions: List<CategoryFilterOption> = emptyList(),
    categoryTitle: String = stringResource(R.string.category),
    onTypeToggled: (Int) -> Unit,
    onCategoryToggled: (Int) -> Unit = {},
    onApply: () -> Unit,
    onClearAll: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Splits the options into rows of at most two, so five options give [[0,1],[2,3],[4]]. The
    // rows are rebuilt only when typeOptions stops being equal to the previous key. An empty list
    // gives no rows, so the body then starts with the category section, if there is one.
    val rows = remember(typeOptions) { typeOptions.chunked(2) }

    // The clip rounds only the top two corners (16dp) and leaves the bottom square.
    Scaffold(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                )
            )
            // Exposes the test tags below as resource ids for UI automation
            .semantics { testTagsAsResourceId = true },
        topBar = {
            Column {
                // The title is a fixed literal, while the category header text comes from
                // categoryTitle, which defaults to a string resource.
                TopAppBar(
                    title = {
                        Text(
                            text = "Type",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.SemiBold
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = onBack,
                            modifier = Modifier.testTag("subscreen_back_button")
                        ) {
                            // The auto-mirrored arrow flips direction in right-to-left layouts.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Back"
                            )
                        }
                    }
                )
                // The divider sits inside topBar, so the Scaffold's inner padding already accounts
                // for it.
                HorizontalDivider()
            }
        },
        bottomBar = {
            Column(modifier = Modifier.height(80.dp)) {
                // The divider and the button row share the fixed 80dp bottom bar height.
                HorizontalDivider()
                // SpaceBetween pushes Clear All to the start edge and Apply Filter to the end
                // edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = onClearAll,
                        modifier = Modifier.testTag("subscreen_clear_all")
                    ) {
                        Text("Clear All")
                    }
                    // The minimum width of 225dp keeps Apply wider than Clear All. Its container
                    // uses onPrimaryContainer, not the default primary colour.
                    Button(
                        onClick = onApply,
                        modifier = Modifier
                            .widthIn(min = 225.dp)
                            .testTag("subscreen_apply_button"),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        )
                    ) {
                        Text("Apply Filter")
                    }
                }
            }
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keys come from row position, so "row_0", "row_1" and so on stay the same when option
            // contents change. They never collide with the fixed keys or the "category_n" keys
            // below. Duplicate keys in a LazyColumn would throw.
            itemsIndexed(
                items = rows,
                key = { rowIndex, _ -> "row_$rowIndex" }
            ) { rowIndex, row ->
                TypeRow(
                    row = row,
                    rowIndex = rowIndex,
                    onTypeToggled = onTypeToggled
                )
            }

            // With the default emptyList, the divider, header, checklist and trailing spacer are
            // all left out. The body then ends at the last type row.
            if (categoryOptions.isNotEmpty()) {
                // Fixed string keys keep these single items from clashing with the index-based row
                // and category keys.
                item(key = "type_subscreen_category_divider") {
                    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                }
                item(key = "type_subscreen_category_header") {
                    CategoryHeader(name = categoryTitle)
                }
                // The index passed to CategoryOptionItem is the option's position in
                // categoryOptions, and that is what onCategoryToggled receives.
                itemsIndexed(
                    items = categoryOptions,
                    key = { index, _ -> "category_$index" }
                ) { index, option ->
                    CategoryOptionItem(
                        option = option,
                        index = index,
                        onCategoryToggled = onCategoryToggled
                    )
                }
                // Adds 32dp of extra space after the last category, on top of the 8dp content
                // padding.
                item(key = "type_subscreen_category_bottom_padding") {
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}

@Composable
private fun TypeRow(
    row: List<FilterOption>,
    rowIndex: Int,
    onTypeToggled: (Int) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Rebuilds each option's position in typeOptions from its place in the grid. For example,
        // row 2, column 0 gives 2 * 2 + 0 = 4, the fifth option. The multiplier must match the
        // chunk size of 2 used for rows.
        row.forEachIndexed { colIndex, option ->
            val globalIndex = rowIndex * 2 + colIndex
            val isSelected = option.isSelected
            // Both cards take weight 1, so they split the row width evenly around the 16dp gap,
            // each 96dp tall. The test tag is built from the label, so two options with the same
            // label would share a tag.
            SurfaceCardComponent(
                onClick = { onTypeToggled(globalIndex) },
                modifier = Modifier
                    .weight(1f)
                    .height(96.dp)
                    .testTag(SearchFilterTestTags.typeItemTag(option.label)),
                isSelected = isSelected
            ) {
                TypeItemContent(
                    option = option,
                    iconPadding = 12.dp,
                    iconSizeOverride = 32.dp
                )
            }
        }
        // An odd last row holds a single card. The weighted spacer takes the empty half, so that
        // card keeps the same width as the cards above instead of stretching across the row.
        if (row.size < 2) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun CategoryHeader(name: String) {
    // Starts from titleLarge but forces 20sp bold, so the header does not follow the theme's title
    // size.
    Text(
        text = name,
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.titleLarge.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    )
}

@Composable
private fun CategoryOptionItem(
    option: CategoryFilterOption,
    index: Int,
    onCategoryToggled: (Int) -> Unit
) {
    // Tapping the row or the checkbox both report the same index. The checkbox handles its own
    // tap, so the caller gets one toggle per tap either way.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCategoryToggled(index) }
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the name all width left over after the spacer and checkbox, which keeps
        // the checkbox at the end edge; long names wrap.
        Text(
            text = option.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge.copy(letterSpacing = 0.sp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The checked state comes only from option.isSelected. A tap changes nothing until the
        // caller passes back an updated option.
        Checkbox(
            checked = option.isSelected,
            onCheckedChange = { onCategoryToggled(index) },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.onSurface,
                uncheckedColor = MaterialTheme.colorScheme.outline,
                checkmarkColor = MaterialTheme.colorScheme.surface
            )
        )
    }
}

/**
 * Eight options make four full rows, so the spacer for an odd last row is not shown. With no
 * categories, the category section is hidden too. The last two options have no icon.
 */
@Preview(showBackground = true)
@Composable
private fun TypeSubScreenPreview() {
    // Class C is selected to show the highlighted state.
    val options = listOf(
        FilterOption(
            id = "198067",
            label = "Class A",
            count = 0,
            iconRes = R.drawable.ic_class_a_vector
        ),
        FilterOption(
            id = "198068",
            label = "Class B",
            count = 0,
            iconRes = R.drawable.ic_class_b_vector
        ),
        FilterOption(
            id = "198069",
            label = "Class C",
            count = 0,
            isSelected = true,
            iconRes = R.drawable.ic_class_c_vector
        ),
        FilterOption(
            id = "198073",
            label = "Travel Trailer",
            count = 0,
            iconRes = R.drawable.ic_travel_trailer_vector
        ),
        FilterOption(
            id = "2440298492",
            label = "Fish House",
            count = 0,
            iconRes = R.drawable.ic_fish_house_vector
        ),
        FilterOption(
            id = "198070",
            label = "Fifth Wheel",
            count = 0,
            iconRes = R.drawable.ic_fifth_wheel_vector
        ),
        FilterOption(id = "198071", label = "Pop-Up Camper", count = 0),
        FilterOption(id = "198072", label = "Truck Camper", count = 0),
    )
    // The theme wrapper supplies the MaterialTheme colours and typography that the screen reads.
    TraderTheme {
        TypeSubScreen(
            typeOptions = options,
            onTypeToggled = {},
            onApply = {},
            onClearAll = {},
            onBack = {}
        )
    }
}
