package com.OBRERIO.traderonline.ui.explore

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.NearestZipGeocoder
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.contacthistory.LocalContactedListingModel
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.OBRERIO.traderonline.ui.devtools.FeatureTogglesActivity
import com.OBRERIO.traderonline.ui.explore.mvi.HeardBackViewModel
import com.OBRERIO.traderonline.ui.profile.opened
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.realm.Realm
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The home tab from the app's start against the backend stand-in: its search field, unread banner, recent searches, the Compose home and the feature toggles. */
@RunWith(TraderTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class HomeTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** A returning user: the zip searches are made around is known. */
    private fun start(): MainNavigationActivity {
        OSUtilities.setSearchTrackingZip("33101", context)
        return App.start()
    }

    private fun tab(id: Int) {
        App.view<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        App.idle()
    }

    private fun results(count: Int) = App.until("$count results") { "$count Results" in App.texts() }

    /** Taps the home search field, does [type] in its keyword field, searches, and hands the search chosen back to [main]. */
    private fun search(main: MainNavigationActivity, type: (AutoCompleteTextView) -> Unit) {
        App.view<View>(R.id.keywordSearchFrame).performClick()
        val request = shadowOf(main).nextStartedActivityForResult ?: error("the search field opened nothing")
        val screen = App.launch(request.intent)
        val input = App.view<AutoCompleteTextView>(R.id.keywordInput)
        type(input)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        App.until("the search chosen") { screen.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        App.idle()
    }

    @Test
    fun theSearchFieldCompletesAKeywordRunsThePickedSearchAndAnEmptyOne() {
        val main = start()
        search(main) { input ->
            input.setText("whal")
            App.until("the stand-in's completions") { (input.adapter?.count ?: 0) > 0 }
            assertEquals("Boston Whaler", input.adapter.getItem(0))
            input.setText(input.adapter.getItem(0).toString())
        }
        results(7)
        tab(R.id.navigation_home)
        search(main) { } // no keyword: the fragment searches without one, every listing
        results(44)
    }

    @Test
    fun aTabAskedForAtLaunchOpens() {
        var activity: Activity = App.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra(MainNavigationActivity.EXTRA_NAVIGATE_TO_TAB, R.id.navigation_profile))
        while (activity !is MainNavigationActivity) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // the splash's delay
            activity = App.next<Activity>(activity)
        }
        App.until("the profile tab") { App.shown(R.id.loginButton) }
        assertEquals(R.id.navigation_profile, App.view<BottomNavigationView>(R.id.nav_view).selectedItemId) // the bar marks it
    }

    /** Ann's first unread conversation (stand-in leads.json) is Bob Keel's question about her Montauk. */
    @Test
    fun theUnreadBannerOpensTheUnreadConversation() {
        start()
        App.signIn()
        tab(R.id.navigation_home)
        App.until("the unread banner") { App.shown(R.id.homeUnreadMessagesBannerInclude) }
        App.view<View>(R.id.homeUnreadBannerReplyButton).performClick()
        App.until("the conversation") { "Is the Montauk still available? Could I see it this weekend?" in App.texts() }
    }

    /** A type search (the stand-in's seven Center Consoles) and a brand search (its six Sea Rays), titled for the zip's city. */
    @Test
    @Config(shadows = [NearestZipGeocoder::class])
    fun twoSearchesGiveTwoRecentSearchChipsThatEachRerunTheirSearch() {
        start()
        App.click("Center Console")
        results(7)
        tab(R.id.navigation_home)
        App.views().first { it.id == R.id.brandItem }.performClick() // the first top brand, Sea Ray
        results(6)
        tab(R.id.navigation_home)
        App.until("two recent searches") { App.texts().containsAll(listOf("Center Console near Miami, FL", "Sea Ray near Miami, FL")) }
        App.click("Center Console near Miami, FL")
        results(7)
        tab(R.id.navigation_home)
        App.click("Sea Ray near Miami, FL")
        results(6)
    }

    /** The developer screen opens as ProfileActivity opens it; its home switch takes effect from the next start. */
    @Test
    fun fiveTapsOnTheVersionOpenTheTogglesWhoseHomeSwitchChangesTheHomeAfterRestart() {
        val main = start()
        tab(R.id.navigation_profile)
        repeat(5) { App.view<View>(R.id.version_info).performClick() }
        opened<FeatureTogglesActivity>(main)
        val switches = App.nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switches[FeatureKey.FEATURE_HOME_REFACTOR.ordinal].config[SemanticsActions.OnClick].action!!()
        App.click("Apply & restart")
        val home = App.start()
        App.until("the Compose home") {
            home.findViewById<View>(R.id.keywordSearchFrame) == null && App.nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Browse by type" }
        }
    }

    /**
     * With the home refactor off (README), the home is the Compose one; its sections show the stand-in's data,
     * and a listing contacted longer ago than the nudge delay is asked about: the question first, with Yes and No.
     */
    @Test
    fun theComposeHomeShowsItsSectionsFromTheStandIn() {
        Realm.getInstance(TraderApp.get(context).realmConfiguration).use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(LocalContactedListingModel(adId = "60003", dealerId = "9001", title = "A boat contacted days ago",
                    contactedAt = System.currentTimeMillis() - HeardBackViewModel.NUDGE_AFTER_MS - 60_000))
            }
        }
        App.toggle(FeatureKey.FEATURE_HOME_REFACTOR, false)
        start()
        App.until("the heard-back question") {
            App.texts().containsAll(listOf(R.string.heard_back_question, R.string.heard_back_yes, R.string.heard_back_no).map { context.getString(it) })
        }
        val seen = mutableSetOf<String>()
        App.until("the sections") {
            val list = App.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            for (i in 0 until 12) {
                if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(i) }.isFailure) break // past the last section
                App.idle()
                seen += App.texts()
            }
            seen.containsAll(listOf("Browse by type", "Center Console", "Top brands", "Sea Ray", "For sale near me", "2021 Boston Whaler Montauk 170"))
        }
    }
}
