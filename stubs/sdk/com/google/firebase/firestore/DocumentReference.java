/*
 * Stand-in for Cloud Firestore (not served here): the reference to a document that
 * CollectionReference.add returns.
 */
package com.google.firebase.firestore;

public class DocumentReference {
    private final String path;
    private final String id;

    DocumentReference(String path, String id) {
        this.path = path;
        this.id = id;
    }

    /** The document's id within its collection. */
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return path;
    }
}
