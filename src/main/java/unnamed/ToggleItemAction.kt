/*
 * Builds a no-argument handler that calls toggleItemOption for one option index in the view model,
 * then reports the section to the optional callback.
 */
package unnamed

import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel

fun ToggleItemAction(
    viewModel: AdvancedFilterViewModel,
    itemIndex: Int,
    section: AdvancedFilterSection,
    onFiltersApplied: ((AdvancedFilterSection) -> Unit)?
) = {
    viewModel.toggleItemOption(itemIndex, section)
    onFiltersApplied?.invoke(section)
}
