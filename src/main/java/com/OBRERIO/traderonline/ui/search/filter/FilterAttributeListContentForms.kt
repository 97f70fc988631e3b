package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.OBRERIO.traderonline.ui.search.FilterOption

/*
 * [FilterAttributeListContent] as the attribute sub screen and the exposed-filter sheet call it,
 * with their own parameter names. The sub screen's form declares keyPrefix first only to keep its
 * signature apart from the main form's; callers pass its arguments by name.
 */

/** The list for the make / model / trim sub screen; toggles report the option's position. */
@Composable
fun FilterAttributeListContent(
    keyPrefix: String,
    options: List<FilterOption>,
    onOptionToggled: (Int) -> Unit,
    modifier: Modifier = Modifier,
    searchFieldTestTag: String? = null,
    itemTestTag: String? = null,
) = FilterAttributeListContent(
    options = options,
    keyPrefix = keyPrefix,
    onToggle = onOptionToggled,
    modifier = modifier,
    searchTestTag = searchFieldTestTag,
    itemTestTagPrefix = itemTestTag,
)

/**
 * The list for the exposed make / model sheet. [searchPlaceholder] names the list ("exposed_make"):
 * it keys the items and tags the search field ("<name>_search") and the items ("<name>_<position>").
 */
@Composable
fun FilterAttributeListContent(
    list: List<FilterOption>,
    searchPlaceholder: String,
    onToggle: (Int) -> Unit,
    modifier: Modifier = Modifier,
) = FilterAttributeListContent(
    options = list,
    keyPrefix = searchPlaceholder,
    onToggle = onToggle,
    modifier = modifier,
    searchTestTag = "${searchPlaceholder}_search",
    itemTestTagPrefix = searchPlaceholder,
)
