/*
 * Opens the classic filter sheet through ClassicFilterSheetTest.openSheet, enters a minimum length
 * of 30 in its trailer filters and checks the effect in three places: the sheet's count, the
 * results screen and the search view model's query. Each App.until waits for the screen to change
 * before the next click.
 */
package com.OBRERIO.traderonline.realms.equipment

import androidx.lifecycle.ViewModelProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.search.filter.ClassicFilterSheetTest
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The classic filter sheet's trailer filters in the equipment realm (mvn test -Drealm=equipment). */
@RunWith(TraderTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class ClassicTrailerFilterTest {

    @Test
    fun theTrailerFiltersScreenReachesTheSheetsQueryAndTheResults() {
        val main = ClassicFilterSheetTest.openSheet()
        App.click("Trailer Filters")
        App.type("length_min", "30")
        App.click("Back")
        // The button label carries the count, so waiting for this exact text also checks that the
        // filter was applied.
        App.until("the trailers of 30 ft or more") { "Show results (8)" in App.texts() }
        App.click("Show results (8)")
        App.until("their results") { "8 Results" in App.texts() }
        // The view model comes from the activity returned by openSheet, so it is the instance that
        // ran the search, and minLength holds the typed text as a String.
        assertEquals("30", ViewModelProvider(main)[VehicleSearchViewModel::class.java].state.value.searchQuery?.minLength)
    }
}
