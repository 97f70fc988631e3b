package com.OBRERIO.traderonline.ui.profile

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * One Google Sign-In client per process, built on the application context from the options of
 * [GsoInitializer] (ID token for the app's OAuth client plus the account email).
 */
class GoogleAuthManager private constructor(context: Context) {

    /** The client used for the sign-in intent, silent sign-in and sign-out. */
    val client: GoogleSignInClient = GoogleSignIn.getClient(context, GsoInitializer())

    /**
     * Signs the Google account out of the app. [onComplete] runs once the sign-out task has
     * finished, whether it succeeded or not.
     */
    fun signOut(onComplete: () -> Unit) {
        client.signOut().addOnCompleteListener { onComplete() }
    }

    companion object {
        @Volatile
        private var instance: GoogleAuthManager? = null

        /** The shared manager; the first call builds it on [context]'s application context. */
        @JvmStatic
        fun getInstance(context: Context): GoogleAuthManager =
            instance ?: synchronized(this) {
                instance ?: GoogleAuthManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
