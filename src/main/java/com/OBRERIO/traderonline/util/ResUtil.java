package com.OBRERIO.traderonline.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The app's resources for code that has no Context at hand. {@link #init(Context)} (called by
 * TraderApp.onCreate) keeps the application context; {@link #getInstance()} before that throws
 * IllegalStateException.
 */
public final class ResUtil {

    private static volatile ResUtil instance;

    private final Context context;

    private ResUtil(Context context) {
        this.context = context;
    }

    /** Keeps {@code context}'s application context (or {@code context} itself if it has none). */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        instance = new ResUtil(app != null ? app : context);
    }

    public static ResUtil getInstance() {
        ResUtil current = instance;
        if (current == null) {
            throw new IllegalStateException("ResUtil.init(Context) has not been called");
        }
        return current;
    }

    /** The application context kept by {@link #init(Context)}, or null before it. */
    static Context appContext() {
        ResUtil current = instance;
        return current == null ? null : current.context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    /** The string resource as a format, filled with {@code formatArgs}. */
    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public String[] getStringArray(int resId) {
        return context.getResources().getStringArray(resId);
    }

    /** The color as ARGB, for the current theme. */
    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public int getInteger(int resId) {
        return context.getResources().getInteger(resId);
    }

    public boolean getBoolean(int resId) {
        return context.getResources().getBoolean(resId);
    }

    /** The id of the resource {@code name} of {@code type} in {@code packageName}, or 0. */
    public int getIdentifier(String name, String type, String packageName) {
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public String getPackageName() {
        return context.getPackageName();
    }
}
