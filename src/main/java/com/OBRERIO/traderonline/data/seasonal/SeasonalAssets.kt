/*
 * Decides from the Eastern Time date and the build flavor whether to show July 4 seasonal assets,
 * including a longer splash, different home art and an alternate launcher icon. Date checks all go
 * through isJuly4Window, which reads the replaceable clock. The icon switch works by enabling one
 * activity-alias and disabling the other through PackageManager.
 * registerDeferredLauncherIconSwitch runs that switch each time the process leaves the foreground,
 * and it skips the work when the component states already match.
 */
package com.OBRERIO.traderonline.data.seasonal

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.BuildConfigUtils
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

object SeasonalAssets {

    /**
     * Both bounds are inclusive in isJuly4Window; because the year is fixed, the window happens
     * only once.
     */
    private val WINDOW_START = LocalDate.of(2026, 6, 11)
    private val WINDOW_END = LocalDate.of(2026, 7, 6)

    /** 4th of July window in Eastern Time (ET handles EDT/EST automatically). */
    internal val ZONE_ET: ZoneId = ZoneId.of("America/New_York")

    /** Swappable so unit tests / instrumentation can pin "today" to a fixed date. */
    internal var clock: Clock = Clock.system(ZONE_ET)

    const val DEFAULT_SPLASH_DURATION_MS = 2_000L
    const val FOURTH_OF_JULY_SPLASH_DURATION_MS = 3_500L

    private const val SPLASH_ACTIVITY_COMPONENT =
        "com.OBRERIO.traderonline.ui.SplashActivity"
    private const val DEFAULT_LAUNCHER_ALIAS =
        "com.OBRERIO.traderonline.ui.SplashActivityDefault"
    private const val JULY4_LAUNCHER_ALIAS =
        "com.OBRERIO.traderonline.ui.SplashActivityJuly4"

    fun isJuly4Window(): Boolean {
        // The date comes from the clock's zone, so 23:30 ET on June 10 is still outside the window
        // even though it is already June 11 in UTC.
        val today = LocalDate.now(clock)
        return !today.isBefore(WINDOW_START) && !today.isAfter(WINDOW_END)
    }

    private fun isSeasonalFlavor(): Boolean =
        BuildConfigUtils.isRVRealm() || BuildConfigUtils.isCycleRealm()

    fun shouldShowFourthOfJulySplash(context: Context): Boolean =
        isJuly4Window() && isSeasonalFlavor() && !isReduceMotionEnabled(context)

    fun shouldUseJuly4LauncherIcon(): Boolean =
        isJuly4Window() && isSeasonalFlavor()

    /** Home background; phones get the July 4 art during the window, tablets keep the default. */
    fun homeBackgroundResId(context: Context): Int {
        // 600dp smallest width is the tablet threshold; a 600dp device keeps the default
        // background.
        val isTablet = context.resources.configuration.smallestScreenWidthDp >= 600
        if (isTablet || !isJuly4Window() || !isSeasonalFlavor()) {
            return R.drawable.homescreen_background
        }
        return R.drawable.homescreen_background_july4
    }

    /**
     * Switches between default and July 4 [activity-alias]es at runtime.
     * Disabling/enabling aliases updates launcher icons after OS refresh.
     */
    fun applyAlternateAppIconIfNeeded(context: Context) {
        // Dev builds never touch component states, so they keep whatever icon the manifest
        // declares.
        if (BuildConfigUtils.isDevEnvironment()) return
        if (!isSeasonalFlavor()) return

        val pm = context.packageManager
        val pkg = context.packageName
        val defaultAlias = ComponentName(pkg, DEFAULT_LAUNCHER_ALIAS)
        val july4Alias = ComponentName(pkg, JULY4_LAUNCHER_ALIAS)
        val splashActivity = ComponentName(pkg, SPLASH_ACTIVITY_COMPONENT)

        val want4thIcon = isJuly4Window()
        // The manifest defaults here state the expected starting point: the July 4 alias off, and
        // the default alias and the splash activity on.
        val july4Active = isAliasActive(pm, july4Alias, manifestDefault = false)
        val defaultActive = isAliasActive(pm, defaultAlias, manifestDefault = true)
        val splashActive = isAliasActive(pm, splashActivity, manifestDefault = true)

        // If the states already match, no PackageManager write is made; for example, inside the
        // window with the July 4 alias on, the default alias off and the splash active, it returns
        // at once.
        if (splashActive && july4Active == want4thIcon && defaultActive == !want4thIcon) {
            return
        }

        // Any exception is discarded, so a failure partway leaves the settings written before it
        // in place.
        runCatching {
            // Resetting to DEFAULT returns the splash activity to its manifest state instead of
            // pinning it as enabled.
            pm.setComponentEnabledSetting(
                splashActivity,
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                PackageManager.DONT_KILL_APP
            )
            val (enableAlias, disableAlias) = if (want4thIcon) {
                july4Alias to defaultAlias
            } else {
                defaultAlias to july4Alias
            }
            // Enabling comes before disabling, so at least one launcher alias stays enabled at
            // every step; DONT_KILL_APP keeps the running process alive.
            pm.setComponentEnabledSetting(
                enableAlias,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            pm.setComponentEnabledSetting(
                disableAlias,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * Switches launcher icons when the app process leaves the foreground.
     */
    fun registerDeferredLauncherIconSwitch(application: Application) {
        // Only the application context is kept, so the lifetime observer holds no Activity.
        val appContext = application.applicationContext
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // The process-level onStop fires when the whole app goes to the background, so the
                // icon changes while no screen is visible.
                override fun onStop(owner: LifecycleOwner) {
                    applyAlternateAppIconIfNeeded(appContext)
                }
            }
        )
    }

    private fun isAliasActive(
        pm: PackageManager,
        alias: ComponentName,
        manifestDefault: Boolean
    ): Boolean =
        when (pm.getComponentEnabledSetting(alias)) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED -> false
            else -> manifestDefault
        }

    private fun isReduceMotionEnabled(context: Context): Boolean {
        // A missing setting counts as 1f, and only an exact 0 counts as reduced motion, so a scale
        // of 0.5 still shows the July 4 splash.
        val scale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
        return scale == 0f
    }
}
