/*
 * Renders the trailer filter panel as a fullscreen overlay that switches between a main view and a
 * full list for one checkbox section. TrailerFilterSubScreen holds the only local state, which is
 * the expanded section paired with its resolved title. AnimatedContent cross-fades between
 * TrailerFilterMainView when that state is null and TrailerFilterExpandedSectionView otherwise.
 * Filter values arrive only through TrailerFilterState, and each edit leaves through a callback,
 * so the caller must feed updated state back for any change to show. A show-more button sets the
 * expanded section, and the close icon or Done button clears it again.
 */
package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.filters.FilterCheckboxListComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterRangeSliderComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.TrailerFilterSection
import com.OBRERIO.traderonline.ui.search.filter.TrailerFilterState
import com.OBRERIO.traderonline.ui.search.getTitleResId

import java.text.NumberFormat

/**
 * Fullscreen overlay for the Trailer filter panel:
 *
 *  - length / width / GVWR — range sliders con inputs numéricos.
 *  - pull type / axles — listas de checkbox con límite visual de [SHOW_MORE_THRESHOLD] visibles
 *    + botón "show more" → panel hijo con todas las opciones.
 */

private const val SHOW_MORE_THRESHOLD = 6

/**
 * Entry point. It routes every edit callback straight to the caller, and only the choice of view,
 * main or expanded, is decided here. The callers' onApply, onClearAll and onBack are reachable
 * only from the main view. The expanded view instead uses the section-scoped onOptionToggled and a
 * local close action.
 */
@Composable
fun TrailerFilterSubScreen(
    trailerFilter: TrailerFilterState,
    totalResults: Int,
    isLoading: Boolean,
    onOptionToggled: (TrailerFilterSection, Int) -> Unit,
    onLengthChanged: (Int, Int) -> Unit,
    onWidthChanged: (Int, Int) -> Unit,
    onGVWRChanged: (Int, Int) -> Unit,
    onApply: () -> Unit,
    onClearAll: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    style: TrailerFilterSubScreenStyle = TrailerFilterSubScreenStyle()
) {
    // Pair<section, expandedTitle> (raw section + title resuelto al abrir).
    var expandedSection by remember { mutableStateOf<Pair<TrailerFilterSection, String>?>(null) }

    // The transition is keyed on the whole Pair. Going from null to a pair shows the expanded
    // view, and setting it back to null returns to the main view, each change with a simultaneous
    // fade in and fade out.
    AnimatedContent(
        targetState = expandedSection,
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        },
        label = "trailer_filter_expanded"
    ) { expanded ->
        if (expanded != null) {
            // Only the section and its title are kept in state. The options are looked up fresh
            // below, so toggles made in the expanded list appear as soon as the caller updates
            // trailerFilter.
            val (section, sectionTitle) = expanded
            // This is an exhaustive `when` over the enum with no else branch. Adding a
            // TrailerFilterSection entry therefore fails to compile here until the entry is mapped
            // to its option list.
            val sectionOptions = when (section) {
                TrailerFilterSection.TRAILER_PULL_TYPE -> trailerFilter.pullTypeOptions
                TrailerFilterSection.TRAILER_AXLES -> trailerFilter.axlesOptions
            }

            // The section is captured in the lambda, so the expanded view toggles options by id
            // alone. Closing writes null to the state, which brings back the main view through the
            // transition above.
            TrailerFilterExpandedSectionView(
                title = sectionTitle,
                options = sectionOptions,
                onOptionToggled = { optionId -> onOptionToggled(section, optionId) },
                onClose = { expandedSection = null },
                modifier = modifier,
                style = style
            )
        } else {
            // Handler estable entre recomposiciones.
            val onShowMoreClicked = remember { { section: TrailerFilterSection, title: String ->
                expandedSection = Pair(section, title)
            } }

            // onShowMore is the remembered lambda built just above. Because it writes through the
            // MutableState delegate, the same instance stays valid across recompositions without
            // keys.
            TrailerFilterMainView(
                trailerFilter = trailerFilter,
                totalResults = totalResults,
                isLoading = isLoading,
                onOptionToggled = onOptionToggled,
                onLengthChanged = onLengthChanged,
                onWidthChanged = onWidthChanged,
                onGVWRChanged = onGVWRChanged,
                onApply = onApply,
                onClearAll = onClearAll,
                onBack = onBack,
                onShowMore = onShowMoreClicked,
                modifier = modifier,
                style = style
            )
        }
    }
}

