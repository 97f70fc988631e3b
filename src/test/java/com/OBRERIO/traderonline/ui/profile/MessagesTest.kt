/*
 * Tests the signed-in user's messages two ways: the Compose inbox, driven through semantics nodes,
 * and the email-leads screens used when the message-inbox toggle is off. Helpers read leads from
 * TestBackend by id to confirm that replies and reports arrived. They type into the last node that
 * offers SetText, and they wait with awaitStarted for intents by component or URL prefix. The
 * inbox tests open a conversation from the profile's inbox row. The email-leads test goes through
 * the listings row instead and checks row layout, delete confirmation, date format and the
 * backend's refusal of a flagged word.
 */
package com.OBRERIO.traderonline.ui.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.emailleads.EmailLeadsActivity
import com.OBRERIO.traderonline.ui.emailleads.EmailLeadsReplyActivity
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The signed-in user's messages (stand-in leads.json): the inbox's conversations and, with the inbox off, the email leads. */
@RunWith(TraderTestRunner::class)
class MessagesTest {

    /** Ann (the seller of 60027 and 60026, a buyer of dealer listing 60004) opens a conversation from the profile's inbox. */
    private fun openConversation(contact: String): Activity {
        val main = signIn()
        App.until("the inbox row") { App.shown(R.id.inbox_section) }
        App.view<View>(R.id.inbox_section).performClick()
        // Waits for the contact's name before clicking it. The returned activity is the one whose
        // started intents the tests later read.
        App.until("the conversations") { contact in App.texts() }
        App.click(contact)
        return main
    }

    /**
     * first throws when no lead has the id, failing the test instead of returning null.
     */
    private fun lead(id: String) = TestBackend.get().leads().first { it["id"].asString == id }

    /**
     * Each reply's message text, in the order the backend stores them.
     */
    private fun leadReplies(leadId: String) = lead(leadId).getAsJsonArray("replies").map { it.asJsonObject["message"].asString }

    private fun reply(text: String) {
        // The last node with a SetText action is taken as the reply box. The text goes in through
        // that action, then the send label is clicked.
        val field = App.nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        App.idle()
        App.click(string(R.string.inbox_send))
    }

    /**
     * The extra falls back to 0 when absent. It is turned into a string to compare with the
     * backend ids.
     */
    private fun startedListing(from: Activity) = awaitStarted(from) { it.component?.className == VehicleDetailsActivity::class.java.name }
        .getLongExtra(VehicleDetailsActivity.EXTRA_VEHICLE_ID, 0).toString()

    /**
     * Any intent that matches has a data string, because the predicate requires one.
     */
    private fun startedPage(from: Activity, prefix: String) = awaitStarted(from) { it.dataString?.startsWith(prefix) == true }.dataString!!

    @Test
    fun aConversationShowsItsMessagesTakesRepliesAndReports() {
        openConversation("Bob Keel")
        App.until("the messages") {
            App.texts().containsAll(listOf("Is the Montauk still available? Could I see it this weekend?", "Yes, it is. Saturday morning works for me."))
        }
        // nanoTime makes the reply unique, so a reply from another run cannot satisfy the check.
        val answer = "See you Saturday at 9, " + System.nanoTime()
        reply(answer)
        App.until("the reply reaches the stand-in") { answer in leadReplies("8001") }
        // This text is refused by the backend, so the app must show it as failed rather than sent.
        reply("Please pay the deposit by wire transfer.")
        App.until("the refused reply shows as failed") { string(R.string.this_message_is_failed_to_send) in App.texts() }

        App.click(string(R.string.inbox_more))
        // The scam reason is chosen, and the backend must store its label as the first report
        // reason.
        App.click(string(R.string.inbox_report_reason_scam))
        App.click(string(R.string.inbox_report_user_submit))
        App.until("the report reaches the stand-in") { lead("8001")["isReported"].asBoolean }
        assertEquals("Scam or fraud", lead("8001").getAsJsonArray("reportReasons")[0].asString)
    }

