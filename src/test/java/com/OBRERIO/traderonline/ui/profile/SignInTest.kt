package com.OBRERIO.traderonline.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.BuildConfig
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.ui.MainActivity
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** The profile tab from the app's start (MainNavigationActivity), signed out. */
fun openProfile(): MainNavigationActivity = App.start().also {
    App.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
    App.idle()
}

/** Signs a stand-in user in on the profile tab ([App.signIn]) from the app's start. */
fun signIn(email: String = "ann@example.com", password: String = "Sailaway1"): MainNavigationActivity =
    App.start().also { App.signIn(email, password) }

/** Waits for [from] to start what [wanted] accepts (passing over what it started meanwhile) and returns that intent. */
fun awaitStarted(from: Activity, wanted: (Intent) -> Boolean): Intent {
    var found: Intent? = null
    App.until("an activity that the test waits for") {
        found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull(wanted)
        found != null
    }
    return found!!
}

/** Launches the [T] that [from] starts (as [App.next], passing over what it started before). */
inline fun <reified T : Activity> opened(from: Activity): T = App.launch(awaitStarted(from) { it.component?.className == T::class.java.name }) as T

fun string(id: Int): String = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

/** The profile tab's log-in sheet with stand-in users, Google's sign-in, the legacy sign-in screen, and signing out. */
@RunWith(TraderTestRunner::class)
class SignInTest {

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

    @Test
    fun aUserWithAnOldPasswordIsAskedToUpdateItAndGetsTheLink() {
        val since = System.currentTimeMillis()
        signIn("bob@example.com", "Fishing22")
        App.until("the update-password popup") { string(R.string.update_password_title) in App.texts() }
        App.click(string(R.string.text_button_dialog_force_update))
        App.until("the stand-in sends the link") { (TestBackend.get().user("bob@example.com")["validationSent"]?.asLong ?: 0) >= since }
        assertEquals("password", TestBackend.get().user("bob@example.com")["validationField"].asString)
        App.until("the link-sent message") { string(R.string.link_sent) in App.texts() }
    }

    /** Re-created by the system, the sign-up sheet has lost its listener, so it closes. */
    @Test
    fun theSignUpSheetClosesWhenTheScreenIsRecreated() {
        val main = openProfile()
        App.view<View>(R.id.loginButton).performClick()
        App.idle()
        App.view<View>(R.id.signUpLink).performClick()
        App.until("the sign-up sheet") { App.shown(R.id.signupButton) }
        main.recreate()
        App.until("the sheet closed") { !App.shown(R.id.signupButton) }
    }

    /** Play services' part (the host's): the sign-in screen answers with an account whose ID token the stand-in accepts. */
    @Test
    fun googleSignInSignsInWithTheAccountPlayServicesReturns() {
        val main = openProfile()
        App.view<View>(R.id.loginButton).performClick()
        App.idle()
        App.view<View>(R.id.googleLoginButton).performClick()
        val request = shadowOf(main).nextStartedActivityForResult ?: error("no Google sign-in screen started")
        val exp = System.currentTimeMillis() / 1000 + 3600
        val idToken = listOf("""{"alg":"RS256"}""", """{"email":"ann@example.com","exp":$exp}""", "signature")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        // Play services' own account format (the one its sign-in store keeps).
        val account = GoogleSignInAccount.zaa("""{"id":"1001","tokenId":"$idToken","email":"ann@example.com",
            "displayName":"Ann Harbor","expirationTime":"$exp","obfuscatedIdentifier":"1001","grantedScopes":["email"]}""")
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        App.until("the profile signed in with Google") { App.shown(R.id.signOutButton) }
        assertEquals("ann@example.com", MyTraderUser.getCurrentUser().email)
    }

    /** Without the bottom-navigation host, MainActivity's profile item (where MyTraderUser.refreshLogin leads) is the legacy sign-in. */
    @Test
    fun theLegacySignInSignsInToTheUsersArea() {
        App.toggle(FeatureKey.FEATURE_NEW_NAVIGATION, false)
        val main = App.launch(MainActivity.getProfileIntent(ApplicationProvider.getApplicationContext()))
        val signInScreen = opened<SignInActivity>(main)
        App.view<EditText>(R.id.email).setText("ann@example.com")
        App.view<View>(R.id.continueButton).performClick()
        App.until("the password step") { App.shown(R.id.stepTwo) }
        App.view<EditText>(R.id.password).setText("Sailaway1")
        App.view<View>(R.id.loginButton).performClick()
        opened<MytraderActivity>(signInScreen)
        assertEquals("ann@example.com", App.view<TextView>(R.id.signedInAs).text.toString())
    }

    @Test
    fun theProfileScreenShowsTheBuildsVersion() {
        val main = App.launch(MainActivity.getProfileIntent(ApplicationProvider.getApplicationContext()))
        opened<ProfileActivity>(main)
        val version = string(R.string.profile_app_version).let { String.format(it, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString()) }
        assertEquals(version, App.view<TextView>(R.id.version_info).text.toString())
    }
}
