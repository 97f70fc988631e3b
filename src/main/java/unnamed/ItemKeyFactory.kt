/*
 * Returns a key builder joining section name, item id and index with underscores, e.g. "S_7_2".
 */
package unnamed

import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.FilterOption

fun ItemKeyFactory(section: AdvancedFilterSection)
= { index: Int, item: FilterOption -> "${section.name}_${item.id}_$index" }
