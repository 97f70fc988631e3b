/*
 * Default helpers run a call inside coroutineScope, wrap its value in Result.success and turn any
 * thrown Exception into a logged Result.error rather than letting it propagate.
 */
package com.OBRERIO.traderonline.util.api

import android.util.Log
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope

interface Repository {

    suspend fun <T : Any> request(call: suspend () -> T): Result<T> {
        return coroutineScope {
            try {
                Result.success(call())
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.localizedMessage ?: e.toString())
                Result.error(e)
            }
        }
    }

    suspend fun <T : Any> requestAwait(call: () -> Deferred<T>): Result<T> {
        return coroutineScope {
            try {
                // Exceptions thrown while building the Deferred or by await are both caught here.
                Result.success(call().await())
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.localizedMessage ?: e.toString())
                Result.error(e)
            }
        }
    }
}
