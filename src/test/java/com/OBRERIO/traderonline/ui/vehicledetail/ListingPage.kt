package com.OBRERIO.traderonline.ui.vehicledetail

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.util.MyFirebaseMessagingService
import com.OBRERIO.traderonline.util.OSUtilities
import org.robolectric.Shadows.shadowOf

/**
 * A returning user (search zip 33602, which home places) starts the app, and opens listings as the
 * app's own price-drop notification does, against the backend stand-in's data.
 */
internal object ListingPage {

    const val USER_ZIP = "33602"

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The app's start; [signedIn]: Ann (users.json) signs in on the profile tab. */
    fun start(signedIn: Boolean = false) {
        OSUtilities.setSearchTrackingZip(USER_ZIP, context)
        App.start()
        App.until("home places the user") { OSUtilities.getUserLocation() != null }
        if (signedIn) App.signIn()
    }

    /** The page of listing [id], opened from the notification, once it shows [title]. */
    fun open(id: Long, title: String): VehicleDetailsActivity {
        val main = App.launch(MyFirebaseMessagingService.getIntentPushNotification(
            context, mapOf("notificationType" to "priceDrop", "adId" to "$id")))
        val page = App.launch(generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == VehicleDetailsActivity::class.java.name }) as VehicleDetailsActivity
        App.until("the page of $title") { title in App.texts() }
        return page
    }

    /** Types [value] into the Compose text field tagged [tag] (the form's test ids). */
    fun type(tag: String, value: String) {
        val field = App.nodes().last { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.editable()
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        App.idle()
    }

    private fun SemanticsNode.editable(): SemanticsNode? =
        if (config.getOrNull(SemanticsActions.SetText) != null) this else children.firstNotNullOfOrNull { it.editable() }
}
