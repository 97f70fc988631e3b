/*
 * Drives a listing's page to contact its seller and to save the listing, then checks what the test
 * backend received. ListingPage's start and open bring up the app, signed in or not, and a listing
 * by id and title, and type fills a named input. One test checks the form's empty-field messages
 * and the lead that is sent, one sets Remote Config defaults and checks the dealer's contact
 * options and success screen, and one saves and unsaves a listing. In the last test the sync
 * service is run by hand from the start intent that Robolectric recorded.
 */
package com.OBRERIO.traderonline.ui.vehicledetail

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.nebulous.NebulousSyncService
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage.open
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage.start
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage.type
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Contacting the seller of a listing, and saving it, against the backend stand-in. */
@RunWith(TraderTestRunner::class)
class ContactSellerTest {

    /**
     * One backend handle per test instance; leads, request counts and saved listing ids are all
     * read through it.
     */
    private val backend = TestBackend.get()

    @Test
    fun theContactFormRefusesEmptyFieldsThenSendsTheLead() {
        start()
        open(60002, "2021 Boston Whaler Montauk 170") // Gulf Coast Boats: e-mail only

        App.click("Contact seller")
        App.click("Send message")
        // Sending with nothing filled in shows a message for each required field, and all three
        // must show at once.
        assertTrue(App.texts().containsAll(listOf("Enter your first name.", "Enter a valid email address.", "Enter a 5-digit zip code.")))
        type("contact_seller_first_name_input", "Pat")
        type("contact_seller_last_name_input", "Reed")
        type("contact_seller_email_input", "pat.reed@example.com")
        type("contact_seller_zip_code_input", "33602")
        App.click("Send message")

        App.until("the signed-out sender's after-send sheet") { "Your message was sent" in App.texts() }
        // The last lead with this email, so earlier leads sent with it don't match.
        val lead = backend.leads().last { it.get("email").asString == "pat.reed@example.com" }
        assertEquals("60002", lead.get("adId").asString)
        // First and last name arrive joined by a space in a single name field.
        assertEquals("Pat Reed", lead.get("name").asString)
    }

    @Test
    fun theDealerContactSheetOffersTheDealersWaysAndTheDealerSuccessScreen() {
        start(signedIn = true)
        // Remote Config: make-an-offer and the dealer-success experiment switched on
        val flags = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>("make_an_offer_button_enabled" to "ON", "dealer_success_experiment_enabled" to true))
        // setDefaultsAsync returns a task; waiting for it puts the flags in place before the
        // listing page is opened.
        App.until("the flags set") { flags.isComplete }
        // Sunshine Marine texts, video-chats and takes offers; opened from the main screen Ann signed in on
        App.launch(VehicleDetailsActivity.getIntent(ApplicationProvider.getApplicationContext(), 60001))
        App.until("the listing's page") { "2021 Boston Whaler Montauk 170" in App.texts() }

        App.click("Contact seller")
        // All four ways must show; the texts are passed as the message so a failure lists what was
        // shown.
        assertTrue(App.texts().toString(), App.texts().containsAll(listOf("Text", "Video chat", "Make an offer", "Email dealer")))
        App.click("Email dealer")
        App.click("Send message") // Ann's details filled in from her account at sign-in
        App.until("the dealer's success screen") { App.texts().containsAll(listOf("Message sent!", "Call Sunshine Marine")) }
        // The lead carries the account holder's name even though no name was typed.
        assertEquals("Ann Harbor", backend.leads().last { it.get("email").asString == "ann@example.com" }.get("name").asString)
    }

    @Test
    fun savingAndUnsavingReachTheAccount() {
        start(signedIn = true)
        open(60002, "2021 Boston Whaler Montauk 170")
        // The POST count before saving, so a count of exactly one more shows the tap posted once.
        val posts = backend.requestCount("POST", "/customers/me/saved-listings")

        App.view<View>(R.id.savedListingButton).performClick()
        App.until("the saved listing in the account") { "60002" in backend.savedListingIds("ann@example.com") }
        App.until("the save confirmed") { "Listing saved" in App.texts() }
        // A short real pause and then an idle, so a second POST, if one were sent late, would be
        // counted before the check.
        Thread.sleep(300)
        App.idle()
        assertEquals(posts + 1, backend.requestCount("POST", "/customers/me/saved-listings"))

        App.view<View>(R.id.savedListingButton).performClick()
        App.until("the unsave confirmed") { "Listing removed from saved" in App.texts() }
        // the account learns it at the next start's sync (the service the app starts)
        start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Drains the services the application started and takes the last NebulousSyncService among
        // them; last throws if none was started.
        val sync = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == NebulousSyncService::class.java.name }
        // Builds the service from that intent, then runs create and startCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(NebulousSyncService::class.java, sync).create().startCommand(0, 1)
        // The unsaved listing is expected to leave the account only once this sync has run.
        App.until("the listing gone from the account") { "60002" !in backend.savedListingIds("ann@example.com") }
    }
}
