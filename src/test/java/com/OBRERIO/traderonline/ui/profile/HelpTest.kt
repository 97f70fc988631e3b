package com.OBRERIO.traderonline.ui.profile

import android.view.View
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import org.junit.Test
import org.junit.runner.RunWith

/** The profile's help and notification screens link to the website's FAQ and newsletter pages. */
@RunWith(TraderTestRunner::class)
class HelpTest {

    /** The page that [from] opened in the app's web view (OSUtilities.openUrlInWebView). */
    private fun page(from: android.app.Activity, url: String) = awaitStarted(from) { it.getStringExtra("url") == url }

    @Test
    fun helpOpensTheFaqAndNotificationsTheNewsletterPage() {
        val main = signIn()
        App.view<View>(R.id.help).performClick()
        App.until("the help screen") { App.shown(R.id.faqLink) }
        App.click(string(R.string.faq_info))
        page(main, string(R.string.url_faq))

        App.click(string(R.string.back))
        App.until("the profile") { App.shown(R.id.notifications) }
        App.view<View>(R.id.notifications).performClick()
        App.until("the notification settings") { App.shown(R.id.newsletters) }
        App.view<View>(R.id.newsletters).performClick()
        page(main, string(R.string.url_newsletters))
    }
}
