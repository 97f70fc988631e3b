/*
 * Lists fixed browse shortcuts. Each pairs a numeric id, a display name, a drawable and a private
 * kind, which is either a make or a boat type. Callers cannot read the kind; they pick a group
 * through the companion lookups, which filter all entries by kind. The adapter then reads the id,
 * name and icon of each chosen entry.
 */
package com.OBRERIO.traderonline.ui.components.browse_by_section

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.refine.Category
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.PopularItemType
import kotlin.enums.EnumEntries

enum class PopularItemsProperties(
    val itemId: Long,
    val brandName: String,
    val iconResId: Int,
    private val type: PopularItemType,
) {
    //POPULAR MAKES
    SEA_RAY(2339320, "Sea Ray", R.drawable.brand_sea_ray, PopularItemType.MAKE),
    BAYLINER(2335792, "Bayliner", R.drawable.brand_bayliner, PopularItemType.MAKE),
    SEA_DOO(2339298, "Sea-Doo", R.drawable.brand_sea_doo, PopularItemType.MAKE),
    YAMAHA(2340382, "Yamaha", R.drawable.brand_yamaha, PopularItemType.MAKE),
    BENNINGTON(440717, "Bennington", R.drawable.brand_bennington, PopularItemType.MAKE),
    REGAL(2339016, "Regal", R.drawable.brand_regal, PopularItemType.MAKE),
    CHAPARRAL(2336240, "Chaparrel", R.drawable.brand_chaparrel, PopularItemType.MAKE),
    BOSTON_WHALER(2335924, "Boston Whaler", R.drawable.brand_boston_whaler, PopularItemType.MAKE),
    STARCRAFT(233967, "Starcraft", R.drawable.brand_starcraft, PopularItemType.MAKE),
    SUN_TRACKER(3545979, "Sun Tracker", R.drawable.brand_sun_tracker, PopularItemType.MAKE),

    // POPULAR TYPES
    PONTOON(100149, "Pontoon", R.drawable.pwc, PopularItemType.TYPE),
    /**
     * All eight type entries share one drawable, so only their names and ids set them apart.
     */
    CENTER_CONSOLE(100126, "Center Console", R.drawable.pwc, PopularItemType.TYPE),
    BOWRIDER(100123, "Bowrider", R.drawable.pwc, PopularItemType.TYPE),
    DECK_BOAT(100136, "Deck Boat", R.drawable.pwc, PopularItemType.TYPE),
    CRUISER(100130, "Cruiser", R.drawable.pwc, PopularItemType.TYPE),
    JET_BOAT(2001401, "Jet Boat", R.drawable.pwc, PopularItemType.TYPE),
    BAY_BOAT(2004002, "Bay Boat", R.drawable.pwc, PopularItemType.TYPE),
    JON_BOAT(1599399, "Jon Boat", R.drawable.pwc, PopularItemType.TYPE);

    companion object {
        /**
         * The filter keeps declaration order, so the ten makes come back from Sea Ray through Sun
         * Tracker, and a list built from them shows in that order.
         */
        fun getPopularMakes() = values().filter { it.type == PopularItemType.MAKE }

        fun getPopularTypes() = values().filter { it.type == PopularItemType.TYPE }

        fun getPopularCategories() = values().filter { it.type == PopularItemType.CATEGORY }

        /**
         * Returns every entry, makes and types alike, with no filtering.
         */
        fun getUnpopularCategories(): EnumEntries<PopularItemsProperties> = entries

        fun getPopularGuidedSearch() = PopularItemsProperties.values().filter { it.type == PopularItemType.GUIDED_SEARCH }

        fun getUnpopularGuidedSearch(): EnumEntries<PopularItemsProperties> = entries

        fun getCategoriesFilteredByCurrentGuidedSearch(itemId: String, currentCategories: List<Category>?): List<Category>? {
            return null

        }

        fun getGuidedSearchByCurrentCategory(itemId: String): PopularItemsProperties? {
            return null
        }


    }

}
