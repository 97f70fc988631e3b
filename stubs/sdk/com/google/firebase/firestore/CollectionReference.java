/*
 * Stand-in for Cloud Firestore (not served here): a collection in the in-memory store of
 * FirebaseFirestore. add stores a copy of the document under a new random id and returns an
 * already complete Task.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionReference {
    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int ID_LENGTH = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Adds a document with the given fields under a new 20-character id. The data must be a Map
     * with String keys; anything else gives a failed Task and stores nothing.
     */
    public Task<DocumentReference> add(Object data) {
        if (!(data instanceof Map)) {
            return Tasks.forException(new IllegalArgumentException(
                    "Only a Map of fields can be added as a document."));
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
            if (!(entry.getKey() instanceof String)) {
                return Tasks.forException(new IllegalArgumentException(
                        "Document field names must be strings."));
            }
            fields.put((String) entry.getKey(), entry.getValue());
        }
        String id;
        synchronized (firestore.collections) {
            Map<String, Map<String, Object>> documents =
                    firestore.collections.computeIfAbsent(path, p -> new LinkedHashMap<>());
            do {
                id = newId();
            } while (documents.containsKey(id));
            documents.put(id, fields);
        }
        return Tasks.forResult(new DocumentReference(path + "/" + id, id));
    }

    private static String newId() {
        StringBuilder id = new StringBuilder(ID_LENGTH);
        for (int i = 0; i < ID_LENGTH; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }
}
