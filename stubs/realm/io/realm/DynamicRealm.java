/* Stand-in for Realm Java 10 (its native libraries are Android-only): the schema-level view of a store that
   RealmMigration.migrate receives; getInstance opens one directly (a fresh store starts with an empty schema). */
package io.realm;

import java.util.Map;

public class DynamicRealm extends BaseRealm {
    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    DynamicRealm(RealmConfiguration configuration, Store store, RealmSchema migrationSchema) {
        super(configuration, store, migrationSchema);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new DynamicRealm(configuration);
    }

    /** Adds a row to a class that has no primary key; fields start at null (nullable) or 0/false/"" (required). */
    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema schema = classSchema(className);
        if (schema.primaryKey != null) {
            throw new IllegalArgumentException(className + " has a primary key, use createObject(String, Object) instead.");
        }
        return new DynamicRealmObject(schema, schema.newRow());
    }

    /** Adds a row to a class that has a primary key, with the given key value. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema schema = classSchema(className);
        String pk = schema.primaryKey;
        if (pk == null) {
            throw new IllegalStateException(className + " does not have a primary key.");
        }
        Object key = schema.coerce(pk, primaryKeyValue);
        for (Map<String, Object> row : schema.rows) {
            if (java.util.Objects.equals(row.get(pk), key)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        Map<String, Object> row = schema.newRow();
        row.put(pk, key);
        return new DynamicRealmObject(schema, row);
    }

    private RealmObjectSchema classSchema(String className) {
        RealmObjectSchema schema = getSchema().get(className);
        if (schema == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return schema;
    }
}
