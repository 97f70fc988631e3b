/*
 * Reaches the in-app review sheet through three of the user's actions: saving a search, saving a
 * listing and sending a message to its seller. It then checks what each answer writes to
 * Firestore. threeSignificantEvents drives the app to the sheet and returns the
 * MainNavigationActivity that hosts it. type and press act on Compose nodes through their
 * semantics actions, and documents reads the Firestore instance's private collections map by
 * reflection.
 */
package com.OBRERIO.traderonline.ui.appreview

import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The review sheet that the user's significant events bring, and its answers (Firestore stand-in). */
@RunWith(TraderTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class InAppReviewTest {

    /** Ann saves a search and a listing and writes to its seller: the third event brings the sheet. */
    private fun threeSignificantEvents(): MainNavigationActivity {
        // Starts signed in, so the saves and the message are made under the account whose saved
        // ids are checked below.
        ListingPage.start(signedIn = true)
        // Switches to the home tab through the bottom bar, and App.idle lets the switch finish
        // before the click.
        App.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
        App.idle()
        App.click("Center Console")
        App.until("the results") { App.texts().any { it.endsWith(" Results") } }
        App.view<View>(R.id.saveSearchLink).performClick()
        App.idle()
        type("Boston Whalers")
        press("Save") // the sheet's button, not a row's heart (also "Save")
        // The save link stops being clickable once the search is saved, and that is what the wait
        // looks for.
        App.until("the search saved") { !App.view<View>(R.id.saveSearchLink).isClickable }
        // The row is found by its price text, and the loop below climbs to its nearest ancestor
        // with a click listener; the cast fails if it passes the root without finding one.
        var row: View = App.views().first { it is TextView && "229,500" in it.text } // 60005, Harbor Point Marine (e-mail only)
        while (!row.hasOnClickListeners()) row = row.parent as View
        // The heart inside that row saves the listing, and the wait checks the backend's saved ids
        // for the account.
        row.findViewById<View>(R.id.savedListingIcon).performClick()
        App.until("the listing saved") { "60005" in TestBackend.get().savedListingIds("ann@example.com") }
        row.performClick()
        // The row's context may be wrapped in ContextWrappers, so walking baseContext finds the
        // activity whose started activities App.next reads.
        val main = generateSequence(row.context) { (it as? ContextWrapper)?.baseContext }.first { it is MainNavigationActivity } as MainNavigationActivity
        App.next<VehicleDetailsActivity>(main)
        App.until("the listing's page") { "Contact seller" in App.texts() }
        App.click("Contact seller")
        App.click("Send message") // Ann's details from her account
        // The message is the third action, after which the sheet's title must appear.
        App.until("the review sheet") { "Enjoying the app?" in App.texts() }
        return main
    }

    /** Types [text] into the newest Compose text field shown. */
    private fun type(text: String) {
        // Waits until some node offers SetText, then uses the last such node as the newest field.
        App.until("a text field") { App.nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // Invoking the SetText semantics action sets the text directly, without key events.
        App.nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        App.idle()
    }

    /** Clicks the Compose node labelled [label]. */
    private fun press(label: String) {
        // Compares the node's text parts joined into one string, and takes the last match because
        // an earlier node can carry the same label.
        var node = App.nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
        // A text node often has no click action, so the loop climbs to the nearest ancestor that
        // has one; parent!! throws if none does.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        App.idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun documents(collection: String): List<Map<String, Any?>> {
        // The private field maps a collection name to document ids to each document's fields.
        val field = FirebaseFirestore::class.java.getDeclaredField("collections").apply { isAccessible = true }
        val store = field.get(FirebaseFirestore.getInstance()) as Map<String, Map<String, Map<String, Any?>>>
        // Copies the values while holding the map's lock, and a collection that is absent gives an
        // empty list.
        return synchronized(store) { store[collection]?.values?.toList().orEmpty() }
    }

    @Test
    fun notReallyWithFeedbackWritesItsDocument() {
        threeSignificantEvents()

        App.click("Not really")
        type("Filters are hard to find")
        App.click("Submit feedback")

        App.until("the thanks page") { "Thanks for the feedback!" in App.texts() }
        // The newest document in the collection is the answer just sent, holding the feedback
        // text, the account's names and the event that brought the sheet.
        val answer = documents("appReviewNegativeFeedback").last()
        assertEquals("Filters are hard to find", answer["suggestions"])
        assertEquals(listOf("ann@example.com", "Ann", "Harbor"), listOf(answer["email"], answer["firstName"], answer["lastName"]))
        assertEquals("SENT_EMAIL_LEAD", answer["origin"])
    }

    @Test
    fun backClosesTheSheetWithItsCloseRecord() {
        val main = threeSignificantEvents()
        // Counted before closing, so the wait below looks for exactly one new record.
        val closes = documents("appReviewCloseFeedback").size

        // single() fails unless exactly one InAppReviewDialogFragment is attached, and
        // requireDialog gives the Dialog that receives the key events.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<InAppReviewDialogFragment>().single().requireDialog()
        // Both a down and an up event are sent, the pair a back press delivers.
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        App.until("the close record") { documents("appReviewCloseFeedback").size == closes + 1 }
        assertFalse(sheet.isShowing)
        assertEquals("ann@example.com", documents("appReviewCloseFeedback").last()["email"])
    }
}
