/*
 * Turns taps on the find-your-vehicle tiles into actions that open a search. The tile entries come
 * from a string array resource, and getFindYourVehicleItem takes the key out of an entry.
 * handleIntent maps that key to a tracking label and a VehicleSearchQuery, then emits the pair on
 * actions for the screen to collect. Each query starts from a featured-first search and adds one
 * filter for its key; some keys build a different query depending on the realm the app is built
 * for.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.findyourvehicle

import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.realmconfig.findyourvehicle.handle.IFindYourVehicleHandle
import com.OBRERIO.traderonline.ui.search.GuidedSearchVocations
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.ResUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The find-your-vehicle tiles of the explore screen and the search each one opens.
 *
 * Each tile is a "icon|key|description" entry of R.array.findyourVehicleItems; the key picks the
 * filters. The searches are the ones of the former explore screen: featured listings first, with
 * the key's filter on top, and the user's position added by the screen.
 */
class FindYourVehicleViewModel @Inject constructor(
    private val findYourVehicleHandle: IFindYourVehicleHandle,
) : ViewModel() {

    /**
     * With no replay, an action emitted while nobody collects is discarded. extraBufferCapacity
     * lets tryEmit succeed without suspending while up to 8 actions wait for a slow collector; a
     * ninth pending action makes tryEmit return false.
     */
    private val _actions = MutableSharedFlow<FindYourVehicleUIAction>(extraBufferCapacity = 8)
    val actions: SharedFlow<FindYourVehicleUIAction> = _actions.asSharedFlow()

    /** The realm's tiles, in order. */
    val findYourVehicleItemList: List<String>
        get() = ResUtil.getInstance().getStringArray(R.array.findyourVehicleItems).toList()

    /** The tiles of the collapsed grid: the first [COLLAPSED_COUNT]. */
    fun getFindYourVehicleItemSublist(items: List<String>): List<String> =
        items.subList(0, minOf(items.size, COLLAPSED_COUNT))

    /** The key of the tile [entity] ("icon|key|description"); null when it has no known key. */
    fun getFindYourVehicleItem(entity: String): String? =
        entity.split("|").getOrNull(1)?.takeIf { it in KEYS }

    /**
     * Uses tryEmit, so it can run on the UI thread without a coroutine; its return value is not
     * read. For example, key "Pre-loved" gives the label "used" with a used-condition query, and
     * "Family friendly" gives the label "family friendly".
     */
    fun handleIntent(intent: FindYourVehicleIntent) {
        when (intent) {
            is FindYourVehicleIntent.FindYourVehicleHandle -> _actions.tryEmit(
                FindYourVehicleUIAction.OpenFindYourVehicle(trackingLabel(intent.item), buildQuery(intent.item))
            )
        }
    }

    /** The tracked value of a tile: its key in lower case, "used" for the pre-loved tile. */
    private fun trackingLabel(key: String): String =
        if (key == PRE_LOVED) USED else key.lowercase()

    /**
     * The search of the tile [key]. Equipment uses master classes, truck the vocation's
     * categories, and the other realms the vocation as a guided search with its categories.
     * Snow and PWC searches keep their first class.
     */
    private fun buildQuery(key: String): VehicleSearchQuery {
        // The featured-first base is the starting point of every key's query except Convenient's,
        // and it is also the whole query for a key that matches no branch.
        val base = VehicleSearchQuery.Builder()
            .orderByDescending(VehicleSearchQuery.SortParam.FEATURED)
            .build()
        // This is a var because, in the snow and PWC realms, the query is replaced once more after
        // this when.
        var query = when (key) {
            PRE_LOVED -> VehicleSearchQuery.Builder(base).condition(VehicleSearchQuery.Condition.USED).build()
            NEW -> VehicleSearchQuery.Builder(base).condition(VehicleSearchQuery.Condition.NEW).build()
            // Adventurous filters on one fixed category id and also sets categoryNames to the
            // matching name.
            ADVENTUROUS -> VehicleSearchQuery.Builder(base).categories(listOf(STAND_UP_CATEGORY)).build()
                .also { it.categoryNames = STAND_UP_NAME }
            RECENT -> VehicleSearchQuery.Builder(base)
                .orderByDescending(VehicleSearchQuery.SortParam.CREATE_DATE).build()
            // The price range runs from 0 up to the realm's affordable value resource.
            AFFORDABLE -> VehicleSearchQuery.Builder(base)
                .priceRange(0, ResUtil.getInstance().getInteger(R.integer.affordable_price_value)).build()
            // The sleeping capacity minimum comes from a resource, and the upper bound is passed
            // as 0.
            FAMILY_FRIENDLY -> VehicleSearchQuery.Builder(base)
                .sleepingCapacityRange(ResUtil.getInstance().getInteger(R.integer.family_friendly_min_sleep_value), 0)
                .build()
            DRIVEABLE -> VehicleSearchQuery.Builder(base).classes(DRIVEABLE_CLASSES).build()
            TOWABLE -> VehicleSearchQuery.Builder(base).classes(TOWABLE_CLASSES).build()
            // Gross vehicle weight runs from 0 to 4000.
            LIGHTWEIGHT -> VehicleSearchQuery.Builder(base).grossVehicleWeightRange(0, 4000).build()
            // Nearest first, without the featured order.
            CONVENIENT -> VehicleSearchQuery.Builder().orderByAscending(VehicleSearchQuery.SortParam.DISTANCE).build()
            // These four keys filter by master class only in the equipment realm; in every other
            // realm they get the plain featured search.
            TRAILER, LIFTING, SALVAGE, INDUSTRIAL ->
                if (BuildConfigUtils.isEquipmentRealm()) {
                    // getValue cannot miss here, because this branch matches exactly the four keys
                    // of the map.
                    VehicleSearchQuery.Builder(base).masterClass(listOf(EQUIPMENT_MASTER_CLASSES.getValue(key))).build()
                } else {
                    base
                }
            ELECTRICIAN -> categoriesOf(base, GuidedSearchVocations.ELECTRICIAN)
            CONCRETE -> categoriesOf(base, GuidedSearchVocations.CONCRETE)
            FORESTRY_LOGGING -> categoriesOf(base, GuidedSearchVocations.FORESTRY_LOGGING)
            GOVERNMENT_MUNICIPALITY -> categoriesOf(base, GuidedSearchVocations.GOVERNMENT_MUNICIPALITY)
            PLUMBING -> categoriesOf(base, GuidedSearchVocations.PLUMBING)
            HVAC -> categoriesOf(base, GuidedSearchVocations.HVAC)
            FOOD_AND_BEVERAGE -> categoriesOf(base, GuidedSearchVocations.FOOD_AND_BEVERAGE)
            LANDSCAPING -> categoriesOf(base, GuidedSearchVocations.LANDSCAPING)
            DELIVERY_MOVING -> categoriesOf(base, GuidedSearchVocations.DELIVERY_MOVING)
            // Mechanic and Contractor pass no master class, so even in the equipment realm they
            // get the truck categories or the guided search.
            MECHANIC -> vocationOf(base, GuidedSearchVocations.MECHANIC, equipmentMasterClass = null)
            CONTRACTOR -> vocationOf(base, GuidedSearchVocations.CONTRACTOR, equipmentMasterClass = null)
            AGRICULTURE -> vocationOf(base, GuidedSearchVocations.AGRICULTURE, AGRICULTURE_MASTER_CLASS)
            CONSTRUCTION -> vocationOf(base, GuidedSearchVocations.CONSTRUCTION, CONSTRUCTION_MASTER_CLASS)
            else -> base
        }
        // This runs after the key's filter, so in the snow and PWC realms every tile's query goes
        // through setFirstClass, including the fallback base.
        if (BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isPwcRealm()) {
            query = VehicleSearchQuery.setFirstClass(query)
        }
        return query
    }

    private fun categoriesOf(base: VehicleSearchQuery, vocation: GuidedSearchVocations): VehicleSearchQuery =
        VehicleSearchQuery.Builder(base)
            .categories(GuidedSearchVocations.getListCategoriesIdsByCurrentVocation(vocation.id))
            .build()

    /**
     * Chooses by realm, in this order: equipment with a master class, then truck, then guided
     * search. For example, Agriculture in the equipment realm filters by its master class, while
     * in the truck realm it gets the vocation's category ids.
     */
    private fun vocationOf(
        base: VehicleSearchQuery,
        vocation: GuidedSearchVocations,
        equipmentMasterClass: String?
    ): VehicleSearchQuery = when {
        equipmentMasterClass != null && BuildConfigUtils.isEquipmentRealm() ->
            VehicleSearchQuery.Builder(base).masterClass(listOf(equipmentMasterClass)).build()
        BuildConfigUtils.isTruckRealm() -> categoriesOf(base, vocation)
        else -> {
            val query = VehicleSearchQuery.Builder(base)
                .guidedSearch(listOf(vocation.id))
                .categories(GuidedSearchVocations.getListCategoriesIdsByCurrentVocation(vocation.id))
                .build()
            // categoryNames is one comma-joined string of the vocation's category names, set on
            // the query after build.
            query.categoryNames =
                GuidedSearchVocations.getListCategoriesNamesByCurrentVocation(vocation.id).joinToString(",")
            query
        }
    }

    companion object {
        /**
         * Size of the collapsed grid: a list of 3 entries gives 3 tiles, and a list of 10 gives 4.
         */
        private const val COLLAPSED_COUNT = 4

        // The tile keys: the text after the first "|" of a findyourVehicleItems entry.
        const val AGRICULTURE = "Agriculture"
        const val CONSTRUCTION = "Construction"
        const val ELECTRICIAN = "Electrician"
        const val LANDSCAPING = "Landscaping"
        const val PLUMBING = "Plumbing"
        const val CONTRACTOR = "Contractor"
        const val CONCRETE = "Concrete"
        const val FORESTRY_LOGGING = "Forestry/Logging"
        const val MECHANIC = "Mechanic"
        const val HVAC = "HVAC"
        const val FOOD_AND_BEVERAGE = "Food and beverage"
        const val GOVERNMENT_MUNICIPALITY = "Government/Municipality"
        const val ADVENTUROUS = "Adventurous"
        const val DELIVERY_MOVING = "Delivery/Moving"
        const val CONVENIENT = "Convenient"
        const val LIFTING = "Lifting"
        const val NEW = "New"
        const val DRIVEABLE = "Driveable"
        const val SALVAGE = "Salvage"
        const val TRAILER = "Trailer"
        const val LIGHTWEIGHT = "Lightweight"
        const val AFFORDABLE = "Affordable"
        const val TOWABLE = "Towable"
        const val INDUSTRIAL = "Industrial"
        const val PRE_LOVED = "Pre-loved"
        const val FAMILY_FRIENDLY = "Family friendly"
        const val RECENT = "Recent"

        /**
         * Only these keys come back from getFindYourVehicleItem. An entry whose second part is
         * anything else, or an entry with no "|", yields null.
         */
        private val KEYS = setOf(
            AGRICULTURE, CONSTRUCTION, ELECTRICIAN, LANDSCAPING, PLUMBING, CONTRACTOR, CONCRETE,
            FORESTRY_LOGGING, MECHANIC, HVAC, FOOD_AND_BEVERAGE, GOVERNMENT_MUNICIPALITY, ADVENTUROUS,
            DELIVERY_MOVING, CONVENIENT, LIFTING, NEW, DRIVEABLE, SALVAGE, TRAILER, LIGHTWEIGHT,
            AFFORDABLE, TOWABLE, INDUSTRIAL, PRE_LOVED, FAMILY_FRIENDLY, RECENT
        )

        /**
         * USED replaces the Pre-loved key in tracking; every other key is tracked in lower case.
         */
        private const val USED = "used"
        /**
         * The Adventurous tile sets this category id and this name together.
         */
        private const val STAND_UP_CATEGORY = "2001475"
        private const val STAND_UP_NAME = "Stand Up"
        private const val AGRICULTURE_MASTER_CLASS = "1227317746"
        private const val CONSTRUCTION_MASTER_CLASS = "1227317744"
        /**
         * Master class for each equipment key; buildQuery reads it only in the equipment realm.
         */
        private val EQUIPMENT_MASTER_CLASSES = mapOf(
            TRAILER to "1227379124",
            LIFTING to "1227318464",
            SALVAGE to "1227318466",
            INDUSTRIAL to "1227317750"
        )
        /**
         * Class ids for the Driveable and Towable tiles, each list passed whole to classes().
         */
        private val DRIVEABLE_CLASSES = listOf("198067", "198068", "198069", "198074")
        private val TOWABLE_CLASSES = listOf(
            "198070", "139350904", "198071", "198072", "2440298492", "198073", "2440298574", "2440298575"
        )
    }
}
