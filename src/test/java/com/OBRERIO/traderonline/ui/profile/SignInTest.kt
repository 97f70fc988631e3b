package com.OBRERIO.traderonline.ui.profile

import android.view.View
import android.widget.EditText
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The profile tab's log-in sheet with a stand-in user (stubs/backend users.json), and signing out. */
@RunWith(TraderTestRunner::class)
class SignInTest {

    private fun signIn() {
        App.start()
        App.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        App.idle()
        App.view<View>(R.id.loginButton).performClick()
        App.idle()
        App.view<EditText>(R.id.email).setText("ann@example.com")
        App.view<View>(R.id.continueButton).performClick()
        App.until("the password step") { App.shown(R.id.stepTwo) }
        App.view<EditText>(R.id.password).setText("Sailaway1")
        App.view<View>(R.id.loginButton).performClick()
        App.until("the profile signed in") { App.shown(R.id.signOutButton) }
    }

    @Test
    fun aStandInUserSignsIn() {
        signIn()
    }

    @Test
    fun signOutReturnsToSignedOut() {
        signIn()
        App.view<View>(R.id.signOutButton).performClick()
        App.until("the profile signed out") { !App.shown(R.id.signOutButton) }
        assertFalse(MyTraderUser.getCurrentUser().isLoggedIn)
    }
}
