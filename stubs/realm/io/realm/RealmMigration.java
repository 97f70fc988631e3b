/* Stand-in for Realm Java 10 (its native libraries are Android-only): the migration callback run when a
   configuration is opened over a store whose schema version is lower than the configured one. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
