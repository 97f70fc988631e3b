/*
 * Shows a filter screen for one attribute, with a title bar and back control on top, a searchable
 * option list in the middle, and Clear All and Apply buttons at the bottom. It holds no state of
 * its own: the caller supplies the options and the callbacks. Toggling an option is handed to
 * FilterAttributeListContent along with the option list, and the other controls call their
 * callbacks directly. A private preview renders the screen with sample car makes.
 */
package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.filter.FilterAttributeListContent

/**
 * Filter sub-screen for a single attribute. Layout: [TopAppBar] with title and back arrow,
 * a divider, the searchable option list via [FilterAttributeListContent], and a bottom bar
 * with Clear All and Apply.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttributeSubScreen(
    title: String,
    options: List<FilterOption>,
    totalResults: Int,
    keyPrefix: String,
    onOptionToggled: (Int) -> Unit,
    onClearAll: () -> Unit,
    onApply: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    style: AttributeSubScreenStyle = AttributeSubScreenStyle()
) {
    // Only the top two corners are rounded, so the screen's top edge is curved and its bottom edge
    // stays square. Marking it a traversal group makes screen readers move through the screen's
    // contents together, and mergeDescendants = false keeps each button and list item focusable on
    // its own.
    Scaffold(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .semantics(mergeDescendants = false) {
                isTraversalGroup = true
            },
        topBar = {
            Column {
                // The navigation icon is built from onBack, so pressing it calls the caller's
                // onBack rather than navigating by itself.
                TopAppBar(
                    title = {
                        Text(
                            text = title,
                            style = MaterialTheme.typography.titleLarge
                        )
                    },
                    navigationIcon = {
                        AttributeBackButton(onBack).Content()
                    }
                )
                // The divider sits in the same Column as the app bar, so Scaffold measures both as
                // the top bar and the list's innerPadding also clears the divider.
                HorizontalDivider()
            }
        },
        bottomBar = {
            Column {
                HorizontalDivider()
                // SpaceBetween puts Clear All at the start edge and Apply at the end edge, with
                // the 16dp horizontal padding keeping both away from the screen sides.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The test tags here and on Apply are fixed strings that UI tests use to find
                    // these buttons, so renaming them breaks those lookups.
                    TextButton(
                        onClick = onClearAll,
                        modifier = Modifier.testTag("subscreen_clear_all")
                    ) {
                        Text(
                            text = "Clear All",
                            color = Color(0xFF757575)
                        )
                    }
                    // The 225dp minimum width keeps Apply wide even with its short label. Its
                    // container uses onPrimaryContainer and its text uses onPrimary, set
                    // explicitly instead of the Button defaults.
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
                        Text(
                            text = "Apply"
                        )
                    }
                }
            }
        }
    ) { innerPadding ->
        FilterAttributeListContent(
            options = options,
            keyPrefix = keyPrefix,
            onOptionToggled = onOptionToggled,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            searchFieldTestTag = "attribute_search_field",
            itemTestTag = "attribute_item",
        )
    }
}

/**
 * Preview only; it is private and has no-op callbacks, so tapping anything in the preview does
 * nothing.
 */
@Preview
@Composable
private fun AttributeSubScreenPreview() {
    // The sample data covers the flags the list reads: the first item is best matched and popular,
    // the next two are popular only, and the last two set only isBestMatched to false and leave
    // isPopular at its default.
    val options = listOf(
        FilterOption(id = "1", label = "Ford", count = 12345,  isBestMatched = true, isPopular = true ),
        FilterOption(id = "2", label = "Toyota", count = 9800, isBestMatched = false, isPopular = true),
        FilterOption(id = "3", label = "Chevrolet", count = 8700, isBestMatched = false, isPopular = true),
        FilterOption(id = "4", label = "Acura", count = 450, isBestMatched = false),
        FilterOption(id = "5", label = "Alfa Romeo", count = 120, isBestMatched = false),
    )
    // The screen reads typography and colors from MaterialTheme, so the preview wraps it in
    // TraderTheme to render with the theme that wrapper supplies.
    TraderTheme {
        AttributeSubScreen(
            title = "Make",
            options = options,
            totalResults = 28423,
            keyPrefix = "preview",
            onOptionToggled = {},
            onClearAll = {},
            onApply = {},
            onBack = {}
        )
    }
}
