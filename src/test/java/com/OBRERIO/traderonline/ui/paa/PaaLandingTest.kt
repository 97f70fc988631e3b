/*
 * Tests the sell tab's landings, in Compose and classic form, and the web form they open. Helpers
 * read the URL last loaded into the newest WebView and map its token query parameter through
 * TestBackend to the customer e-mail the form was opened for. They imitate the page's clicks by
 * calling the JavaScript bridge's onButtonClickDetection by reflection, with the JSON the page
 * would send. Feature toggles are set before App.start, so each test chooses which landing and
 * navigation it exercises.
 */
package com.OBRERIO.traderonline.ui.paa

import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.MainActivity
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sell tab's landings (Compose and classic) and the PAA Express web form they open. */
@RunWith(TraderTestRunner::class)
class PaaLandingTest {

    private val tabs get() = App.view<BottomNavigationView>(R.id.nav_view)
    /**
     * lastOrNull gives null while no WebView exists or none has loaded, so the until loops keep
     * waiting instead of failing.
     */
    private fun formUrl(): String? = App.views().filterIsInstance<WebView>().lastOrNull()?.let { shadowOf(it).lastLoadedUrl }
    /**
     * The token names a form session. The backend's stored payload for it shows which customer
     * e-mail the form was opened for, or gives null if it has none.
     */
    private fun formCustomer(): String? = formUrl()?.let { Uri.parse(it).getQueryParameter("token") }
        ?.let { TestBackend.get().paaExpressPayload(it)?.getAsJsonObject("customer")?.get("email")?.asString }

    /** What the form page's click script hands the app's bridge for a click on [integrationId]. */
    private fun pageClicks(integrationId: String, tag: String) {
        val web = App.views().filterIsInstance<WebView>().last()
        val bridge = shadowOf(web).getJavascriptInterface("PaaAndroidBridge")
        // Only tag and integrationId vary between calls. The other fields are fixed values the
        // bridge receives.
        val json = """{"tag":"$tag","text":"Go","id":"no-id","href":"no-href","integrationId":"$integrationId"}"""
        // The call runs on a separate thread, which is joined, because JavaScript bridge calls
        // arrive off the main thread. App.idle then runs whatever the bridge posted to the main
        // looper.
        Thread { bridge.javaClass.getMethod("onButtonClickDetection", String::class.java).invoke(bridge, json) }.apply { start(); join() }
        App.idle()
    }

    /**
     * A down then an up at x, with y 1 and both stamped now, makes a tap. x lets a caller hit a
     * chosen spot, such as the field's right end.
     */
    private fun touch(view: View, x: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, 1f, 0))
    }

    /**
     * The tall h1600dp screen lets the whole landing lay out, so every text below can be found.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun landingShowsItsContentAndStartsTheFormForTheSignedInUser() {
        PaaFlow.signIn()
        tabs.selectedItemId = R.id.nav_profile_icon
        App.until("the lowest package price") { "Ad packages start at $29" in App.texts() }
        val texts = App.texts()
        // Each text is also the assertion message, so a failure names the missing one.
        listOf("RV Image 1", "RV Image 2", "RV Image 3", "Reach serious buyers", "Pay and go live").forEach { assertTrue(it, it in texts) }
        App.click("Get started")
        // The payload's e-mail matching the signed-in account shows the form was opened with that
        // user's token.
        App.until("the form with ann's token") { formCustomer() == "ann@example.com" }
    }

    @Test
    fun theFormsContinueAsksToLogInAndGoToYourAccountOpensTheProfile() {
        App.toggle(FeatureKey.FEATURE_PAA_LANDING_COMPOSE, false)
        App.start()
        tabs.selectedItemId = R.id.nav_profile_icon
        App.idle()
        touch(App.view(R.id.yearMakeModel), 1f) // the native landing opens the form
        // Any loaded URL counts, since a guest form has no account to match.
        App.until("the guest form") { formUrl() != null }
        // After the log-in sheet, the form must reload with a token tied to the account that
        // logged in.
        pageClicks("continue-sell-options", "BUTTON")
        App.until("the log-in sheet") { App.shown(R.id.continueButton) }
        PaaFlow.logIn()
        App.until("the form with ann's token") { formCustomer() == "ann@example.com" }
        pageClicks("cta-go-to-account", "A")
        // Both the selected tab and the sign-out button are checked, so the tap must land on the
        // signed-in profile.
        App.until("the profile") { tabs.selectedItemId == R.id.navigation_profile && App.shown(R.id.signOutButton) }
    }

    @Test
    fun classicLandingSuggestsTheStandInsModelsAndOpensTheFormWithThePickedOne() {
        App.toggle(FeatureKey.FEATURE_PAA_LANDING_COMPOSE, false)
        // With the old navigation, the sell row goes through MainActivity to PaaLandingActivity,
        // hence the two nested next calls.
        App.toggle(FeatureKey.FEATURE_NEW_NAVIGATION, false)
        val home = App.start()
        tabs.selectedItemId = R.id.navigation_profile
        App.idle()
        App.view<View>(R.id.sellSection).performClick()
        val landing = App.next<PaaLandingActivity>(App.next<MainActivity>(home))
        val field = App.view<AutoCompleteTextView>(R.id.yearMakeModel)
        touch(field, 1f)
        field.setText("2021 Yamaha Super")
        App.until("the suggestions") { field.adapter.count > 0 }
        val labels = (0 until field.adapter.count).map { field.adapter.getItem(it).toString() }
        // Exactly these two suggestions, in this order, for the typed prefix.
        assertEquals(listOf("2021 Yamaha SuperJet", "2021 Yamaha SuperJet Stand-Up"), labels)
        field.showDropDown() // as the field does once its suggestions arrive, in a focused window
        // Picks the first suggestion in the drop-down's list, taken as the newest ListView on
        // screen.
        App.views().filterIsInstance<ListView>().last().run { performItemClick(getChildAt(0), 0, 0) }
        touch(field, field.right.toFloat() - 1) // the caret at the field's end
        val form = App.next<PaaFormActivity>(landing)
        // The form's title is the picked suggestion's full label, not the partial text typed.
        assertEquals("2021 Yamaha SuperJet", form.findViewById<TextView>(R.id.formVehicleTitle).text.toString())
    }
}
