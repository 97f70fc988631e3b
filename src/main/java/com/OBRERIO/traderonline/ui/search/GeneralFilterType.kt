package com.OBRERIO.traderonline.ui.search

/**
 * The filters of the search screen. [id] is the filter's id as VehicleSearchQuery.remove and the
 * range updates take it: the query parameter, or one of the aliases the query knows (RentalPrice,
 * Weight, Hour, TrailerEquipmentLength...).
 */
enum class GeneralFilterType(val id: String) {
    CATEGORY("Category"),
    CLASS("Class"),
    GUIDED_SEARCH("GuidedSearch"),
    MAKE("Make"),
    MODEL("Model"),
    TRIM("Trim"),
    YEAR("Year"),
    CONDITION("Condition"),
    PRICE("Price"),
    RENTAL_PRICE("RentalPrice"),
    RENTAL_TYPE("RentalType"),
    FOR_LEASE("ForLease"),
    LENGTH("Length"),
    BOAT_LENGTH("BoatLength"),
    WIDTH("Width"),
    WEIGHT("Weight"),
    GROSS_VEHICLE_WEIGHT("GrossVehicleWeight"),
    TRAILER_EQUIPMENT_LENGTH("TrailerEquipmentLength"),
    TRAILER_EQUIPMENT_WIDTH("TrailerEquipmentWidth"),
    TRAILER_EQUIPMENT_GROSS_WEIGHT("TrailerEquipmentGrossWeight"),
    MILEAGE("Mileage"),
    HOUR("Hour"),
    HOURS("Hours"),
    ENGINE_HOURS("EngineHours"),
    ENGINE_SIZE("EngineSize"),
    SLEEPING_CAPACITY("SleepingCapacity"),
    SLIDE_OUTS("Slideouts"),
    SELLER_TYPE("SellerType"),
    FUEL_TYPE("FuelType"),
    HAS_FLOOR_PLAN("HasFloorplan"),
    IS_BUNKHOUSE("IsBunkhouse"),
    COLOR("BaseColor"),
    PULL_TYPES("PullTypes"),
    AXLES("Axles");
}
