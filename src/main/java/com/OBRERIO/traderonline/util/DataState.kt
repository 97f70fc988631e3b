package com.OBRERIO.traderonline.util

/**
 * The state of one request as a screen shows it: [Loading], [Success] with the answer, or [Error]
 * with what to tell the user; [default] (null) once the screen handled the last result.
 */
sealed class DataState<T> {

    /** The request is running. */
    class Loading<T> : DataState<T>()

    /** The request succeeded with [data]. */
    class Success<T>(val data: T) : DataState<T>()

    /**
     * The request failed. [errorTitle] and [errorMessage] are for the user (either may be null);
     * [errorCode] is the HTTP status when the server answered; [cause] is the failure when there
     * was one; [withRefreshGoogleToken] asks the screen to refresh the Google ID token (silent
     * sign-in) before trying again.
     */
    class Error<T>(
        val errorTitle: String?,
        val errorMessage: String?,
        val errorCode: Int?,
        val cause: Throwable?,
        val withRefreshGoogleToken: Boolean
    ) : DataState<T>()

    companion object {
        /** What the observers treat as nothing to show: they skip null. */
        @JvmStatic
        fun <T> default(): DataState<T>? = null

        @JvmStatic
        fun <T> loading(): DataState<T> = Loading()

        @JvmStatic
        fun <T> success(data: T): DataState<T> = Success(data)

        /** An error with only a message for the user. */
        @JvmStatic
        fun <T> error(errorMessage: String?): DataState<T> =
            Error(null, errorMessage, null, null, false)

        @JvmStatic
        fun <T> error(errorTitle: String?, errorMessage: String?): DataState<T> =
            Error(errorTitle, errorMessage, null, null, false)

        @JvmStatic
        fun <T> error(
            errorTitle: String?,
            errorMessage: String?,
            errorCode: Int?,
            cause: Throwable?,
            withRefreshGoogleToken: Boolean
        ): DataState<T> = Error(errorTitle, errorMessage, errorCode, cause, withRefreshGoogleToken)
    }
}
