package com.OBRERIO.traderonline.ui

import com.OBRERIO.traderonline.TraderTestRunner
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.ui.deeplink.DeepLinkHandlerActivity
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.util.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A push notification and a web link both open the listing they name, through the main navigation; a link to another page opens in the browser. */
@RunWith(TraderTestRunner::class)
class ExternalNavigationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Starts [type] with [intent]; the activities it starts in turn, by class name. */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): Map<String?, Intent> {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return generateSequence { shadowOf(activity).nextStartedActivity }.associateBy { it.component?.className }
    }

    private fun assertOpensListing(started: Map<String?, Intent>, id: Long) {
        val details = started.getValue(VehicleDetailsActivity::class.java.name)
        assertEquals(id, details.getLongExtra(VehicleDetailsActivity.EXTRA_VEHICLE_ID, 0))
    }

    @Test
    fun priceDropNotificationOpensTheListing() {
        val intent = MyFirebaseMessagingService.getIntentPushNotification(
            context, mapOf("notificationType" to "priceDrop", "adId" to "60001"))

        assertOpensListing(start(MainNavigationActivity::class.java, intent), 60001)
    }

    @Test
    fun listingLinkOpensTheListing() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://traderonline.example/listing/2021-boston-whaler-montauk-170-60001"))
        val main = start(DeepLinkHandlerActivity::class.java, link).getValue(MainNavigationActivity::class.java.name)

        assertOpensListing(start(MainNavigationActivity::class.java, main), 60001)
    }

    /** The link goes out with the browser's selector, as DeepLinkHandlerActivity's legacy links do: the device's browser takes it. */
    @Test
    fun aLinkToAnotherPageOfTheSiteOpensInTheBrowser() {
        val browser = ComponentName("com.example.browser", "com.example.browser.BrowserActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(browser)
        shadowOf(context.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_APP_BROWSER) })
        val link = Uri.parse("https://traderonline.example/boat-dealers")
        val main = start(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, link)).getValue(MainNavigationActivity::class.java.name)

        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java, main).setup().get()
        ShadowLooper.idleMainLooper()
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data == link }
        // as the platform resolves an intent with a selector: by the selector
        assertEquals(browser, context.packageManager.resolveActivity(opened.selector!!, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) })
    }
}
