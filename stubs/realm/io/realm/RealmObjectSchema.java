/* Stand-in for Realm Java 10 (its native libraries are Android-only): the fields and rows of one class in an
   in-memory store. Primitive field types (int, double, boolean...) are required, boxed types and String are
   nullable unless FieldAttribute.REQUIRED is given. A new field reads null on existing rows if nullable, else
   0 / 0.0 / false / "". */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    /** Applied to every row of the class by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    static final class FieldInfo {
        final Class<?> type;   // boxed type, or String / byte[] / Date
        boolean required;

        FieldInfo(Class<?> type, boolean required) {
            this.type = type;
            this.required = required;
        }
    }

    private static final Map<Class<?>, Class<?>> BOXED = new LinkedHashMap<>();
    private static final Map<Class<?>, Object> DEFAULTS = new LinkedHashMap<>();
    private static final Set<Class<?>> INTEGRAL = Set.of(Byte.class, Short.class, Integer.class, Long.class);

    static {
        // Only these types are accepted, so addField in this stub rejects types such as ObjectId
        // and Decimal128, which Realm 10 supports as field types.
        Object[][] types = {
                {byte.class, Byte.class, (byte) 0}, {short.class, Short.class, (short) 0},
                {int.class, Integer.class, 0}, {long.class, Long.class, 0L},
                {float.class, Float.class, 0f}, {double.class, Double.class, 0d},
                {boolean.class, Boolean.class, false}, {String.class, String.class, ""},
                {byte[].class, byte[].class, new byte[0]}, {Date.class, Date.class, new Date(0)}};
        for (Object[] t : types) {
            BOXED.put((Class<?>) t[0], (Class<?>) t[1]);
            BOXED.put((Class<?>) t[1], (Class<?>) t[1]);
            DEFAULTS.put((Class<?>) t[1], t[2]);
        }
    }

    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    String primaryKey;
    final List<Map<String, Object>> rows = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** Throws IllegalArgumentException if the field exists or its type is unsupported. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkFieldName(fieldName);
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        Class<?> type = fieldType == null ? null : BOXED.get(fieldType);
        if (type == null) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        List<FieldAttribute> attrs = Arrays.asList(attributes);
        boolean isKey = attrs.contains(FieldAttribute.PRIMARY_KEY);
        if (isKey) {
            checkKeyAllowed(fieldName, type);
        }
        FieldInfo info = new FieldInfo(type, fieldType.isPrimitive() || attrs.contains(FieldAttribute.REQUIRED));
        fields.put(fieldName, info);
        for (Map<String, Object> row : rows) {
            row.put(fieldName, defaultValue(info));
        }
        if (isKey) {
            try {
                checkUnique(fieldName);
            } catch (IllegalArgumentException e) {
                removeField(fieldName);
                throw e;
            }
            primaryKey = fieldName;
        }
        return this;
    }

    /** Makes an existing field the primary key; its values in existing rows must be distinct. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkKeyAllowed(fieldName, field(fieldName).type);
        checkUnique(fieldName);
        primaryKey = fieldName;
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    /** Throws IllegalStateException if the field does not exist. Its values are lost. */
    public RealmObjectSchema removeField(String fieldName) {
        checkFieldName(fieldName);
        if (!fields.containsKey(fieldName)) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (Map<String, Object> row : rows) {
            row.remove(fieldName);
        }
        return this;
    }

    /** Keeps the field's type, nullability, primary-key status and values under the new name. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        field(currentFieldName);
        checkFieldName(newFieldName);
        if (fields.containsKey(newFieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        }
        Map<String, FieldInfo> renamed = new LinkedHashMap<>();
        fields.forEach((name, info) -> renamed.put(name.equals(currentFieldName) ? newFieldName : name, info));
        fields.clear();
        fields.putAll(renamed);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (Map<String, Object> row : rows) {
            row.put(newFieldName, row.remove(currentFieldName));
        }
        return this;
    }

    public boolean isNullable(String fieldName) {
        return !field(fieldName).required;
    }

    /**
     * Throws IllegalArgumentException if the field does not exist or already has the requested state, and
     * IllegalStateException when making it required while a row still holds null.
     */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        FieldInfo info = field(fieldName);
        if (info.required == required) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is already " + (required ? "required." : "nullable."));
        }
        if (required) {
            for (Map<String, Object> row : rows) {
                if (row.get(fieldName) == null) {
                    throw new IllegalStateException("Field '" + fieldName + "' of '" + className
                            + "' cannot be made required: an existing object holds null.");
                }
            }
        }
        info.required = required;
        return this;
    }

    /** Calls the function on every row of the class. */
    public RealmObjectSchema transform(Function function) {
        for (Map<String, Object> row : new ArrayList<>(rows)) {
            function.apply(new DynamicRealmObject(this, row));
        }
        return this;
    }

    // ---- package-private helpers for DynamicRealm / DynamicRealmObject / RealmSchema

    FieldInfo field(String fieldName) {
        FieldInfo info = fieldName == null ? null : fields.get(fieldName);
        if (info == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return info;
    }

    /** Checks a value for a field and returns it as stored (integral numbers in the field's own boxed type). */
    Object coerce(String fieldName, Object value) {
        FieldInfo info = field(fieldName);
        if (value == null) {
            if (info.required) {
                throw new IllegalArgumentException("Field '" + fieldName + "' is required and cannot be set to null.");
            }
            return null;
        }
        if (INTEGRAL.contains(info.type) && INTEGRAL.contains(value.getClass())) {
            long v = ((Number) value).longValue();
            if (info.type == Byte.class) return (byte) v;
            if (info.type == Short.class) return (short) v;
            if (info.type == Integer.class) return (int) v;
            return v;
        }
        if (!info.type.isInstance(value)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot hold a " + value.getClass().getName());
        }
        return value;
    }

    Map<String, Object> newRow() {
        Map<String, Object> row = new LinkedHashMap<>();
        fields.forEach((name, info) -> row.put(name, defaultValue(info)));
        rows.add(row);
        return row;
    }

    RealmObjectSchema copy() {
        RealmObjectSchema copy = new RealmObjectSchema(className);
        fields.forEach((name, info) -> copy.fields.put(name, new FieldInfo(info.type, info.required)));
        copy.primaryKey = primaryKey;
        for (Map<String, Object> row : rows) {
            copy.rows.add(new LinkedHashMap<>(row));
        }
        return copy;
    }

    private static Object defaultValue(FieldInfo info) {
        if (!info.required) return null;
        return info.type == byte[].class ? new byte[0] : DEFAULTS.get(info.type);
    }

    private void checkKeyAllowed(String fieldName, Class<?> type) {
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        // This stub accepts only String and integral primary keys, unlike Realm 10, which also
        // allows an ObjectId primary key.
        if (type != String.class && !INTEGRAL.contains(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + type.getSimpleName()
                    + " cannot be a primary key.");
        }
    }

    private void checkUnique(String fieldName) {
        Set<Object> seen = new HashSet<>();
        for (Map<String, Object> row : rows) {
            if (!seen.add(row.get(fieldName))) {
                throw new IllegalArgumentException("Field '" + fieldName + "' of '" + className
                        + "' holds duplicate values and cannot be a primary key: " + row.get(fieldName));
            }
        }
    }

    private static void checkFieldName(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fieldName.contains(".")) {
            throw new IllegalArgumentException("Field name can not contain '.'");
        }
        if (fieldName.length() > 63) {
            throw new IllegalArgumentException("Field name is currently limited to max 63 characters.");
        }
    }
}
