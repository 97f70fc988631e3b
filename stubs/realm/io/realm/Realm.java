/* Stand-in for Realm Java 10 (its native libraries are Android-only): Realm.init and Realm.getInstance over an
   in-memory store shared per configuration name (see BaseRealm), and the object API over plain model objects:
   where(Class) queries, write transactions (executeTransaction, or begin/commit/cancel), copyToRealmOrUpdate,
   copyFromRealm and delete. The objects handed out by where(...) are the store's own ("managed") instances: a change
   made to one inside a write transaction is kept, and cancelling the transaction restores what the store held when
   it began. Write transactions on one store run one at a time. Model objects live apart from the rows that the
   schema API (DynamicRealm) sees. */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    private static Context applicationContext;

    /** The body of executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** What the store held when this instance's write transaction began; null outside a transaction. */
    private Map<Class<?>, LinkedHashMap<Object, Object>> snapshot;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** Must be called before a RealmConfiguration.Builder is created. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    /** Opens the store named by the configuration, running its migration first when the stored version is lower. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    // ---- transactions

    public boolean isInTransaction() {
        return snapshot != null;
    }

    /** Waits until no other write transaction runs on this store, then starts one. */
    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        Store store = store();
        store.writeLock.lock();
        synchronized (store) {
            Map<Class<?>, LinkedHashMap<Object, Object>> copy = new HashMap<>();
            store.objects.forEach((clazz, byKey) -> {
                LinkedHashMap<Object, Object> objects = new LinkedHashMap<>();
                byKey.forEach((key, object) -> objects.put(key, ModelSupport.copy(object)));
                copy.put(clazz, objects);
            });
            snapshot = copy;
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        store().writeLock.unlock();
    }

    /** Puts back what the store held when the transaction began; managed objects read since then are detached. */
    public void cancelTransaction() {
        checkInTransaction();
        Store store = store();
        synchronized (store) {
            store.objects.clear();
            store.objects.putAll(snapshot);
        }
        snapshot = null;
        store.writeLock.unlock();
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled and the exception rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    /** A transaction still open when the instance closes is cancelled. */
    @Override
    public void close() {
        if (snapshot != null) {
            cancelTransaction();
        }
        super.close();
    }

    // ---- objects

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores the object under its primary key: an object already stored under that key gets the given object's
     * field values (keeping its place in the class's order), otherwise a copy is added at the end. Returns the
     * stored object. Needs a write transaction and a class with a @PrimaryKey field.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field keyField = ModelSupport.primaryKey(object.getClass());
        if (keyField == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        Object key = ModelSupport.get(keyField, object);
        Store store = store();
        synchronized (store) {
            LinkedHashMap<Object, Object> objects = store.objects.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
            Object stored = objects.get(key);
            if (stored == object) {
                return object;
            }
            if (stored != null) {
                ModelSupport.copyFields(object, stored);
                return (E) stored;
            }
            E copy = ModelSupport.copy(object);
            objects.put(key, copy);
            return copy;
        }
    }

    /** A detached copy: later changes to it do not reach the store. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        synchronized (store()) {
            return ModelSupport.copy(object);
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        synchronized (store()) {
            for (E object : objects) {
                copies.add(ModelSupport.copy(object));
            }
        }
        return copies;
    }

    /** Deletes every object of the class. Needs a write transaction. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkWrite();
        Store store = store();
        synchronized (store) {
            store.objects.remove(clazz);
        }
    }

    // ---- for RealmQuery and RealmResults

    /** The class's stored objects in their order; a new list. */
    <E> List<E> objectsOf(Class<E> clazz) {
        checkOpen();
        Store store = store();
        synchronized (store) {
            LinkedHashMap<Object, Object> objects = store.objects.get(clazz);
            List<E> list = new ArrayList<>();
            if (objects != null) {
                for (Object o : objects.values()) {
                    list.add(clazz.cast(o));
                }
            }
            return list;
        }
    }

    /** Removes these stored objects (matched by identity). */
    void deleteObjects(Class<?> clazz, List<?> toDelete) {
        checkWrite();
        Store store = store();
        synchronized (store) {
            LinkedHashMap<Object, Object> objects = store.objects.get(clazz);
            if (objects == null) {
                return;
            }
            for (Iterator<Object> it = objects.values().iterator(); it.hasNext(); ) {
                Object stored = it.next();
                for (Object o : toDelete) {
                    if (o == stored) {
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    private void checkWrite() {
        checkOpen();
        if (snapshot == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (snapshot == null) {
            throw new IllegalStateException("The Realm is not in a write transaction.");
        }
    }
}
