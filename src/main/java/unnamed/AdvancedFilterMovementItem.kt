/*
 * Shows the movement-type options as a tab section and feeds a choice into the view model. A
 * picked label becomes a canonical movement value, its position becomes the selected index, and
 * any existing search query is rewritten with that value. The highlighted tab comes from the
 * constructor index, so it changes only when the caller rebuilds this item.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel
import com.OBRERIO.traderonline.ui.search.TabOptionSection

/** Item content for the movement type section of [AdvancedFilterScreen]. */
internal class AdvancedFilterMovementItem(
    private val movementOptions: List<String>,
    private val movementTypeIndex: Int,
    private val viewModel: AdvancedFilterViewModel,
    private val anyStr: String,
    private val wheeledStr: String,
    private val trackedStr: String,
    private val onFiltersTabApplied: (() -> Unit)?,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A label not in the options gives indexOf -1, which is raised to 0 and selects the first
        // option.
        TabOptionSection(
            title = stringResource(R.string.movement_type_title),
            options = movementOptions,
            onSelect = { label ->
                val movementType =
                    advancedFilterScreenCanonicalMovement(
                        anyStr = anyStr,
                        wheeledStr = wheeledStr,
                        trackedStr = trackedStr,
                        label = label,
                    )
                viewModel.movementTypeIndex.value = movementOptions.indexOf(label).coerceAtLeast(0)
                viewModel.searchQuery?.let { query ->
                    viewModel.searchQuery =
                        viewModel.applyMovementType(query, movementType)
                    // Runs only after a non-null query was rewritten; with no query the index
                    // still changes but nothing is reported.
                    onFiltersTabApplied?.invoke()
                }
            },
            selectedIndex = movementTypeIndex,
        )
    }
}