    @Test
    fun theRecommendedStepsOpenADealerListingTheHistoryReportAndFinancing() {
        // A dealer conversation is listed under the inbox_contact_dealer string rather than under
        // a person's name.
        val main = openConversation(string(R.string.inbox_contact_dealer))
        App.until("the dealer's details") { "Sunshine Marine" in App.texts() }
        val steps = string(R.string.inbox_recommended_steps)

        App.click(steps)
        // The step's label is a format string filled with the plural vehicle noun.
        App.click(string(R.string.inbox_step_other_rvs).format(string(R.string.vehicle_plural)))
        // The cards that may appear, keyed by the first entry of their content description. The
        // test opens whichever shows first and checks that the started listing has its id.
        val dealerListings = mapOf("2021 Boston Whaler Montauk 170" to "60001", "2024 Boston Whaler Montauk 170" to "60003",
            "2019 Boston Whaler Outrage 250" to "60004", "2021 Yamaha VX Cruiser" to "60023")
        App.until("the dealer's listings") { App.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.first() in dealerListings } }
        val card = App.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.first() in dealerListings }
            .config[SemanticsProperties.ContentDescription].first()
        App.click(card)
        assertEquals(dealerListings[card], startedListing(main))

        App.click(steps)
        App.click(string(R.string.inbox_step_vhr))
        App.click(string(R.string.inbox_vhr_get_report))
        // The prefix matches any https www host. The ending ties the report to listing 60004.
        assertTrue(startedPage(main, "https://www.").endsWith("/vehicle-history-report/purchase?adId=60004"))

        App.click(steps)
        App.click(string(R.string.inbox_step_financing))
        // The same label is clicked twice. The started page must then begin with the apply URL for
        // listing 60004.
        App.click(string(R.string.inbox_step_financing))
        startedPage(main, string(R.string.finio_apply_url) + "?listingId=60004")
    }

    /** With the inbox off (as the feature toggles screen sets it), the leads arrive as email leads in My listings. */
    @Test
    fun withTheInboxOffEmailLeadsListTheLeadsAndTakeAReply() {
        // The toggle is set before sign-in, so the app starts with the inbox off.
        App.toggle(FeatureKey.FEATURE_MESSAGE_INBOX, false)
        val main = signIn()
        App.until("the listings row") { App.shown(R.id.listings_section) }
        App.view<View>(R.id.listings_section).performClick()
        App.until("the listings' email leads") { App.texts().any { it.startsWith("Emails (") } }
        assertTrue("a listing past its offline date (2024) has no days left", "0 days left" in App.texts())
        val emails = App.views().first { (it as? TextView)?.text?.startsWith("Emails (") == true }
        val delete = App.views().first { it.id == R.id.deleteButton }
        // Widths above zero show that both links on the row were laid out and not squeezed to
        // nothing.
        assertTrue("the row's links have room", emails.width > 0 && delete.width > 0)
        delete.performClick()
        App.idle()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing) // asks before deleting
        confirm.dismiss()
        App.click((emails as TextView).text.toString())
        val leads = opened<EmailLeadsActivity>(main)
        // Either lead may be listed. Each name maps to its lead id and its creation time in
        // milliseconds, and the name that appears first decides what is checked.
        val byName = mapOf("Bob Keel" to ("8001" to 1717243200000), "Dana Stern" to ("8002" to 1717416000000))
        App.until("the listing's lead") { App.texts().any { it in byName } }
        val (leadId, created) = byName.getValue(App.texts().first { it in byName })
        // The screen must show the creation time in this US-locale, 12-hour pattern.
        assertTrue(SimpleDateFormat("MMM dd, yyyy 'at' hh:mm a", Locale.US).format(Date(created)) in App.texts())
        App.view<RecyclerView>(R.id.emailLeadsSection).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        opened<EmailLeadsReplyActivity>(leads)
        App.until("the lead") { App.shown(R.id.replyButton) }
        App.view<View>(R.id.replyButton).performClick()
        App.until("the reply form") { App.shown(R.id.replySection) }
        val flagged = "Hi <Bob>,\nno jerk offers" // "jerk" is one of the stand-in's bad words
        App.view<EditText>(R.id.replyText).setText(flagged)
        App.view<View>(R.id.sendButton).performClick()
        App.until("the bad word flagged") { ShadowToast.getTextOfLatestToast() == "Please remove offensive words." }
        // The flagged text must stay as typed, angle brackets and line break included, so the user
        // can edit it.
        assertEquals("the highlighted reply keeps its text", flagged, App.view<EditText>(R.id.replyText).text.toString())
        App.view<EditText>(R.id.replyText).setText("The lowest is 11,000.")
        App.view<View>(R.id.sendButton).performClick()
        // A plain reply is accepted, and it must appear among that lead's replies in the backend.
        App.until("the reply reaches the stand-in") { "The lowest is 11,000." in leadReplies(leadId) }
    }
}
