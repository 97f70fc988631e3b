/*
 * Supplies sign-in options when invoked as a function, requesting the default sign-in plus an ID
 * token and the user's email.
 */
package com.OBRERIO.traderonline.ui.profile

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

internal object GsoInitializer : () -> GoogleSignInOptions {


    override fun invoke(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

    }


}
