/*
 * Shows the advanced search filter as a full-height panel that switches between a main list of
 * filter sections and an expanded view of a single section, with a fade between the two. Every
 * user action goes straight to the caller through callbacks, and the shown filter values are read
 * back from the AdvancedFilterState passed in. The only state kept here is which section is
 * expanded, plus the main view's scroll position. The main view lists each non-empty option
 * section, cut down to a few entries with a show-more button. Equipment-specific controls are
 * added when the build's realm calls for them, and a bottom bar holds clear-all and apply.
 */
package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterCheckboxListComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterToggleGroupComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.getTitleResId
import com.OBRERIO.traderonline.ui.search.filter.AdvancedFilterState
import com.OBRERIO.traderonline.util.BuildConfigUtils

import java.text.NumberFormat

/**
 * Most options a section shows inline in the main view. For example, a section with 9 options
 * shows its first 6 and a show-more button, while a section with exactly 6 shows all of them and
 * no button.
 */
private const val SHOW_MORE_THRESHOLD = 6

/**
 * Advanced filter sub-screen.
 *
 * Follows Material 3 design principles:
 * - Uses standard [Scaffold] with top and bottom app bars
 * - Organized filter sections with clear hierarchy
 * - Material 3 color scheme for proper theming
 */
@Composable
fun AdvancedFilterSubScreen(
    advancedFilter: AdvancedFilterState,
    totalResults: Int,
    isLoading: Boolean,
    onOptionToggled: (AdvancedFilterSection, Int) -> Unit,
    onHoursRangeChanged: (Int, Int) -> Unit,
    onMovementTypeChanged: (Int) -> Unit,
    onSizeChanged: (Int) -> Unit,
    onApply: () -> Unit,
    onClearAll: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    style: AdvancedFilterSubScreenStyle = AdvancedFilterSubScreenStyle()
) {
    // State for the expanded section: stores both section and its title
    var expandedSection by remember { mutableStateOf<Pair<AdvancedFilterSection, String>?>(null) }
    // The scroll state is created here, outside AnimatedContent, because the main view leaves
    // composition while a section is expanded. Keeping it here lets the list come back at the same
    // scroll position after the expanded view closes.
    val scrollState = rememberScrollState()

    // Render main view or expanded section view with animation
    AnimatedContent(
        targetState = expandedSection,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "advanced_filter_expanded"
    ) { currentExpandedSection ->
        if (currentExpandedSection == null) {
            // Main view
            AdvancedFilterMainView(
                advancedFilter = advancedFilter,
                totalResults = totalResults,
                isLoading = isLoading,
                onOptionToggled = onOptionToggled,
                onHoursRangeChanged = onHoursRangeChanged,
                onMovementTypeChanged = onMovementTypeChanged,
                onSizeChanged = onSizeChanged,
                onApply = onApply,
                onClearAll = onClearAll,
                onBack = onBack,
                onShowMore = { section, title -> expandedSection = Pair(section, title) },
                scrollState = scrollState,
                modifier = modifier,
                style = style
            )
        } else {
            // Expanded section view
            val (section, title) = currentExpandedSection
            // The options are looked up again from advancedFilter on each recomposition, so
            // toggles made here show up at once. The title was already resolved in the main view.
            // This view lists every option in the section, not only the first SHOW_MORE_THRESHOLD.
            AdvancedFilterExpandedSectionView(
                title = title,
                options = advancedFilter.options(section),
                onOptionToggled = { index -> onOptionToggled(section, index) },
                onClose = { expandedSection = null },
                modifier = modifier,
                style = style
            )
        }
    }
}

