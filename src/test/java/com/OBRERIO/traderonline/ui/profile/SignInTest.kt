package com.OBRERIO.traderonline.ui.profile

import android.view.View
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.model.MyTraderUser
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The profile tab's log-in sheet with a stand-in user (stubs/backend users.json), and signing out. */
@RunWith(TraderTestRunner::class)
class SignInTest {

    @Test
    fun aStandInUserSignsIn() {
        App.start()
        App.signIn()
    }

    @Test
    fun signOutReturnsToSignedOut() {
        App.start()
        App.signIn()
        App.view<View>(R.id.signOutButton).performClick()
        App.until("the profile signed out") { !App.shown(R.id.signOutButton) }
        assertFalse(MyTraderUser.getCurrentUser().isLoggedIn)
    }
}
