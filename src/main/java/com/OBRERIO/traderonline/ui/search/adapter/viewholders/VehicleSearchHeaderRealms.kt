package com.OBRERIO.traderonline.ui.search.adapter.viewholders

import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties

/*
 * What the search results header offers per realm, in implementByRealm's order (PWC, snow, RV,
 * ATV, cycle, truck, equipment, boat): each fills the header's popular items and tells their kind.
 * Makes for PWC, snow, cycle and boat; guided searches for truck and equipment; types for the rest.
 */

private fun MutableList<BrowseByViewModel>.addAllOf(items: List<PopularItemsProperties>) {
    items.forEach { add(BrowseByViewModel(it.itemId.toString(), it.brandName, it.iconResId)) }
}

private fun fillMakes(popularTypes: MutableList<BrowseByViewModel>): PopularItemType {
    popularTypes.addAllOf(PopularItemsProperties.getPopularMakes())
    return PopularItemType.MAKE
}

private fun fillTypes(popularTypes: MutableList<BrowseByViewModel>): PopularItemType {
    popularTypes.addAllOf(PopularItemsProperties.getPopularTypes())
    return PopularItemType.TYPE
}

private fun fillGuidedSearch(popularTypes: MutableList<BrowseByViewModel>): PopularItemType {
    popularTypes.addAllOf(PopularItemsProperties.getPopularGuidedSearch())
    return PopularItemType.GUIDED_SEARCH
}

/** PWC. */
internal fun VehicleSearchHeaderViewHolder.bindRealm1(popularTypes: MutableList<BrowseByViewModel>) = fillMakes(popularTypes)

/** Snowmobile. */
internal fun VehicleSearchHeaderViewHolder.bindRealm2(popularTypes: MutableList<BrowseByViewModel>) = fillMakes(popularTypes)

/** RV. */
internal fun VehicleSearchHeaderViewHolder.bindRealm3(popularTypes: MutableList<BrowseByViewModel>) = fillTypes(popularTypes)

/** ATV. */
internal fun VehicleSearchHeaderViewHolder.bindRealm4(popularTypes: MutableList<BrowseByViewModel>) = fillTypes(popularTypes)

/** Cycle. */
internal fun VehicleSearchHeaderViewHolder.bindRealm5(popularTypes: MutableList<BrowseByViewModel>) = fillMakes(popularTypes)

/** Truck. */
internal fun VehicleSearchHeaderViewHolder.bindRealm6(popularTypes: MutableList<BrowseByViewModel>) = fillGuidedSearch(popularTypes)

/** Equipment. */
internal fun VehicleSearchHeaderViewHolder.bindRealm7(popularTypes: MutableList<BrowseByViewModel>) = fillGuidedSearch(popularTypes)

/** Boat. */
internal fun VehicleSearchHeaderViewHolder.bindRealm8(popularTypes: MutableList<BrowseByViewModel>) = fillMakes(popularTypes)

/**
 * A tap on a popular item: the screen that gave the header its listener (setPopularItemsList)
 * runs the matching search. Without a listener the tap does nothing.
 */
internal fun VehicleSearchHeaderViewHolder.popularItemClickHandler(type: PopularItemType, item: BrowseByViewModel) {
    val listener = popularListenerOf(this) ?: return
    when (type) {
        PopularItemType.MAKE -> listener.runMakeSearch(itemView, item)
        PopularItemType.TYPE -> listener.runTypeSearch(itemView, item)
        PopularItemType.CATEGORY -> listener.runCategorySearch(itemView, item)
        PopularItemType.GUIDED_SEARCH -> listener.runGuidedSearch(itemView, item)
        PopularItemType.NONE -> Unit
    }
}

/** The listener the holder keeps privately (set through setPopularItemsList). */
private fun popularListenerOf(holder: VehicleSearchHeaderViewHolder): VehicleSearchHeaderViewHolder.PopTypesMethods? =
    runCatching {
        val field = VehicleSearchHeaderViewHolder::class.java.getDeclaredField("popularListener")
        field.isAccessible = true
        field.get(holder) as? VehicleSearchHeaderViewHolder.PopTypesMethods
    }.getOrNull()
