/*
 * Builds the search filter sheet in Compose and turns every user action into a SearchFilterIntent
 * sent through the single onIntent callback. The root switches between the main filter list and
 * full-screen sub-screens, driven by state.activeSubScreen. The main list draws its sections in
 * the order given by a string-array resource, and each section takes its displayed values from
 * state.currentQuery. Sub-screens show a pending selection when the state has one and fall back to
 * the committed values otherwise. The helpers at the bottom parse the sort mapping, decide whether
 * the trim row has a selected model, and shorten comma-separated names into a row label.
 */
package com.OBRERIO.traderonline.ui.search.filter

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.ui.search.TruckTrailerFilterValue
import com.OBRERIO.traderonline.ui.search.filter.sections.BoatLengthRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sections.BunkhouseFloorPlanFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.BuyRentFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.ColorFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.ConditionFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.EngineHoursRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sections.EngineSizeRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sections.FloorPlanFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.FuelTypeFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.HourRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sections.SellerTypeFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.SleepCapacityFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.SlideOutsFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.SortOptionsSection
import com.OBRERIO.traderonline.ui.search.filter.sections.TrailerFiltersNavigationSection
import com.OBRERIO.traderonline.ui.search.filter.sections.TruckTrailerFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.YearRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sub_screen.AdvancedFilterSubScreen
import com.OBRERIO.traderonline.ui.search.filter.sub_screen.AttributeSubScreen
import com.OBRERIO.traderonline.ui.search.filter.sub_screen.CategorySubScreen
import com.OBRERIO.traderonline.ui.search.filter.sub_screen.TrailerFilterSubScreen
import com.OBRERIO.traderonline.ui.search.filter.sub_screen.TypeSubScreen
import com.OBRERIO.traderonline.util.BuildConfigUtils
import java.util.Calendar

// ==================== ROOT COMPOSABLE ====================

@Composable
fun SearchFilterScreen(
    state: SearchFilterViewState,
    onIntent: (SearchFilterIntent) -> Unit,
    onDismiss: () -> Unit
) {
    // The scroll state is created here rather than inside MainFilterContent. The main list leaves
    // composition whenever a sub-screen is open, and because the same ScrollState is handed back
    // on return, the list reopens at its previous scroll position.
    val scrollState = rememberScrollState()

    // During a transition both the outgoing and incoming content are composed at once. Each
    // receives its own subScreen value, so the branches below must read subScreen and not
    // state.activeSubScreen.
    AnimatedContent(
        targetState = state.activeSubScreen,
        transitionSpec = {
            if (targetState != null) {
                // Moving to any non-null sub-screen slides the new content in from the right edge
                // (offset = +full width) and pushes the old content out to the left. This also
                // applies when going from one sub-screen directly to another.
                slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
            } else {
                // Returning to the main list (target null) mirrors the forward motion: the list
                // enters from the left and the sub-screen leaves to the right.
                slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
            }
        },
        label = "filter_sub_screen",
        modifier = Modifier.clip(RoundedCornerShape(16.dp, 16.dp))
    ) { subScreen ->
        when (subScreen) {
            is FilterSubScreen.Category -> CategorySubScreen(
                categoryOptions = state.pendingCategoryOptions ?: state.categoryOptions,
                totalResults = state.totalResults,
                onSelect = { option -> onIntent(SearchFilterIntent.TogglePendingCategory(option)) },
                onApply = { onIntent(SearchFilterIntent.Apply) },
                onClear = { onIntent(SearchFilterIntent.ClearCategories) },
                onDismiss = { onIntent(SearchFilterIntent.NavigateBack) }
            )
            is FilterSubScreen.Types -> {
                // The title is chosen by build realm. If both realm checks were true, the truck
                // title would win because it is tested first.
                val screenTitle = when {
                    // Truck builds use the truck type title.
                    BuildConfigUtils.isTruckRealm() -> stringResource(R.string.truck_type_filter_title)
                    // Equipment builds use the equipment type title; every other build falls back
                    // to the generic category string.
                    BuildConfigUtils.isEquipmentRealm() -> stringResource(R.string.equipment_type_filter_title)
                    else -> stringResource(R.string.category)
                }
                // The type screen also receives the category options. Its category toggle sends
                // the same TogglePendingCategory intent as the Category sub-screen, so both
                // screens edit one pending category selection.
                TypeSubScreen(
                    typeOptions = state.pendingTypeOptions ?: state.typeOptions,
                    categoryOptions = state.pendingCategoryOptions ?: state.categoryOptions,
                    screenTitle = screenTitle,
                    onSelect = { option -> onIntent(SearchFilterIntent.TogglePendingType(option)) },
                    onSelectCategory = { option -> onIntent(SearchFilterIntent.TogglePendingCategory(option)) },
                    onApply = { onIntent(SearchFilterIntent.Apply) },
                    onClear = { onIntent(SearchFilterIntent.ClearTypes) },
                    onDismiss = { onIntent(SearchFilterIntent.NavigateBack) }
                )
            }
            is FilterSubScreen.Makes -> AttributeSubScreen(
                screenTitle = stringResource(R.string.makesTitleText),
                options = state.pendingMakeOptions ?: state.makeOptions,
                totalResults = state.totalResults,
                filterKey = "makes",
                onSelect = { v -> onIntent(SearchFilterIntent.SelectAttribute("makes", v)) },
                onApply = { onIntent(SearchFilterIntent.Apply) },
                onClear = { onIntent(SearchFilterIntent.ClearAttributes("makes")) },
                onDismiss = { onIntent(SearchFilterIntent.NavigateBack) }
            )
            is FilterSubScreen.Models -> AttributeSubScreen(
                screenTitle = stringResource(R.string.modelsTitleText),
                options = state.pendingModelOptions ?: state.modelOptions,
                totalResults = state.totalResults,
                filterKey = "models",
                onSelect = { v -> onIntent(SearchFilterIntent.SelectAttribute("models", v)) },
                onApply = { onIntent(SearchFilterIntent.Apply) },
                onClear = { onIntent(SearchFilterIntent.ClearAttributes("models")) },
                onDismiss = { onIntent(SearchFilterIntent.NavigateBack) }
            )
            is FilterSubScreen.Trims -> AttributeSubScreen(
                screenTitle = stringResource(R.string.trimsTitleText),
                options = state.pendingTrimOptions ?: state.trimOptions,
                totalResults = state.totalResults,
                filterKey = "trims",
                onSelect = { v -> onIntent(SearchFilterIntent.SelectAttribute("trims", v)) },
                onApply = { onIntent(SearchFilterIntent.Apply) },
                onClear = { onIntent(SearchFilterIntent.ClearAttributes("trims")) },
                onDismiss = { onIntent(SearchFilterIntent.NavigateBack) }
            )
            is FilterSubScreen.AdvancedFilter -> AdvancedFilterSubScreen(
                advancedFilter = state.pendingAdvancedFilter ?: state.advancedFilter,
                totalResults = state.advancedPendingTotalResults ?: state.totalResults,
                isLoading = state.isAdvancedLoading,
                onEntryConfirmed = { key, value ->
                    onIntent(SearchFilterIntent.OnAdvancedEntryConfirmed(key, value))
                },
                onRangeConfirmed = { key, range ->
                    onIntent(SearchFilterIntent.OnAdvancedRangeConfirmed(key, range))
                },
                onSectionExpand = { section -> onIntent(SearchFilterIntent.OnAdvancedSectionExpand(section)) },
                onEntryRemoved = { key -> onIntent(SearchFilterIntent.OnAdvancedEntryRemoved(key)) },
                onApply = { onIntent(SearchFilterIntent.OnAdvancedFilterApply) },
                onNavigateBack = { onIntent(SearchFilterIntent.OnAdvancedFilterNavigateBack) },
                onClearEntries = { onIntent(SearchFilterIntent.OnAdvancedFilterClear) }
            )
            is FilterSubScreen.TrailerFilter -> TrailerFilterSubScreen(
                trailerFilter = state.pendingTrailerFilter ?: state.trailerFilter,
                totalResults = state.trailerPendingTotalResults ?: state.totalResults,
                isLoading = state.isTrailerLoading,
                onPullTypeSelected = { id, name ->
                    onIntent(SearchFilterIntent.OnTrailerPullTypeSelected(id, name))
                },
                onAxlesSelected = { id, name ->
                    onIntent(SearchFilterIntent.OnTrailerAxlesSelected(id, name))
                },
                onLengthChange = { min, max ->
                    onIntent(SearchFilterIntent.OnTrailerLengthChange(min, max))
                },
                onWidthChange = { min, max ->
                    onIntent(SearchFilterIntent.OnTrailerWidthChange(min, max))
                },
                onApply = { onIntent(SearchFilterIntent.OnTrailerFilterApply) },
                onNavigateBack = { onIntent(SearchFilterIntent.OnTrailerFilterNavigateBack) },
                onClearEntries = { onIntent(SearchFilterIntent.OnTrailerFilterClear) }
            )
            // A null sub-screen means the main list is shown. The else branch renders nothing for
            // any other FilterSubScreen value.
            null -> MainFilterContent(
                state = state,
                onIntent = onIntent,
                onDismiss = onDismiss,
                scrollState = scrollState,
            )
            else -> Unit
        }
    }
}

