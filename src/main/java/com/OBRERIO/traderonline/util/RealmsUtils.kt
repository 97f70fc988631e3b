package com.OBRERIO.traderonline.util

import com.OBRERIO.traderonline.BuildConfig

/**
 * Utility that executes a specific action based on the current app flavor.
 * Similar to when/Select but for any type of action that should differ by flavor.
 *
 * @param onPwc Action to execute when the flavor is 'pwc'
 * @param onSnow Action to execute when the flavor is 'snow'
 * @param onRv Action to execute when the flavor is 'rv'
 * @param onAtv Action to execute when the flavor is 'atv'
 * @param onCycle Action to execute when the flavor is 'cycle'
 * @param onTruck Action to execute when the flavor is 'truck'
 * @param onEquipment Action to execute when the flavor is 'equipment'
 * @param onBoat Action to execute when the flavor is 'boatmart'
 */
fun implementByRealm(
    onPwc: () -> Unit = {},
    onSnow: () -> Unit = {},
    onRv: () -> Unit = {},
    onAtv: () -> Unit = {},
    onCycle: () -> Unit = {},
    onTruck: () -> Unit = {},
    onEquipment: () -> Unit = {},
    onBoat: () -> Unit = {},
) {

    // Exactly one callback runs for a known flavor; an unknown flavor runs none. Defaults are
    // no-ops, so callers pass only the flavors they need.
    when (BuildConfig.FLAVOR) {
        RV_FLAVOR -> onRv()
        ATV_FLAVOR -> onAtv()
        PWC_FLAVOR -> onPwc()
        SNOW_FLAVOR -> onSnow()
        CYCLE_FLAVOR -> onCycle()
        TRUCK_FLAVOR -> onTruck()
        EQUIPMENT_FLAVOR -> onEquipment()
        BOAT_FLAVOR -> onBoat()
    }
}

// Constants for flavors
private const val BOAT_FLAVOR = "boatmart"
/**
 * Matching is exact and case-sensitive, so each value must equal its flavor name in
 * BuildConfig.FLAVOR.
 */
private const val RV_FLAVOR = "rv"
private const val ATV_FLAVOR = "atv"
private const val PWC_FLAVOR = "pwc"
private const val SNOW_FLAVOR = "snow"
private const val CYCLE_FLAVOR = "cycle"
private const val TRUCK_FLAVOR = "truck"
private const val EQUIPMENT_FLAVOR = "equipment"
