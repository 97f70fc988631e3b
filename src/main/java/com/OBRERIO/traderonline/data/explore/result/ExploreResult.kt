package com.OBRERIO.traderonline.data.explore.result

/**
 * What an explore section's data source answered: the data ([Loaded]) or the error that stopped it
 * ([Failed]).
 *
 * Made with [Success] and [Error], which are typed as ExploreResult itself rather than as the
 * subclass, so that a flow built with `flow { emit(ExploreResult.Success(data)) }` is a flow of
 * ExploreResult and a following `.catch { emit(ExploreResult.Error(it)) }` can emit into it.
 */
sealed class ExploreResult<out T> {

    data class Loaded<out T>(val data: T) : ExploreResult<T>()

    data class Failed(val throwable: Throwable) : ExploreResult<Nothing>()

    companion object {
        @Suppress("FunctionName")
        fun <T> Success(data: T): ExploreResult<T> = Loaded(data)

        @Suppress("FunctionName")
        fun Error(throwable: Throwable): ExploreResult<Nothing> = Failed(throwable)
    }
}
