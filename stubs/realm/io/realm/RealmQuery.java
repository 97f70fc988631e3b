/* Stand-in for Realm Java 10 (its native libraries are Android-only): a query over one model class's objects in the
   in-memory store, with conditions on field values and an ascending sort on one field. An unknown field name throws
   IllegalArgumentException. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        Field field = ModelSupport.field(clazz, fieldName);
        conditions.add(o -> {
            Object v = ModelSupport.get(field, o);
            return v instanceof Number && ((Number) v).longValue() <= value;
        });
        return this;
    }

    /** Sorts the results by the field's value, ascending; equal values keep the store's order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName) {
        Field field = ModelSupport.field(clazz, fieldName);
        order = Comparator.comparing(o -> (Comparable) ModelSupport.get(field, o), Comparator.nullsFirst(Comparator.naturalOrder()));
        return this;
    }

    /** The matching objects, sorted if asked, else in the order they were first stored. */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : realm.objectsOf(clazz)) {
            if (matches(object)) {
                matches.add(object);
            }
        }
        if (order != null) {
            matches.sort(order);
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        for (E object : realm.objectsOf(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        Field field = ModelSupport.field(clazz, fieldName);
        conditions.add(o -> {
            Object v = ModelSupport.get(field, o);
            if (v instanceof Number && value instanceof Number) {
                return ((Number) v).longValue() == ((Number) value).longValue();
            }
            return Objects.equals(v, value);
        });
        return this;
    }

    private boolean matches(Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }
}
