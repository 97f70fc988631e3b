/*
 * Opens listing 60001 through ListingPage, scrolls to its dealer section and taps the dealer name
 * to reach DealerDetailActivity. It then checks the dealer's listings, their positions and saving
 * the dealer. The saved dealer is read back through SavedDealersRepo, built on the app's own
 * realmConfiguration, so it reads the same Realm the page writes to.
 */
package com.OBRERIO.traderonline.ui.dealerdetail

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealersDataSource
import com.OBRERIO.traderonline.ui.search.adapter.VehicleSearchAdapter
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A dealer's page from a listing's page, against the backend stand-in (dealers.json, listings.json). */
@RunWith(TraderTestRunner::class)
class DealerDetailTest {

    @Test
    fun aListingsDealerNameOpensTheDealersListingsAndSavingKeepsIt() {
        ListingPage.start()
        val page = ListingPage.open(60001, "2021 Boston Whaler Montauk 170")
        // Scrolls by the content's full height so the dealer section is brought on screen.
        App.view<NestedScrollView>(R.id.vdpScrollview).let { it.scrollTo(0, it.getChildAt(0).height) }
        App.until("the dealer section") { App.shown(R.id.dealershipName) }
        App.view<View>(R.id.dealershipName).performClick()

        val dealerPage = App.next<DealerDetailActivity>(page)
        App.until("Sunshine Marine's listings") {
            App.texts().containsAll(listOf("Call dealer", "4 Results", "New 2024 Boston Whaler Montauk 170"))
        }
        // Keeps only the RegularSearchViewModel items and drops any other row kinds in the
        // adapter's data.
        val rows = (dealerPage.findViewById<RecyclerView>(R.id.contentView).adapter as VehicleSearchAdapter).data.filterIsInstance<RegularSearchViewModel>()
        assertEquals(listOf(0, 1, 2, 3), rows.map { it.searchResultModel.position }) // each row's index among the listings
        dealerPage.findViewById<View>(R.id.savedListingIcon).performClick() // the dealer's, above the listings' own
        val saved = SavedDealersRepo(LocalSavedDealersDataSource(TraderApp.get(ApplicationProvider.getApplicationContext()).realmConfiguration))
        // Polled with blockingFirst until the repository reports dealer 9001 as saved.
        App.until("the dealer saved") { saved.isSaved(9001).blockingFirst() }
        // single() also requires that the dealer is stored exactly once, and its activeAdCount
        // matches the 4 results the page showed.
        assertEquals(4, saved.savedDealers.blockingFirst().single { it.id == 9001L }.activeAdCount) // "4 vehicles available" when saved
    }
}
