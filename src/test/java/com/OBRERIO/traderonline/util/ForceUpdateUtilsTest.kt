package com.OBRERIO.traderonline.util

import com.OBRERIO.traderonline.TraderTestRunner
import androidx.appcompat.app.AppCompatActivity
import com.OBRERIO.traderonline.BuildConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(TraderTestRunner::class)
class ForceUpdateUtilsTest {

    @Test
    fun onlyANewerRemoteVersionForcesTheUpdate() {
        assertTrue("1.2.10".compareVersion("1.2.9"))   // fragments compare as numbers
        assertTrue("1.2.1".compareVersion("1.2"))      // equal prefix: the longer one is newer
        assertFalse("1.2".compareVersion("1.2.1"))
        assertFalse("1.2.9".compareVersion("1.2.9"))
        assertFalse("1.1.99".compareVersion("1.2.0"))
        assertFalse(null.compareVersion("1.0.0"))
        assertFalse("".compareVersion("1.0.0"))
    }

    @Test
    fun theUpdateDialogShowsForANewerVersionOnly() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        checkForceUpdate(activity, BuildConfig.VERSION_NAME)
        assertNull(ShadowDialog.getLatestDialog())

        checkForceUpdate(activity, "999.0.0")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
