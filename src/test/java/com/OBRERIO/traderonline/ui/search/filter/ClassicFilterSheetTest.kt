/*
 * Drives the classic, non-Compose filter sheet over the Search tab's results, checking that every
 * filter step changes the sheet's count and that applying the sheet shows what it counted.
 * openSheet stores a zip and an "any" radius, turns the Compose filter toggle off, starts the app,
 * opens the Search tab and then the sheet, and waits until the apply button shows with no spinner;
 * @Before runs it ahead of every test. changes wraps each step between two count readings taken
 * from the digits on the apply button, and tap climbs from a row's text to the nearest clickable
 * ancestor.
 */
package com.OBRERIO.traderonline.ui.search.filter

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The classic filter sheet (SearchFilterBottomSheetFragment) on the results of the Search tab. */
@RunWith(TraderTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class ClassicFilterSheetTest {

    companion object {
        /** A returning user searching nationwide opens the classic sheet on the Search tab's results. */
        fun openSheet(): MainNavigationActivity {
            OSUtilities.setSearchTrackingZip("33101", ApplicationProvider.getApplicationContext<Context>())
            OSUtilities.setUserPreferredRadius("any")
            // Set before App.start, so the sheet the filter button opens is the classic one.
            App.toggle(FeatureKey.FEATURE_FILTER_VIEW_COMPOSE, false)
            val main = App.start()
            App.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_search_icon
            App.until("the results") { App.texts().any { it.endsWith(" Results") } }
            App.view<View>(R.id.filterButton).performClick()
            // With the spinner gone, the count on the apply button is settled, so count() reads a
            // loaded number.
            App.until("the sheet's count") { App.shown(R.id.applyFiltersButton) && !App.shown(R.id.spinner) }
            return main
        }
    }

    @Before
    fun openTheSheet() {
        openSheet()
    }

    /** The count on the sheet's apply button, "Show results (n)". */
    private fun count(): Int = App.view<TextView>(R.id.applyFiltersButton).text.filter { it.isDigit() }.toString().toInt()

    /** Does [step] and waits for the sheet's count to change. */
    private fun changes(what: String, step: () -> Unit) {
        // Read before the step; a step that leaves the count unchanged keeps the wait below from
        // passing.
        val before = count()
        step()
        App.until("$what to change the count from $before") {
            // All three conditions must hold together, so a count read while loading is not taken
            // as the new one.
            !App.shown(R.id.spinner) && App.shown(R.id.applyFiltersButton) && count() != before
        }
    }

    /** Taps the newest shown row whose text starts with [text]. */
    private fun tap(text: String) {
        // The last matching view is the newest shown, so rows of a page opened on top are chosen
        // over earlier ones.
        var view = App.views().last { (it as? TextView)?.text?.startsWith(text) == true }
        // Climbs parent by parent until it reaches a view with a click listener, since the text
        // view itself may not be the clickable row.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        App.idle()
    }

    /**
     * Result titles made of a condition, a four-digit year and a name, such as "Used 2021 …"; all
     * other texts are ignored.
     */
    private fun results(): List<String> = App.texts().filter { it.matches(Regex("(New|Used) \\d{4} .+")) }

    @Test
    fun eachFilterChangesTheCountAndTheResultsAreWhatItCounted() {
        changes("used") { App.view<View>(R.id.usedCondition).performClick() }
        changes("dealer") { App.view<View>(R.id.dealerSellerType).performClick() }
        changes("price") {
            // Sets the text and then fires the Done action, as a user finishing the field would.
            App.view<EditText>(R.id.priceRangeMaxValue).apply { setText("200000") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        changes("year") {
            val min = App.view<Spinner>(R.id.yearRangeMinValueSpinner)
            // Scans the spinner for the position whose item equals "2018"; first throws if that
            // year is not offered.
            min.setSelection((0 until min.count).first { min.getItemAtPosition(it) == "2018" })
        }
        changes("white") { tap("White") }
        // Categories open on their own page; the back arrow returns to the sheet before the make
        // is picked.
        App.view<View>(R.id.categoriesLink).performClick()
        App.until("the categories") { App.texts().any { it.startsWith("Cruiser") } }
        changes("center console") { tap("Center Console") }
        changes("cruiser") { tap("Cruiser") }
        App.view<View>(R.id.backArrow).performClick()
        changes("the make") {
            App.view<View>(R.id.makesRow).performClick()
            App.until("the makes") { App.texts().any { it.startsWith("Boston Whaler") } }
            tap("Boston Whaler")
            App.view<View>(R.id.applyMakesButton).performClick()
        }
        changes("the model") {
            // Each of these steps is wrapped in changes, so it must move the count.
            App.view<View>(R.id.modelsRow).performClick() // shown once a make is applied
            App.until("the models") { App.texts().any { it.startsWith("Montauk 170") } }
            tap("Montauk 170")
            App.view<View>(R.id.applyModelsButton).performClick()
        }
        // All the filters together leave exactly one listing.
        assertEquals(1, count())

        App.view<View>(R.id.applyFiltersButton).performClick()
        // Waits for the sheet to close and exactly one result title to show.
        App.until("the filtered results") { !App.shown(R.id.applyFiltersButton) && results().size == 1 }
        assertEquals(listOf("Used 2021 Boston Whaler Montauk 170"), results())
    }

    @Test
    fun theAdvancedFiltersScreenNarrowsTheResults() {
        val before = count()
        App.click("Advanced Filters")
        App.until("the advanced filters") { "Class 1" in App.texts() }
        App.click("Class 1")
        App.click("Back")
        App.until("the count to change from $before") { !App.shown(R.id.spinner) && count() != before }
        // Class 1 together with the default filters matches no listing, so the count drops to 0.
        assertEquals(0, count())

        App.view<View>(R.id.applyFiltersButton).performClick()
        // Waits for the empty-results message; results() must then find no title.
        App.until("no results") { !App.shown(R.id.applyFiltersButton) && App.texts().any { "match your search" in it } }
        assertEquals(emptyList<String>(), results())
    }
}
