/* Stand-in for Realm Java 10 (its native libraries are Android-only): the classes of an in-memory store. */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    /** The class's schema, or null when the class does not exist. */
    public RealmObjectSchema get(String className) {
        checkName(className);
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    /** Adds an empty class; throws IllegalArgumentException if it already exists. */
    public RealmObjectSchema create(String className) {
        checkName(className);
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    RealmSchema copy() {
        RealmSchema copy = new RealmSchema();
        classes.forEach((name, schema) -> copy.classes.put(name, schema.copy()));
        return copy;
    }

    private static void checkName(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
    }
}
