/*
 * Turns the server's category counts into a flat chip list, inserting a header row whenever the
 * parent name changes between consecutive categories. For truck realms, categories are first
 * narrowed to the guided-search set for the selected class. Realm-type restrictions then drop
 * categories whose parent is not among the realm names tied to the query classes. Selection is
 * read from the query by ID or by comma-separated name.
 */
package com.OBRERIO.traderonline.ui.search.filter

import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.refine.Category
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.CategoriesGuidedSearch
import com.OBRERIO.traderonline.ui.search.TruckTrailerFilterValue

/**
 * Builds the category-chip list shown in the Advanced Filters screen from
 * the shared [FilterCount].
 */
object CategoryFilterBuilder {

    private val EXCLUDED_NAMES = setOf("All", "Default")

    /**
     * @param filterCounts response holding the raw category list from the server
     * @param query current query, used to compute selection/class restrictions
     * @param realmClasses the RealmClasses list, entries formatted as "name|class"
     * @param useRealmTypeRestrictions limits categories to realm types selected by the user.
     * @param isTruckRealm filters the categories to the ones allowed for the selected
     *        truck/trailer class.
     * @param isBoatRealm selection is tracked by category ID for boats and by name otherwise.
     */
    fun build(
        filterCounts: FilterCount?,
        query: VehicleSearchQuery?,
        realmClasses: Array<String>,
        useRealmTypeRestrictions: Boolean,
        isTruckRealm: Boolean,
        isBoatRealm: Boolean,
    ): List<CategoryFilterOption> {
        if (filterCounts == null) return emptyList()

        val realmTypeNameList = buildRealmTypeNameList(realmClasses, query)

        val rawCategories: List<Category>? = if (isTruckRealm) {
            filterForTruck(filterCounts.categories, query)
        } else {
            filterCounts.categories
        }

        val result = mutableListOf<CategoryFilterOption>()
        var lastHeaderName: String? = null

        // Headers assume categories arrive grouped by parent. A parent that reappears after a
        // different one gets a second header.
        rawCategories?.forEach { category ->
            val rawName = category.name.trim()
            if (rawName.isEmpty() || rawName in EXCLUDED_NAMES) return@forEach

            val parentName = category.parentName.trim()
            val parentId = category.parentId.trim()

            val isSelected = isSelected(query, category, isBoatRealm)

            // This check runs before the header step, so a skipped category never adds a header
            // either.
            if (useRealmTypeRestrictions && parentName !in realmTypeNameList) return@forEach

            // An empty parent name adds no header and leaves lastHeaderName unchanged. A later
            // category with the earlier parent therefore gets no new header.
            if (parentName != lastHeaderName && parentName.isNotEmpty()) {
                result += CategoryFilterOption(
                    id = parentId,
                    name = parentName,
                    parentName = "",
                    parentId = "",
                    count = 0,
                    isSelected = false,
                    isHeader = true,
                )
                lastHeaderName = parentName
            }

            result += CategoryFilterOption(
                id = category.id,
                name = rawName,
                parentName = parentName,
                parentId = parentId,
                count = category.count,
                isSelected = isSelected,
                isHeader = false,
            )
        }

        return result
    }

    fun filterForTruck(categories: List<Category>?, query: VehicleSearchQuery?): List<Category>? {
        // A null query or null classes returns the input unchanged.
        val classes = query?.classes ?: return categories
        // Trailer takes precedence over body-only when both class IDs are present. Any other set
        // of classes falls back to the truck categories.
        val allowedIds = when {
            classes.contains(TruckTrailerFilterValue.TRAILER.id) ->
                CategoriesGuidedSearch.categoriesForTrailer.map { it.id }.toSet()
            classes.contains(TruckTrailerFilterValue.BODY_ONLY.id) ->
                CategoriesGuidedSearch.categoriesForBodyOnly.map { it.id }.toSet()
            else -> CategoriesGuidedSearch.categoriesForTruck.map { it.id }.toSet()
        }
        // If no category matches, the unfiltered list is returned instead of an empty one.
        return categories?.filter { it.id in allowedIds }?.takeIf { it.isNotEmpty() } ?: categories
    }

    fun isSelected(query: VehicleSearchQuery?, category: Category, isBoatRealm: Boolean): Boolean {
        // Boats match by exact ID in query categories. Other realms trim each comma-separated part
        // of categoryNames and compare ignoring case, so "Dump, flatbed" selects a category named
        // "Flatbed". A null categoryNames returns false.
        return if (isBoatRealm) {
            category.id in (query?.categories ?: emptyList())
        } else {
            (query?.categoryNames ?: return false)
                .split(",")
                .map { it.trim() }
                .any { it.equals(category.name, ignoreCase = true) }
        }
    }

    /**
     * With query classes, keeps names whose part after "|" is a selected class; for example,
     * "Tractors|7" is kept when classes contain "7", and entries without "|" are dropped. Without
     * classes, the text before the first "|" of every entry is kept.
     */
    private fun buildRealmTypeNameList(realmClasses: Array<String>, query: VehicleSearchQuery?): List<String> {
        val queryClasses = query?.classes ?: emptyList()
        return if (queryClasses.isNotEmpty()) {
            realmClasses.mapNotNull { entry ->
                val parts = entry.split("|")
                if (parts.size >= 2 && parts[1] in queryClasses) parts[0] else null
            }
        } else {
            realmClasses.map { it.split("|")[0] }
        }
    }
}
