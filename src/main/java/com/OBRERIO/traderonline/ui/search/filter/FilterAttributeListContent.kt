/*
 * Renders a filter panel with a search field, an animated row of chips for the selected options,
 * and a lazy list of checkable options. Options are deduplicated by id, filtered by a
 * case-insensitive label match, and paired with their index in the caller's options list, which is
 * the value every toggle reports through onToggle. The list takes one of three layouts: grouped by
 * parentName with long groups collapsed, split into top makes and more makes while the query is
 * blank, or flat. Selection lives with the caller; only the query text and the group expansion
 * flags are local state.
 */
package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterSelectedChipsRowComponent
import com.OBRERIO.traderonline.ui.search.FilterOption

/**
 * A group with more matching items than this shows only its first six until expanded, and only
 * such a group gets a show more row.
 */
private const val ATTRIBUTE_ITEMS_PER_GROUP = 6

/**
 * Searchable, selectable list of filter attribute options, optionally grouped
 * by parent name or split into top makes and more makes.
 */
@Composable
fun FilterAttributeListContent(
    options: List<FilterOption>,
    keyPrefix: String,
    onToggle: (Int) -> Unit,
    modifier: Modifier = Modifier,
    searchTestTag: String? = null,
    itemTestTagPrefix: String? = null
) {
    // ── State ──
    val allOptions = remember(options) { options.distinctBy { it.id } }
    // Chips come from the deduplicated list and ignore the query, so a selected option can still
    // be removed as a chip while the search hides it.
    val selectedOptions = remember(allOptions) { allOptions.filter { it.isSelected } }

    // ── Search ──
    var searchQuery by remember { mutableStateOf("") }
    
    // Options matching the search query
    val filteredOptions = remember(allOptions, searchQuery) {
        // An empty or whitespace-only query shows everything; otherwise "ford" matches both "Ford"
        // and "Bradford".
        if (searchQuery.isBlank()) allOptions
        else allOptions.filter { it.label.contains(searchQuery, ignoreCase = true) }
    }

    // Filtered options paired with their index in [options]
    val filteredItems = remember(filteredOptions, options) {
        // indexOf returns the first element of options equal to the option, so the reported index
        // always points into the caller's list rather than the filtered or deduplicated one.
        filteredOptions.map { opt -> options.indexOf(opt) to opt }
    }

    // ── Grouping Logic ──
    val isGroupedByParent = remember(allOptions) { allOptions.any { it.parentName != null } }
    // Keyed only on filteredItems, and it reads isGroupedByParent, which is derived from the same
    // options. The LinkedHashMap keeps groups in first-appearance order: parents A, B, A give A
    // with two items, then B with one. Options with a null parentName share the empty-string
    // group, and groups with no matches vanish during a search.
    val groupedMap = remember(filteredItems) {
        if (isGroupedByParent) {
            val map = LinkedHashMap<String, MutableList<Pair<Int, FilterOption>>>()
            filteredItems.forEach { item ->
                val p = item.second.parentName.orEmpty()
                map.getOrPut(p) { mutableListOf() }.add(item)
            }
            map
        } else emptyMap()
    }
    // An absent entry counts as collapsed. The flags are not keyed to options, so they outlive
    // query changes.
    val expandedGroups = remember { mutableStateMapOf<String, Boolean>() }

    // These are computed even when grouping applies, but grouping takes precedence at render time.
    val isTopMakeFiltering = remember(allOptions) { allOptions.any { it.isTopMake } }
    val filteredTopMakes = remember(filteredItems) { filteredItems.filter { it.second.isTopMake } }
    val filteredMoreMakes = remember(filteredItems) { filteredItems.filter { !it.second.isTopMake } }

    // ── UI Assembly ──
    Column(modifier = modifier.fillMaxWidth()) {
        // Search Bar
        OutlinedTextField(
            value = searchQuery,
            onValueChange = { searchQuery = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .then(if (searchTestTag != null) Modifier.testTag(searchTestTag) else Modifier),
            placeholder = { Text(stringResource(R.string.search)) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                if (searchQuery.isNotEmpty()) {
                    // Clearing the query also brings back the top and more split, which only shows
                    // with a blank query.
                    IconButton(onClick = { searchQuery = "" }) {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }
                }
            },
            singleLine = true,
            shape = MaterialTheme.shapes.small
        )

        // Selected option chips
        AnimatedVisibility(
            visible = selectedOptions.isNotEmpty(),
            enter = expandVertically() + fadeIn(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // onRemove finds the option again by label, so when two selected options share a
            // label, the first one is toggled.
            FilterSelectedChipsRowComponent(
                selectedValues = selectedOptions.map { it.label },
                onRemove = { value ->
                    selectedOptions.find { it.label == value }?.let { onToggle(options.indexOf(it)) }
                },
                testTag = itemTestTagPrefix?.let { "${it}_chip" }
            )
        }

        // LazyColumn
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Precedence is grouping first, then the top makes split with a blank query, then the
            // flat list. A search over top makes therefore shows the flat list.
            if (isGroupedByParent) {
                groupedMap.forEach { (parentName, itemsInGroup) ->
                    item(key = "${keyPrefix}_header_$parentName") {
                        FilterAttributeSectionHeader(parentName)
                    }

                    // A group of 9 shows 6 items while collapsed and all 9 when expanded. A group
                    // of 6 or fewer always shows everything and gets no toggle row.
                    val isExpanded = expandedGroups[parentName] == true
                    val visibleItems = if (isExpanded || itemsInGroup.size <= ATTRIBUTE_ITEMS_PER_GROUP) {
                        itemsInGroup
                    } else {
                        itemsInGroup.take(ATTRIBUTE_ITEMS_PER_GROUP)
                    }

                    // The original index keeps item keys unique and stable while the query changes
                    // which items are visible.
                    items(
                        visibleItems,
                        key = { p -> "${keyPrefix}_${parentName}_${p.first}" }
                    ) { (originalIdx, item) ->
                        FilterAttributeItem(
                            option = item,
                            onClick = { onToggle(originalIdx) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(if (itemTestTagPrefix != null) Modifier.testTag("${itemTestTagPrefix}_$originalIdx") else Modifier)
                        )
                    }

                    // This tests the group's full match count, not visibleItems, so the row stays
                    // after expanding and lets the user collapse again.
                    if (itemsInGroup.size > ATTRIBUTE_ITEMS_PER_GROUP) {
                        item(key = "${keyPrefix}_toggle_$parentName") {
                            FilterAttributeShowMoreRow(
                                isExpanded = isExpanded,
                                onClick = { expandedGroups[parentName] = !isExpanded }
                            )
                        }
                    }
                }
            } else if (isTopMakeFiltering && searchQuery.isBlank()) {
                // Each section is emitted only when it has items, so an empty section leaves no
                // header and no divider.
                if (filteredTopMakes.isNotEmpty()) {
                    item(key = "${keyPrefix}_top_header") {
                        FilterAttributeSectionHeader(stringResource(R.string.top_makes))
                    }
                    // The key format matches the flat list's; the original index alone makes it
                    // unique across both sections.
                    items(filteredTopMakes, key = { "${keyPrefix}_${it.first}" }) { (orgIdx, item) ->
                        FilterAttributeItem(
                            item,
                            { onToggle(orgIdx) },
                            Modifier
                                .fillMaxWidth()
                                .then(if (itemTestTagPrefix != null) Modifier.testTag("${itemTestTagPrefix}_$orgIdx") else Modifier)
                        )
                    }
                    // Each section is followed by its own divider, including the last one.
                    item(key = "${keyPrefix}_divider_top") {
                        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp).padding(horizontal = 16.dp))
                    }
                }

                // These are the non-top makes that match; with a blank query, that means all of
                // them.
                if (filteredMoreMakes.isNotEmpty()) {
                    item(key = "${keyPrefix}_more_header") {
                        FilterAttributeSectionHeader(stringResource(R.string.more_makes))
                    }
                    items(filteredMoreMakes, key = { "${keyPrefix}_${it.first}" }) { (orgIdx, item) ->
                        FilterAttributeItem(
                            item,
                            { onToggle(orgIdx) },
                            Modifier
                                .fillMaxWidth()
                                .then(if (itemTestTagPrefix != null) Modifier.testTag("${itemTestTagPrefix}_$orgIdx") else Modifier)
                        )
                    }
                    item(key = "${keyPrefix}_divider_more") {
                        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp).padding(horizontal = 16.dp))
                    }
                }
            } else {
                // Normal list
                items(filteredItems, key = { "${keyPrefix}_${it.first}" }) { (orgIdx, item) ->
                    FilterAttributeItem(
                        item,
                        { onToggle(orgIdx) },
                        Modifier
                            .fillMaxWidth()
                            .then(if (itemTestTagPrefix != null) Modifier.testTag("${itemTestTagPrefix}_$orgIdx") else Modifier)
                    )
                }
            }
        }
    }
}

