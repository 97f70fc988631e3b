/*
 * Shows the size options as a tab section and pushes a choice into the view model. A picked label
 * becomes a canonical size value, and its position is stored as the selected index. When a search
 * query exists, it is replaced by the query with that size applied. The highlighted tab follows
 * the constructor index, not the view model.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel
import com.OBRERIO.traderonline.ui.search.TabOptionSection

/** Item content for the size section of [AdvancedFilterScreen]. */
internal class AdvancedFilterSizeItem(
    private val sizeOptions: List<String>,
    private val sizeIndex: Int,
    private val viewModel: AdvancedFilterViewModel,
    private val anyStr: String,
    private val standardStr: String,
    private val miniStr: String,
    private val onFiltersTabApplied: (() -> Unit)?,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // For example, an unlisted label gives indexOf -1, clamped to 0, so the first size is
        // stored.
        TabOptionSection(
            title = stringResource(R.string.size_title),
            options = sizeOptions,
            onSelect = { label ->
                val sizeType =
                    advancedFilterScreenCanonicalSize(
                        anyStr = anyStr,
                        standardStr = standardStr,
                        miniStr = miniStr,
                        label = label,
                    )
                viewModel.sizeIndex.value = sizeOptions.indexOf(label).coerceAtLeast(0)
                viewModel.searchQuery?.let { query ->
                    viewModel.searchQuery =
                        viewModel.applySizeType(query, sizeType)
                    // Skipped when the query is null, even though the size index was already
                    // updated.
                    onFiltersTabApplied?.invoke()
                }
            },
            selectedIndex = sizeIndex,
        )
    }
}
