package com.OBRERIO.traderonline.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.OBRERIO.traderonline.BuildConfig
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.databinding.DialogForceUpdateBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

private const val TAG_FORCE_UPDATE = "Force Update"
private const val MARKET_URL = "market://details?id="
private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

/**
 * Tracks the currently visible force update dialog. Only one dialog can be displayed at a time.
 */
private var forceUpdateDialog: AlertDialog? = null

/**
 * Every call may show the dialog, but only when the remote version is newer than the installed
 * one.
 */
fun checkForceUpdate(context: Context, newVersion: String?) {
    // Version details are logged only in the dev environment.
    if (BuildConfigUtils.isDevEnvironment()) {
        val logRemoteConfig = buildString {
            appendLine("-----------------------------------------------------------")
            appendLine("Firebase version: $newVersion")
            appendLine("Current version : ${BuildConfig.VERSION_NAME}")
            append("-----------------------------------------------------------")
        }
        Log.d(TAG_FORCE_UPDATE, logRemoteConfig)
    }

    // A null remote version makes the safe call yield null, which is not true, so no dialog is
    // shown.
    if (newVersion?.compareVersion(BuildConfig.VERSION_NAME) == true)
        showForceUpdateDialog(context) { redirectToPlayStore(context) }
}

/**
 * The receiver is the remote version. Returns true only when it is newer than currentVersion, e.g.
 * "1.2.10" vs "1.2.9" is true because 10 > 9 numerically.
 */
fun String?.compareVersion(currentVersion: String): Boolean {
    // A missing or empty remote version never forces an update.
    if (isNullOrEmpty()) return false

    var retVal = ForceUpdateValues.NEUTRAL

    val currentVersionSplited: List<String> = currentVersion.split(".")
    val firebaseVersionSplited: List<String> = this.split(".")
    // Only the leading fragments both versions share are compared here; the length rule below
    // settles ties.
    val maxLimit = firebaseVersionSplited.size.coerceAtMost(currentVersionSplited.size)

    for (currentPosition in 0 until maxLimit) {
        // Non-numeric fragments count as 0, so "1.2.beta" compares like "1.2.0".
        val currentFragment = currentVersionSplited[currentPosition].toIntOrNull() ?: 0
        val versionFragment = firebaseVersionSplited[currentPosition].toIntOrNull() ?: 0

        if (currentFragment < versionFragment) {
            retVal = ForceUpdateValues.APP_SHOULD_BE_UPDATED
            break
        } else if (currentFragment > versionFragment) {
            retVal = ForceUpdateValues.APP_SHOULD_NOT_BE_UPDATED
            break
        }
    }

    // When all shared fragments are equal, the longer version counts as newer: remote "1.2.1"
    // against current "1.2" forces an update.
    if (retVal == ForceUpdateValues.NEUTRAL && currentVersionSplited.size != firebaseVersionSplited.size) {
        retVal = if (currentVersionSplited.size > firebaseVersionSplited.size){
            ForceUpdateValues.APP_SHOULD_NOT_BE_UPDATED
        } else {
           ForceUpdateValues.APP_SHOULD_BE_UPDATED
        }
    }

    return retVal == ForceUpdateValues.APP_SHOULD_BE_UPDATED
}

/**
 * Redirects to the app's Play Store listing.
 *
 * If the device can't resolve the market URL, it will try to open the regular Play Store web URL.
 * If that also fails, it shows a message to the user and dismisses the force update dialog.
 */
private fun redirectToPlayStore(context: Context) {
    val packageName = context.packageName

    fun startIntentSafely(intent: Intent): Boolean {
        return try {
            // Required because context may not be an Activity, and starting an activity from a
            // non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: ActivityNotFoundException) {
            // A failed start is treated like an unresolved intent, so the web URL is still tried.
            false
        }
    }

    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("$MARKET_URL$packageName"))
    if (!startIntentSafely(marketIntent)) {
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("$PLAY_STORE_URL$packageName"))
        if (!startIntentSafely(webIntent)) {
            Toast.makeText(
                context,
                R.string.failed_to_open_play_store,
                Toast.LENGTH_LONG
            ).show()
            // The dialog cannot be cancelled, so it is removed when no store opens; otherwise the
            // user would have no way out.
            dismissForceUpdateDialog()
        }
    }
}

/**
 * Displays a modal dialog prompting the user to update the app before continuing.
 *
 * The dialog is non-cancelable and cannot be dismissed by touching outside.
 *
 * @param context The Context used to inflate and show the dialog.
 *                It must be an Activity context; otherwise nothing is shown.
 * @param dialogButtonCallback Optional callback invoked after clicking the update button.
 */
private fun showForceUpdateDialog(
    context: Context,
    dialogButtonCallback: (() -> Unit)? = null,
) {
    // A dialog needs an Activity window; any other context silently shows nothing.
    val activity = context as? Activity ?: return

    // Guard against attempting to show dialog on activity that is finishing or destroyed
    if (activity.isFinishing || activity.isDestroyed) return

    // Guard against showing multiple dialogs
    if (forceUpdateDialog?.isShowing == true) return

    // Inflate dialog layout using ViewBinding for type-safe view access
    val dialogBinding = DialogForceUpdateBinding.inflate(
        LayoutInflater.from(activity),
        null,
        false
    )

    // Build the dialog
    val dialog = MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog)
        .setView(dialogBinding.root)
        .create()
        .apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.8f)
        }

    // Stored before showing so the single-dialog guard and dismissForceUpdateDialog can find it.
    forceUpdateDialog = dialog

    // Released with its Activity so the tracked reference never outlives the screen.
    (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && forceUpdateDialog === dialog) dismissForceUpdateDialog()
    })

    // Handle update button click
    dialogBinding.btnDialogUpdate.setOnClickListener {
        // The click does not dismiss the dialog, so it still blocks the app if the user returns
        // without updating.
        dialogButtonCallback?.invoke()
    }

    // Show the dialog
    dialog.show()
}

/**
 * Dismisses the currently visible force update dialog and clears the tracked dialog reference.
 */
private fun dismissForceUpdateDialog() {
    forceUpdateDialog?.dismiss()
    forceUpdateDialog = null
}
