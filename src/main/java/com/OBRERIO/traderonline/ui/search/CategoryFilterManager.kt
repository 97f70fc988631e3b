package com.OBRERIO.traderonline.ui.search

import android.graphics.Paint
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.refine.Category
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentCategoryBinding
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterCategoriesBinding
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterCategoryAdapter
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.ResUtil
import com.OBRERIO.traderonline.util.orElse
import com.google.common.annotations.VisibleForTesting

class CategoryFilterManager(
    private val context: android.content.Context,
    private val binding: SrpModalSearchFilterBinding,
    private val getSearchCountsCallback: Runnable,
    private val closeFilterModalCallback: (android.view.View) -> Unit,
    private val srpModalSearchFilterCategoriesBinding: SrpModalSearchFilterCategoriesBinding
) {

    companion object {
        private const val WITHOUT_POSITION = -1
        private const val DEFAULT = "Default"
        private const val ALL = "All"

        /**
         * Entries with these names are generic placeholders and are skipped when building the
         * list.
         */
        private val CATEGORIES_ARRAY = arrayOf(ALL, DEFAULT)
    }

    /**
     * Position after which the category component is inserted,
     * or [WITHOUT_POSITION] when it is placed after the previous component.
     */
    private var positionTypeComponent: Int = WITHOUT_POSITION

    /** Variable inicializate after the first call to [initCategoryFilter]. **/
    var searchQuery: VehicleSearchQuery? = null

    /** Adapter for the list categories in the filter category modal. **/
    private var categoriesListAdapter: SearchFilterCategoryAdapter? = null

    // Infla el componente de categoría y configura su funcionalidad.
    fun initCategoryFilter(
        filterCounts: FilterCount,
        searchQuery: VehicleSearchQuery,
        previousComponentTag: String
    ) {
        this.searchQuery = searchQuery

        val inflater = android.view.LayoutInflater.from(context)
        val componentView = inflater.inflate(
            R.layout.srp_filter_component_category, null
        )
        val categoryComponentBinding = SrpFilterComponentCategoryBinding.bind(componentView)

        // Asigna un tag al componente de categoría.
        componentView.tag = TagFilterType.CATEGORY

        // Revisa si ya existe un componente de categoría y lo elimina.
        for (i in 0 until binding.filterComponents.childCount) {
            val view = binding.filterComponents.getChildAt(i)
            if (view?.tag == null) {
                continue
            }
            // The earlier category component is removed so that calling init again does not leave
            // two category components.
            if (view.tag == TagFilterType.CATEGORY) {
                binding.filterComponents.removeViewAt(i)
            }
        }

        // Inserta el componente de categoría en la posición adecuada.
        var insertionPosition = positionTypeComponent.takeIf { it != WITHOUT_POSITION }

        if (insertionPosition == null) {
            // Busca el índice del componente anterior.
            val previousPosition = (0 until binding.filterComponents.childCount)
                .firstOrNull { i -> binding.filterComponents.getChildAt(i).tag == TagFilterType.valueOf(previousComponentTag) }

            insertionPosition = previousPosition.orElse(WITHOUT_POSITION)
        }

        if (insertionPosition != WITHOUT_POSITION) {
            // Adding one places the component right after the matched one. When no match exists it
            // is appended at the end.
            binding.filterComponents.addView(componentView, insertionPosition + 1)
        } else {
            binding.filterComponents.addView(componentView)
        }

        // Configura el enlace de categorías.
        categoryComponentBinding.categoriesLink.paintFlags =
            categoryComponentBinding.categoriesLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        categoryComponentBinding.categoriesLink.text =
            context.getString(R.string.all_categories_link_text)
        // The RV realm always shows the generic link text and never lists selected categories.
        if (!BuildConfigUtils.isRVRealm()) {
            // Drops trailing empty entries from the split names.
            val arrayListCategories: (List<String>?) -> List<String> =
                {
                    it?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        list.indexOfLast { category -> category.isNotEmpty() }.let { index ->
                            list.take(index + 1)
                        }
                    } ?: emptyList()
                }

            //Validate categories in search Query
            if (searchQuery?.categories != null && !searchQuery.categories.isNullOrEmpty()) {
                try {
                    // Trailing empty entries and literal "null" names are dropped before counting.
                    // For example, "Vans,null,Trucks," gives [Vans, Trucks], so the link shows 2
                    // items selected.
                    val listCategories = arrayListCategories(searchQuery.categoryNames.split(","))
                        .filter { it != "null" }

                    if (listCategories.isNotEmpty() && listCategories.size > 1) {
                        categoryComponentBinding.categoriesLink.text =
                            context.getString(R.string.items_selected, "${listCategories.size}")
                    } else {
                        // With one selection the link shows that category's name. An empty list
                        // makes this index throw, and the catch below then leaves the default "all
                        // categories" text.
                        categoryComponentBinding.categoriesLink.text = listCategories[0]
                    }
                } catch (e: Exception) {
                }
            }
        }

        // The modal uses the counts captured in this call, so new counts need another init.
        categoryComponentBinding.categoriesLink.setOnClickListener { openCategoriesFilterModal(filterCounts) }
    }

    /**
     * Actualiza la query de búsqueda.
     */
    fun updateSearchQuery(newQuery: VehicleSearchQuery) {
        this.searchQuery = newQuery
    }

    /**
     * Construye la lista de categorías del [FilterCount] recibido,
     * agrupadas bajo su categoría padre.
     */
    private fun getCategoriesFromFilterCounts(
        adjustedFilterCounts: FilterCount?
    ): List<RefineSuboptionModel> {

        val localCategoriesFromFilterCounts = mutableListOf<RefineSuboptionModel>()
        var parentCategory: String? = null
        var listCategories: List<Category>? = null
        // getIdentifier returns 0 when no bool resource with this name exists. Only the resource's
        // existence is checked here, not its true/false value.
        val validateBoat = ResUtil.getInstance().getIdentifier("use_realm_specific_types", "bool", ResUtil.getInstance().packageName)
        val stringArray: Array<String> = ResUtil.getInstance().getStringArray(R.array.realmClasses)
        val classBoat: MutableList<String> = java.util.ArrayList<String>()
        val classes: List<String> = searchQuery?.classes ?: emptyList<String>()
        var currentCategory: String
        if (classes.isNotEmpty()) {
            for (categories in stringArray) {
                // Each realmClasses entry is split on "|". The first part is the parent category
                // name and the second is compared with the query classes. An entry without a
                // second part is kept only when no classes are selected.
                currentCategory = categories.split("|").toTypedArray()[0]
                val data = categories.split("|").toTypedArray()
                if (data.size >= 2 && classes.contains(data[1])) {
                    classBoat.add(currentCategory)
                }
            }
        } else {
            for (categories in stringArray) {
                currentCategory = categories.split("|").toTypedArray()[0]
                classBoat.add(currentCategory)
            }
        }

        // The truck realm narrows categories to the guided search sets. Other realms use the
        // counts as received.
        listCategories = if (BuildConfigUtils.isTruckRealm()) {
            filterCategoriesForTruck(adjustedFilterCounts?.categories)
        } else {
            adjustedFilterCounts?.categories
        }

        listCategories?.let {

            it.forEach { category ->
                val name = category.getName().trim()
                // Skips empty names and the generic "All" / "Default" entries.
                if (name.isNotEmpty() && !CATEGORIES_ARRAY.contains(name)) {
                    val isSelected = isCategorySelected(searchQuery, category)
                    val groupNameSubCategory = category.parentName.trim()
                    val groupIdSubCategory = category.parentId.trim()
                    // Adds the category when realm specific types are not defined or its parent belongs to the realm classes.
                    if((validateBoat != null && validateBoat == 0) || (classBoat.contains(groupNameSubCategory))) {
                        // A parent header is added only when the parent name differs from the
                        // previous category's parent. Grouping therefore relies on categories
                        // arriving ordered by parent, and a parent that appears again later gets a
                        // second header.
                        if(groupNameSubCategory != parentCategory && groupNameSubCategory.isNotEmpty()) {
                            localCategoriesFromFilterCounts.add(
                                RefineSuboptionModel(
                                    isParentCategory = true,
                                    groupName = groupNameSubCategory,
                                    groupId = groupIdSubCategory
                                )
                            )
                            parentCategory = groupNameSubCategory
                        }
                        localCategoriesFromFilterCounts.add(
                            RefineSuboptionModel(
                                id = category.id,
                                name = name,
                                suboptionCount = category.count,
                                isSelected = isSelected,
                                isParentCategory = false,
                                groupId = groupIdSubCategory,
                                groupName = groupNameSubCategory
                            )
                        )
                    }

                }
            }
        }

        return localCategoriesFromFilterCounts
    }

    /**
     * Handles the selection of a category in the filters, adding it to or removing it from the search query.
     *
     * @param category the category selected.
     */
    internal fun toggleCategoryFilter(category: RefineSuboptionModel, checkBox: CheckBox) {
        val categoriesList = searchQuery?.categories?.toMutableList() ?: mutableListOf()
        val categoryNamesList = searchQuery?.categoryNames?.split(",")?.toMutableList() ?: mutableListOf()

        // Membership is decided by name, while the id list is edited alongside it. Ids and names
        // stay aligned only if both lists were in step beforehand.
        val inList = categoryNamesList.contains(category.name)

        if (inList) {
            categoryNamesList.remove(category.name)
            categoriesList.remove(category.id)
        } else {
            categoryNamesList.add(category.name)
            categoriesList.add(category.id)
        }
        // The old category filter is cleared before the query is rebuilt from the updated id list.
        searchQuery?.remove(GeneralFilterType.CATEGORY.id)
        searchQuery =
            VehicleSearchQuery.Builder(searchQuery)
                .categories(categoriesList)
                .build()

        // Names are not passed to the builder, so they are set on the built query afterwards, kept
        // parallel to the ids.
        searchQuery!!.categoryNames = categoryNamesList.joinToString(",")
        checkBox.isChecked = !inList
        getSearchCountsCallback.run()
    }

    // Abre el modal para filtrar categorías.
    private fun openCategoriesFilterModal(adjustedFilterCounts: FilterCount) {
        val openViewAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)

        srpModalSearchFilterCategoriesBinding.categoriesList.layoutManager = LinearLayoutManager(
            srpModalSearchFilterCategoriesBinding.categoriesList.context
        )
        // The adapter is rebuilt on every open from the current query, so checkbox states reflect
        // the latest selection.
        categoriesListAdapter = SearchFilterCategoryAdapter(
            srpModalSearchFilterCategoriesBinding.categoriesList.context,
            searchQuery,
            getCategoriesFromFilterCounts(adjustedFilterCounts)
        )
        // The clicked item is assumed non-null.
        categoriesListAdapter?.setOnItemClickListener { _, position, item ->
            applyCategoryFilter(position, item!!)
        }
        srpModalSearchFilterCategoriesBinding.categoriesList.adapter = categoriesListAdapter
        srpModalSearchFilterCategoriesBinding.categoriesList.visibility = View.VISIBLE
        // "Back arrow" button.
        srpModalSearchFilterCategoriesBinding.backArrow.setOnClickListener {
            // The modal view is passed back so the caller decides how to close it.
            closeFilterModalCallback(srpModalSearchFilterCategoriesBinding.srpModalSearchFilterCategories)
        }
        srpModalSearchFilterCategoriesBinding.srpModalSearchFilterCategories.visibility =
            View.VISIBLE
        srpModalSearchFilterCategoriesBinding.srpModalSearchFilterCategories.startAnimation(
            openViewAnimation
        )
    }

    // Aplica el filtro de categorías.
    private fun applyCategoryFilter(position: Int, item: RefineSuboptionModel) {
        with(srpModalSearchFilterCategoriesBinding) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
            // then the click changes nothing.
            val viewHolder = categoriesList.findViewHolderForAdapterPosition(position)
            val view = viewHolder?.itemView
            if (view != null) {
                val checkBox = view.findViewById<CheckBox>(R.id.itemCheckbox)
                // The checkbox is flipped here and copied into the model so the state survives
                // when the row is recycled.
                checkBox.isChecked = !checkBox.isChecked
                item.isSelected = checkBox.isChecked

                val categoryId = item.id
                val categoryName = item.name

                // Ensure that searchQuery.categories and searchQuery.categoryNames are not null
                val currentCategories = searchQuery?.categories ?: emptyList()
                val currentCategoryNames = searchQuery?.categoryNames?.split(",") ?: emptyList()

                // Create a mutable pair list
                val categoryList = currentCategories.zip(currentCategoryNames).toMutableList()

                // Update the category list based on checkbox state
                if (checkBox.isChecked) {
                    // Add the category if not already selected
                    if (!categoryList.any { it.first == categoryId }) {
                        categoryList.add(categoryId to categoryName)
                    }
                } else {
                    // Remove the category from the list
                    categoryList.removeAll { it.first == categoryId }

                    // Handle truck-realm specific logic
                    if (BuildConfigUtils.isTruckRealm()) {
                        // Only a deselection in the truck realm removes the matching guided search
                        // entry.
                        removeGuidedSearchByCategory(categoryId!!)
                    }
                }

                // Update the search query
                val updatedCategories = categoryList.map { it.first }
                val updatedCategoryNames = categoryList.map { it.second }

                // Passing true to categories() is the only difference from the toggle path, which
                // uses the single-argument call.
                searchQuery = VehicleSearchQuery.Builder(searchQuery)
                    .categories(updatedCategories, true)
                    .build()

                // Joined names follow the same order as the ids. For example, [(7, "Vans"), (9,
                // "Trucks")] gives ids [7, 9] and "Vans,Trucks".
                searchQuery!!.categoryNames = updatedCategoryNames.joinToString(",")

                // Execute search counts callback
                getSearchCountsCallback.run()
            }
        }
    }

    /**
     * Used for Unit Test.
     */
    @VisibleForTesting
    fun setSearchQueryForTest(query: VehicleSearchQuery) {
        this.searchQuery = query
    }

    /**
     * Filtra las categorías de camiones según la clase seleccionada en la consulta de búsqueda.
     * Ajusta la lista de categorías disponibles basándose en si es un tráiler, un solo cuerpo o un camión.
     *
     * @param listCategories Lista de categorías disponibles para filtrar.
     * @return Lista de categorías filtradas o la lista completa si no hay filtrado aplicable.
     */
    private fun filterCategoriesForTruck(listCategories: List<Category>?): List<Category>? {
        // Obtén las clases seleccionadas en la consulta de búsqueda.
        val selectedClasses = searchQuery?.classes ?: return listCategories

        // Filtra las categorías en función de las clases seleccionadas.
        val filteredCategories = when {
            // Si se selecciona "Trailer", filtra las categorías específicas para tráiler.
            selectedClasses.contains(TruckTrailerFilterValue.TRAILER.id) ->
                listCategories?.filter { category ->
                    CategoriesGuidedSearch.categoriesForTrailer.any { it.id == category.id }
                }

            // Si se selecciona "Body Only", filtra las categorías específicas para un solo cuerpo.
            selectedClasses.contains(TruckTrailerFilterValue.BODY_ONLY.id) ->
                listCategories?.filter { category ->
                    CategoriesGuidedSearch.categoriesForBodyOnly.any { it.id == category.id }
                }

            // Si no hay clases seleccionadas específicas, aplica el filtrado general.
            else -> {
                listCategories?.filter { category ->
                    CategoriesGuidedSearch.categoriesForTruck.any { it.id == category.id }
                }
            }
        }

        // Devuelve la lista filtrada si contiene elementos, de lo contrario devuelve la lista original.
        return filteredCategories?.takeIf { it.size > 0 } ?: listCategories
    }

    /**
     * Remove guided search by category if we are selected except if selected TRAILER OR BODY STATIC FILTER
     * */
    private fun removeGuidedSearchByCategory(categoryId: String) {
        searchQuery?.let { query ->
            query.classes?.let { classes ->
                val isTrailerOrBodyOnly = classes.contains(TruckTrailerFilterValue.TRAILER.id) ||
                        classes.contains(TruckTrailerFilterValue.BODY_ONLY.id)
                // The guided search entry is removed only when neither the trailer nor the
                // body-only class is selected. The query's list is edited in place, not rebuilt.
                if (!isTrailerOrBodyOnly) {
                    val itemRemove = PopularItemsProperties.getGuidedSearchByCurrentCategory(categoryId)
                    itemRemove?.let {
                        query.guidedSearch?.let { guidedSearch ->
                            if (guidedSearch.isNotEmpty()) {
                                guidedSearch.remove(it.itemId.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isCategorySelected(searchQuery: VehicleSearchQuery?, category: Category): Boolean {
        return if (BuildConfigUtils.isBoatRealm()) {
            // The boat realm matches selections by id. Other realms compare trimmed names
            // case-insensitively, so "vans, Trucks" marks "Trucks" selected.
            searchQuery?.categories?.any { it == category.id } == true
        } else {
            searchQuery?.categoryNames?.split(",")?.map { it.trim() }?.any { it.equals(category.name, ignoreCase = true) } == true
        }
    }
}
