/* Stand-in for Firebase Auth (not served here): the result of a sign-in. */
package com.google.firebase.auth;

public interface AuthResult {
    /** The user signed in. */
    FirebaseUser getUser();
}
