package com.OBRERIO.traderonline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.ui.MainNavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Drives the program as a user does, in its host here (Robolectric with [TraderTestRunner]): from
 * the launcher into the main navigation, through the activities the app starts, on every window
 * it shows (activities, dialogs, sheets), against the backend stand-in ([TestBackend]).
 */
object App {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The launcher entry, followed through the activities it starts to the main navigation. */
    fun start(): MainNavigationActivity {
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        while (activity !is MainNavigationActivity) {
            activity = launch(intent ?: error("$activity started nothing"))
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // the splash's delay
            intent = shadowOf(activity).nextStartedActivity
        }
        return activity
    }

    /** Signs a stand-in user (stubs/backend users.json) in on the profile tab's log-in sheet. */
    fun signIn(email: String = "ann@example.com", password: String = "Sailaway1") {
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        idle()
        view<View>(R.id.loginButton).performClick()
        idle()
        view<EditText>(R.id.email).setText(email)
        view<View>(R.id.continueButton).performClick()
        until("the password step") { shown(R.id.stepTwo) }
        view<EditText>(R.id.password).setText(password)
        view<View>(R.id.loginButton).performClick()
        until("the profile signed in") { shown(R.id.signOutButton) }
    }

    /** Creates, starts and resumes the activity that [intent] names (an alias names its target). */
    fun launch(intent: Intent): Activity {
        val info = context.packageManager.resolveActivity(intent, 0)?.activityInfo ?: error("no activity for $intent")
        val type = Class.forName(info.targetActivity ?: info.name).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Launches the activity that [from] started last, which must be a [T]. */
    inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        return launch(intent) as? T ?: error("${intent.component} is not a ${T::class.simpleName}")
    }

    /**
     * Runs the main looper 200 ms on, then lays the Compose roots out as the Compose test rule
     * does: Compose lays out a changed tree when its view draws, and Robolectric's windows don't.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        views().filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper until [done], giving the app's calls to the stand-in time; fails after 10 s. */
    fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("waited 10 s for: $what; on screen: ${texts()}")
            Thread.sleep(20)
        }
    }

    /** The root views of the shown windows, the newest last. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** Every shown view, the newest window's last. */
    fun views(): List<View> = windows().flatMap { all(it) }

    private fun all(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The Compose nodes shown, in all windows. */
    fun nodes(): List<SemanticsNode> = views().filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun text(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")

    /** The texts shown: the TextViews' and the Compose nodes' (texts and content descriptions). */
    fun texts(): List<String> = views().filterIsInstance<TextView>().map { it.text.toString() } + nodes().mapNotNull { text(it) }

    /** Clicks the shown view or Compose node whose text (or content description) is [text]. */
    fun click(text: String) {
        views().lastOrNull { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }?.let {
            var clickable: View = it
            while (!clickable.hasOnClickListeners() && clickable.parent is View) clickable = clickable.parent as View
            clickable.performClick()
            return idle()
        }
        var node: SemanticsNode? = nodes().lastOrNull { text(it) == text } ?: fail("no \"$text\" on screen: ${texts()}").let { null }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        (node ?: fail("\"$text\" is not clickable").let { return }).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Switches a feature as the app's feature toggles screen does (debug builds): set, then applied from a new start. */
    fun toggle(key: FeatureKey, enabled: Boolean) = (context as TraderApp).managerFeatureToggle.run {
        setOverride(key, enabled)
        applyAndRestart(null)
    }

    fun shown(id: Int): Boolean = views().any { it.id == id }

    /** The shown view with [id], in the newest window that has one. */
    @Suppress("UNCHECKED_CAST")
    fun <V : View> view(id: Int): V = views().lastOrNull { it.id == id } as V? ?: error("no view ${context.resources.getResourceEntryName(id)} shown")

    /** Taps the Compose text field tagged [tag], types [text] into it and confirms it with the keyboard's action. */
    fun type(tag: String, text: String) {
        fun field(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.SetText in it.config } ?: n.children.firstNotNullOfOrNull { field(it) }
        fun node() = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }?.let { field(it) } ?: error("no field $tag: ${texts()}")
        node().config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        idle()
        node().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        node().config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
    }
}
