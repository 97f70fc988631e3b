/*
 * Records which RealmUtils blocks run in the boat build: only the boat block and the others
 * branches do.
 */
package com.OBRERIO.traderonline.util.flavors

import org.junit.Assert.assertEquals
import org.junit.Test

/** Runs in the default realm, boatmart (README: mvn -B test). */
class RealmUtilsTest {
    @Test
    fun onlyTheBuildsRealmRuns() {
        val ran = mutableListOf<String>()
        RealmUtils.runRV { ran += "rv" }
        RealmUtils.runBoat { ran += "boat" }
        RealmUtils.runOn(listOf(AppType.RV, AppType.ATV), action = { ran += "rv-or-atv" }, others = { ran += "others" })
        RealmUtils.runOnNullable(rv = { ran += "nullable-rv" }, others = { ran += "nullable-others" })
        // runOn falls through to others because boat is neither RV nor ATV.
        assertEquals(listOf("boat", "others", "nullable-others"), ran)
    }
}
