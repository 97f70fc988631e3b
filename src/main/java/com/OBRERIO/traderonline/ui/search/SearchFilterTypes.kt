package com.OBRERIO.traderonline.ui.search

/** The buttons of the truck / trailer / body-only switch of the filter sheet. */
enum class TruckTrailerType {
    TRUCK,
    TRAILER,
    BODY_ONLY;
}

/** Buying or renting (leasing): the buy / rent switch of the filter sheet. */
enum class BuyRentType {
    BUY,
    RENT;
}

/** The check-box sections of the filter sheet. */
enum class CheckboxFilterType {
    PULL_TYPE,
    AXLES,
    TRUCK_TYPE,
    EQUIPMENT_TYPE;
}

/** The sections of the filter sheet that open a sub-screen of their own. */
enum class NewSectionType {
    TRAILERS,
    ADVANCE_FILTER;
}

/** The trailer pull types: [id] is the value the query carries (PullTypes), [value] its label. */
enum class TrailerPullType(val id: String, val value: String) {
    BUMPER_PULL("Bumper Pull", "Bumper Pull"),
    GOOSENECK("Gooseneck", "Gooseneck"),
    FIFTH_WHEEL("Fifth Wheel", "Fifth Wheel"),
    PINTLE_HITCH("Pintle Hitch", "Pintle Hitch");
}

/** The trailer axle counts: [id] is the value the query carries (Axles), [value] its label. */
enum class TrailerAxles(val id: String, val value: String) {
    ONE("1", "1 Axle"),
    TWO("2", "2 Axles"),
    THREE("3", "3 Axles"),
    FOUR_PLUS("4", "4+ Axles");
}

/** One row of a check-box section: [id] the value the query carries, [name] its label. */
data class MyCurrentCheckbox(
    val id: String,
    val name: String,
    var isChecked: Boolean,
)

/** The location sheet's answer: a new zip code (or null) and the radius picked ("50 miles", "Nationwide"...). */
fun interface LocationFilterListener {
    fun setLocation(zipCode: String?, radiusSelection: String?)
}
