/*
 * Same toggle-then-notify steps as ToggleItemAction, but as a Boolean-taking handler; the passed
 * value is ignored and toggleItemOption is always called.
 */
package unnamed

import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel

fun ToggleItemChangeHandler(
    viewModel: AdvancedFilterViewModel,
    itemIndex: Int,
    section: AdvancedFilterSection,
    onFiltersApplied: ((AdvancedFilterSection) -> Unit)?
) = { _: Boolean ->
    viewModel.toggleItemOption(itemIndex, section)
    onFiltersApplied?.invoke(section)
}
