package com.OBRERIO.traderonline.util

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.OBRERIO.traderonline.R

/**
 * Shows [message] in an error dialog. Without [onRetry] it has an OK button; with it, OK retries
 * and Cancel does not. [onDismiss] runs whenever the dialog goes away without a retry. Without an
 * Activity behind [context] (one still showing) the message is a toast and [onDismiss] runs at once.
 */
fun showSystemErrorMessage(
    message: String,
    context: Context,
    onDismiss: () -> Unit,
    onRetry: (() -> Unit)? = null,
) {
    showErrorDialog(context, context.getString(R.string.error), message, onDismiss, onRetry)
}

/**
 * Shows what went wrong in plain words, after the kind of failure (no connection, timeout,
 * service down, other), as [showSystemErrorMessage] does for a message.
 */
fun showSystemErrorMessage(
    error: Throwable,
    context: Context,
    onDismiss: () -> Unit,
    onRetry: (() -> Unit)? = null,
) {
    showErrorDialog(
        context,
        OSUtilities.systemErrorTitle(context, error),
        OSUtilities.systemErrorMessage(context, error),
        onDismiss,
        onRetry,
    )
}

/**
 * An error dialog with two buttons: [positiveText] calls [onRetry], [negativeText] calls
 * [onBack]; [onDismiss] runs after either, and when the dialog is cancelled. Without an Activity
 * behind [context] (one still showing) the message is a toast and [onDismiss] runs at once.
 */
fun showErrorMessageDialog(
    context: Context,
    title: String,
    message: String,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    positiveText: String,
    negativeText: String,
) {
    val activity = OSUtilities.dialogActivity(context)
    if (activity == null) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        onDismiss()
        return
    }
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> onRetry() }
        .setNegativeButton(negativeText) { _, _ -> onBack() }
        .setOnDismissListener { onDismiss() }
        .show()
}

/** Records a non-fatal error with Crashlytics and the log ([OSUtilities.logFirebaseNonfatalError]). */
fun logFirebaseNonfatalError(message: String, error: Throwable) {
    OSUtilities.logFirebaseNonfatalError(message, error)
}

private fun showErrorDialog(
    context: Context,
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onRetry: (() -> Unit)?,
) {
    val activity = OSUtilities.dialogActivity(context)
    if (activity == null) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        onDismiss()
        return
    }
    var retried = false
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setOnDismissListener { if (!retried) onDismiss() }
    if (onRetry == null) {
        builder.setPositiveButton(R.string.dialog_ok, null)
    } else {
        builder.setPositiveButton(R.string.dialog_ok) { _, _ ->
            retried = true
            onRetry()
        }
        builder.setNegativeButton(R.string.cancel, null)
    }
    builder.show()
}
