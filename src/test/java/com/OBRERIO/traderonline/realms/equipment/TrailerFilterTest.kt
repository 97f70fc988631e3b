/*
 * Works through the Compose filters opened by SearchFilterComposeTest.openFilters, picking the
 * Gooseneck pull type and a minimum trailer length of 30. Apply is pressed twice: once to leave
 * the trailer filters and once to run the search. The test then checks the result count and that
 * Gooseneck is the query's only pull type.
 */
package com.OBRERIO.traderonline.realms.equipment

import androidx.lifecycle.ViewModelProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterComposeTest
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The equipment realm's trailer filters (its own test: mvn test -Drealm=equipment). */
@RunWith(TraderTestRunner::class)
class TrailerFilterTest {

    @Test
    fun theTrailerFiltersChoicesReachTheQueryAndTheResults() {
        val main = SearchFilterComposeTest.openFilters()
        App.click("Trailer Filters")
        App.click("Gooseneck")
        App.type("trailer_length_min_input", "30")
        App.until("the trailers of 30 ft or more") { "Apply (8 results)" in App.texts() }
        App.click("Apply (8 results)")
        // The first Apply only closes the trailer screen, so the wait is for its title to
        // disappear while the count button remains, and the second click hits the sheet's own
        // button.
        App.until("the sheet with its count") { "Trailer Length" !in App.texts() && "Apply (8 results)" in App.texts() }
        App.click("Apply (8 results)")
        val results = ViewModelProvider(main)[VehicleSearchViewModel::class.java].state
        // Waits for both the state's total and the shown label, so the assertion below reads a
        // finished search.
        App.until("their results, under their count") { results.value.totalResults == 8 && "8 Results" in App.texts() }
        assertEquals(listOf("Gooseneck"), results.value.searchQuery?.pullTypes)
    }
}
