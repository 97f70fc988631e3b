/*
 * Runs a per-realm callback chosen from the build flavor. AppType.findByName maps
 * BuildConfig.FLAVOR to a realm, and at most one matching callback runs. The single-realm
 * shortcuts delegate to the first runOn and set just one callback, so on every other realm they do
 * nothing. The list overload of runOn and runOnNullable add a fallback callback for the case where
 * the current realm is not matched.
 */
package com.OBRERIO.traderonline.util.flavors

import com.OBRERIO.traderonline.BuildConfig

/**
 * Chooses which per-realm callback to run, resolving the current realm from BuildConfig.FLAVOR
 * on every call.
 */
object RealmUtils {

    /**
     * Every callback defaults to an empty lambda, so callers pass only the realms they care about;
     * a flavor that does not resolve to one of the eight realms reaches else and runs nothing.
     */
    fun runOn(
        atv: () -> Unit = {},
        boat: () -> Unit = {},
        commercialTruck: () -> Unit = {},
        cycle: () -> Unit = {},
        equipment: () -> Unit = {},
        pwc: () -> Unit = {},
        rv: () -> Unit = {},
        snowmobile: () -> Unit = {}
    ) {
         when (AppType.findByName(BuildConfig.FLAVOR)) {
            AppType.ATV -> atv.invoke()
            AppType.Boat -> boat.invoke()
            AppType.CommercialTruck -> commercialTruck.invoke()
            AppType.Cycle -> cycle.invoke()
            AppType.Equipment -> equipment.invoke()
            AppType.PWC -> pwc.invoke()
            AppType.RV -> rv.invoke()
            AppType.Snowmobile -> snowmobile.invoke()
            else -> {}
        }
    }

    fun runATV(content: () -> Unit) =
        runOn(atv = content)

    fun runBoat(content: () -> Unit) =
        runOn(boat = content)

    fun runCommercialTruck(content: () -> Unit) =
        runOn(commercialTruck = content)

    fun runCycle(content: () -> Unit) =
        runOn(cycle = content)

    fun runEquipment(content: () -> Unit) =
        runOn(equipment = content)

    fun runPWC(content: () -> Unit) =
        runOn(pwc = content)

    fun runRV(content: () -> Unit) =
        runOn(rv = content)

    fun runSnowmobile(content: () -> Unit) =
        runOn(snowmobile = content)

    /**
     * Membership test against the resolved realm: with realms = [ATV, RV], an RV build runs
     * action, while a Boat build, or a flavor not found in the list, runs others.
     */
    fun runOn(
        realms: List<AppType>,
        action: () -> Unit,
        others: () -> Unit = {}
    ) {
        if (realms.contains(AppType.findByName(BuildConfig.FLAVOR)))
            action.invoke()
        else
            others.invoke()
    }

    /**
     * Unlike the first runOn, a null callback for the current realm runs others instead: on a Boat
     * build with boat = null, others() runs, while an unresolved flavor runs neither.
     */
    fun runOnNullable(
        atv: (() -> Unit)? = null,
        boat: (() -> Unit)? = null,
        commercialTruck: (() -> Unit)? = null,
        cycle: (() -> Unit)? = null,
        equipment: (() -> Unit)? = null,
        pwc: (() -> Unit)? = null,
        rv: (() -> Unit)? = null,
        snowmobile: (() -> Unit)? = null,
        others: () -> Unit = {}
    ) {
        when (AppType.findByName(BuildConfig.FLAVOR)) {
            // run returns Unit, which is non-null, so the elvis reaches others() only when the
            // realm's callback itself is null.
            AppType.ATV -> atv?.run { this() } ?: others()
            AppType.Boat -> boat?.run { this() } ?: others()
            AppType.CommercialTruck -> commercialTruck?.run { this() } ?: others()
            AppType.Cycle -> cycle?.run { this() } ?: others()
            AppType.Equipment -> equipment?.run { this() } ?: others()
            AppType.PWC -> pwc?.run { this() } ?: others()
            AppType.RV -> rv?.run { this() } ?: others()
            AppType.Snowmobile -> snowmobile?.run { this() } ?: others()
            else -> {}
        }
    }
}