/**
 * Builds the scrollable main filter list with a top bar and a bottom bar. Toggles and value
 * changes are forwarded right away. onApply only signals the caller; it carries no values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
private fun AdvancedFilterMainView(
    advancedFilter: AdvancedFilterState,
    totalResults: Int,
    isLoading: Boolean,
    onOptionToggled: (AdvancedFilterSection, Int) -> Unit,
    onHoursRangeChanged: (Int, Int) -> Unit,
    onMovementTypeChanged: (Int) -> Unit,
    onSizeChanged: (Int) -> Unit,
    onApply: () -> Unit,
    onClearAll: () -> Unit,
    onBack: () -> Unit,
    onShowMore: (AdvancedFilterSection, String) -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    style: AdvancedFilterSubScreenStyle = AdvancedFilterSubScreenStyle()
) {
    // Uses the device's default locale, so 1234 becomes "1,234" under an English locale. The
    // result is then placed inside the results-count string.
    val formattedTotal = NumberFormat.getNumberInstance().format(totalResults)
    // Combines the apply word and the formatted results count into a single label through the
    // apply_with_total format resource.
    val applyText = stringResource(
        R.string.apply_with_total,
        stringResource(R.string.apply),
        stringResource(R.string.formatted_results_number, formattedTotal)
    )

    // Only the top two corners are rounded. The bottom edge stays square.
    Scaffold(
        modifier = modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        topBar = {
            Column {
                TopAppBar(
                    title = { AdvancedFilterTitle() },
                    navigationIcon = { BackNavigationIcon(onBack) }
                )
                HorizontalDivider()
            }
        },
        bottomBar = {
            Column(modifier = Modifier.height(style.bottomBarHeight)) {
                HorizontalDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = style.horizontalPadding, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = onClearAll,
                        modifier = Modifier.testTag("subscreen_clear_all")
                    ) {
                        ClearAllLabel()
                    }
                    // While isLoading is true the button is disabled. Its disabled colors are set
                    // equal to its enabled colors, so it does not fade while a spinner stands in
                    // for the label.
                    Button(
                        onClick = onApply,
                        modifier = Modifier
                            .widthIn(min = style.applyButtonMinWidth)
                            .padding(start = 8.dp)
                            .testTag("subscreen_apply_button"),
                        enabled = !isLoading,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                            disabledContainerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            disabledContentColor = MaterialTheme.colorScheme.onPrimary
                        )
                    ) {
                        // The spinner replaces the label, so the button's width while loading
                        // comes only from applyButtonMinWidth and the spinner itself.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(text = applyText)
                        }
                    }
                }
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(scrollState)
            ) {
                // Dynamic filter sections
                advancedFilter.optionsBySection.forEach { (section, options) ->
                    if (options.isNotEmpty()) {
                        // Sections appear in the iteration order of optionsBySection, and an empty
                        // section gets no header at all. The title is resolved here so the same
                        // string can be passed to onShowMore for the expanded view's top bar.
                        val title = stringResource(section.getTitleResId())
                        FilterSectionHeaderComponent(title = title)
                        // take keeps the leading elements, so index i in the shortened list is
                        // also index i in the full list. That is why the toggled index can be
                        // forwarded unchanged with its section.
                        FilterCheckboxListComponent(
                            options = options.take(SHOW_MORE_THRESHOLD),
                            onOptionToggled = { index -> onOptionToggled(section, index) }
                        )
                        // The comparison is strictly greater than, so a section whose options all
                        // fit inline gets no show-more button.
                        if (options.size > SHOW_MORE_THRESHOLD) {
                            // Clicking sets the expanded section in AdvancedFilterSubScreen, which
                            // swaps this view out for the expanded one. The test tag is built from
                            // the section's lowercased enum name.
                            TextButton(
                                onClick = { onShowMore(section, title) },
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .testTag("advanced_show_more_${section.name.lowercase()}")
                            ) {
                                ShowMoreLabel()
                            }
                        }
                    }
                }

                // Equipment filters - hours range, movement type, size (using shared components)
                if (BuildConfigUtils.isEquipmentRealm()) {
                    // The index of each entry is the value passed to onMovementTypeChanged, with 0
                    // meaning any. advancedFilter.movementTypeIndex selects an entry by the same
                    // positions.
                    val movementTypeOptions = listOf(
                        stringResource(R.string.any),
                        stringResource(R.string.wheeled),
                        stringResource(R.string.tracked)
                    )
                    // Uses the same index scheme as the movement list, with 0 meaning any, for
                    // onSizeChanged and advancedFilter.sizeIndex.
                    val sizeOptions = listOf(
                        stringResource(R.string.any),
                        stringResource(R.string.standard),
                        stringResource(R.string.mini)
                    )

                    FilterSectionHeaderComponent(title = stringResource(R.string.hours_range_title))
                    // The slider's bounds are fixed at 0 to 100000. The current ends come from
                    // advancedFilter, and both ends are forwarded together on every change.
                    FilterRangeSliderComponent(
                        minValue = 0,
                        maxValue = 100000,
                        currentMin = advancedFilter.minHours,
                        currentMax = advancedFilter.maxHours,
                        onValueChanged = { min, max -> onHoursRangeChanged(min, max) },
                        useOutlinedTextField = true,
                        labelContent = { HoursRangeLabel() },
                        minFieldTestTag = "advanced_hours_min_input",
                        maxFieldTestTag = "advanced_hours_max_input"
                    )

                    FilterSectionHeaderComponent(title = stringResource(R.string.movement_type_title))
                    FilterToggleGroupComponent(
                        options = movementTypeOptions,
                        selectedIndex = advancedFilter.movementTypeIndex,
                        onOptionSelected = onMovementTypeChanged,
                        testTag = "advanced_movement_toggle"
                    )

                    FilterSectionHeaderComponent(title = stringResource(R.string.size_title))
                    FilterToggleGroupComponent(
                        options = sizeOptions,
                        selectedIndex = advancedFilter.sizeIndex,
                        onOptionSelected = onSizeChanged,
                        testTag = "advanced_size_toggle"
                    )
                }
            }
        }
    )
}

/**
 * Shows every option of one section with its own top bar and a close button. Each toggle is
 * forwarded right away, so closing applies nothing; it only returns to the main view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AdvancedFilterExpandedSectionView(
    title: String,
    options: List<FilterOption>,
    onOptionToggled: (Int) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    style: AdvancedFilterSubScreenStyle = AdvancedFilterSubScreenStyle()
) {
    Scaffold(
        modifier = modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        topBar = {
            Column {
                TopAppBar(
                    title = { ExpandedSectionTitle(title) },
                    navigationIcon = { AdvancedFilterExpandedBackButton(onClose).Content() }
                )
                HorizontalDivider()
            }
        },
        bottomBar = {
            Column(modifier = Modifier.height(style.bottomBarHeight)) {
                HorizontalDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = style.horizontalPadding, vertical = 12.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the main view's apply button, this one has no loading state and is
                    // always enabled.
                    Button(
                        onClick = onClose,
                        modifier = Modifier
                            .widthIn(min = style.applyButtonMinWidth)
                            .testTag("subscreen_apply_button"),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        )
                    ) {
                        CloseLabel()
                    }
                }
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                FilterCheckboxListComponent(
                    options = options,
                    onOptionToggled = onOptionToggled
                )
            }
        }
    )
}


/**
 * Renders in light and dark modes with a default filter state and 1234 results. The show-more
 * state is kept locally, so switching views works even though every callback does nothing.
 */
@Preview(name = "Main View - Light", showBackground = true)
@Preview(name = "Main View - Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AdvancedFilterSubScreenPreview() {
    TraderTheme {
        AdvancedFilterSubScreen(
            advancedFilter = AdvancedFilterState(),
            totalResults = 1234,
            isLoading = false,
            onOptionToggled = { _, _ -> },
            onHoursRangeChanged = { _, _ -> },
            onMovementTypeChanged = {},
            onSizeChanged = {},
            onApply = {},
            onClearAll = {},
            onBack = {}
        )
    }
}
