/* Stand-in for Realm Java 10 (its native libraries are Android-only): reflection over the model classes that the
   object API of the in-memory store keeps: their stored fields (every non-static, non-transient field of the class
   and its superclasses below RealmObject), the @PrimaryKey field, and field-by-field copies. */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ModelSupport {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Field> KEYS = new ConcurrentHashMap<>();
    private static final Field NO_KEY;

    static {
        try {
            NO_KEY = ModelSupport.class.getDeclaredField("NO_KEY");
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ModelSupport() {
    }

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Fields marked @Ignore are still stored and copied by this stub, unlike
                    // Realm, which leaves them out of the schema as it does static and transient
                    // fields.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            return Collections.unmodifiableList(result);
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in table '"
                + clazz.getSimpleName() + "'.");
    }

    /** The @PrimaryKey field, or null when the class has none. */
    static Field primaryKey(Class<?> clazz) {
        Field key = KEYS.computeIfAbsent(clazz, c -> {
            for (Field f : fields(c)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return f;
                }
            }
            return NO_KEY;
        });
        return key == NO_KEY ? null : key;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor to be kept in a Realm.", e);
        }
    }

    /** Copies every stored field of source into target (both of the same class). */
    static void copyFields(Object source, Object target) {
        for (Field f : fields(source.getClass())) {
            try {
                f.set(target, f.get(source));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E source) {
        E copy = newInstance((Class<E>) source.getClass());
        copyFields(source, copy);
        return copy;
    }
}
