/*
 * Drives the search results screen through the app's own UI under Robolectric at a fixed portrait
 * screen size, checking what it shows against the test backend's listings. Most tests begin with
 * newUsersSearch, which opens the Search tab, answers the zip capture screen and hands that
 * screen's result back to the main activity, then waits for a results count. The helpers rows, ids
 * and holders read the newest RecyclerView's adapter data and laid-out holders, so assertions
 * compare model rows rather than on-screen text. The tests then change the radius, sort, layout or
 * share link, or turn feature toggles off to reach the classic results screen.
 */
package com.OBRERIO.traderonline.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.OBRERIO.traderonline.ui.deeplink.DeepLinkHandlerActivity
import com.OBRERIO.traderonline.ui.search.adapter.VehicleSearchAdapter
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.GridRegularSearchViewHolder
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.ListRegularSearchViewHolder
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.DFPViewModel
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search results from the app's start, against the backend stand-in's listings (listings.json). */
@RunWith(TraderTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class SearchResultsTest {

    /**
     * A getter, so the application context is read again on every access instead of being stored
     * with the test instance.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** A new user's Search tab: the zip screen asks for [zip], then the results within 50 miles show. */
    private fun newUsersSearch(zip: String = "33101"): MainNavigationActivity {
        val main = App.start()
        App.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_search_icon
        App.idle()
        // Drains the main activity's started-for-result queue, passing over other requests, until
        // the zip capture screen's request turns up; first throws if the queue empties without it.
        val request = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == CaptureInitialZipcodeActivity::class.java.name }
        // Robolectric only records the start, so the capture screen is launched by hand from the
        // recorded intent.
        val capture = App.launch(request.intent)
        shadowOf(capture).setCallingActivity(main.componentName) // started for its result
        // Takes the last node that exposes a SetText action and types the zip through that action;
        // the !! fails the test if the action carries no lambda.
        App.nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(zip))
        App.click("Continue")
        // The capture screen's result intent is read only after it is finishing, so it is set by
        // the time it is handed over.
        App.until("the zip screen done") { capture.isFinishing }
        // Delivers that result to the main activity as the answer to its original request, which
        // is what leads to the first search.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        // Any text ending in " Results", such as "5 Results", shows that the first page has
        // loaded.
        App.until("the first results") { App.texts().any { it.endsWith(" Results") } }
        return main
    }

    /** The listing and ad rows of the newest results list, in order. */
    private fun rows() = ((App.views().lastOrNull { it.id == R.id.recyclerView } as RecyclerView?)?.adapter as VehicleSearchAdapter?)
        ?.data.orEmpty().filter { it is RegularSearchViewModel || it is DFPViewModel }

    /**
     * Ids of the listing rows only, with ad rows dropped, in list order; the sort, layout and
     * share tests compare these.
     */
    private fun ids() = rows().filterIsInstance<RegularSearchViewModel>().map { it.searchResultModel.vehicleObject.id }

    /** The row holders laid out. */
    private fun holders() = App.view<RecyclerView>(R.id.recyclerView).run { (0 until childCount).map { getChildViewHolder(getChildAt(it)) } }

    /** Picks [item] of the results' menu. */
    private fun menu(item: Int) {
        // Runs the toolbar item by its id without opening any menu, then idles so the action's
        // effects show.
        App.view<Toolbar>(R.id.search_toolbar).menu.performIdentifierAction(item, 0)
        App.idle()
    }

    /**
     * Counts the actions with this name in MobileCore.getTrackedActions(); tests compare against a
     * count taken earlier, so older actions don't skew the result.
     */
    private fun impressions() = MobileCore.getTrackedActions().count { it.name == "Vehicle Search Impression" }

    @Test
    fun aNewRadiusForTheSameZipSearchesThatRadius() {
        newUsersSearch()
        // Passing App.texts() as the message prints every shown text if the count differs.
        assertTrue(App.texts().toString(), "5 Results" in App.texts()) // Miami's and Fort Lauderdale's

        App.view<View>(R.id.locationLink).performClick()
        App.idle()
        // Keeps the same zip and widens only the radius, so the count goes from 5 to 13.
        App.click("250 miles")
        App.click("Apply")
        App.until("the listings within 250 miles") { "13 Results" in App.texts() }
    }

    @Test
    fun theSortPanelReordersTheResultsAsTheStandInSorts() {
        newUsersSearch()
        menu(R.id.sortIcon)
        App.click("Price: Low to High")
        // Waits for this exact order of listing ids; ids() leaves out the ad rows, so their
        // positions don't matter.
        App.until("the cheapest first") { ids() == listOf(60044L, 60023L, 60001L, 60003L, 60004L) }
    }

    @Test
    fun gridAndListShowTheSameResultsInTheirRows() {
        newUsersSearch()
        // Ids before any switch; both layouts must keep the same ids in the same order, so only
        // the holder type changes.
        val shown = ids()
        menu(R.id.layoutGrid)
        // holders() looks only at laid-out children, so a grid holder among them shows the rows
        // were rebound in grid form.
        App.until("grid cells") { holders().any { it is GridRegularSearchViewHolder } }
        assertEquals(shown, ids())
        menu(R.id.layoutList)
        App.until("list rows") { holders().any { it is ListRegularSearchViewHolder } }
        assertEquals(shown, ids())
    }

    @Test
    fun aSharedSearchLinkReopensTheSameResults() {
        val main = newUsersSearch()
        val shown = ids().toSet()
        menu(R.id.top_share_button)
        // Passes over other started activities to reach the chooser; the !! fails if the chooser
        // carries no inner intent.
        val share = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT))

        // Opens the shared link as a new ACTION_VIEW intent aimed at the deep-link handler.
        val handler = App.launch(Intent(Intent.ACTION_VIEW, link).setClass(context, DeepLinkHandlerActivity::class.java))
        val reopened = App.next<MainNavigationActivity>(handler)
        // ids() reads the newest RecyclerView anywhere, so the first condition makes sure the
        // reopened window has its own list before the id sets are compared.
        App.until("the same results") { App.views().any { it.rootView == reopened.window.decorView && it.id == R.id.recyclerView } && ids().toSet() == shown }
    }

    @Test
    fun eachSearchsImpressionIsTrackedAfterItsFirstPage() {
        // Taken before the search, so actions tracked earlier in the process don't count.
        val before = impressions()
        newUsersSearch()
        // Exactly one more after the first page.
        App.until("the impression") { impressions() == before + 1 }
        App.view<View>(R.id.locationLink).performClick()
        App.idle()
        App.click("250 miles")
        App.click("Apply")
        // The 13-result text shows the wider search ran, and the count must then stand two above
        // the starting count.
        App.until("the second search's impression") { "13 Results" in App.texts() && impressions() == before + 2 }
    }

    @Test
    fun aBadgedListingShowsItsBadge() {
        newUsersSearch()
        // the newest premium listing comes first: the 2024 Montauk, newly listed
        App.until("its badge") { App.shown(R.id.newlyListedBadgeWrapper) }
    }

    @Test
    fun theClassicResultsScreenListsAPageWithItsAdRows() {
        // Both toggles are off, so the deep link is expected to lead to VehicleSearchActivity
        // rather than the tab host.
        App.toggle(FeatureKey.FEATURE_HOME_REFACTOR, false)
        App.toggle(FeatureKey.FEATURE_NEW_NAVIGATION, false)
        // Stores the same zip the link carries.
        OSUtilities.setSearchTrackingZip("33101", context)
        App.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.traderonline.example/search?zip=33101"))
        val handler = App.launch(link.setClass(context, DeepLinkHandlerActivity::class.java))
        App.next<VehicleSearchActivity>(handler)

        // At least ten listing rows, so the first twelve rows are all in place when the pattern is
        // checked.
        App.until("the first page") { rows().count { it is RegularSearchViewModel } >= 10 }
        // ads before the 5th and the 9th listing
        assertEquals("LLLLALLLLALL", rows().take(12).joinToString("") { if (it is DFPViewModel) "A" else "L" })
    }
}
