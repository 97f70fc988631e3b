package com.OBRERIO.traderonline.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens web pages outside the app: in a Custom Tab when an installed browser offers them,
 * otherwise in the default browser.
 */
object BrowserUtils {

    /** Action of the service a browser declares when it supports Custom Tabs. */
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"

    /**
     * A Custom Tab intent for [uri], or null when no browser that can show the page supports
     * Custom Tabs.
     */
    @JvmStatic
    fun getCustomTabIntent(context: Context, uri: Uri): CustomTabsIntent? {
        val packageManager = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val browsers = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
        val supportsCustomTabs = browsers.any { info ->
            val serviceIntent = Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(info.activityInfo.packageName)
            packageManager.resolveService(serviceIntent, 0) != null
        }
        return if (supportsCustomTabs) CustomTabsIntent.Builder().build() else null
    }

    /**
     * A plain ACTION_VIEW intent for [uri], or null when no installed app can open it.
     */
    @JvmStatic
    fun getDefaultBrowserIntent(context: Context, uri: Uri): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        // The selector sends the link to the browser app rather than back to the app's own link filter.
        intent.selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
        return if (intent.resolveActivity(context.packageManager) != null) intent else null
    }
}
