/*
 * Starts MainNavigationActivity with a known search zip, taps Home's Center Console card and
 * checks the result count and the listing titles. The test drives Robolectric's main looper
 * directly rather than through the App helpers. texts and withText walk the view tree down from
 * the window's decor view.
 */
package com.OBRERIO.traderonline.ui.explore

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.OBRERIO.traderonline.util.OSUtilities
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Home's browse-by-type cards open the search of their category against the backend stand-in. */
@RunWith(TraderTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class BrowseByTypeTest {

    /**
     * Collects the text of every visible TextView depth-first; a view that is not visible drops
     * its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given text exactly; unlike
     * texts, it does not skip hidden views.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun centerConsoleCardShowsTheCenterConsoleListingsWithTheirCount() {
        // a returning user: the zip searches are made around is known
        OSUtilities.setSearchTrackingZip("33101", ApplicationProvider.getApplicationContext<Context>())
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        // Two seconds of looper time let Home build its sections before the card is looked up.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val root = activity.window.decorView

        // The label's TextView may have no click listener, so the loop climbs to the card that has
        // one; the cast fails if it passes the root.
        var card = withText(root, "Center Console")!!
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        // Polls for up to ten seconds of wall time, advancing the looper 200 ms per round, until a
        // text ends in " Results"; if none does, the assertions below fail.
        val until = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < until && texts(root).none { it.endsWith(" Results") }) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }

        // the stand-in's seven Center Console listings (category 100126), all Boston Whalers
        val shown = texts(root)
        // The failure message is the whole list of shown texts.
        assertTrue(shown.toString(), "7 Results" in shown)
        // A title is New or Used, a four-digit year and then the name, as in New 2024 followed by
        // the make and model.
        val titles = shown.filter { it.matches(Regex("(New|Used) \\d{4} .+")) }
        assertTrue(shown.toString(), titles.isNotEmpty() && titles.all { "Boston Whaler" in it })
    }
}
