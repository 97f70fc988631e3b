/*
 * Covers a draft listing paid through to completion and edits to active listings. Each test enters
 * through PaaFlow.edit, which signs in and taps Edit on the row with the given title. The draft
 * path goes form, photos, package confirmation, web payment and completed screen, and reads the
 * backend's order to see the package change. The payment page is finished by posting its form with
 * OkHttp and passing the redirect target to the web view client. The edit tests check the photo
 * grid's tiles and that a price change leaves the other backend fields as they were.
 */
package com.OBRERIO.traderonline.ui.paa

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.TraderTestRunner
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** A draft paid to completion, and editing an active listing, against the stand-in's listings and orders. */
@RunWith(TraderTestRunner::class)
@Config(qualifiers = "h1600dp") // all of the user's listings on screen
class PaaOrderTest {

    private fun text(id: Int) = App.view<TextView>(id).text.toString()

    @Test
    fun aDraftsPhotoAndPackageMakeAnOrderThatIsPaidToTheCompletedScreen() {
        val form = PaaFlow.edit<PaaFormActivity>("2010 Catalina 315")
        // The Next button becomes enabled only once the draft has loaded into the form.
        App.until("the draft") { form.findViewById<View>(R.id.formNextButton).isEnabled }
        form.findViewById<View>(R.id.formNextButton).performClick()
        App.until("the photos step") { shadowOf(form).peekNextStartedActivity() != null }
        val photos = App.next<PaaPhotosActivity>(form)
        // A price of $59.0 on the second package shows the packages have loaded.
        App.until("the packages") { text(R.id.package_two_price) == "$59.0" }
        App.view<View>(R.id.package_one).performClick()
        App.view<View>(R.id.addPhotoButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val image = File(photos.cacheDir, "boat.png")
        // Copies a bundled drawable into the cache as a real file, so the upload reads actual
        // image bytes.
        photos.resources.openRawResource(R.drawable.paa_landing_hero_1).use { image.writeBytes(it.readBytes()) }
        shadowOf(photos).receiveResult(shadowOf(photos).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // One photo out of the five the first package allows.
        App.until("the uploaded photo") { text(R.id.photoCounter) == "1 / 5" }
        // A second pick changes the package of the order that the first one made.
        App.view<View>(R.id.package_two).performClick()
        App.until("the order's new package") {
            // The first order's package id must become 1002 once package two is picked, so the
            // order is changed rather than a new one made.
            TestBackend.get().listing("60028")!!.getAsJsonArray("orders")[0].asJsonObject.getAsJsonObject("package")["packageId"].asString == "1002"
        }

        App.view<View>(R.id.nextButton).performClick()
        val confirmation = App.next<PaaPackageConfirmationActivity>(photos)
        // The total is shown with two decimals, unlike the package price on the photos screen.
        App.until("the order") { text(R.id.confirmationTotal) == "Total: $59.00" }
        assertEquals("Plus", text(R.id.confirmationPackageName))
        App.view<View>(R.id.confirmationPayButton).performClick()
        val payment = App.next<PaaPaymentFormActivity>(confirmation)
        // The host's part: the page's form posts the payment and the site sends the web view on.
        val web = App.views().filterIsInstance<WebView>().last()
        val page = shadowOf(web).lastLoadedUrl
        // With redirects off, the Location header holds the site's next address. It is resolved
        // against the page URL in case it is relative, then given to shouldOverrideUrlLoading as
        // the WebView would on navigation.
        val paid = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).post(FormBody.Builder().build()).build()).execute().use { it.header("Location")!! }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, URL(URL(page), paid).toString())
        App.until("the completed screen") { shadowOf(payment).peekNextStartedActivity() != null }
        App.next<PaaCompletedListingActivity>(payment)
        App.until("the listing") { text(R.id.yearMake) == "2010 Catalina" }
        assertEquals("315", text(R.id.modelTrim))
        assertEquals("Your listing is now live", text(R.id.listingStatus))
    }

    @Test
    fun editPhotosShowsTheListingsPhotosAndPackage() {
        val edit = PaaFlow.edit<PaaEditListingActivity>("2020 Sea-Doo GTX 170")
        App.until("the edit form") { text(R.id.adTitle) == "2020 Sea-Doo GTX 170" }
        App.view<View>(R.id.editLinkText).performClick()
        App.next<PaaEditPhotosActivity>(edit)
        // Two existing photos out of the fifteen its package allows.
        App.until("the photos of its Plus package") { text(R.id.photoCounter) == "2 / 15" }
        val grid = App.view<RecyclerView>(R.id.paa_photo_gridview)
        assertEquals(3, grid.adapter!!.itemCount) // and one to add
        // Position 2 comes after the two photos, so it is the add tile, which has no delete icon.
        val add = grid.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.GONE, add.findViewById<View>(R.id.deletePhotoIcon).visibility)
        add.findViewById<View>(R.id.photo).performClick()
        App.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the picker's camera or gallery
        assertEquals(View.VISIBLE, App.view<View>(R.id.addVideoButtonWrapper).visibility)

        // The second photo deleted, its tile becomes the add tile, which carries no photo to drag.
        ShadowDialog.getLatestDialog().dismiss()
        // Deletes the second photo, at position 1. The Remove confirmation carries it out.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.deletePhotoIcon).performClick()
        App.click("Remove")
        // Both counts must drop: one photo plus the add tile leaves 2 items.
        App.until("the photo removed") { text(R.id.photoCounter) == "1 / 15" && grid.adapter!!.itemCount == 2 }
        App.idle()
        // Idled first so position 1 is rebound after the removal before its views are read.
        val added = grid.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, added.findViewById<View>(R.id.deletePhotoIcon).visibility)
        assertNull(added.findViewById<View>(R.id.photo).tag)
    }

    @Test
    fun anEditedPriceReachesTheStandInAndTheOtherFieldsStay() {
        // A copy from before the edit, used to compare the fields the edit must leave alone.
        val before = TestBackend.get().listing("60044")!!
        val edit = PaaFlow.edit<PaaEditListingActivity>("2021 Yamaha SuperJet")
        App.until("the edit form") { text(R.id.price) == "8400" && text(R.id.engine_type) == "Jet" }
        // The comma-formatted input must reach the backend as the number 8900.
        App.view<EditText>(R.id.price).setText("8,900")
        App.view<View>(R.id.saveChanges).performClick()
        // Also waits for the edit screen to finish, which is the return to the listings.
        App.until("the new price, back to the listings") { TestBackend.get().listing("60044")!!["price"].asDouble == 8900.0 && edit.isFinishing }
        val after = TestBackend.get().listing("60044")!!
        // Each field name is the assertion message. Gson elements are compared by value.
        listOf("engineType", "mileage", "description", "year", "make", "model", "status").forEach { assertEquals(it, before[it], after[it]) }
        assertEquals("Blue", after["primaryColor"].asString)
    }
}
