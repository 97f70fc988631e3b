/*
 * Renders a category filter screen inside a scaffold that has a back button in the top bar and
 * Clear All and Show Results actions in the bottom bar. The body shows an animated "Selected"
 * block above a lazy list of every option. The screen keeps no selection state of its own. It
 * derives the selected subset from the list passed in, sends each toggle, clear, apply and back to
 * caller callbacks, and shows a change only when the caller recomposes it with an updated
 * categoryOptions list. CategorySubScreenGroupHeader and CategorySubScreenItem each draw one
 * entry, and the preview feeds in a small two-group sample.
 */
package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.filter.CategoryFilterOption

/**
 * Full-screen Category filter sub-screen.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CategorySubScreen(
    categoryOptions: List<CategoryFilterOption>,
    totalResults: Int,
    onCategoryToggled: (Int) -> Unit,
    onClearAll: () -> Unit,
    onApply: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    style: CategorySubScreenStyle = CategorySubScreenStyle(),
) {
    // Selected, non-header options shown in the "Selected" block
    val selectedOptions = remember(categoryOptions) {
        // Header entries are dropped even if flagged selected. With the preview list of five
        // options this leaves only Dump Truck, so the block shows one entry.
        categoryOptions.filter { !it.isHeader && it.isSelected }
    }

    // Only the top corners are rounded at 16dp and the bottom corners stay square. The clip
    // applies to the whole scaffold, bars included.
    Scaffold(
        modifier = modifier.clip(
            RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            )
        ),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is left empty, so the bar holds only the navigation icon.
                TopAppBar(

                    title = {},

                    navigationIcon = {
                        IconButton(
                            onClick = onBack,
                            modifier = Modifier.testTag("subscreen_back_button")
                        ) {
                            // The content description gives screen readers a label for the
                            // icon-only button.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_back_24),
                                contentDescription = "Back"
                            )
                        }
                    }
                )
                // The divider sits below the app bar and separates it from the scrolling content.
                HorizontalDivider()
            }
        },
        bottomBar = {
            Column(

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // This divider mirrors the top one and sits above the action row.
                HorizontalDivider()

                // SpaceBetween pushes Clear All to the start edge and the apply button to the end
                // edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Clearing is delegated entirely to the caller, and the options are not
                    // changed here.
                    TextButton(
                        onClick = onClearAll,
                        modifier = Modifier.testTag("subscreen_clear_all")
                    ) {
                        Text(
                            text = "Clear All",
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }

                    // widthIn sets only a minimum, so the button can grow for longer labels but
                    // never drops below 225dp. Its colours use onPrimaryContainer as the fill and
                    // onPrimary for the text.
                    Button(
                        onClick = onApply,
                        modifier = Modifier
                            .widthIn(min = 225.dp)
                            .testTag("subscreen_apply_button"),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        ),
                    ) {

                        // The label is fixed text and shows no result count.
                        Text(
                            text = "Show Results"
                        )

                    }

                }

            }

        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Display the "Selected" block if there are any selected options
            AnimatedVisibility(
                visible = selectedOptions.isNotEmpty(),
                enter = expandVertically() + fadeIn(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // The block gets both the selected subset and the full list, and it receives the
                // same toggle callback as the main list, so a toggle from either place reaches one
                // handler.
                SelectedOptions(
                    title = "Selected",
                    selectedOptions = selectedOptions,
                    allOptions = categoryOptions,
                    onOptionToggled = onCategoryToggled
                )
            }

            // Inside the Column, fillMaxSize takes the height left below the Selected block, which
            // grows and shrinks as that block animates.
            LazyColumn(
                modifier = Modifier.fillMaxSize()

            ) {
                // The rows come from CategoryList, called in the LazyColumn content block with the
                // same toggle callback. The Int it passes on is chosen there.
                CategoryList(categoryOptions = categoryOptions, onCategoryToggled = onCategoryToggled)
            }
        }
    }
}

// ---------- Composable: Category group header ----------
@Composable
internal fun CategorySubScreenGroupHeader(name: String) {
    // Headers are bold at 20sp and use the same 16dp horizontal padding as item rows, so group
    // names line up with their items.
    Text(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp
        )
    )
}

// ---------- Composable: Category list item ----------
@Composable
internal fun CategorySubScreenItem(
    option: CategoryFilterOption,
    onClick: () -> Unit
) {
    // The whole row is clickable, so tapping the label toggles the option just as the checkbox
    // does.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count is appended only when it is positive. Box Truck with 542 shows "Box Truck
        // (542)", and a count of 0 shows the bare name. weight(1f) lets the text take the
        // remaining width, which pushes the checkbox to the end.
        Text(
            text = if (option.count > 0) "${option.name} (${option.count})" else option.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography
                .bodyLarge
                .copy(
                    letterSpacing = 0.sp
                )
        )
        // An 8dp gap keeps long names from touching the checkbox.
        Spacer(modifier = Modifier.width(8.dp))
        // The new Boolean from onCheckedChange is ignored and onClick is called instead. The box
        // therefore shows only option.isSelected and changes only after the caller supplies an
        // updated option.
        Checkbox(
            checked = option.isSelected,
            onCheckedChange = { onClick() },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.onSurface,
                uncheckedColor = MaterialTheme.colorScheme.outline,
                checkmarkColor = MaterialTheme.colorScheme.surface

            )
        )
    }
}

// ---------- Previews ----------

@Preview
@Composable
private fun CategorySubScreenPreview() {
    // Headers carry empty parent fields and count 0, and children point to their header through
    // parentId. Dump Truck starts selected, so the Selected block is visible in the preview.
    val options = listOf(
        CategoryFilterOption(
            id = "p1",
            name = "Trucks",
            parentName = "",
            parentId = "",
            count = 0,
            isHeader = true
        ),
        CategoryFilterOption(id = "1", name = "Box Truck", parentName = "Trucks", parentId = "p1", count = 542),
        CategoryFilterOption(id = "2", name = "Dump Truck", parentName = "Trucks", parentId = "p1", count = 320, isSelected = true),
        CategoryFilterOption(
            id = "p2",
            name = "Trailers",
            parentName = "",
            parentId = "",
            count = 0,
            isHeader = true
        ),
        CategoryFilterOption(id = "3", name = "Flatbed Trailer", parentName = "Trailers", parentId = "p2", count = 210)
    )
    // TraderTheme supplies the MaterialTheme colours and typography that the screen reads.
    TraderTheme {
        // Every callback is a no-op, so taps in the preview change nothing.
        CategorySubScreen(
            categoryOptions = options,
            totalResults = 28423,
            onCategoryToggled = {},
            onClearAll = {},
            onApply = {},
            onBack = {}
        )
    }
}
