/*
 * Produces a lazy-list item with an hours range slider over 0 to 100000 in steps of 100, seeded
 * from the given min and max. Changes reach the optional callback through SliderChangeAction.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel
import com.OBRERIO.traderonline.ui.search.GeneralFilterType

fun SliderItem(
    resetKey: String,
    viewModel: AdvancedFilterViewModel,
    minHours: Int,
    maxHours: Int,
    onFiltersSliderApplied: ((Int, Int) -> Unit)?
): @Composable LazyItemScope.() -> Unit = @Composable
{
    // key(resetKey) discards the slider's remembered state whenever resetKey changes, so a reset
    // re-seeds it from minHours and maxHours.
    key(resetKey) {
        // If the view model has no search query, a default VehicleSearchQuery is passed instead.
        RangeSliderWithInputs(
            endLabel = stringResource(R.string.hour_used_max_id),
            startLabel = stringResource(R.string.hour_used_min_id),
            titleLabel = stringResource(R.string.hours_range_title),
            range = 0..100000,
            minValue = minHours,
            maxValue = maxHours,
            step = 100,
            unitName = stringResource(R.string.hrs),
            filterType = GeneralFilterType.HOURS,
            query = viewModel.searchQuery ?: VehicleSearchQuery(),
            resetKey = resetKey,
            onFiltersSliderApplied = remember(onFiltersSliderApplied) {
                // Keyed on the callback so the handler is rebuilt only when that callback changes.
                SliderChangeAction(onFiltersSliderApplied)
            }
        )
    }
}
