/*
 * Tests a listing's detail page by driving the running app through ListingPage's helpers. Most
 * tests call start, which stores a search zip and waits until the app has a user location, so
 * pages can show a distance. open then launches a listing by id from a price-drop notification and
 * returns the detail activity once its title is on screen. Checks read views by id or by visible
 * text, and wait with App.until wherever content appears only after a click, a scroll or a load.
 */
package com.OBRERIO.traderonline.ui.vehicledetail

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.advideos.VideoListActivity
import com.OBRERIO.traderonline.ui.advideos.VideoPlayerActivity
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage.open
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A listing's page from the app's start, against the backend stand-in's listings (listings.json). */
@RunWith(TraderTestRunner::class)
class ListingDetailTest {

    /**
     * This title is shared by listings 60001 and 60002, and open waits until it is shown.
     */
    private val montauk = "2021 Boston Whaler Montauk 170"

    /**
     * Converts the view's CharSequence to a String so assertEquals can compare it with a literal.
     */
    private fun text(id: Int) = App.view<TextView>(id).text.toString()

    @Test
    fun aListingWithPhotosShowsItsTitlePriceDistanceSpecsAndDealer() {
        start()
        open(60001, montauk)

        assertEquals("$38,500", text(R.id.vdpPrice))
        assertEquals("Contact seller", text(R.id.vdpContactButton))
        // Accepts any three-digit mileage from 200 to 299. The first argument puts the actual text
        // into the failure message.
        assertTrue(text(R.id.distance), text(R.id.distance).matches(Regex(" - 2\\d\\d mi\\. away"))) // Miami from Tampa
        assertEquals("Sunshine Marine", text(R.id.dealerName))
        // containsAll requires all three texts to be on screen, in any order.
        assertTrue(App.texts().containsAll(listOf("1 / 3", "Gasoline", "Good Deal")))
        // more specs than the page lists: the full list opens in its sheet
        App.view<View>(R.id.showMoreDetails).performClick()
        // Fiberglass appears only after the click opens the full spec list, so this waits instead
        // of asserting at once.
        App.until("the full specs") { "Fiberglass" in App.texts() }
    }

    @Test
    fun aNewUsersPageShowsAllButTheDistance() {
        // Skips ListingPage.start, which would store the search zip and wait for a location.
        App.start() // nothing searched yet: no location is known
        open(60002, montauk)

        assertTrue(App.texts().containsAll(listOf("Gulf Coast Boats", "$36,900", "Gasoline")))
        // Without a location the distance view stays hidden, while every other part of the page
        // still loads.
        assertFalse(App.shown(R.id.distance))
    }

    @Test
    fun aPaymentEstimateFollowsItsInputs() {
        start()
        open(60001, montauk)

        App.view<EditText>(R.id.downPaymentView).setText("8500")
        App.view<EditText>(R.id.interestRateView).setText("0")
        App.view<EditText>(R.id.termView).setText("100")
        // Price 38,500 minus down payment 8,500 leaves 30,000 to finance. At a rate of 0 this is
        // divided evenly over the term: 30,000 / 100 = 300.
        assertEquals("$300", text(R.id.estimatedPayment))
        App.view<EditText>(R.id.termView).setText("60")
        // 30,000 / 60 = 500. The assert follows setText directly, so the estimate must update as
        // the text changes, with no idling.
        assertEquals("$500", text(R.id.estimatedPayment))
    }

    @Test
    fun aPhotoTapOpensTheGallery() {
        start()
        open(60001, montauk)

        (App.view<ViewGroup>(R.id.imagePager).getChildAt(0) as ViewPager).getChildAt(0).performClick()
        // Lets the gallery open before its views are checked.
        App.idle()
        assertTrue(App.shown(R.id.imageGalleryLayout) && App.shown(R.id.pagerImageView))
    }