// ==================== MAIN CONTENT ====================

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
private fun MainFilterContent(
    state: SearchFilterViewState,
    onIntent: (SearchFilterIntent) -> Unit,
    onDismiss: () -> Unit,
    scrollState: ScrollState,
) {
    // The context is used only to read string arrays, both the section order and the sort mapping.
    val context = LocalContext.current
    // The focus manager is used by the tap handler on the list to drop focus from any focused
    // input.
    val focusManager = LocalFocusManager.current

    // Filter config order from XML — drives which sections render and in what order
    val filterOrder = remember {
        // Each entry must exactly match one of the case-sensitive strings in the when below. An
        // entry with no matching branch renders nothing, because that when has no else. The array
        // is read again each time this composable re-enters composition, for example after
        // returning from a sub-screen.
        context.resources.getStringArray(R.array.searchFilterOptions)
    }

    // One enter transition is shared by every AnimatedVisibility section: a 300 ms fade-in
    // combined with a vertical expand, so the surrounding sections slide apart as a section
    // appears.
    val slideUpFadeIn = fadeIn(animationSpec = tween(300)) +
            expandVertically(animationSpec = tween(300))
    // The matching exit transition fades out while shrinking vertically over the same 300 ms,
    // closing the gap the hidden section leaves behind.
    val slideDownFadeOut = fadeOut(animationSpec = tween(300)) +
            shrinkVertically(animationSpec = tween(300))

    // The clip repeats the 16 dp top rounding used on the AnimatedContent. Setting
    // testTagsAsResourceId exposes the testTag values below as resource ids to UI automation
    // tools.
    Scaffold(
        modifier = Modifier.Companion.clip(RoundedCornerShape(16.dp, 16.dp)).semantics {
            testTagsAsResourceId = true
        },
        topBar = {
            Column {
                // TopAppBar is an experimental Material 3 API, which is why the function opts in
                // to ExperimentalMaterial3Api. The navigation icon calls onDismiss directly
                // instead of sending an intent.
                TopAppBar(
                    title = { Text(stringResource(R.string.filter)) },
                    navigationIcon = {
                        FilterCloseButton(onDismiss)
                    }
                )
                // The divider separates the app bar from the scrolling list.
                HorizontalDivider()
            }
        },
        bottomBar = {
            Column(modifier = Modifier.height(80.dp)) {
                // The bottom bar has a fixed height of 80 dp, and this divider marks its top edge.
                HorizontalDivider()
                // SpaceBetween places Clear all at the start of the row and Apply at the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clear all stays enabled even while loading. It only sends ClearAll and
                    // leaves any resetting to the intent handler.
                    TextButton(
                        onClick = { onIntent(SearchFilterIntent.ClearAll) },
                        modifier = Modifier.testTag("filter_screen_clear_all")
                    ) { Text(stringResource(R.string.clear_all_filters_text)) }
                    // Apply is disabled while state.isLoading is true. The disabled colours equal
                    // the enabled ones, so the button looks the same in both states and only stops
                    // responding. The 225 dp minimum width leaves room for the label that
                    // ApplyButtonLabel builds from the state.
                    Button(
                        onClick = { onIntent(SearchFilterIntent.Apply) },
                        enabled = !state.isLoading,
                        modifier = Modifier
                            .widthIn(min = 225.dp)
                            .testTag("filter_screen_apply_button"),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.onSurface,
                            contentColor = MaterialTheme.colorScheme.surface,
                            disabledContainerColor = MaterialTheme.colorScheme.onSurface,
                            disabledContentColor = MaterialTheme.colorScheme.surface
                        ),
                    ) { ApplyButtonLabel(state) }
                }
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // The modifiers apply in order: padding, then vertical scrolling with the hoisted
            // state, then a tap handler, then animateContentSize. The no-bounce medium-low spring
            // smooths height changes when AnimatedVisibility sections expand or collapse.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp)
                    .verticalScroll(scrollState)
                    .pointerInput(Unit) {
                        // A tap on the list area clears focus, for example removing focus from a
                        // text input inside a section. The key Unit keeps one gesture detector for
                        // the whole life of the list.
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
                    .animateContentSize(spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMediumLow)),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Sort always at top, outside order loop — not controlled by XML
                if (!BuildConfigUtils.isTruckRealm()) {
                    // The sort map is loaded once per entry into composition, with no keys.
                    // Because toMap keeps insertion order, the labels appear in resource order; if
                    // two entries share a label, the later api value replaces the earlier one.
                    val sortMap = remember { loadSortOptions(context) }
                    // The labels list comes from the map's keys, so it has one entry per distinct
                    // label.
                    val sortLabels = remember { sortMap.keys.toList() }
                    // The index is recomputed only when the query's sort value changes. Spaces are
                    // turned into hyphens before comparing against the api values; for example, a
                    // stored "year desc" would match an api value of "year-desc". A null sort or
                    // no match gives -1, which is coerced to 0, so the first option then shows as
                    // selected.
                    val sortSelectedIndex = remember(state.currentQuery?.sort) {
                        val currentSortLabel = state.currentQuery?.sort?.replace(" ", "-")
                        sortMap.entries
                            .indexOfFirst { (_, apiValue) -> apiValue == currentSortLabel }
                            .coerceAtLeast(0)
                    }
                    // Selecting an option sends its api value. A label missing from the map falls
                    // back to the first label's value. If the map is empty, SelectSort receives
                    // null.
                    SortOptionsSection(
                        sortingOptions = sortLabels,
                        selectedOptionIndex = sortSelectedIndex,
                        onSortOptionSelected = { optionName ->
                            val newSort = sortMap[optionName] ?: sortMap[sortLabels.firstOrNull()]
                            onIntent(SearchFilterIntent.SelectSort(newSort))
                        }
                    )
                }

                // key(filterItem) ties each section's remembered values to its name rather than to
                // its position in the list.
                filterOrder.forEach { filterItem ->
                    key(filterItem) {
                        // Branch names mix lowercase and camelCase (for example "enginesize" and
                        // "engineHours"), so resource entries must be spelled exactly as written
                        // here.
                        when (filterItem) {
                            "enginesize" -> {
                                // Engine size bounds come from the query strings. A null or
                                // non-numeric min gives 0, and a missing max gives 10000.
                                val minEngineSize = remember(state.currentQuery?.minEngineSize) {
                                    state.currentQuery?.minEngineSize?.toIntOrNull() ?: 0
                                }
                                // The max is remembered separately, keyed on its own query field.
                                val maxEngineSize = remember(state.currentQuery?.maxEngineSize) {
                                    state.currentQuery?.maxEngineSize?.toIntOrNull() ?: 10000
                                }
                                // The slider labels are parsed from string resources, with
                                // fallbacks of 0 and 2000 when a resource isn't an integer.
                                val minSliderValue = stringResource(R.string.enginesize_slider_min).toIntOrNull() ?: 0
                                // The max slider label falls back to 2000.
                                val maxSliderValue = stringResource(R.string.enginesize_slider_max).toIntOrNull() ?: 2000
                                EngineSizeRangeSection(
                                    minValue = minEngineSize,
                                    maxValue = maxEngineSize,
                                    onRangeSelected = { min, max ->
                                        onIntent(SearchFilterIntent.SelectEngineSize(min, max))
                                    },
                                    sliderLabel = minSliderValue,
                                    maxSliderLabel = maxSliderValue
                                )
                            }
                            "sleepcapacity" -> {
                                // A minimum sleeping capacity N selects option index N-1, floored
                                // at 0: "3" gives index 2, and "0" or "1" gives index 0. A null or
                                // non-numeric value gives null, so no option is selected.
                                val sleepCapacitySelectedIndex = remember(state.currentQuery?.minSleepingCapacity) {
                                    state.currentQuery?.minSleepingCapacity?.toIntOrNull()?.let { (it - 1).coerceAtLeast(0) }
                                }
                                // The section reports a chosen option index, which is sent as-is
                                // in SelectSleepCapacity.
                                SleepCapacityFilterSection(
                                    selectedOptionIndex = sleepCapacitySelectedIndex,
                                    onOptionSelected = { index ->
                                        onIntent(SearchFilterIntent.SelectSleepCapacity(index))
                                    }
                                )
                            }
                            "engineHours" -> {
                                // Engine hours default to 0 when the min is absent or not numeric.
                                val minEngineHours = remember(state.currentQuery?.minEngineHours) {
                                    state.currentQuery?.minEngineHours?.toIntOrNull() ?: 0
                                }
                                // The max defaults to 2000.
                                val maxEngineHours = remember(state.currentQuery?.maxEngineHours) {
                                    state.currentQuery?.maxEngineHours?.toIntOrNull() ?: 2000
                                }
                                // The slider label resources fall back to 0 and 2000.
                                val minSliderValue = stringResource(R.string.enginehours_slider_min).toIntOrNull() ?: 0
                                val maxSliderValue = stringResource(R.string.enginehours_slider_max).toIntOrNull() ?: 2000
                                EngineHoursRangeSection(
                                    minValue = minEngineHours,
                                    maxValue = maxEngineHours,
                                    onRangeSelected = { min, max ->
                                        onIntent(SearchFilterIntent.SelectEngineHours(min, max))
                                    },
                                    sliderLabel = minSliderValue,
                                    maxSliderLabel = maxSliderValue
                                )
                            }
                            "sort" -> {
                                // This branch renders sort in its resource position. It is the
                                // only sort control in truck builds, where the fixed top section
                                // is skipped. It uses the same map loading, index derivation and
                                // fallback rules as the top section.
                                val sortMap = remember { loadSortOptions(context) }
                                val sortLabels = remember { sortMap.keys.toList() }
                                // As above, a sort value that isn't found selects index 0.
                                SortOptionsSection(
                                    sortingOptions = sortLabels,
                                    selectedOptionIndex = remember(state.currentQuery?.sort) {
                                        // Hyphens replace spaces so the stored sort can be
                                        // compared with the api values.
                                        val currentSortLabel = state.currentQuery?.sort?.replace(" ", "-")
                                        sortMap.entries
                                            .indexOfFirst { (_, apiValue) -> apiValue == currentSortLabel }
                                            .coerceAtLeast(0)
                                    },
                                    onSortOptionSelected = { optionName ->
                                        val newSort = sortMap[optionName] ?: sortMap[sortLabels.firstOrNull()]
                                        onIntent(SearchFilterIntent.SelectSort(newSort))
                                    }
                                )
                            }
                            "trailerFilter" -> TrailerFiltersNavigationSection(
                                onClick = { onIntent(SearchFilterIntent.NavigateToTrailerFilter) },
                                hasActiveFilters = state.trailerFilter.hasActiveFilters
                            )
                            "type" -> AnimatedVisibility(
                                visible = state.isTypeFilterVisible && state.typeOptions.isNotEmpty(),
                                enter = slideUpFadeIn,
                                exit = slideDownFadeOut
                            ) {
                                // The label comes from fallbackTypeNames: a blank or null value
                                // gives null, one name gives that name, and several give a count.
                                val typeSelectedLabel = formatSelectedNames(
                                    names = state.currentQuery?.fallbackTypeNames,
                                    fallback = null
                                )
                                // Truck builds show a row that opens the Types sub-screen instead
                                // of an inline list.
                                if (BuildConfigUtils.isTruckRealm()) {
                                    // hasSelectedParentCategory is true only when classes is
                                    // non-null and non-empty.
                                    TruckTypeSelectorRow(
                                        selectedTypeLabel = typeSelectedLabel,
                                        hasSelectedParentCategory = state.currentQuery?.classes.isNullOrEmpty().not(),
                                        onClick = { onIntent(SearchFilterIntent.NavigateToType) }
                                    )
                                } else {
                                    // The realm is read once here and captured by the selection
                                    // callback below.
                                    val isEquipment = BuildConfigUtils.isEquipmentRealm()
                                    // Other builds list the types inline by title, so selection is
                                    // resolved back to an option by matching titles.
                                    TypeFilterSection(
                                        types = state.typeOptions.map { it.title },
                                        selectedTypeIndex = remember(
                                            state.currentQuery?.type,
                                            state.typeOptions
                                        ) {
                                            // This is the position of the option whose id equals
                                            // the query type, recomputed when either the type or
                                            // the option list changes. No match gives -1, coerced
                                            // to 0, which highlights the first type.
                                            val idx = state.typeOptions
                                                .indexOfFirst { it.id == state.currentQuery?.type }
                                                .coerceAtLeast(0)
                                            idx
                                        },
                                        onTypeSelected = { title ->
                                            if (isEquipment) {
                                                // Equipment builds send the full option: its title,
                                                // id and pull-type flag, with fallbackTypeNames
                                                // cleared. If no title matches, the title and id are
                                                // null and isPullType is false.
                                                val type = state.typeOptions.find { it.title == title }
                                                // This SelectType is built with every field named
                                                // explicitly.
                                                onIntent(
                                                    SearchFilterIntent.SelectType(
                                                        title = type?.title,
                                                        typeId = type?.id,
                                                        isPullType = type?.isPullType ?: false,
                                                        fallbackTypeNames = null
                                                    )
                                                )
                                            } else {
                                                // Other builds send only the id of the first option
                                                // with that title, or null when none matches.
                                                val typeId = state.typeOptions.firstOrNull { it.title == title }?.id
                                                onIntent(SearchFilterIntent.SelectType(typeId = typeId))
                                            }
                                        }
                                    )
                                }
                            }
                            "truckTrailer" -> {
                                // The section value is derived from the query's class ids and
                                // recomputed when classes change.
                                val truckTrailerValue = remember(state.currentQuery?.classes) {
                                    when {
                                        // BODY_ONLY is checked before TRAILER, so if both ids are
                                        // present BODY_ONLY is shown.
                                        state.currentQuery?.classes?.contains(TruckTrailerFilterValue.BODY_ONLY.id) == true ->
                                            TruckTrailerFilterValue.BODY_ONLY
                                        // A null classes list, or one with neither id, falls
                                        // through to TRUCK.
                                        state.currentQuery?.classes?.contains(TruckTrailerFilterValue.TRAILER.id) == true ->
                                            TruckTrailerFilterValue.TRAILER
                                        else ->
                                            TruckTrailerFilterValue.TRUCK
                                    }
                                }
                                // The chosen value is sent as SelectClass.
                                TruckTrailerFilterSection(
                                    selectedValue = truckTrailerValue,
                                    onValueSelected = { value -> onIntent(SearchFilterIntent.SelectClass(value)) }
                                )
                            }
                            "trailerPullTypeFilter" -> AnimatedVisibility(
                                visible = state.isTrailerSectionVisible && state.trailerFilter.pullTypeOptions.isNotEmpty(),
                                enter = slideUpFadeIn,
                                exit = slideDownFadeOut
                            ) {
                                // A non-null pull type in the pending trailer filter takes
                                // precedence. If the pending filter is absent or has no pull type,
                                // the committed one is used.
                                val selectedPullTypeId = state.pendingTrailerFilter?.selectedPullTypeId
                                    ?: state.trailerFilter.selectedPullTypeId
                                // The index is looked up in the committed options. Unlike the sort
                                // and type sections, a missing id gives null (no selection) rather
                                // than 0.
                                val selectedIndex = state.trailerFilter.pullTypeOptions
                                    .indexOfFirst { it.id == selectedPullTypeId }
                                    .takeIf { it >= 0 }
                                // The section reports an option id, which is sent as
                                // SelectPullType.
                                PullTypeFilterSection(
                                    options = state.trailerFilter.pullTypeOptions,
                                    selectedIndex = selectedIndex,
                                    onSelect = { id -> onIntent(SearchFilterIntent.SelectPullType(id)) }
                                )
                            }
                            "trailerAxlesFilter" -> AnimatedVisibility(
                                visible = state.isTrailerSectionVisible && state.trailerFilter.axlesOptions.isNotEmpty(),
                                enter = slideUpFadeIn,
                                exit = slideDownFadeOut
                            ) {
                                // Axles follow the same rule: a non-null pending id wins,
                                // otherwise the committed one is used.
                                val selectedAxlesId = state.pendingTrailerFilter?.selectedAxlesId
                                    ?: state.trailerFilter.selectedAxlesId
                                // A missing axles id gives null, meaning nothing is selected.
                                val selectedIndex = state.trailerFilter.axlesOptions
                                    .indexOfFirst { it.id == selectedAxlesId }
                                    .takeIf { it >= 0 }
                                // The chosen id is sent as SelectAxles.
                                AxlesFilterSection(
                                    options = state.trailerFilter.axlesOptions,
                                    selectedIndex = selectedIndex,
                                    onSelect = { id -> onIntent(SearchFilterIntent.SelectAxles(id)) }
                                )
                            }
                            "advancedFilter" -> AnimatedVisibility(
                                visible = state.isAdvancedFilterVisible,
                                enter = slideUpFadeIn,
                                exit = slideDownFadeOut
                            ) {
                                // The row is marked active when the committed advanced filter has
                                // any entries; pending entries are not considered.
                                AdvancedFilterSection(
                                    modifier = Modifier,
                                    totalResults = state.totalResults,
                                    onClick = { onIntent(SearchFilterIntent.NavigateToAdvancedFilter) },
                                    hasActiveFilters = state.advancedFilter.entries.isNotEmpty()
                                )
                            }
                            "category" -> AnimatedVisibility(
                                visible = state.categoryOptions.isNotEmpty(),
                                enter = slideUpFadeIn,
                                exit = slideDownFadeOut
                            ) {
                                // The category label uses the same formatting rule as the type
                                // label, applied to classesNames.
                                val selectedCurrentCategoryLabel = formatSelectedNames(
                                    names = state.currentQuery?.classesNames,
                                    fallback = null
                                )
                                // Tapping the row opens the Category sub-screen.
                                CategorySelectorRow(
                                    selectedCategoryLabel = selectedCurrentCategoryLabel,
                                    onClick = { onIntent(SearchFilterIntent.NavigateToCategory) }
                                )
                            }
                            "price" -> {
                                // Price is hidden only in equipment builds when the query is in
                                // rent mode (forLease non-null). Every other case shows it.
                                val showPrice = !BuildConfigUtils.isEquipmentRealm() ||
                                        (BuildConfigUtils.isEquipmentRealm() && state.currentQuery?.forLease == null)
                                // The price section shares the common enter and exit transitions.
                                AnimatedVisibility(visible = showPrice, enter = slideUpFadeIn, exit = slideDownFadeOut) {
                                    // The range defaults to 0..500000. The three slider label
                                    // resources are parsed with toInt(), so they must hold plain
                                    // integers.
                                    PriceRangeSection(
                                        selectedOptionStartIndex = remember(state.currentQuery?.minPrice) { state.currentQuery?.minPrice?.toIntOrNull() ?: 0 },
                                        selectedOptionEndIndex = remember(state.currentQuery?.maxPrice) { state.currentQuery?.maxPrice?.toIntOrNull() ?: 500000 },
                                        onPriceRangeSelected = { start, end -> onIntent(SearchFilterIntent.SelectPrice(start, end)) },
                                        sliderLabel = stringResource(R.string.price_slider_min).toInt(),
                                        maxSliderLabel = stringResource(R.string.price_slider_max).toInt(),
                                        heavySliderLabel = stringResource(R.string.price_slider_heavy).toInt()
                                    )
                                }
                            }
                            "year" -> {
                                // The current year is read once and remembered for the life of
                                // this section.
                                val currentYear = remember { Calendar.getInstance().get(Calendar.YEAR) }
                                // Years run newest first, from next year down to 1930. For a
                                // current year Y, that gives Y-1928 entries.
                                val yearOptions = remember {
                                    (currentYear + 1 downTo 1930).map { it.toString() }
                                }
                                // A missing, non-numeric or zero min year is shown as "Any".
                                val minYear = remember(state.currentQuery?.minYear) {
                                    state.currentQuery?.minYear?.toIntOrNull() ?: 0
                                }.let { if (it == 0) "Any" else it.toString() }
                                // The max year follows the same rule, so a stored 0 also reads as
                                // "Any".
                                val maxYear = remember(state.currentQuery?.maxYear) {
                                    state.currentQuery?.maxYear?.toIntOrNull() ?: 0
                                }.let { if (it == 0) "Any" else it.toString() }

                                // The section receives display strings plus the year list, and
                                // reports its chosen min and max as index values in SelectYear.
                                YearRangeSection(
                                    minYearString = minYear,
                                    maxYearString = maxYear,
                                    availableYears = yearOptions,
                                    onRangeSelected = { minIndex, maxIndex ->
                                        onIntent(SearchFilterIntent.SelectYear(minIndex, maxIndex))
                                    }
                                )
                            }
                            "condition" -> {
                                // Accepts both short ("N"/"U") and full condition codes
                                val conditionValue = remember(state.currentQuery?.condition) {
                                    // Upper-casing first means lowercase codes such as "n" also
                                    // match. Any other value gives null, meaning no condition is
                                    // selected.
                                    when (state.currentQuery?.condition?.uppercase()) {
                                        "N", "NEW" -> "NEW"
                                        "U", "USED" -> "USED"
                                        else -> null
                                    }
                                }
                                // The normalised "NEW" or "USED" value is what the section shows
                                // as selected.
                                ConditionFilterSection(
                                    selectedValue = conditionValue,
                                    onValueSelected = { value ->
                                        onIntent(SearchFilterIntent.SelectCondition(value))
                                    }
                                )
                            }
                            "length" -> AnimatedVisibility(visible = !BuildConfigUtils.isTruckRealm() || state.isTrailerSectionVisible, enter = slideUpFadeIn, exit = slideDownFadeOut) {
                                // Length shows in non-truck builds, and in truck builds only while
                                // the trailer section is visible. Total length defaults to 0..400
                                // and live length to 0..200.
                                LengthSelector(
                                    totalLengthStartIndex = remember(state.currentQuery?.minTotalLength) {
                                        // A null or non-numeric min total length becomes 0.
                                        state.currentQuery?.minTotalLength?.toIntOrNull() ?: 0
                                    },
                                    totalLengthEndIndex = remember(state.currentQuery?.maxTotalLength) {
                                        // A missing max total length becomes 400.
                                        state.currentQuery?.maxTotalLength?.toIntOrNull() ?: 400
                                    },
                                    liveLengthStartIndex = remember(state.currentQuery?.minLiveLength) { state.currentQuery?.minLiveLength?.toIntOrNull() ?: 0 },
                                    liveLengthEndIndex = remember(state.currentQuery?.maxLiveLength) { state.currentQuery?.maxLiveLength?.toIntOrNull() ?: 200 },
                                    onLengthSelected = { totalMin, totalMax, liveMin, liveMax ->
                                        onIntent(SearchFilterIntent.SelectLength(totalMin, totalMax, liveMin, liveMax))
                                    }
                                )
                            }
                            "mileage" -> AnimatedVisibility(visible = !BuildConfigUtils.isTruckRealm() || !state.isTrailerSectionVisible, enter = slideUpFadeIn, exit = slideDownFadeOut) {
                                // The mileage condition is the inverse for truck builds: mileage
                                // shows only when the trailer section is hidden. So a truck build
                                // never shows mileage together with length, width or weight. The
                                // range defaults to 0..1000, and the slider labels are parsed with
                                // toInt().
                                MileageRangeSection(
                                    selectedOptionStartIndex = remember(state.currentQuery?.minMileage) { state.currentQuery?.minMileage?.toIntOrNull() ?: 0 },
                                    selectedOptionEndIndex = remember(state.currentQuery?.maxMileage) { state.currentQuery?.maxMileage?.toIntOrNull() ?: 1000 },
                                    onMileageRangeSelected = { start, end -> onIntent(SearchFilterIntent.SelectMileage(start, end)) },
                                    sliderLabel = stringResource(R.string.mileage_slider_min).toInt(),
                                    maxSliderLabel = stringResource(R.string.mileage_slider_max).toInt()
                                )
                            }
                            "hour" -> {
                                // PWC builds read and write the hour range through the mileage
                                // query fields.
                                val isPWC = BuildConfigUtils.isPwcRealm()
                                // In PWC builds the min comes from minMileage; otherwise it comes
                                // from minHours. Both default to 0.
                                val minHours = if (isPWC) {
                                    remember(state.currentQuery?.minMileage) { state.currentQuery?.minMileage?.toIntOrNull() ?: 0 }
                                } else {
                                    remember(state.currentQuery?.minHours) { state.currentQuery?.minHours?.toIntOrNull() ?: 0 }
                                }
                                // The max uses the same field choice and defaults to 100000 in
                                // both cases.
                                val maxHours = if (isPWC) {
                                    // PWC reads maxMileage here.
                                    remember(state.currentQuery?.maxMileage) { state.currentQuery?.maxMileage?.toIntOrNull() ?: 100000 }
                                } else {
                                    // Other builds read maxHours.
                                    remember(state.currentQuery?.maxHours) { state.currentQuery?.maxHours?.toIntOrNull() ?: 100000 }
                                }
                                // The slider label falls back to 0 when its resource isn't
                                // numeric.
                                val hourSliderLabel = stringResource(R.string.hour_slider_min).toIntOrNull() ?: 0
                                // The max slider label falls back to 5000.
                                val hourMaxSliderLabel = stringResource(R.string.hour_slider_max).toIntOrNull() ?: 5000
                                // The same section is used in every realm; only the intent sent
                                // differs.
                                HourRangeSection(
                                    minValue = minHours,
                                    maxValue = maxHours,
                                    onRangeSelected = { min, max ->
                                        // PWC listings store hours in the mileage fields
                                        if (isPWC) {
                                            onIntent(SearchFilterIntent.SelectMileage(min, max))
                                        } else {
                                            onIntent(SearchFilterIntent.SelectHours(min, max))
                                        }
                                    },
                                    sliderLabel = hourSliderLabel,
                                    maxSliderLabel = hourMaxSliderLabel
                                )
                            }
                            "width" -> AnimatedVisibility(visible = !BuildConfigUtils.isTruckRealm() || state.isTrailerSectionVisible, enter = slideUpFadeIn, exit = slideDownFadeOut) {
                                // Width follows the same visibility rule as length and defaults to
                                // 0..20.
                                WidthSelector(
                                    widthStartIndex = remember(state.currentQuery?.minWidth) { state.currentQuery?.minWidth?.toIntOrNull() ?: 0 },
                                    widthEndIndex = remember(state.currentQuery?.maxWidth) { state.currentQuery?.maxWidth?.toIntOrNull() ?: 20 },
                                    onWidthSelected = { start, end -> onIntent(SearchFilterIntent.SelectWidth(start, end)) }
                                )
                            }
                            "weight" -> AnimatedVisibility(visible = !BuildConfigUtils.isTruckRealm() || state.isTrailerSectionVisible, enter = slideUpFadeIn, exit = slideDownFadeOut) {
                                // Commas are removed before parsing, so "12,500" becomes 12500. An
                                // unparsable value gives 0 for the min and 10000 for the max.
                                WeightSelector(
                                    startIndex = remember(state.currentQuery?.minWeight) { state.currentQuery?.minWeight?.replace(",", "")?.toIntOrNull() ?: 0 },
                                    endIndex = remember(state.currentQuery?.maxWeight) { state.currentQuery?.maxWeight?.replace(",", "")?.toIntOrNull() ?: 10000 },
                                    onWeightSelected = { min, max -> onIntent(SearchFilterIntent.SelectWeight(min, max)) }
                                )
                            }
                            "rental" -> AnimatedVisibility(visible = state.currentQuery?.forLease != null, enter = slideUpFadeIn, exit = slideDownFadeOut) {
                                // Rental rates show only in rent mode, when forLease is non-null.
                                // The option labels come from a string array whose order must
                                // match the index mapping below.
                                RentalPerSelector(
                                    options = stringArrayResource(R.array.forLease_options_array).toList(),
                                    selectedIndex = remember(state.currentQuery?.forLeaseRate) {
                                        // The rate code maps to an option index: "" to 0, "D" to
                                        // 1, "W" to 2, "M" to 3, "Y" to 4. A null or unknown code
                                        // selects index 0. The map is rebuilt only when
                                        // forLeaseRate changes.
                                        fun generateForLeaseMap() = mapOf("" to 0, "D" to 1, "W" to 2, "M" to 3, "Y" to 4)
                                        generateForLeaseMap()[state.currentQuery?.forLeaseRate] ?: 0
                                    },
                                    onOptionSelected = { value -> onIntent(SearchFilterIntent.SelectRental(value)) }
                                )
                            }
                            "fueltype" -> FuelTypeFilterSection(
                                selectedValue = state.selectedFuelTypeIndex,
                                onValueSelected = { sortId -> onIntent(SearchFilterIntent.SelectFuelType(sortId)) }
                            )
                            "color" -> ColorFilterSection(
                                colorOptions = state.colorOptions,
                                onValueSelected = { colorId -> onIntent(SearchFilterIntent.SelectColor(colorId)) }
                            )
                            "slideouts" -> SlideOutsFilterSection(
                                selectedValue = state.selectedSlideoutsIndex,
                                onValueSelected = { sortId -> onIntent(SearchFilterIntent.SelectSlideOuts(sortId)) }
                            )
                            "floorplan" -> FloorPlanFilterSection(
                                selectedValue = state.selectedFloorPlanValue,
                                onValueSelected = { value -> onIntent(SearchFilterIntent.SelectFloorplan(value)) }
                            )
                            "bunkhousefloorplan" -> BunkhouseFloorPlanFilterSection(
                                selectedValue = state.selectedBunkhouseValue,
                                onValueSelected = { value -> onIntent(SearchFilterIntent.SelectBunkhouseFloorplan(value)) }
                            )
                            "boatLength" -> {
                                // Boat length defaults to 0 for a missing or non-numeric min.
                                val minBoatLength = remember(state.currentQuery?.minBoatLength) {
                                    state.currentQuery?.minBoatLength?.toIntOrNull() ?: 0
                                }
                                // The max defaults to 500.
                                val maxBoatLength = remember(state.currentQuery?.maxBoatLength) {
                                    state.currentQuery?.maxBoatLength?.toIntOrNull() ?: 500
                                }
                                // The boat length slider label resources fall back to 0.
                                val hourSliderLabel = stringResource(R.string.boatlength_slider_min).toIntOrNull() ?: 0
                                // The max slider label falls back to 100.
                                val hourMaxSliderLabel = stringResource(R.string.boatlength_slider_max).toIntOrNull() ?: 100
                                // The chosen range is sent as SelectBoatLength.
                                BoatLengthRangeSection(
                                    minValue = minBoatLength,
                                    maxValue = maxBoatLength,
                                    onRangeSelected = { min, max ->
                                        onIntent(SearchFilterIntent.SelectBoatLength(min, max))
                                    },
                                    sliderLabel = hourSliderLabel,
                                    maxSliderLabel = hourMaxSliderLabel
                                )
                            }
                            "sellertype" -> SellerTypeFilterSection(
                                selectedValue = state.currentQuery?.sellerType,
                                onValueSelected = { value -> onIntent(SearchFilterIntent.SelectSellerType(value)) }
                            )
                            "attributes" -> AnimatedVisibility(
                                visible = (!BuildConfigUtils.isTruckRealm() || state.isTypeFilterVisible) && state.totalResults > 0,
                                enter = slideUpFadeIn,
                                exit = slideDownFadeOut
                            ) {
                                // The make, model and trim rows show only when there are results.
                                // In truck builds they also require the type filter to be visible.
                                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                                    // hasSelectedType is true when a type is set or the class list
                                    // is non-empty.
                                    MakeSelectorRow(
                                        selectedMakeLabel = formatSelectedNames(
                                            names = state.currentQuery?.makesNames,
                                            fallback = null
                                        ),
                                        hasSelectedType = state.currentQuery?.type != null ||
                                            state.currentQuery?.classes.isNullOrEmpty().not(),
                                        onClick = { onIntent(SearchFilterIntent.NavigateToMakes) }
                                    )
                                    // The model label follows the same single-name or count rule
                                    // as the other rows.
                                    val modelLabel = formatSelectedNames(
                                        names = state.currentQuery?.modelsNames,
                                        fallback = null
                                    )
                                    // hasSelectedMake is true only when the query has at least one
                                    // make id.
                                    ModelSelectorRow(
                                        selectedModelLabel = modelLabel,
                                        hasSelectedMake = !state.currentQuery?.makes.isNullOrEmpty(),
                                        onClick = { onIntent(SearchFilterIntent.NavigateToModels) }
                                    )
                                    // The trim row appears only when the filter counts include at
                                    // least one trim.
                                    if (state.filterCounts?.trims?.isNotEmpty() == true) {
                                        // The helper checks whether a selected model has trims,
                                        // using the same filterCounts as the visibility test
                                        // above.
                                        val hasSelectedModel = filterTrimByModels(state.currentQuery?.models, state.filterCounts)
                                        // The trim label follows the same formatting rule as the
                                        // make and model labels.
                                        val trimLabel = formatSelectedNames(
                                            names = state.currentQuery?.trimsNames,
                                            fallback = null
                                        )
                                        // Tapping the row opens the Trims sub-screen.
                                        TrimSelectorRow(
                                            selectedTrimLabel = trimLabel,
                                            hasSelectedModel = hasSelectedModel,
                                            onClick = { onIntent(SearchFilterIntent.NavigateToTrims) }
                                        )
                                    }
                                }
                            }
                            "buyRent" -> BuyRentFilterSection(
                                isBuyMode = state.currentQuery?.forLease == null,
                                onValueSelected = { isBuy ->
                                    onIntent(SearchFilterIntent.SelectBuyRent(isBuy))
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

// ==================== HELPERS ====================

// Entries are "label|apiValue"; malformed entries are skipped
private fun loadSortOptions(context: Context): Map<String, String> =
    context.resources.getStringArray(R.array.sort_mapping).mapNotNull { entry ->
        val parts = entry.split("|", limit = 2)
        // Because the split is limited to two parts, only the first "|" separates label from
        // value. For example, "Newest|date|desc" gives label "Newest" and value "date|desc".
        if (parts.size == 2) parts[0] to parts[1] else null
    }.toMap()

/**
 * Decides whether the trim row should treat a model as chosen, by checking the selected model ids
 * against the trim counts.
 */
private fun filterTrimByModels(models: List<String>?, filterCounts: FilterCount?): Boolean {
    // With no selected models the answer is always false.
    if (models.isNullOrEmpty()) return false
    // It is also false when the counts are null or have no trims.
    val trims = filterCounts?.trims?.takeIf { it.isNotEmpty() } ?: return false
    // A trim with a parentId counts only if that parent is a selected model. A trim without a
    // parentId counts whenever its own id is non-null, so one such trim makes the result true for
    // any non-empty model list.
    return models.any { modelId ->
        trims.any { trim -> if (trim.parentId != null) trim.parentId == modelId else trim.id != null }
    }
}

/**
 * Condenses a comma-separated name list into one label. For example, "Ford, Ram" gives "2
 * selected", " Ford , " gives "Ford", and ",," gives the fallback.
 */
private fun formatSelectedNames(names: String?, fallback: String?): String? = when {
    // Null or blank input returns the fallback immediately.
    names.isNullOrBlank() -> fallback
    else -> names.split(",").map { it.trim() }.filter { it.isNotEmpty() }.let { parts ->
        when {
            // This case is reached when every part is blank after trimming.
            parts.isEmpty() -> fallback
            // The count label is built in code, so it is not taken from string resources.
            parts.size > 1 -> "${parts.size} selected"
            else -> parts[0]
        }
    }
}

// ==================== PREVIEWS ====================

@Preview(showBackground = true)
@Composable
private fun MainFilterContentPreview() {
    // The preview wraps the main list in the app theme so colours and typography resolve.
    TraderTheme {
        // Only totalResults (1250) and isLoading (false) are set; every other field keeps the
        // default of SearchFilterViewState. The sections shown follow the resource order and the
        // realm flags of the build that renders the preview.
        MainFilterContent(
            state = SearchFilterViewState(
                totalResults = 1250,
                isLoading = false
            ),
            onIntent = {},
            onDismiss = {},
            scrollState = rememberScrollState()
        )
    }
}
