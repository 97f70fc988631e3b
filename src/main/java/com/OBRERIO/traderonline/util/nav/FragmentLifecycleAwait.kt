package com.OBRERIO.traderonline.util.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until [fragment], managed by [fragmentManager], has been resumed. Returns at once when
 * it already is. Used after an asynchronous attach commit, before navigating inside the fragment.
 */
suspend fun awaitFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
    if (fragment.isResumed) return
    suspendCancellableCoroutine { continuation ->
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f === fragment) {
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
        }
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
        continuation.invokeOnCancellation {
            fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
        }
        // It may have resumed between the first check and the registration.
        if (fragment.isResumed) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
