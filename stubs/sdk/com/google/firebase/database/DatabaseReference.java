/*
 * Stand-in for the Firebase Realtime Database (not served here): a path in the in-memory tree of
 * FirebaseDatabase. setValue writes there and returns an already complete Task.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** The reference below this one; a path with slashes ("a/b") goes down several levels. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> segments = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new DatabaseReference(database, segments.toArray(new String[0]));
    }

    /**
     * Stores the value at this path, making the nodes on the way as needed and replacing whatever
     * was there; null removes it. Writing at the root replaces the whole tree with the value's
     * entries when it is a Map, and empties it for null.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database.root) {
            if (path.length == 0) {
                database.root.clear();
                if (value instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        database.root.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                } else if (value != null) {
                    return Tasks.forException(new IllegalArgumentException("Only a Map or null can be written at the root."));
                }
                return Tasks.forResult(null);
            }
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof Map)) {
                    if (value == null) {
                        return Tasks.forResult(null);
                    }
                    next = new LinkedHashMap<String, Object>();
                    node.put(path[i], next);
                }
                node = (Map<String, Object>) next;
            }
            String key = path[path.length - 1];
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
        }
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
