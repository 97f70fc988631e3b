/* Stand-in for Realm Java 10 (its native libraries are Android-only): what Realm and DynamicRealm share. Data lives
   in memory, one store per configuration name, so instances opened with the same name see the same schema and rows.
   Opening a store whose schema version is lower than the configuration's runs the configuration's migration on a
   copy of the schema; the copy replaces the store's schema only if the migration returns normally. A store also
   keeps the plain model objects of Realm's object API (see Realm), per model class, apart from the schema's rows. */
package io.realm;

import java.io.Closeable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseRealm implements Closeable {
    static final class Store {
        RealmSchema schema;           // null until the store is first opened
        long version;
        RealmConfiguration openConfiguration;
        int openCount;
        /** Realm's object API: per model class, its objects by primary key, in the order they were first stored. */
        final Map<Class<?>, LinkedHashMap<Object, Object>> objects = new HashMap<>();
        /** Held for the length of a write transaction, so writes on one store run one at a time. */
        final ReentrantLock writeLock = new ReentrantLock();
    }

    private static final Map<String, Store> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    private final Store store;
    private final RealmSchema migrationSchema;   // non-null only for the instance handed to RealmMigration.migrate
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.migrationSchema = null;
        synchronized (STORES) {
            Store s = STORES.computeIfAbsent(configuration.getRealmFileName(), k -> new Store());
            if (s.openCount > 0 && !s.openConfiguration.equals(configuration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                        + "An instance of " + configuration.getRealmFileName() + " is still open with another configuration.");
            }
            long wanted = configuration.getSchemaVersion();
            if (s.schema == null) {
                s.schema = new RealmSchema();
                s.version = wanted;
            } else if (wanted < s.version) {
                throw new IllegalArgumentException("Provided schema version " + wanted
                        + " is less than last set version " + s.version + ".");
            } else if (wanted > s.version) {
                RealmMigration migration = configuration.getMigration();
                if (migration == null) {
                    throw new IllegalStateException("Migration is required due to schema version " + s.version
                            + " being lower than " + wanted + ", and the configuration has no migration.");
                }
                RealmSchema working = s.schema.copy();
                migration.migrate(new DynamicRealm(configuration, s, working), s.version, wanted);
                s.schema = working;
                s.version = wanted;
            }
            s.openConfiguration = configuration;
            s.openCount++;
            this.store = s;
        }
    }

    BaseRealm(RealmConfiguration configuration, Store store, RealmSchema migrationSchema) {
        this.configuration = configuration;
        this.store = store;
        this.migrationSchema = migrationSchema;
    }

    public RealmSchema getSchema() {
        checkOpen();
        if (migrationSchema != null) {
            return migrationSchema;
        }
        synchronized (STORES) {
            return store.schema;
        }
    }

    /** The store's schema version. */
    public long getVersion() {
        checkOpen();
        synchronized (STORES) {
            return store.version;
        }
    }

    @Override
    public void close() {
        if (migrationSchema != null) {
            throw new IllegalStateException("The Realm given to a migration cannot be closed by it.");
        }
        synchronized (STORES) {
            if (!closed) {
                closed = true;
                store.openCount--;
            }
        }
    }

    Store store() {
        return store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
