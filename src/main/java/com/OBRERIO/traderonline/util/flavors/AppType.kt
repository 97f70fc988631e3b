package com.OBRERIO.traderonline.util.flavors

/**
 * The app's realms, each under the flavor name that BuildConfig.FLAVOR gives it.
 */
enum class AppType(val flavorName: String) {
    ATV("atv"),
    Boat("boatmart"),
    CommercialTruck("truck"),
    Cycle("cycle"),
    Equipment("equipment"),
    PWC("pwc"),
    RV("rv"),
    Snowmobile("snow");

    companion object {
        /** The realm with the given flavor name, or null for a name that is none of them. */
        fun findByName(name: String): AppType? = entries.firstOrNull { it.flavorName == name }
    }
}
