package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The app's resources through an injected (or constructed) object, for view models and adapters
 * that should not hold an Activity.
 */
public class AppResUtil {

    private final Context context;

    public AppResUtil(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    /** The color as ARGB, for the context's theme. */
    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /** The drawable for the context's theme, or null. */
    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