/**
 * One row of the list. Tapping the row and changing the checkbox both call onClick, so either
 * gesture sends a single toggle. The checked state always comes from option.isSelected, never from
 * local state.
 */
@Composable
private fun FilterAttributeItem(
    option: FilterOption,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A count of zero or less shows the bare label; a count of 12 gives "Audi (12)".
    val displayLabel = if (option.count > 0) "${option.label} (${option.count})" else option.label
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the label take the remaining width, which keeps the checkbox pinned to
        // the end.
        Text(
            text = displayLabel,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.width(8.dp))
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

/**
 * A bold 20sp title above each group and each makes section.
 */
@Composable
private fun FilterAttributeSectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp
        )
    )
}

/**
 * The label and arrow reflect the current state: "show less" with an up arrow when expanded.
 */
@Composable
private fun FilterAttributeShowMoreRow(isExpanded: Boolean, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The Row is not full width, so only the text and icon are tappable; the divider below
        // sits outside the clickable area.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (isExpanded) stringResource(R.string.show_less) else stringResource(R.string.show_more),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                textDecoration = TextDecoration.Underline
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.width(16.dp)
            )
        }
        // A padding of 16dp on every side insets the divider and spaces it away from the next
        // group's header.
        HorizontalDivider(modifier = Modifier.padding(16.dp))
    }
}
