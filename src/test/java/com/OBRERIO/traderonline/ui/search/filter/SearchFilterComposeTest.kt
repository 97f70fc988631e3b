/*
 * Drives the Compose filter sheet over the Search tab's results and checks the counts it shows
 * against the test backend's listings. openFilters turns the Compose filter toggle on, stores a
 * zip and an "any" radius, starts the app, selects the Search tab and opens the sheet, then
 * returns the main activity once an "Apply (" count is shown. The tests pick categories, Rent or
 * Buy, a fuel type, lengths and colours, waiting on count texts each time. One of them reads the
 * applied query from the main activity's VehicleSearchViewModel.
 */
package com.OBRERIO.traderonline.ui.search.filter

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The compose filter sheet, from the search tab's results (the stand-in's 44 listings). */
@RunWith(TraderTestRunner::class)
class SearchFilterComposeTest {

    @Test
    fun aSecondCategoryIsTickedWithTheFirstAndBothAreCounted() {
        val main = openFilters()
        App.click("Category")
        App.click("Center Console (7)")
        App.click("Show Results")
        App.until("the console boats") { "7 Results" in App.texts() }
        // Reopens the sheet through its button, whose text begins with the filter-and-sort label
        // and may carry more after it once a filter is set.
        App.click(App.texts().first { it.startsWith(main.getString(R.string.filter_and_sort_text)) })
        App.click("Category")
        App.until("the other categories") { "Pontoon (5)" in App.texts() }
        App.click("Pontoon (5)")
        App.click("Show Results")
        // 7 + 5 = 12, so the second category is added to the first instead of replacing it.
        App.until("the console boats and the pontoons") { "12 Results" in App.texts() }
    }

    @Test
    fun leaseFuelTypeAndLengthNarrowTheResults() {
        val main = openFilters()
        App.click("Rent")
        App.until("the listings for lease") { "Apply (3 results)" in App.texts() }
        // Switches back to Buy before choosing a fuel, so the diesel count covers Buy listings.
        App.click("Buy")
        App.click("Diesel")
        App.until("the diesel boats") { "Apply (6 results)" in App.texts() }
        App.type("boat_length_min_input", "35")
        App.until("the diesel boats of 35 ft or more") { "Apply (2 results)" in App.texts() }
        App.type("boat_length_max_input", "30") // below the min: the range is 30 to 35 ft
        App.click("Apply (2 results)")
        App.until("their results") { "2 Results" in App.texts() }
        // Reads the applied query from the ViewModel the main activity holds; the !! fails if no
        // query is set.
        val query = ViewModelProvider(main)[VehicleSearchViewModel::class.java].state.value.searchQuery!!
        // The two values come back in min, max order even though the maximum was typed below the
        // minimum.
        assertEquals("30" to "35", query.minBoatLength to query.maxBoatLength)
    }

    @Test
    @Config(qualifiers = "h2400dp") // the whole sheet, down to the colours
    fun aSecondColourReplacesTheFirst() {
        openFilters()
        App.click("Beige")
        App.until("the beige boats") { "Apply (2 results)" in App.texts() }
        App.click("Blue")
        // 7 and not 9 (2 + 7), so picking the second colour drops the first.
        App.until("the blue boats") { "Apply (7 results)" in App.texts() }
    }

    companion object {
        /** Opens the compose filter sheet on the search tab's results. */
        fun openFilters(): MainNavigationActivity {
            // Set before App.start, so the filter button opens the Compose sheet.
            App.toggle(FeatureKey.FEATURE_FILTER_VIEW_COMPOSE, true)
            // a user who gave a zip on the zip capture screen and searches nationwide
            OSUtilities.setSearchTrackingZip("33101", ApplicationProvider.getApplicationContext())
            OSUtilities.setUserPreferredRadius("any")
            val main = App.start()
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_search_icon
            App.until("the results") { App.texts().any { it.endsWith(" Results") } }
            App.click(main.getString(R.string.filter_and_sort_text))
            // A text starting "Apply (", such as "Apply (3 results)", shows the sheet has finished
            // counting.
            App.until("the filter sheet's count") { App.texts().any { it.startsWith("Apply (") } }
            return main
        }
    }
}
