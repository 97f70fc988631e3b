package com.OBRERIO.traderonline;

import android.content.Context;

import com.OBRERIO.traderonline.data.model.MyTraderUser;

/**
 * Entry point for the signed-in user's account sync, for code that holds no Context (presenters,
 * callbacks). TraderApp hands over the application context at start-up.
 */
public final class MyTrader {

    private static volatile Context appContext;

    private MyTrader() {
    }

    /**
     * Keeps the application context of {@code context} and loads the signed-in user's stored
     * state ({@link MyTraderUser#initialize}); called from TraderApp.onCreate.
     */
    public static void initialize(Context context) {
        Context application = context.getApplicationContext();
        appContext = application != null ? application : context;
        MyTraderUser.initialize(appContext);
    }

    /**
     * Brings the saved listings and searches of this device and of the signed-in account together
     * (TraderApp.sync: the sync service, started only while the app is in the foreground; it
     * does nothing when nobody is signed in or a sync is already running). Does nothing before
     * {@link #initialize}.
     */
    public static void sync() {
        Context context = appContext;
        if (context != null) {
            TraderApp.sync(context);
        }
    }
}
