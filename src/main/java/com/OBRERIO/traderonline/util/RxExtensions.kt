package com.OBRERIO.traderonline.util

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.SingleObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Subscribes and suspends until the Single succeeds (its value) or fails (its error is thrown).
 * Cancelling the coroutine disposes the subscription.
 */
suspend fun <T : Any> Single<T>.await(): T = suspendCancellableCoroutine { continuation ->
    subscribe(object : SingleObserver<T> {
        override fun onSubscribe(d: Disposable) {
            continuation.invokeOnCancellation { d.dispose() }
        }

        override fun onSuccess(t: T) {
            continuation.resume(t)
        }

        override fun onError(e: Throwable) {
            continuation.resumeWithException(e)
        }
    })
}
