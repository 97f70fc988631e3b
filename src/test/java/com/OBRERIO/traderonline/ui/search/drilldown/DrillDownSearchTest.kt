/*
 * Exercises the drill-down search screen, reached from the home screen's search button or launched
 * with a prepared query, and judges the outcome by the texts shown. One test checks the listed
 * vehicle types. One follows a type's search through to its results and back to the start screen's
 * recent searches. One restores a query that holds a make and two models and unpicks them through
 * the Model and Make pickers.
 */
package com.OBRERIO.traderonline.ui.search.drilldown

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.NearestZipGeocoder
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.util.OSUtilities
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(TraderTestRunner::class)
class DrillDownSearchTest {

    @Test
    fun homeSearchButtonOpensTheDrillDownWithItsVehicleTypes() {
        val main = App.start()
        App.view<View>(R.id.keywordSearchButton).performClick()
        App.next<DrillDownSearchActivity>(main)

        // All three types must show together; their order is not checked.
        App.until("the vehicle types") { App.texts().containsAll(listOf("Power", "Sail", "Personal Watercraft")) }
    }

    /** A type's search (the stand-in's sailboats) is kept among the recent searches under the type's name. */
    @Test
    @Config(shadows = [NearestZipGeocoder::class])
    fun aTypesSearchIsARecentSearchNamedForTheType() {
        // Stores a search zip; with the NearestZipGeocoder shadow, the recent search is then
        // expected to read "Sail near Miami, FL".
        OSUtilities.setSearchTrackingZip("33101", ApplicationProvider.getApplicationContext())
        val main = App.start()
        App.view<View>(R.id.keywordSearchButton).performClick()
        val drillDown = App.next<DrillDownSearchActivity>(main)
        App.click("Sail")
        // Matches the count button, for example "Show 12 Results"; only its form is checked, since
        // the number comes from the backend's data.
        val show = Regex("Show \\d+ Results")
        App.until("the sailboats counted") { App.texts().any { it.matches(show) } }
        // Clicks whichever count text is shown, because its number is not fixed here.
        App.click(App.texts().first { it.matches(show) })
        // Only requires that the drill-down screen started some activity; its type is not checked.
        App.next<Activity>(drillDown)
        App.until("the sailboats") { App.texts().any { it.matches(Regex("\\d+ Results")) } }
        // Starting again returns to the start screen, where recent searches are listed.
        App.start()
        App.until("the recent search") { "Sail near Miami, FL" in App.texts() }
    }

    /**
     * A search's make and models (the stand-in's Sea Ray), restored without their makes' ids, can be
     * unticked, and the models go when their make is unpicked.
     */
    @Test
    fun aSearchsMakeAndModelsCanBeUnpicked() {
        // The query holds one make id and two model ids; the display names are set on it directly
        // after build.
        val query = VehicleSearchQuery.Builder().orderByDefault().makes(listOf("2339320")).models(listOf("1021", "1022")).build()
        query.makeNames = "Sea Ray"
        // Comma-separated with no space; the assertion below expects them shown joined by a comma
        // and a space.
        query.modelNames = "Sundancer 320,SPX 190"
        App.launch(DrillDownSearchActivity.getLaunchIntent(ApplicationProvider.getApplicationContext(), query))
        App.until("the Sea Rays counted") { App.texts().any { it.matches(Regex("Show \\d+ Results")) } }
        // The Model row's value is the text that comes right after its label.
        fun model() = App.texts().let { it[it.indexOf("Model") + 1] }
        assertEquals("Sundancer 320, SPX 190", model())

        App.click("Model")
        App.click("Sundancer 320")
        App.click("Apply Filters")
        // Unticking one of the two models leaves only the other as the row's value.
        assertEquals("SPX 190", model())

        App.click("Make")
        App.click("Sea Ray") // unpicked, and picked again
        App.click("Apply Filters")
        App.click("Make")
        App.click("Sea Ray")
        App.click("Apply Filters")
        // Picking the make again does not bring back its models, so the row falls back to "Any".
        assertEquals("Any", model())
    }
}
