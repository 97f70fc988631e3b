package com.OBRERIO.traderonline.ui.paa

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Ann (stubs/backend users.json) signed in through the profile tab, and her listings' Edit. */
object PaaFlow {
    fun signIn(): MainNavigationActivity {
        val home = App.start()
        App.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        App.idle()
        App.view<View>(R.id.loginButton).performClick()
        App.idle()
        logIn()
        App.until("the profile signed in") { App.shown(R.id.signOutButton) }
        return home
    }

    /** Ann logs in on the log-in sheet shown. */
    fun logIn() {
        App.view<EditText>(R.id.email).setText("ann@example.com")
        App.view<View>(R.id.continueButton).performClick()
        App.until("the password step") { App.shown(R.id.stepTwo) }
        App.view<EditText>(R.id.password).setText("Sailaway1")
        App.view<View>(R.id.loginButton).performClick()
    }

    /** Signs in and taps Edit on the listing with [title] in the profile's listings. */
    inline fun <reified T : Activity> edit(title: String): T {
        val home = signIn()
        App.until("the listings entry") { App.shown(R.id.listings_section) }
        App.view<View>(R.id.listings_section).performClick()
        App.until("the listing $title") { title in App.texts() }
        var row = App.views().first { it is TextView && it.text.toString() == title }
        while (row.id != R.id.listingFrame) row = row.parent as View
        row.findViewById<View>(R.id.editButton).performClick()
        return App.next(home)
    }
}
