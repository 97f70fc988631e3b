/*
 * Drives the classic saved screen and the dealer search it leads to. Each test first saves rows
 * through the Realm-backed local data sources. savedScreen then turns off the new-navigation and
 * saved-refactor toggles and opens MainActivity on the saved item, and the activity it starts is
 * the FavoritesActivity under test. Each step waits with App.until for the expected texts before
 * acting, and the listings, searches and dealers buttons switch between the screen's lists. The
 * @Before hook clears saved dealers first, because the Realm outlives a single test.
 */
package com.OBRERIO.traderonline.ui.favorites

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.model.RemoteDealerModel
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealerModel
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealersDataSource
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingModel
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource
import com.OBRERIO.traderonline.ui.MainActivity
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity
import com.OBRERIO.traderonline.ui.dealersearch.DealerSearchActivity
import com.OBRERIO.traderonline.ui.dealersearch.RefineDealerSearchActivity
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import io.realm.Realm
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The classic saved screen (FavoritesActivity, its three adapters) with the bottom-navigation host
 * and the MVI saved screens off, as MainActivity's Saved item opens it, and the dealer search its
 * dealers tab leads to; against the backend stand-in (listings.json, dealers.json).
 */
@RunWith(TraderTestRunner::class)
class ClassicSavedTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use builds a new data source on the app's current Realm configuration
     * rather than keeping one from construction.
     */
    private val dealers get() = LocalSavedDealersDataSource(TraderApp.get(context).realmConfiguration)
    /**
     * The remote dealer that the first two tests save. Its id 9003 is what the delete test checks
     * with isSaved, and its name is the text the tests wait for.
     */
    private val chesapeake = RemoteDealerModel().apply { id = 9003; name = "Chesapeake Yacht Sales"; city = "Annapolis"; state = "MD" }

    /**
     * Runs before each test so the dealers tab holds only what that test saves. The third test
     * relies on this to see the empty-state placeholder. Only dealer rows are deleted here.
     */
    @Before
    fun noSavedDealers() = Realm.getInstance(TraderApp.get(context).realmConfiguration).use { realm ->
        realm.executeTransaction { it.delete(LocalSavedDealerModel::class.java) } // the in-memory Realm outlives a test
    }

    /**
     * The toggles are set before launch so that MainActivity opens the classic screen.
     * FragmentToLoad selects the saved item, and App.next returns the activity MainActivity
     * started, typed by the return type.
     */
    private fun savedScreen(): FavoritesActivity {
        App.toggle(FeatureKey.FEATURE_NEW_NAVIGATION, false)
        App.toggle(FeatureKey.FEATURE_SAVED_REFACTOR, false)
        ListingPage.start()
        val main = App.launch(Intent(context, MainActivity::class.java).putExtra("FragmentToLoad", R.id.navigation_saved))
        return App.next(main)
    }

    @Test
    fun theClassicSavedScreenListsListingsSearchesAndDealers() {
        val config = TraderApp.get(context).realmConfiguration
        // Each save returns a stream, and blockingFirst waits for its first emission, so the rows
        // exist before the screen opens. The listing carries only id 60004, so the title awaited
        // below has to be looked up by that id.
        LocalSavedListingsDataSource(config).saveListing(LocalSavedListingModel(VehicleModel().apply { id = 60004 })).blockingFirst()
        LocalSavedSearchesDataSource(config).saveSearch(
            LocalSavedSearchModel(VehicleSearchQuery.Builder().build(), 1714564800L, false, "Every boat")).blockingFirst()
        dealers.saveDealer(chesapeake).blockingFirst()
        savedScreen()

        // any with a substring match lets the title sit inside a longer row text.
        App.until("the saved listing") { App.texts().any { "Boston Whaler Outrage 250" in it } }
        App.view<View>(R.id.searchesButton).performClick()
        App.until("the saved search") { "Every boat" in App.texts() }
        App.view<View>(R.id.dealersButton).performClick()
        App.until("the saved dealer") { "Chesapeake Yacht Sales" in App.texts() }
    }

    @Test
    fun aSavedDealerIsListedAndDeleted() {
        dealers.saveDealer(chesapeake).blockingFirst()
        savedScreen()
        App.view<View>(R.id.dealersButton).performClick()
        App.until("the saved dealer") { "Chesapeake Yacht Sales" in App.texts() }

        // On a dealer row the savedListingIcon does not delete at once. It opens the remove sheet,
        // which the next lines confirm.
        App.view<View>(R.id.savedListingIcon).performClick()
        App.until("the remove sheet") { "Remove this saved dealer?" in App.texts() }
        App.click("Remove")
        App.until("the dealers' placeholder") { "Find a Dealer" in App.texts() }
        // Checks Realm itself, so the removal must reach the local data source and not just the
        // list.
        assertFalse(dealers.isSaved(9003).blockingFirst())
    }

    @Test
    fun findADealerListsDealersNearTheZipRefinedByClassAndOpensOne() {
        // No dealer is saved in this test, so the dealers tab shows the placeholder whose Find a
        // Dealer button starts DealerSearchActivity.
        val saved = savedScreen()
        App.view<View>(R.id.dealersButton).performClick()
        App.until("the dealers' placeholder") { "Find a Dealer" in App.texts() }
        App.click("Find a Dealer")
        val search = App.next<DealerSearchActivity>(saved)
        App.until("the dealers nearest Tampa first") { App.texts().containsAll(listOf("Gulf Coast Boats", "Tampa, FL \u2022 0 miles away")) }

        App.click("Refine")
        // Refine asks for a result. The test launches the recorded intent itself, then hands the
        // refine screen's result back to the search through receiveResult.
        val request = shadowOf(search).nextStartedActivityForResult
        val refine = App.launch(request.intent) as RefineDealerSearchActivity
        val classes = App.view<Spinner>(R.id.classSpinner)
        // Finds the index of the Sail entry. first throws if the adapter has none, which fails the
        // test.
        classes.setSelection((0 until classes.adapter.count).first { classes.adapter.getItem(it) == "Sail" })
        // Lets the spinner's selection callback run before Apply reads the chosen class.
        App.idle()
        App.click("Apply")
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(refine).resultIntent)
        // Both conditions must hold: the sail dealer is shown and the other dealer is gone, so the
        // list was replaced by the filtered one.
        App.until("the dealers with sailboats") { "Chesapeake Yacht Sales" in App.texts() && "Gulf Coast Boats" !in App.texts() }

        App.click("Chesapeake Yacht Sales")
        App.next<DealerDetailActivity>(search)
        App.until("Chesapeake's page") { App.texts().containsAll(listOf("Annapolis, MD", "Call dealer")) }
    }
}
