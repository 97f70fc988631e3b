/*
 * Stand-in for Cloud Firestore (not served here): the FirebaseFirestore type. The first-commit
 * sources inject it (the Hilt component provides one) and util.CustomFirebaseLogger adds
 * documents to collections through collection(...).add(...); the documents are kept in memory,
 * one store per process, with no server.
 */
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Collection path to (document id to document fields); guarded by itself. */
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** A reference to the collection at collectionPath (for example "users"). */
    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        String path = collectionPath.replaceAll("^/+|/+$", "");
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be empty.");
        }
        return new CollectionReference(this, path);
    }
}