    @Test
    fun theVideosListPlaysAVideo() {
        start()
        // The returned activity lets App.next find the screen that this page starts.
        val page = open(60004, "2019 Boston Whaler Outrage 250")

        // two photos, then the page of the listing's videos with its play button
        (App.view<ViewGroup>(R.id.imagePager).getChildAt(0) as ViewPager).currentItem = 2
        App.click("Play video")
        // Each App.next takes the screen before it, chaining page, video list and player.
        val list = App.next<VideoListActivity>(page)
        App.views().first { it.id == R.id.videoThumbnail }.performClick()
        val player = App.next<VideoPlayerActivity>(list)
        assertEquals("https://www.youtube.com/embed/bwOutrage01", player.intent.getStringExtra("embed_url"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured: the description overflows its four lines
    fun theDealersReviewsDescriptionAndHoursShow() {
        start()
        open(60001, montauk)

        // the dealer section loads as the page is scrolled down to it
        App.view<NestedScrollView>(R.id.vdpScrollview).let { it.scrollTo(0, it.getChildAt(0).height) }
        // The dealer's reviews load only after the scroll above brings that section into view.
        App.until("the dealer's reviews") { App.texts().containsAll(listOf("Luis P.", "Smooth purchase, great team.", "4.6 (212 reviews)")) }
        App.click("See opening hours")
        App.until("the opening hours") { "Monday: 9:00 AM \u2013 6:00 PM" in App.texts() }
        App.view<View>(R.id.showMoreDealerDescription).performClick()
        App.until("the dealer's description") { "About the dealership" in App.texts() }
    }

    @Test
    fun theHistoryReportOffersBuyingViewingOrRequestingIt() {
        // Signs in first, because each listing's report offer depends on the signed-in account.
        start(signedIn = true)

        open(60001, montauk) // Ann bought its report
        // The three listings opened here cover the three report states: view, buy and request.
        App.until("the bought report") { "View history report" in App.texts() }
        open(60004, "2019 Boston Whaler Outrage 250")
        App.until("the report for sale") { "Buy history report" in App.texts() }
        open(60006, "2018 Sea Ray Sundancer 320") // its report is only requested
        App.click("Request history report")
        App.view<EditText>(R.id.name).setText("Ann Harbor")
        App.view<EditText>(R.id.email).setText("ann@example.com")
        App.click("Send me the report")
        App.until("the request sent") { "Request sent" in App.texts() }
    }

    @Test
    fun theVinReportDealRatingAndCallCodeOpen() {
        start()
        // The page is kept so that shadowOf(page) can list the intents it starts.
        val page = open(60001, montauk)

        App.click("VIN report")
        App.until("the VIN report page") {
            // generateSequence drains queued intents until none is left, and any stops at the
            // first one that matches. Intents drained this way are consumed, so a later poll sees
            // only newer ones.
            generateSequence { shadowOf(page).nextStartedActivity }.any { it.dataString == "https://vhr.traderonline.example/report/BWC17021A121SEA01" }
        }
        App.click("What a VIN report tells")
        assertTrue(App.texts().any { it.startsWith("The VIN report tells") })
        App.click("Good Deal")
        assertTrue(App.texts().contains("$41,200.00")) // the nationwide average
        // The permission is granted before open, so the next page finds it already held.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        open(60006, "2018 Sea Ray Sundancer 320") // Chesapeake Yacht Sales tracks its calls
        App.click("Confirm availability")
        App.until("the call's code") { "4821" in App.texts() }
    }

    @Test
    fun theDeliveryEstimateComesFromUship() {
        start()
        open(60001, montauk)

        App.click("Estimate delivery to ${ListingPage.USER_ZIP}")
        // The regex requires the same zip as the button, and an amount with optional comma
        // grouping and two decimals.
        App.until("uShip's estimate") { App.texts().any { it.matches(Regex("Delivery to 33602: about \\$[\\d,]+\\.\\d\\d, estimated by uShip")) } }
    }
}
