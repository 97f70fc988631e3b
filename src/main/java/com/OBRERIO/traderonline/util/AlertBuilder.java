package com.OBRERIO.traderonline.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows dialogs only while their screen can host them: a dialog whose activity is finishing or
 * destroyed is skipped instead of crashing with a bad window token.
 */
public final class AlertBuilder {

    private AlertBuilder() {
    }

    public static void showAlert(AlertDialog dialog) {
        if (dialog == null) {
            return;
        }
        Activity activity = activityOf(dialog.getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        dialog.show();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
