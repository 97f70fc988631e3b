/*
 * Renders the trailer filter panel as one scrolling list whose values all come from
 * TrailerFilterViewModel flows: a heading, three range sliders, a power section, then a checkbox
 * list for each filter section. Slider changes go out through onFiltersSliderApplied tagged with a
 * GeneralFilterType. Option taps first call viewModel.toggleItemOption and then onFiltersApplied
 * with the section. The view model's recompositionTrigger value keys the sliders so they can be
 * rebuilt from fresh initial values. While isLoading is true, a spinner overlay that swallows taps
 * is drawn over the list.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.compose.iconTertiary
import com.OBRERIO.traderonline.ui.compose.Primary as primary
import com.OBRERIO.traderonline.ui.compose.Secondary as secondary
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.GeneralFilterType
import com.OBRERIO.traderonline.ui.search.TrailerFilterSection
import com.OBRERIO.traderonline.ui.search.TrailerFilterViewModel
import com.OBRERIO.traderonline.ui.search.getTitleResId
import com.OBRERIO.traderonline.util.compose.border
import com.OBRERIO.traderonline.util.compose.clickableNoIndication
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle
import com.OBRERIO.traderonline.util.compose.styles.link1TextStyle
import com.OBRERIO.traderonline.util.plural

/**
 * Every callback is optional and is called with a safe call, so passing null makes that kind of
 * change stop here without reaching the caller.
 */
