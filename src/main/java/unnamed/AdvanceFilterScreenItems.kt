package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.ui.compose.iconTertiary
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle

/*
 * The items of AdvancedFilterScreen's list, built from the item helpers beside them
 * (SectionTitleItem, AdvancedFilterItemContent, ShowAllItem, SliderItem and the movement and size
 * items).
 */

/** A section's title. */
@Composable
fun LazyItemScope.AdvancedFilterSectionHeader(section: AdvancedFilterSection) {
    SectionTitleItem(section).invoke(this)
}

/** Shown in place of a section's options when it has none. */
@Composable
fun EmptyOptionsPlaceholder() {
    Text(
        text = stringResource(id = R.string.no_options_available),
        style = body1TextStyle.copy(color = Color.Gray),
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 16.dp),
    )
}

/**
 * One option row of [section]. [optionIndex] is the option's position in [displayedOptions] (and
 * in the section's full list, which they start); a tick toggles it in the view model and then
 * reports the section to [onFiltersApplied].
 */
@Composable
fun LazyItemScope.SectionOptionItem(
    option: FilterOption,
    section: AdvancedFilterSection,
    optionIndex: Int,
    displayedOptions: List<FilterOption>,
    viewModel: AdvancedFilterViewModel,
    onFiltersApplied: ((AdvancedFilterSection) -> Unit)?,
) {
    val content = remember(option, displayedOptions, viewModel, section, onFiltersApplied) {
        AdvancedFilterItemContent(
            items = displayedOptions,
            viewModel = viewModel,
            section = section,
            onFiltersApplied = { onFiltersApplied?.invoke(section) },
        )
    }
    content(this, optionIndex)
}

/** The "show all" row under a cut-off section. */
@Composable
fun LazyItemScope.ShowAllButton(
    section: AdvancedFilterSection,
    onShowAllClick: ((AdvancedFilterSection) -> Unit)?,
) {
    ShowAllItem(section, onShowAllClick).invoke(this)
}

/** The line between two sections. */
@Composable
fun SectionDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(top = 16.dp),
        color = iconTertiary,
        thickness = 1.dp,
    )
}

/** The hours range (equipment realm); a new [recompositionTrigger] resets the slider. */
@Composable
fun LazyItemScope.AdvancedFilterHoursSection(
    recompositionTrigger: String,
    viewModel: AdvancedFilterViewModel,
    minHours: Int,
    maxHours: Int,
    onFiltersSliderApplied: ((Int, Int) -> Unit)?,
) {
    SliderItem(
        resetKey = recompositionTrigger,
        viewModel = viewModel,
        minHours = minHours,
        maxHours = maxHours,
        onFiltersSliderApplied = onFiltersSliderApplied,
    ).invoke(this)
}

/** The movement type tabs (equipment realm). */
@Composable
fun LazyItemScope.AdvancedFilterMovementSection(
    movementOptions: List<String>,
    movementTypeIndex: Int,
    viewModel: AdvancedFilterViewModel,
    anyStr: String,
    wheeledStr: String,
    trackedStr: String,
    onFiltersTabApplied: (() -> Unit)?,
) {
    AdvancedFilterMovementItem(
        movementOptions = movementOptions,
        movementTypeIndex = movementTypeIndex,
        viewModel = viewModel,
        anyStr = anyStr,
        wheeledStr = wheeledStr,
        trackedStr = trackedStr,
        onFiltersTabApplied = onFiltersTabApplied,
    ).invoke(this)
}

/** The size tabs (equipment realm). */
@Composable
fun LazyItemScope.AdvancedFilterSizeSection(
    sizeOptions: List<String>,
    sizeIndex: Int,
    viewModel: AdvancedFilterViewModel,
    anyStr: String,
    standardStr: String,
    miniStr: String,
    onFiltersTabApplied: (() -> Unit)?,
) {
    AdvancedFilterSizeItem(
        sizeOptions = sizeOptions,
        sizeIndex = sizeIndex,
        viewModel = viewModel,
        anyStr = anyStr,
        standardStr = standardStr,
        miniStr = miniStr,
        onFiltersTabApplied = onFiltersTabApplied,
    ).invoke(this)
}
