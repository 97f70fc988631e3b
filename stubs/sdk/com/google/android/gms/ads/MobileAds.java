/* Stand-in for the Google Mobile Ads SDK (not served here): initialisation only; no ads are served. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Tells the listener, if any, on the main looper
     * (the real SDK answers asynchronously).
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            InitializationStatus status = new InitializationStatus() {
            };
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }
}
