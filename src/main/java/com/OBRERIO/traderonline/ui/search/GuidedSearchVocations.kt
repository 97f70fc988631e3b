package com.OBRERIO.traderonline.ui.search

/**
 * A body category of the truck and equipment realms that a guided search (a vocation) covers:
 * [id] is the category id the query carries, [name] its display name.
 */
data class GuidedSearchCategory(val id: String, val name: String)

/**
 * The body categories the truck realm's filter offers for each truck / trailer / body-only class.
 */
object CategoriesGuidedSearch {
    val BOX_VAN = GuidedSearchCategory("1218906", "Box Van")
    val BUCKET = GuidedSearchCategory("1218908", "Bucket")
    val CAB_CHASSIS = GuidedSearchCategory("1218910", "Cab & Chassis")
    val CONCRETE_MIXER = GuidedSearchCategory("1218912", "Concrete Mixer")
    val DUMP = GuidedSearchCategory("1218914", "Dump")
    val FLATBED = GuidedSearchCategory("1218916", "Flatbed")
    val LOG = GuidedSearchCategory("1218918", "Log")
    val REFRIGERATED = GuidedSearchCategory("1218920", "Refrigerated")
    val SERVICE_UTILITY = GuidedSearchCategory("1218922", "Service / Utility")
    val STAKE = GuidedSearchCategory("1218924", "Stake")
    val TOW_WRECKER = GuidedSearchCategory("1218926", "Tow / Wrecker")
    val STEP_VAN = GuidedSearchCategory("1218928", "Step Van")
    val LANDSCAPE = GuidedSearchCategory("1218930", "Landscape")
    val GARBAGE = GuidedSearchCategory("1218932", "Garbage")
    val CARGO_VAN = GuidedSearchCategory("1218934", "Cargo Van")
    val DROP_DECK_TRAILER = GuidedSearchCategory("1218940", "Drop Deck Trailer")
    val DRY_VAN_TRAILER = GuidedSearchCategory("1218942", "Dry Van Trailer")
    val FLATBED_TRAILER = GuidedSearchCategory("1218944", "Flatbed Trailer")
    val LOWBOY_TRAILER = GuidedSearchCategory("1218946", "Lowboy Trailer")
    val REEFER_TRAILER = GuidedSearchCategory("1218948", "Reefer Trailer")
    val TANK_TRAILER = GuidedSearchCategory("1218950", "Tank Trailer")
    val DUMP_TRAILER = GuidedSearchCategory("1218952", "Dump Trailer")

    /** Complete trucks: every truck body category. */
    val categoriesForTruck: List<GuidedSearchCategory> = listOf(
        BOX_VAN, BUCKET, CAB_CHASSIS, CONCRETE_MIXER, DUMP, FLATBED, LOG, REFRIGERATED,
        SERVICE_UTILITY, STAKE, TOW_WRECKER, STEP_VAN, LANDSCAPE, GARBAGE, CARGO_VAN,
    )

    /** Trailers. */
    val categoriesForTrailer: List<GuidedSearchCategory> = listOf(
        DROP_DECK_TRAILER, DRY_VAN_TRAILER, FLATBED_TRAILER, LOWBOY_TRAILER, REEFER_TRAILER,
        TANK_TRAILER, DUMP_TRAILER,
    )

    /** Bodies sold without a chassis. */
    val categoriesForBodyOnly: List<GuidedSearchCategory> = listOf(
        BOX_VAN, BUCKET, DUMP, FLATBED, SERVICE_UTILITY, STAKE, TOW_WRECKER, GARBAGE,
    )
}

/**
 * The vocations of the guided search (home screen tiles and the type filter of the truck and
 * equipment realms): [id] is the guided-search id the query carries, [categories] the body
 * categories that serve the vocation.
 */
enum class GuidedSearchVocations(val id: String, val title: String, val categories: List<GuidedSearchCategory>) {
    AGRICULTURE("1227317701", "Agriculture", listOf(CategoriesGuidedSearch.DUMP, CategoriesGuidedSearch.FLATBED, CategoriesGuidedSearch.STAKE)),
    CONCRETE("1227317702", "Concrete", listOf(CategoriesGuidedSearch.CONCRETE_MIXER, CategoriesGuidedSearch.DUMP)),
    CONSTRUCTION("1227317703", "Construction", listOf(CategoriesGuidedSearch.DUMP, CategoriesGuidedSearch.FLATBED, CategoriesGuidedSearch.CAB_CHASSIS, CategoriesGuidedSearch.STAKE)),
    CONTRACTOR("1227317704", "Contractor", listOf(CategoriesGuidedSearch.SERVICE_UTILITY, CategoriesGuidedSearch.CARGO_VAN, CategoriesGuidedSearch.FLATBED)),
    DELIVERY_MOVING("1227317705", "Delivery & Moving", listOf(CategoriesGuidedSearch.BOX_VAN, CategoriesGuidedSearch.STEP_VAN, CategoriesGuidedSearch.CARGO_VAN)),
    ELECTRICIAN("1227317706", "Electrician", listOf(CategoriesGuidedSearch.BUCKET, CategoriesGuidedSearch.SERVICE_UTILITY, CategoriesGuidedSearch.CARGO_VAN)),
    FOOD_AND_BEVERAGE("1227317707", "Food & Beverage", listOf(CategoriesGuidedSearch.REFRIGERATED, CategoriesGuidedSearch.BOX_VAN, CategoriesGuidedSearch.STEP_VAN)),
    FORESTRY_LOGGING("1227317708", "Forestry & Logging", listOf(CategoriesGuidedSearch.LOG, CategoriesGuidedSearch.BUCKET)),
    GOVERNMENT_MUNICIPALITY("1227317709", "Government & Municipality", listOf(CategoriesGuidedSearch.GARBAGE, CategoriesGuidedSearch.DUMP, CategoriesGuidedSearch.BUCKET)),
    HVAC("1227317710", "HVAC", listOf(CategoriesGuidedSearch.SERVICE_UTILITY, CategoriesGuidedSearch.CARGO_VAN)),
    LANDSCAPING("1227317711", "Landscaping", listOf(CategoriesGuidedSearch.LANDSCAPE, CategoriesGuidedSearch.DUMP, CategoriesGuidedSearch.STAKE)),
    MECHANIC("1227317712", "Mechanic", listOf(CategoriesGuidedSearch.SERVICE_UTILITY, CategoriesGuidedSearch.TOW_WRECKER)),
    PLUMBING("1227317713", "Plumbing", listOf(CategoriesGuidedSearch.SERVICE_UTILITY, CategoriesGuidedSearch.CARGO_VAN));

    companion object {
        /** The vocation whose id is [id], or null. */
        fun fromId(id: String?): GuidedSearchVocations? = entries.firstOrNull { it.id == id }

        /** The category ids of the vocation with [vocationId]; empty for an unknown id. */
        fun getListCategoriesIdsByCurrentVocation(vocationId: String?): List<String> =
            fromId(vocationId)?.categories?.map { it.id } ?: emptyList()

        /** The category names of the vocation with [vocationId], in the order of the ids. */
        fun getListCategoriesNamesByCurrentVocation(vocationId: String?): List<String> =
            fromId(vocationId)?.categories?.map { it.name } ?: emptyList()
    }
}
