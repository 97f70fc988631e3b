/* Stand-in for Realm Java 10 (its native libraries are Android-only): the base class of the model classes that
   Realm.where, copyToRealmOrUpdate and copyFromRealm work on. The stand-in keeps plain objects (see BaseRealm): a
   model needs a no-argument constructor, and its non-static, non-transient fields are what is stored. */
package io.realm;

public abstract class RealmObject {
}
