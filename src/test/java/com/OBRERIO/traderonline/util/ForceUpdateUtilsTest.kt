/*
 * Tests the version check that can force an update. compareVersion is true only when the receiver
 * is strictly newer, and checkForceUpdate shows its dialog on the given activity only for such a
 * version. The last test sets the minimum version in Remote Config. It waits for the app's
 * defaults to be in place, then overrides one key, then starts the app and expects a dialog that
 * cannot be dismissed.
 */
package com.OBRERIO.traderonline.util

import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.TraderTestRunner
import androidx.appcompat.app.AppCompatActivity
import com.OBRERIO.traderonline.BuildConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(TraderTestRunner::class)
class ForceUpdateUtilsTest {

    @Test
    fun onlyANewerRemoteVersionForcesTheUpdate() {
        assertTrue("1.2.10".compareVersion("1.2.9"))   // fragments compare as numbers
        assertTrue("1.2.1".compareVersion("1.2"))      // equal prefix: the longer one is newer
        assertFalse("1.2".compareVersion("1.2.1"))
        // Equal versions are not newer.
        assertFalse("1.2.9".compareVersion("1.2.9"))
        // The second fragment already decides the result (1 < 2), so 99 never matters.
        assertFalse("1.1.99".compareVersion("1.2.0"))
        // A null or empty receiver is never newer.
        assertFalse(null.compareVersion("1.0.0"))
        assertFalse("".compareVersion("1.0.0"))
    }

    @Test
    fun theUpdateDialogShowsForANewerVersionOnly() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The build's own version is not newer. The null result also shows that no dialog has
        // appeared so far in this test.
        checkForceUpdate(activity, BuildConfig.VERSION_NAME)
        assertNull(ShadowDialog.getLatestDialog())

        checkForceUpdate(activity, "999.0.0")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aRecreatedScreenShowsTheUpdateDialogAgain() {
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        checkForceUpdate(first.get(), "999.0.0")
        first.pause().stop().destroy() // e.g. rotated with the dialog up
        val second = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        checkForceUpdate(second, "999.0.0")

        // The two dialogs are one per activity: the first one shown does not stop the recreated
        // screen from showing its own.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aMinimumVersionAboveTheBuildsBlocksTheStart() {
        // Remote Config's answer (after the app's own defaults): a minimum version above this build's
        val config = FirebaseRemoteConfig.getInstance()
        // Waits until the value comes from the app's defaults before they are replaced below.
        App.until("the app's defaults") { config.getValue(FirebaseConfig.ANDROID_MIN_VERSION_CODE_REQUIRED).source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT }
        // Adding to the map replaces just this key and keeps the rest of DEFAULTS.
        val served = config.setDefaultsAsync(FirebaseConfig.DEFAULTS + (FirebaseConfig.ANDROID_MIN_VERSION_CODE_REQUIRED to "999.0.0"))
        App.until("the value served") { served.isComplete }

        App.start()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && "Update required" in App.texts())
        // The dialog cannot be cancelled, so the user cannot get past it.
        assertFalse(shadowOf(dialog).isCancelable)
    }
}
