package com.OBRERIO.traderonline.util.customalertdialog;

/**
 * Told when a {@link CustomAlertDialog} is closed by its close icon. A single method, so Kotlin
 * callers can pass a lambda.
 */
public interface CustomAlertDialogListener {
    void onDismissDialog();
}
