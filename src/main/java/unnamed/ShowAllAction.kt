/*
 * Wraps the optional show-all callback into a no-argument handler; a null callback makes it a
 * no-op.
 */
package unnamed

import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection

fun ShowAllAction(
    onShowAllClick: ((AdvancedFilterSection) -> Unit)?,
    section: AdvancedFilterSection
): () -> Unit = {
    onShowAllClick?.invoke(section)
}
