package com.OBRERIO.traderonline.util.api

/**
 * The outcome of a [Repository] request: the value it produced, or the exception it failed with.
 */
sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()

    companion object {
        fun <T : Any> success(data: T): Result<T> = Success(data)

        fun error(exception: Exception): Result<Nothing> = Error(exception)
    }
}
