/* Stand-in for Realm Java 10 (its native libraries are Android-only): one row of a class, addressed by field name. */
package io.realm;

import java.util.Map;

public class DynamicRealmObject {
    private final RealmObjectSchema schema;
    private final Map<String, Object> row;

    DynamicRealmObject(RealmObjectSchema schema, Map<String, Object> row) {
        this.schema = schema;
        this.row = row;
    }

    public boolean isNull(String fieldName) {
        schema.field(fieldName);
        return row.get(fieldName) == null;
    }

    /** Throws IllegalArgumentException for an unknown or non-String field, null on a required field, or the primary key. */
    public void setString(String fieldName, String value) {
        if (schema.field(fieldName).type != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        }
        if (fieldName.equals(schema.primaryKey)) {
            throw new IllegalArgumentException("Primary key field '" + fieldName + "' cannot be changed after object was created.");
        }
        row.put(fieldName, schema.coerce(fieldName, value));
    }

    public String getString(String fieldName) {
        if (schema.field(fieldName).type != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        }
        return (String) row.get(fieldName);
    }

    /** The field's value, boxed (null for a null value). */
    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        schema.field(fieldName);
        return (E) row.get(fieldName);
    }
}