@Composable
fun TrailerFilterScreen(
    viewModel: TrailerFilterViewModel,
    onFiltersApplied: ((TrailerFilterSection) -> Unit)? = null,
    onShowAllClick: ((TrailerFilterSection) -> Unit)? = null,
    onFiltersSliderApplied: ((min: Int, max: Int, GeneralFilterType) -> Unit)? = null
) {
    // Each flow is collected with the lifecycle, so updates stop while the screen is below the
    // started state, and any new emission recomposes the parts that read it.
    val pullTypeOptions by viewModel.trailerPullTypeOptions.collectAsStateWithLifecycle()
    val axlesOptions by viewModel.trailerAxlesOptions.collectAsStateWithLifecycle()
    val minTrailerLength by viewModel.minTrailerLength.collectAsStateWithLifecycle()
    val maxTrailerLength by viewModel.maxTrailerLength.collectAsStateWithLifecycle()
    val minTrailerGVWR by viewModel.minTrailerGVWR.collectAsStateWithLifecycle()
    val maxTrailerGVWR by viewModel.maxTrailerGVWR.collectAsStateWithLifecycle()
    val minTrailerWidth by viewModel.minTrailerWidth.collectAsStateWithLifecycle()
    val maxTrailerWidth by viewModel.maxTrailerWidth.collectAsStateWithLifecycle()
    // Only the changes of this value matter: each new value changes the key of the three slider
    // items, which rebuilds them from their initial values.
    val recompositionTrigger by viewModel.recompositionTrigger.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    // Remembered so the scroll position survives recompositions caused by option toggles or
    // loading changes.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        state = listState
    ) {
        item {
            SlideHorizontally {
                Text(
                    text = stringResource(R.string.trailer_filter_screen_description),
                    style = body1TextStyle.copy(
                        fontSize = 24.sp,
                        color = secondary,
                        fontWeight = FontWeight.W700,
                        lineHeight = 31.2.sp
                    ),
                    modifier = Modifier.padding(bottom = 24.dp)
                )
            }
        }

        item {
            // key() drops any state the slider remembered internally when the trigger changes, so
            // values held only inside the slider are replaced by the view model's min and max, and
            // resetKey passes the same value down as well.
            key(recompositionTrigger) {
                // Length uses 0..5000 in steps of 1 with isThousands set, and each change is
                // forwarded as min, max and TRAILER_EQUIPMENT_LENGTH.
                RangeSliderWithInputs(
                    minLabel = stringResource(R.string.length_min_id),
                    maxLabel = stringResource(R.string.length_max_id),
                    title = stringResource(R.string.trailer_lenght_title),
                    initialStartInt = minTrailerLength,
                    initialEndInt = maxTrailerLength,
                    rangeInt = 0..5000,
                    step = 1,
                    measurementType = stringResource(R.string.ft),
                    onFilterChanged = { min, max ->
                        onFiltersSliderApplied?.invoke(min, max, GeneralFilterType.TRAILER_EQUIPMENT_LENGTH)
                    },
                    isThousands = true,
                    filterType = GeneralFilterType.TRAILER_EQUIPMENT_LENGTH,
                    searchQuery = viewModel.searchQuery ?: VehicleSearchQuery(),
                    resetKey = recompositionTrigger
                )
            }
        }

        // Trailer Width Slider
        item {
            // Same reset scheme as the length slider, with the same 0..5000 range and unit,
            // reported as TRAILER_EQUIPMENT_WIDTH.
            key(recompositionTrigger) {
                RangeSliderWithInputs(
                    minLabel = stringResource(R.string.width_min_id),
                    maxLabel = stringResource(R.string.width_max_id),
                    title = stringResource(R.string.trailer_width_title),
                    initialStartInt = minTrailerWidth,
                    initialEndInt = maxTrailerWidth,
                    rangeInt = 0..5000,
                    step = 1,
                    measurementType = stringResource(R.string.ft),
                    searchQuery = viewModel.searchQuery ?: VehicleSearchQuery(),
                    filterType = GeneralFilterType.TRAILER_EQUIPMENT_WIDTH,
                    onFilterChanged = { min, max ->
                        onFiltersSliderApplied?.invoke(min, max, GeneralFilterType.TRAILER_EQUIPMENT_WIDTH)
                    },
                    isThousands = true,
                    resetKey = recompositionTrigger
                )
            }
        }

        item {
            // Gross weight gets a wider 0..100000 range in lb and, unlike the other two sliders,
            // does not pass isThousands. When the view model has no searchQuery, a new empty
            // VehicleSearchQuery is passed instead.
            key(recompositionTrigger) {
                RangeSliderWithInputs(
                    minLabel = stringResource(R.string.gvwr_min_id),
                    maxLabel = stringResource(R.string.gvwr_max_id),
                    title = stringResource(R.string.trailer_gross_title),
                    initialStartInt = minTrailerGVWR,
                    initialEndInt = maxTrailerGVWR,
                    rangeInt = 0..100000,
                    step = 1,
                    measurementType = stringResource(R.string.lb),
                    onFilterChanged = { min, max ->
                        onFiltersSliderApplied?.invoke(min, max, GeneralFilterType.TRAILER_EQUIPMENT_GROSS_WEIGHT)
                    },
                    filterType = GeneralFilterType.TRAILER_EQUIPMENT_GROSS_WEIGHT,
                    searchQuery = viewModel.searchQuery ?: VehicleSearchQuery(),
                    resetKey = recompositionTrigger
                )
            }
        }

        item {
            SlideHorizontally(modifier = Modifier.padding()) {
                // The 8dp spacer adds to the list's 16dp item spacing before the power section.
                Spacer(modifier = Modifier.height(8.dp))

                TrailerPowerSection()
            }
        }

        // Sections are read on every composition of the list content, and their order sets the
        // order of the checkbox blocks below.
        val sections = viewModel.getFilterSections()
        sections.forEachIndexed { index, section ->
            item {
                Text(
                    text = stringResource(section.getTitleResId()),
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    style = heading2TextStyle.copy(
                        color = secondary,
                        lineHeight = 28.sp
                    )
                )
            }
            // This when has no else branch, so the compiler requires these two cases to cover
            // every TrailerFilterSection, and a new section must be added here before it can be
            // shown.
            val options = when (section) {
                TrailerFilterSection.TRAILER_PULL_TYPE -> pullTypeOptions
                TrailerFilterSection.TRAILER_AXLES -> axlesOptions
            }
            // An empty option list is treated as not yet loaded, so a grey shimmer bar is shown in
            // place of the checkboxes.
            if (options.isEmpty()) {
                item {
                    Shimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .padding(vertical = 8.dp)
                            .background(
                                color = Color.LightGray.copy(alpha = 0.5f),
                                shape = MaterialTheme.shapes.small
                            )
                    )
                }
            } else {
                // At most six options are listed inline. Because displayOptions is a prefix of
                // options, optionIndex points at the same entry in both lists, which the row code
                // relies on.
                val displayOptions = if (options.size > 6) options.take(6) else options
                // The key mixes the section name, option id and position, for example
                // TRAILER_AXLES, id 3 at index 0 gives "TRAILER_AXLES_3_0", so equal ids in the
                // two sections or within one section never collide.
                itemsIndexed(items = displayOptions, key = { optionIndex, option ->
                    "${section.name}_${option.id}_$optionIndex"
                }) { optionIndex, _ ->
                    Row(
                        modifier = Modifier
                            .animateItem(
                                fadeInSpec = null,
                                fadeOutSpec = null
                            )
                            .clickable {
                                // The toggle runs before the callback, and tapping anywhere on the
                                // row does the same as tapping the checkbox.
                                viewModel.toggleItemOption(optionIndex, section)
                                onFiltersApplied?.invoke(section)
                            }
                            .padding(vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label is lowercased and then its first character is uppercased, so
                        // "TANDEM AXLE" is shown as "Tandem axle".
                        Text(
                            text = options[optionIndex].label.lowercase().replaceFirstChar { it.uppercase() },
                            style = body1TextStyle.copy(
                                color = secondary,
                                lineHeight = 24.sp
                            ),
                        )
                        // The weighted spacer takes up all free width, which pushes the checkbox
                        // to the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        // The 28dp box with 4dp padding leaves a 20dp area that the checkbox
                        // fills.
                        Box(
                            modifier = Modifier.size(28.dp).padding(4.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // checked comes from the view model's option state rather than local
                            // state, so the box only changes after toggleItemOption causes a new
                            // options emission.
                            Checkbox(
                                checked = options[optionIndex].isSelected,
                                onCheckedChange = {
                                    viewModel.toggleItemOption(optionIndex, section)
                                    onFiltersApplied?.invoke(section)
                                },
                                modifier = Modifier.fillMaxSize(),
                                colors = CheckboxDefaults.colors(
                                    checkedColor = secondary,
                                    uncheckedColor = border,
                                    checkmarkColor = Color.White
                                )
                            )
                        }
                    }
                }
                // The "show all" link appears only when options were cut off, that is with seven
                // or more options, and its text is built from the plural of the section title.
                if (options.size > 6) {
                    item {
                        Row(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .clickable {
                                    // The full list is opened by the caller, and this screen only
                                    // reports which section was asked for.
                                    onShowAllClick?.invoke(section)
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(
                                    R.string.show_all_item_text_label,
                                    stringResource(section.getTitleResId()).plural
                                ),
                                style = link1TextStyle.copy(
                                    color = secondary,
                                    lineHeight = 24.sp
                                ),
                            )
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                }
            }
            // Whether a divider follows a section depends on the entry count of
            // AdvancedFilterSection, not of sections: with N entries, a divider is added after
            // sections at index 0 through N-2.
            if (index < AdvancedFilterSection.entries.size - 1) {
                item {
                    SlideHorizontally {
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .animateItem(),
                            color = iconTertiary,
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }
    // The overlay is emitted after the LazyColumn, and zIndex 1f lifts it above siblings in the
    // same parent. The empty click handler takes taps so the list underneath cannot be changed
    // while loading.
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableNoIndication(true) {}
                .zIndex(1f),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = primary
            )
        }
    }

}

@Preview(showBackground = true)
@Composable
fun TrailerFilterScreenPreview() {
    // The preview builds a TrailerFilterViewModel with its no-argument constructor and leaves the
    // show-all and slider callbacks null, so those interactions do nothing there.
    TrailerFilterScreen(
        viewModel = TrailerFilterViewModel(),
        onFiltersApplied = { }
    )
}
