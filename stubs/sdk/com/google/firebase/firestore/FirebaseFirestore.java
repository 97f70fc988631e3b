/*
 * Stand-in for Cloud Firestore (not served here): the FirebaseFirestore type. The first-commit
 * sources only inject it (the Hilt component provides one), so it has only getInstance.
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }
}
