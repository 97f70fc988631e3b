package com.OBRERIO.traderonline.util.membership;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Whether the app has a started (visible) Activity. TraderApp registers one instance with
 * ProcessLifecycleOwner, whose ON_START comes with the first Activity started and whose ON_STOP
 * comes shortly after the last one stopped.
 */
public class AppForegroundTracker implements DefaultLifecycleObserver {

    /** True between the process lifecycle's ON_START and ON_STOP; false before the first start. */
    public static volatile boolean isForeground = false;

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        isForeground = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        isForeground = false;
    }
}