/**
 * Builds the default panel with a top bar with a back icon, a fixed-height bottom bar with Clear
 * all and Apply, and a scrolling body. The body has three range sliders followed by the non-empty
 * checkbox sections. Every control only invokes a callback; nothing here changes trailerFilter
 * directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TrailerFilterMainView(
    trailerFilter: TrailerFilterState,
    totalResults: Int,
    isLoading: Boolean,
    onOptionToggled: (TrailerFilterSection, Int) -> Unit,
    onLengthChanged: (Int, Int) -> Unit,
    onWidthChanged: (Int, Int) -> Unit,
    onGVWRChanged: (Int, Int) -> Unit,
    onApply: () -> Unit,
    onClearAll: () -> Unit,
    onBack: () -> Unit,
    onShowMore: (TrailerFilterSection, String) -> Unit,
    modifier: Modifier = Modifier,
    style: TrailerFilterSubScreenStyle = TrailerFilterSubScreenStyle()
) {
    // The count is grouped with the default locale's separators, so 12345 becomes "12,345" under a
    // US English locale. It is recomputed on every recomposition, which keeps it in step with
    // totalResults.
    val formattedTotal = NumberFormat.getNumberInstance().format(totalResults)
    val applyLabel = stringResource(R.string.apply)
    val resultsText = stringResource(R.string.formatted_results_number, formattedTotal)
    // The label is composed in two steps: the formatted total goes into the results string, and
    // that text plus the Apply label fill the apply_with_total format.
    val applyButtonText = stringResource(R.string.apply_with_total, applyLabel, resultsText)

    // Only the top corners are rounded, by 16dp. The expanded view uses the same shape, so the
    // outline does not change during the cross-fade.
    Scaffold(
        modifier = modifier.clip(
            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ),
        topBar = {
            Column {
                // The navigation icon calls onBack only, so leaving through it triggers neither
                // apply nor clear.
                TopAppBar(
                    title = { Text(stringResource(R.string.filters_title)) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.back)
                            )
                        }
                    }
                )
                HorizontalDivider()
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier.height(style.bottomBarHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The bottom bar's height is fixed by style.bottomBarHeight, and the divider sits
                // at its top edge above the action row.
                HorizontalDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = style.horizontalPadding,
                            vertical = 12.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clear all only reports the request. The sliders and checkboxes show reset
                    // values only after the caller passes in a new trailerFilter.
                    TextButton(
                        onClick = onClearAll,
                        modifier = Modifier.testTag("subscreen_clear_all"),
                        content = { Text(stringResource(R.string.clear_all)) }
                    )

                    // The button is disabled while isLoading is true, so apply cannot be sent
                    // again mid-load. The disabled colors equal the enabled ones, so the loading
                    // state is shown by the spinner rather than by greying out.
                    Button(
                        onClick = onApply,
                        enabled = !isLoading,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                            disabledContainerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            disabledContentColor = MaterialTheme.colorScheme.onPrimary
                        ),
                        modifier = Modifier
                            .widthIn(min = style.applyButtonMinWidth)
                            .padding(start = 8.dp)
                            .testTag("subscreen_apply_button"),
                        content = {
                            if (isLoading) {
                                CircularProgressIndicator(
                                    color = MaterialTheme.colorScheme.onPrimary
                                )
                            } else {
                                // softWrap is off and overflow is Ellipsis, so a long localized
                                // label stays on one line. It is truncated and never grows the
                                // button taller than the fixed bottom bar.
                                Text(
                                    text = applyButtonText,
                                    softWrap = false,
                                    overflow = TextOverflow.Ellipsis,
                                    textAlign = TextAlign.Center,
                                    color = MaterialTheme.colorScheme.onPrimary
                                )
                            }
                        }
                    )
                }
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FilterSectionHeaderComponent(title = stringResource(R.string.trailer_lenght_title))
                // The slider limits are fixed at 0 to 5000, while the current values come from
                // state. The new pair is forwarded unchanged, with no clamping in this file. The
                // label appends a double-quote mark, so 120 shows as 120".
                FilterRangeSliderComponent(
                    minLimit = 0,
                    maxLimit = 5000,
                    minValue = trailerFilter.minLength,
                    maxValue = trailerFilter.maxLength,
                    onRangeChanged = { min, max ->
                        onLengthChanged(min, max)
                    },
                    showHeader = false,
                    showNumericInputs = true,
                    minTestTag = "trailer_length_min_input",
                    maxTestTag = "trailer_length_max_input",
                    formatLabel = { value -> "${value}\"" }
                )

                FilterSectionHeaderComponent(title = stringResource(R.string.trailer_width_title))
                // The width slider uses the same 0 to 5000 bounds and the same double-quote suffix
                // as length. Its values and test tags are separate from the length slider's.
                FilterRangeSliderComponent(
                    minLimit = 0,
                    maxLimit = 5000,
                    minValue = trailerFilter.minWidth,
                    maxValue = trailerFilter.maxWidth,
                    onRangeChanged = { min, max ->
                        onWidthChanged(min, max)
                    },
                    showHeader = false,
                    showNumericInputs = true,
                    minTestTag = "trailer_width_min_input",
                    maxTestTag = "trailer_width_max_input",
                    formatLabel = { value -> "${value}\"" }
                )

                FilterSectionHeaderComponent(title = stringResource(R.string.trailer_gross_title))
                // The GVWR slider has a wider upper bound of 100_000, and its label appends "lb",
                // so 7000 shows as 7000lb.
                FilterRangeSliderComponent(
                    minLimit = 0,
                    maxLimit = 100_000,
                    minValue = trailerFilter.minGVWR,
                    maxValue = trailerFilter.maxGVWR,
                    onRangeChanged = { min, max ->
                        onGVWRChanged(min, max)
                    },
                    showHeader = false,
                    showNumericInputs = true,
                    minTestTag = "trailer_gvwr_min_input",
                    maxTestTag = "trailer_gvwr_max_input",
                    formatLabel = { value -> "${value}lb" }
                )

                // Secciones de checkbox; las que no tienen opciones no se muestran.
                TrailerFilterSection.entries.forEach { section ->
                    val sectionOptions = when (section) {
                        TrailerFilterSection.TRAILER_PULL_TYPE -> trailerFilter.pullTypeOptions
                        TrailerFilterSection.TRAILER_AXLES -> trailerFilter.axlesOptions
                    }
                    // A section with no options shows neither its header nor its list nor the
                    // show-more button.
                    if (sectionOptions.isNotEmpty()) {
                        // The title is resolved here and passed on with onShowMore. This lets the
                        // expanded view show the same string without looking up the section's
                        // resource again.
                        val sectionTitle = stringResource(getTitleResId(section))

                        FilterSectionHeaderComponent(title = sectionTitle)
                        // At most SHOW_MORE_THRESHOLD options are inlined. With 9 options the
                        // first 6 show, and with 4 options all 4 show.
                        FilterCheckboxListComponent(
                            options = sectionOptions.take(SHOW_MORE_THRESHOLD),
                            onOptionToggled = { optionId -> onOptionToggled(section, optionId) }
                        )

                        // The button appears only when the count strictly exceeds the threshold,
                        // so exactly 6 options show no button. The tag uses the lowercased enum
                        // name, so TRAILER_AXLES gives "trailer_show_more_trailer_axles".
                        if (sectionOptions.size > SHOW_MORE_THRESHOLD) {
                            TextButton(
                                onClick = { onShowMore(section, sectionTitle) },
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .testTag("trailer_show_more_${section.name.lowercase()}"),
                                content = {
                                    Text(
                                        text = stringResource(R.string.show_more_with_count),
                                        style = MaterialTheme.typography.bodyMedium,
                                        color = MaterialTheme.colorScheme.primary
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Shows every option of one section under the given title. Each toggle is forwarded immediately
 * through onOptionToggled, so there is no pending selection to commit or discard. The close icon
 * and the Done button both only call onClose.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TrailerFilterExpandedSectionView(
    title: String,
    options: List<FilterOption>,
    onOptionToggled: (Int) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    style: TrailerFilterSubScreenStyle = TrailerFilterSubScreenStyle()
) {
    Scaffold(
        modifier = modifier.clip(
            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ),
        topBar = {
            Column {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        IconButton(onClick = onClose) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = stringResource(R.string.close)
                            )
                        }
                    }
                )
                HorizontalDivider()
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier.height(style.bottomBarHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = style.horizontalPadding,
                            vertical = 12.dp
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Done is aligned to the end and has no loading or disabled state. It reuses
                    // the "subscreen_apply_button" test tag of the main view's apply button.
                    Button(
                        onClick = onClose,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        ),
                        modifier = Modifier
                            .widthIn(min = style.applyButtonMinWidth)
                            .testTag("subscreen_apply_button"),
                        content = { Text(stringResource(R.string.done)) }
                    )
                }
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Unlike the main view, the list is not cut to SHOW_MORE_THRESHOLD. The body
                // scrolls vertically, so long lists fit above the fixed bottom bar.
                FilterCheckboxListComponent(
                    options = options,
                    onOptionToggled = onOptionToggled
                )
            }
        }
    )
}

@Preview(name = "Filter SubScreen - Light", showSystemUi = true)
@Composable
private fun TrailerFilterSubScreenPreview() {
    TraderTheme {
    }
}
