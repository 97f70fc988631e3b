/*
 * Renders a searchable multi-select picker for refine options, meant as a dialog body. The typed
 * query filters allOptions by a case-insensitive name match. MAKES shows a flat checkbox list,
 * while MODELS groups options by parentName and collapses long groups behind a "+ More"/"Hide"
 * toggle. Selection lives in a local state list that is seeded from selectedOptions and re-seeded
 * whenever that argument changes. Checkbox and row toggles only edit that list; removing a pill,
 * Clear All and Apply hand it to onApplyClicked, and Apply then calls onDismiss.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.OBRERIO.traderonline.ui.search.drilldown.search.specs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.compose.borderLow
import com.OBRERIO.traderonline.util.compose.surfaceVariant
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.link2TextStyle
import com.OBRERIO.traderonline.util.compose.styles.placeHolderBody1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.subtitle2DarkMediumTextStyle
import com.OBRERIO.traderonline.util.compose.styles.tertiaryButtonStyle

/**
 * minVisibleItemsPerGroup is read only in the MODELS branch. dialogType decides both the
 * placeholder text and which list layout the LazyColumn builds.
 */
@Composable
fun SelectSpecOptionsDialogContent(
    dialogType: DialogType,
    allOptions: List<RefineSuboptionModel>,
    selectedOptions: List<RefineSuboptionModel>,
    onApplyClicked: (List<RefineSuboptionModel>, DialogType) -> Unit,
    minVisibleItemsPerGroup: Int = 6,
    onDismiss: () -> Unit,
) {
    // The query is remembered only while this content stays in composition, so new content starts
    // with the util empty value again.
    val searchQuery = remember { mutableStateOf(String.empty()) }

    // Recomputed only when the query or allOptions change. A whitespace-only query counts as blank
    // and shows everything. For example, "ab" keeps both "Cab" and "ABC".
    val filteredOptions = remember(searchQuery.value, allOptions) {
        if (searchQuery.value.isBlank()) allOptions
        else allOptions.filter { it.name.contains(searchQuery.value, ignoreCase = true) }
    }

    // Keyed only on filteredOptions, so a dialogType change alone does not regroup. groupBy keeps
    // keys in first-appearance order: parentNames [A, B, A] give A with two items, then B with
    // one.
    val groupedOptions = remember(filteredOptions) {
        when(dialogType){
            DialogType.MAKES -> filteredOptions.groupBy { it.id }
            DialogType.MODELS -> filteredOptions.groupBy { it.parentName }
        }
    }

    // Seeded once when first composed. Later edits are local until one of the callbacks passes
    // this list out.
    val selectedItems = remember {
        mutableStateListOf<RefineSuboptionModel>().apply {
            addAll(selectedOptions)
        }
    }

    // The effect also runs on first composition and re-adds the same items. After that it runs
    // whenever selectedOptions stops being equal to the previous list, and any unapplied local
    // toggles are then discarded.
    LaunchedEffect(selectedOptions) {
        selectedItems.clear()
        selectedItems.addAll(selectedOptions)
    }

    // Holds the expand flags keyed by parentName, where a missing key means collapsed. The flags
    // outlive query changes, so a group re-expands when it reappears.
    val expandedGroups = remember { mutableStateMapOf<String, Boolean>() }

    val placeholderText : String = when(dialogType){
        DialogType.MAKES -> stringResource(R.string.search_makes_placeholder)
        DialogType.MODELS -> stringResource(R.string.search_models_placeholder)
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .semantics(mergeDescendants = false) {
            // Exposes the testTag values below as resource IDs for UI automation. This API is why
            // the file opts into ExperimentalComposeUiApi.
            testTagsAsResourceId = true
        }) {
        // weight(1f) gives this column only the height left over after the bottom Surface, so the
        // action bar stays pinned while the lists scroll.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
        ) {
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier.fillMaxWidth()
                    .testTag(stringResource(R.string.search_box_id)),
                textStyle = body1TextStyle,
                placeholder = { Text(placeholderText,style = placeHolderBody1TextStyle) },
                leadingIcon = {  },
                trailingIcon = {
                    if (searchQuery.value.isNotEmpty()) {
                        // The clear icon appears only while text is present. Tapping it empties
                        // the query, which brings back the unfiltered list.
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "Clear text",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable { searchQuery.value = String.empty() },
                            tint = Color.Gray
                        )
                    }
                },
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = borderLow,
                    unfocusedBorderColor = borderLow,
                    backgroundColor = Color.White,
                    cursorColor = Color.Black
                ),
                shape = RoundedCornerShape(8.dp)
            )
            Spacer(Modifier.height(16.dp))

            // Pills are keyed by id, so the remaining pills keep their identity as others are
            // removed.
            LazyRow(modifier = Modifier.padding(bottom = 16.dp)) {
                items(selectedItems, key = { it.id }) { item ->
                    SelectedPill(name = item.name) {
                        // Unlike checkbox toggles, removing a pill reports the change at once.
                        // onApplyClicked receives the live state list object itself.
                        selectedItems.remove(item)
                        onApplyClicked(selectedItems,dialogType)
                    }
                }
            }

            LazyColumn(modifier = Modifier.fillMaxSize()) {
                when(dialogType){
                    DialogType.MAKES -> {
                        // The "make_" prefix keeps these keys separate from the "spec_" keys used
                        // in the MODELS branch.
                        itemsIndexed(
                            filteredOptions,
                            key = { _, option -> "make_${option.id}" }
                        ) { index, _ ->
                            val option = filteredOptions[index]
                            // Matching is by id, not by full equality, so a seeded option counts
                            // as selected even when its other fields differ from the one in
                            // allOptions.
                            val isSelected = selectedItems.any { it.id == option.id }

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The row click and the checkbox run the same toggle.
                                        // removeAll clears every entry with this id, not just the
                                        // first.
                                        if (isSelected) selectedItems.removeAll { it.id == option.id }
                                        else selectedItems.add(option)
                                    }
                                    .padding(vertical = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Checkbox(
                                    checked = isSelected,
                                    onCheckedChange = { checked ->
                                        if (checked) selectedItems.add(option)
                                        else selectedItems.removeAll { it.id == option.id }
                                    }
                                )
                                Spacer(Modifier.width(8.dp))
                                Text(option.name)
                            }
                        }
                    }

                    DialogType.MODELS -> {
                        // Each group adds a header item, its visible options, and an optional
                        // toggle item. Group order follows groupedOptions.
                        for ((parentName, groupItems) in groupedOptions) {
                           item {
                                Text(
                                    text = parentName,
                                    style = MaterialTheme.typography.h6,
                                    modifier = Modifier.padding(vertical = 8.dp)
                                )
                            }

                            // Example with the default 6: a collapsed group of 9 shows its first 6
                            // plus "+ More", and an expanded one shows all 9 plus "Hide". A group
                            // of exactly 6 always shows all 6 with no toggle.
                            val expanded = expandedGroups[parentName] == true
                            val itemsToShow = if (expanded || groupItems.size <= minVisibleItemsPerGroup) {
                                groupItems
                            } else {
                                groupItems.take(minVisibleItemsPerGroup)
                            }

                            // The "spec_" prefix on the option id forms the key here.
                            items(
                                items = itemsToShow,
                                key = { "spec_${it.id}" }
                            ) { option ->
                                val isSelected = selectedItems.any { it.id == option.id }
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // This matches the checkbox handler below, so tapping
                                            // anywhere on the row flips the selection.
                                            if (isSelected) selectedItems.removeAll { it.id == option.id }
                                            else selectedItems.add(option)
                                        }
                                        .padding(vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Checkbox(
                                        checked = isSelected,
                                        onCheckedChange = { checked ->
                                            if (checked) selectedItems.add(option)
                                            else selectedItems.removeAll { it.id == option.id }
                                        }
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    Text(option.name)
                                }
                            }

                            // The toggle row exists only when the group is longer than the
                            // threshold, matching the take() cut above.
                            if (groupItems.size > minVisibleItemsPerGroup) {
                                item {
                                    Text(
                                        text = if (expanded) "Hide" else "+ More",
                                        style = MaterialTheme.typography.button,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                // Writing to the state map triggers recomposition,
                                                // which rebuilds this group's item list at its new
                                                // length.
                                                expandedGroups[parentName] = !expanded
                                            }
                                            .padding(vertical = 8.dp)
                                    )
                                }
                            }
                        }
                    }

                }

            }

        }

        // The elevated bottom bar sits outside the weighted column, so it never scrolls away.
        Surface(
            modifier = Modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true },
            elevation = 8.dp) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.clear_all_filters),
                    style = link2TextStyle,
                    modifier = Modifier.clickable {
                        // Clears the selection and reports the empty list straight away, but
                        // leaves the dialog open.
                        selectedItems.clear()
                        onApplyClicked(selectedItems,dialogType)
                    }.testTag(stringResource(R.string.clear_all_id)),

                    )

                // Apply reports the current selection first, then dismisses. The callback
                // therefore runs before the dialog closes.
                ButtonComponent(
                    modifier =
                        Modifier.semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        }.testTag(stringResource(R.string.apply_button_id)),
                    text = stringResource(R.string.apply_filters),
                    textStyle = tertiaryButtonStyle,
                    onClick = {
                        onApplyClicked(selectedItems,dialogType)
                        onDismiss()
                    }
                )
            }
        }
    }
}

/**
 * Draws one selected entry as a rounded chip that calls onRemove when tapped anywhere on it, not
 * only on the close icon.
 */
@Composable
fun SelectedPill(name: String, onRemove: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the ripple follow the
    // rounded shape. The inner padding comes after clickable, so the whole padded chip is
    // tappable.
    Row(
        modifier = Modifier
            .padding(end = 8.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(surfaceVariant)
            .clickable { onRemove() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(name, style = subtitle2DarkMediumTextStyle)
        Spacer(Modifier.width(4.dp))
        Icon(Icons.Default.Close, contentDescription = "Remove", modifier = Modifier.size(16.dp))
    }
}
